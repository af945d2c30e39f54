package com.calvolia.mscapp.carlife.scoreshopforyipin.model;

import java.util.List;

/**
 * A province of the region wheels with its cities.
 */
public class ProvinceModel {
    private String name;
    private String code;
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

}
