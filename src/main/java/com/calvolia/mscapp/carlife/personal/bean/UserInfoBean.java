/*
 * Carries one salesperson's profile as mutable, serializable text fields covering location,
 * proposal codes, sign-in and integral counters, bank account data and contact details. Each field
 * has a getter and setter that store or return the value unchanged, and every value is a String,
 * so flags and counters such as userChannel or continuousDay must be compared or parsed as text.
 * toString is the only method with logic: it concatenates every one of the 32 fields into a single
 * line. No field is derived from another, so values that appear related, such as the two phone
 * fields or the three integral fields, stay in step only if the caller sets each one.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form's ID changes whenever a field is added,
 * removed or retyped.
 */
public class UserInfoBean implements Serializable {
    /**
     * The field name starts with a lowercase letter followed by an uppercase one, and this shapes
     * how its accessor names are spelled.
     */
    private String eSalesServicearea;
    /**
     * 省份编码
     */
    private String provinceCode;
    /**
     * 城市名称
     */
    private String cityName;
    /**
     * 车险提单不变码
     */
    private String jqProposalno;
    /**
     * 城市编码
     */
    private String cityCode;
    /**
     * 省份名称
     */
    private String provinceName;
    /**
     * 微信渠道：0：为非微信渠道，1：为微信渠道，但是没有申请成为微信销售员，2为微信渠道且有申请成为微信销售员
     */
    private String userChannel;
    /**
     * 营销方式  1:参与  2：不参与
     */
    private String businessMethod;
    /**
     * 非车险提单不变码
     */
    private String fcProposalno;
    /**
     * 连续签到天数
     */
    private String continuousDay;
    /**
     * 业务员名称
     */
    private String carownerName;
    /**
     * Held as text like the other dates, so ordering or comparing it with updateDate needs parsing
     * first.
     */
    private String updateIntegralDate;
    /**
     * 开户支行
     */
    private String bankDetail;
    /**
     * 业务员用户积分
     */
    private String userIntegral;
    /**
     * 业务员手机号码
     */
    private String eSalePhone;
    /**
     * 农险提单不变码
     */
    private String syProposalno;
    /**
     * 业务员身份证号
     */
    private String identityCard;
    /**
     * 开户银行
     */
    private String bankName;
    /**
     * 营销员编码
     */
    private String agentCode;
    /**
     * 业务员更新数据时间
     */
    private String updateDate;
    /**
     * 银行行号
     */
    private String bankCode;
    /**
     * 业务员名称
     */
    private String accountName;
    /**
     * 业务员邮箱
     */
    private String email;
    /**
     * 通讯地址
     */
    private String address;
    /**
     * 业务员邀请码
     */
    private String salesNumber;
    /**
     * 当天签到状态 0为未签到，1为已签到
     */
    private String signInStatus;
    /**
     * 个推Id
     */
    private String tmCode;
    /**
     * 帐户号
     */
    private String bankAccount;

    /**
     * Reads castId, which is declared just after this getter and setter pair.
     */
    public String getCastId() {
        return castId;
    }

    public void setCastId(String castId) {
        this.castId = castId;
    }

    /**
     * 业务员castid
     */
    private String castId;
    /**
     * 业务员手机号码
     */
    private String mobile;
    /**
     * 利润积分（用于积分中间价值转化）
     */
    private String profitIntegral;
    /**
     * 可用积分（用于积分商城）
     */
    private String generalIntegral;

    /**
     * profitIntegral, generalIntegral and userIntegral are three separate strings; nothing here
     * converts between them or keeps their sum, so a change to one leaves the others as they were.
     */
    public String getProfitIntegral() {
        return profitIntegral;
    }

    public void setProfitIntegral(String profitIntegral) {
        this.profitIntegral = profitIntegral;
    }

    public String getGeneralIntegral() {
        return generalIntegral;
    }

    public void setGeneralIntegral(String generalIntegral) {
        this.generalIntegral = generalIntegral;
    }

    /**
     * Bean introspection derives the property name eSalesServicearea from the spelling
     * geteSalesServicearea, whereas getESalesServicearea would produce ESalesServicearea; keep
     * this casing so the property name keeps matching the field.
     */
    public String geteSalesServicearea() {
        return eSalesServicearea;
    }

    public void seteSalesServicearea(String eSalesServicearea) {
        this.eSalesServicearea = eSalesServicearea;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getJqProposalno() {
        return jqProposalno;
    }

    public void setJqProposalno(String jqProposalno) {
        this.jqProposalno = jqProposalno;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Because the value is a String, it must be checked with equals against "0", "1" or "2", not
     * compared as a number; a null value matches none of them.
     */
    public String getUserChannel() {
        return userChannel;
    }

    public void setUserChannel(String userChannel) {
        this.userChannel = userChannel;
    }

    public String getBusinessMethod() {
        return businessMethod;
    }

    public void setBusinessMethod(String businessMethod) {
        this.businessMethod = businessMethod;
    }

    public String getFcProposalno() {
        return fcProposalno;
    }

    public void setFcProposalno(String fcProposalno) {
        this.fcProposalno = fcProposalno;
    }

    /**
     * A string counter that nothing increments here; whoever changes it must parse it, update it
     * and set it back.
     */
    public String getContinuousDay() {
        return continuousDay;
    }

    public void setContinuousDay(String continuousDay) {
        this.continuousDay = continuousDay;
    }

    /**
     * carownerName and accountName are independent fields; setting one does not fill in the other.
     */
    public String getCarownerName() {
        return carownerName;
    }

    public void setCarownerName(String carownerName) {
        this.carownerName = carownerName;
    }

    public String getUpdateIntegralDate() {
        return updateIntegralDate;
    }

    public void setUpdateIntegralDate(String updateIntegralDate) {
        this.updateIntegralDate = updateIntegralDate;
    }

    public String getBankDetail() {
        return bankDetail;
    }

    public void setBankDetail(String bankDetail) {
        this.bankDetail = bankDetail;
    }

    public String getUserIntegral() {
        return userIntegral;
    }

    public void setUserIntegral(String userIntegral) {
        this.userIntegral = userIntegral;
    }

    /**
     * Same lowercase-after-get spelling as geteSalesServicearea, so the introspected property name
     * stays eSalePhone.
     */
    public String geteSalePhone() {
        return eSalePhone;
    }

    public void seteSalePhone(String eSalePhone) {
        this.eSalePhone = eSalePhone;
    }

    public String getSyProposalno() {
        return syProposalno;
    }

    public void setSyProposalno(String syProposalno) {
        this.syProposalno = syProposalno;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSalesNumber() {
        return salesNumber;
    }

    public void setSalesNumber(String salesNumber) {
        this.salesNumber = salesNumber;
    }

    /**
     * Stores the status as text ("0" or "1") with no check, so any other string, or null, is kept
     * as is.
     */
    public String getSignInStatus() {
        return signInStatus;
    }

    public void setSignInStatus(String signInStatus) {
        this.signInStatus = signInStatus;
    }

    public String getTmCode() {
        return tmCode;
    }

    public void setTmCode(String tmCode) {
        this.tmCode = tmCode;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    /**
     * mobile is separate from eSalePhone; the two can hold different numbers because no setter
     * writes to both.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        // Concatenates all 32 fields in declaration-like order; an unset field prints as 'null'
        // inside quotes, so in the output it cannot be told apart from a field whose text is the
        // word null. The output includes identityCard and bankAccount exactly as they are stored.
        return "UserInfoBean{" +
                "eSalesServicearea='" + eSalesServicearea + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", jqProposalno='" + jqProposalno + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", userChannel='" + userChannel + '\'' +
                ", businessMethod='" + businessMethod + '\'' +
                ", fcProposalno='" + fcProposalno + '\'' +
                ", continuousDay='" + continuousDay + '\'' +
                ", carownerName='" + carownerName + '\'' +
                ", updateIntegralDate='" + updateIntegralDate + '\'' +
                ", bankDetail='" + bankDetail + '\'' +
                ", userIntegral='" + userIntegral + '\'' +
                ", eSalePhone='" + eSalePhone + '\'' +
                ", syProposalno='" + syProposalno + '\'' +
                ", identityCard='" + identityCard + '\'' +
                ", bankName='" + bankName + '\'' +
                ", agentCode='" + agentCode + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", accountName='" + accountName + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", salesNumber='" + salesNumber + '\'' +
                ", signInStatus='" + signInStatus + '\'' +
                ", tmCode='" + tmCode + '\'' +
                ", bankAccount='" + bankAccount + '\'' +
                ", castId='" + castId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", profitIntegral='" + profitIntegral + '\'' +
                ", generalIntegral='" + generalIntegral + '\'' +
                '}';
    }
}
