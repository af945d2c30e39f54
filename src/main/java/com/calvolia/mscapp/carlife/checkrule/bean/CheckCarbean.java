/*
 * Serializable holder for what the user entered for a violation check: the plate number, its last
 * digits, the tails of the frame and engine numbers, and the chosen province and city records for
 * the screen. The setters store values as given and check neither length nor format.
 */
package com.calvolia.mscapp.carlife.checkrule.bean;

import com.calvolia.mscapp.carlife.basebean.ProvincesCityBean;

import java.io.Serializable;

/**
 * FileName: CheckCarbean Description: (查询规则时存放的基本信息)
 */

public class CheckCarbean implements Serializable {
    //车牌号码
    private String chepaitv;
    //车牌后四位
    private String chepaiet;
    //车架号后len
    private String chejiaet;
    //发动机号后len
    private String engineet;

    //暂存查询基本信息-前端UI解析显示
    private ProvincesCityBean.DataBean.CommonAddressBean proBean;
    /**
     * cityBean's type is nested in the province type, but nothing here ties it to proBean. Setting
     * one leaves the other unchanged, so callers must keep the pair consistent.
     */
    private ProvincesCityBean.DataBean.CommonAddressBean.CitiesBean cityBean;


    public String getChepaiet() {
        return chepaiet;
    }

    public void setChepaiet(String chepaiet) {
        this.chepaiet = chepaiet;
    }

    public String getChepaitv() {
        return chepaitv;
    }

    public void setChepaitv(String chepaitv) {
        this.chepaitv = chepaitv;
    }


    public String getChejiaet() {
        return chejiaet;
    }

    public void setChejiaet(String chejiaet) {
        this.chejiaet = chejiaet;
    }

    public String getEngineet() {
        return engineet;
    }

    public void setEngineet(String engineet) {
        this.engineet = engineet;
    }

    public ProvincesCityBean.DataBean.CommonAddressBean getProBean() {
        return proBean;
    }

    public void setProBean(ProvincesCityBean.DataBean.CommonAddressBean proBean) {
        this.proBean = proBean;
    }

    public ProvincesCityBean.DataBean.CommonAddressBean.CitiesBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(ProvincesCityBean.DataBean.CommonAddressBean.CitiesBean cityBean) {
        this.cityBean = cityBean;
    }

}
