package com.calvolia.mscapp.carlife.scoreshopforyipin.model;

/**
 * A district of the region wheels.
 */
public class DistrictModel {
    private String name;
    private String code;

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

}
