package com.calvolia.mscapp.carlife.newpackage.bean;

import com.amap.api.services.core.LatLonPoint;

/**
 * One place found by the place search: name, district, address and its point.
 */
public class SearchPlaceResultBean {
    private String name;
    private String district;
    private String address;
    private LatLonPoint point;

    public SearchPlaceResultBean(String name, String district, String address, LatLonPoint point) {
        this.name = name;
        this.district = district;
        this.address = address;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
