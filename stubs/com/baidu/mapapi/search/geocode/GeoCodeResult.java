// Stand-in for the Baidu search SDK's geocode answer (vendor SDK, not rebuilt).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private LatLng location;
    private String address;

    public LatLng getLocation() { return location; }
    public void setLocation(LatLng location) { this.location = location; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
