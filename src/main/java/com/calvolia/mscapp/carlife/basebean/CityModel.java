/*
 * Holds one city's descriptive fields (name, region, province, style, an identifier, two plate
 * prefixes, and sort keys such as first letter and pinyin) as plain strings, each with a matching
 * getter and setter. It implements Serializable so an instance can be passed whole. No setter
 * validates or normalises its argument, so any field stays null until it is set.
 */
package com.calvolia.mscapp.carlife.basebean;

import java.io.Serializable;

public class CityModel implements Serializable{
    private String city;
    private String continent;
    private String province;
    private String style;
    private String cityid;
    /**
     * proPlate and cityPlate are stored separately, and nothing here derives one from the other or
     * keeps them consistent.
     */
    private String proPlate;
    private String cityPlate;


    public String getSpellingAcronym() {
        return spellingAcronym;
    }

    public void setSpellingAcronym(String spellingAcronym) {
        this.spellingAcronym = spellingAcronym;
    }

    /**
     * Setting pinyin does not fill firstletter or spellingAcronym. Each of the three sort keys has
     * to be set on its own.
     */
    private String spellingAcronym;
    private String firstletter;
    private String pinyin;

    public String getPinyin() {
        return pinyin;
    }
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }


    public String getCityPlate() {
        return cityPlate;
    }

    public void setCityPlate(String cityPlate) {
        this.cityPlate = cityPlate;
    }

    public String getProPlate() {
        return proPlate;
    }

    public void setProPlate(String proPlate) {
        this.proPlate = proPlate;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }




    public String getFirstletter() {
        return firstletter;
    }

    public void setFirstletter(String firstletter) {
        this.firstletter = firstletter;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContinent() {
        return continent;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
