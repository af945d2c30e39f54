package com.calvolia.mscapp.carlife.scoreshop.beans;

import java.io.Serializable;

/**
 * A delivery address of the user.
 */
public class ScoreShopMyAddress implements Serializable {
    private String districtName;
    private String phone;
    private String remark;
    private String cityName;
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String provinceName;
    private String id;
    private String emainAddress;
    private String address;
    private String youZhengBianMa;
    private String name;
    private String carownerName;
    private int TAG;

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmainAddress() {
        return emainAddress;
    }

    public void setEmainAddress(String emainAddress) {
        this.emainAddress = emainAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getYouZhengBianMa() {
        return youZhengBianMa;
    }

    public void setYouZhengBianMa(String youZhengBianMa) {
        this.youZhengBianMa = youZhengBianMa;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCarownerName() {
        return carownerName;
    }

    public void setCarownerName(String carownerName) {
        this.carownerName = carownerName;
    }

    public int getTAG() {
        return TAG;
    }

    public void setTAG(int TAG) {
        this.TAG = TAG;
    }

}
