/*
 * Serializable per-city record with an id, two name fields, a plate prefix, a proxy flag and three
 * integer length values, held through plain setters and getters with no checks.
 */
package com.calvolia.mscapp.carlife.checkrule.bean;

import java.io.Serializable;

public class CheckCityBean implements Serializable {
    //城市是否代查 0-支持代查，非0-不支持代查
    private int ProxyEnable;
    private int CityID;
    private int CarOwnerLen;
    private int CarEngineLen;
    //城市名称
    private String CityName;
    //城市车牌前缀(本地区域码)
    private String CarNumberPrefix;
    /**
     * CarCodeLen, like CarOwnerLen and CarEngineLen, is stored as given. No range or sign check
     * happens here.
     */
    private int CarCodeLen;
    //城市名称
    private String Name;


    /**
     * If this is never set, the int stays 0, which by the field's rule reads as proxy supported.
     */
    public void setProxyEnable(int ProxyEnable) {
        this.ProxyEnable = ProxyEnable;
    }

    public void setCityID(int CityID) {
        this.CityID = CityID;
    }

    public void setCarOwnerLen(int CarOwnerLen) {
        this.CarOwnerLen = CarOwnerLen;
    }

    public void setCarEngineLen(int CarEngineLen) {
        this.CarEngineLen = CarEngineLen;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public void setCarNumberPrefix(String CarNumberPrefix) {
        this.CarNumberPrefix = CarNumberPrefix;
    }

    public void setCarCodeLen(int CarCodeLen) {
        this.CarCodeLen = CarCodeLen;
    }

    /**
     * Name is set independently of CityName, and neither setter updates the other.
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    public int getProxyEnable() {
        return ProxyEnable;
    }

    public int getCityID() {
        return CityID;
    }

    public int getCarOwnerLen() {
        return CarOwnerLen;
    }

    public int getCarEngineLen() {
        return CarEngineLen;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCarNumberPrefix() {
        return CarNumberPrefix;
    }

    public int getCarCodeLen() {
        return CarCodeLen;
    }

    public String getName() {
        return Name;
    }
}
