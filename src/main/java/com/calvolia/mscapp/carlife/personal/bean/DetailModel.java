/*
 * Serializable record of 15 String fields describing one policy or order row, with its premium,
 * rebate and integral details plus an error message and an update date. Only plain getters and
 * setters are declared, with no equals, hashCode or toString. Two instances with equal fields are
 * therefore still different objects to equals.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;

public class DetailModel implements Serializable{

    private String updateDate;
    /**
     * errorMessage sits alongside the data fields, so one instance may carry a failure text while
     * other fields are null. Nothing here enforces which of them is set.
     */
    private String errorMessage;
    private String appliCName;
    private String level;
    private String mobile;
    private String polcyName;
    /**
     * premium, rebateIntegral, rebaterate and integralChange look numeric but are Strings. Parsing
     * them with Integer or Double methods throws NumberFormatException on empty or non-numeric
     * text.
     */
    private String premium;
    private String rebateIntegral;
    private String orderNo;
    /**
     * integralCode and integralCName are separate strings, and no link is kept between them.
     */
    private String integralCode;
    /**
     * rebateTime and updateDate are unparsed text, so any ordering by time must first parse them
     * in whatever format they arrive in.
     */
    private String rebateTime;
    private String exchangeStatus;
    private String rebaterate;
    private String integralChange;
    private String integralCName;

    public String getIntegralCode() {
        return integralCode;
    }

    public void setIntegralCode(String integralCode) {
        this.integralCode = integralCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getExchangeStatus() {
        return exchangeStatus;
    }

    public void setExchangeStatus(String exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getIntegralChange() {
        return integralChange;
    }

    public void setIntegralChange(String integralChange) {
        this.integralChange = integralChange;
    }

    public String getIntegralCName() {
        return integralCName;
    }

    public void setIntegralCName(String integralCName) {
        this.integralCName = integralCName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getAppliCName() {
        return appliCName;
    }

    public void setAppliCName(String appliCName) {
        this.appliCName = appliCName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPolcyName() {
        return polcyName;
    }

    public void setPolcyName(String polcyName) {
        this.polcyName = polcyName;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getRebateIntegral() {
        return rebateIntegral;
    }

    public void setRebateIntegral(String rebateIntegral) {
        this.rebateIntegral = rebateIntegral;
    }


    public String getRebateTime() {
        return rebateTime;
    }

    public void setRebateTime(String rebateTime) {
        this.rebateTime = rebateTime;
    }

    public String getRebaterate() {
        return rebaterate;
    }

    public void setRebaterate(String rebaterate) {
        this.rebaterate = rebaterate;
    }
}
