/*
 * Serializable province record holding codes, name, pinyin initial, style text, plate prefix and
 * the list of CheckCityBean entries for its cities.
 */
package com.calvolia.mscapp.carlife.checkrule.bean;

import java.io.Serializable;
import java.util.List;

public class CheckProBean implements Serializable {
    //省编码设置 -3 -- 代表港澳台
    private String provinceIdCode;
    //拼音首字母
    private String pinyin;
    private String style;
    private String ProvinceName;
    //车牌前缀
    private String ProvincePrefix;
    /**
     * The int ProvinceID and the String provinceIdCode are separate values, and setting one does
     * not change the other.
     */
    private int ProvinceID;
    //城市列表
    private List<CheckCityBean> Cities;

    public String getProvinceIdCode() {
        return provinceIdCode;
    }

    public void setProvinceIdCode(String provinceIdCode) {
        this.provinceIdCode = provinceIdCode;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public void setProvincePrefix(String ProvincePrefix) {
        this.ProvincePrefix = ProvincePrefix;
    }

    public void setProvinceID(int ProvinceID) {
        this.ProvinceID = ProvinceID;
    }

    /**
     * The list reference is stored as given and getCities returns that same reference, so changes
     * through either side show up in this bean. It is null until set.
     */
    public void setCities(List<CheckCityBean> Cities) {
        this.Cities = Cities;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public String getProvincePrefix() {
        return ProvincePrefix;
    }

    public int getProvinceID() {
        return ProvinceID;
    }

    public List<CheckCityBean> getCities() {
        return Cities;
    }
}
