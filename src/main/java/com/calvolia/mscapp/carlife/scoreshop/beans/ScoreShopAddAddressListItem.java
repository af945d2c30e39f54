package com.calvolia.mscapp.carlife.scoreshop.beans;

import com.calvolia.mscapp.carlife.newpackage.bean.NewProvinceAndCityBean;

import java.util.List;

/**
 * A province, city or district of the address form's region lists.
 */
public class ScoreShopAddAddressListItem {
    private String name;
    private String code;
    private String parentCode;
    private List<NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean> cities;
    private List<NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean.ContiesBean> conties;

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

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public List<NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean> getCities() {
        return cities;
    }

    public void setCities(List<NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean> cities) {
        this.cities = cities;
    }

    public List<NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean.ContiesBean> getConties() {
        return conties;
    }

    public void setConties(List<NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean.ContiesBean> conties) {
        this.conties = conties;
    }

}
