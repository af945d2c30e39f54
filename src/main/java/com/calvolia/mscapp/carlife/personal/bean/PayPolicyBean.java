/*
 * Holds one policy record as a mutable, serializable bag of values with no logic: each private
 * field has a plain get/set pair that stores or returns the value unchanged, with no validation,
 * trimming or defaulting. Apart from the int id, the boolean operateSuccess and the two lists,
 * every value is text, including amounts such as premium and dates such as startDate, so any
 * parsing or arithmetic is up to the caller. There is only the default constructor and no equals,
 * hashCode or toString, so two beans with equal contents still compare as different objects.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so Java computes the stream ID from the
 * class structure; adding, removing or retyping a field changes that ID, and bytes written before
 * such a change will no longer deserialize.
 */
public class PayPolicyBean implements Serializable {
    /**
     * The only numeric field; it is 0 until setId is called, so a reader cannot tell an unset id
     * from a real id of 0.
     */
    private int id;
    private String companyName;
    private String companyCode;
    private String carownerCode;
    /**
     * errorCode, operateMessage and operateSuccess are independent fields; setting an error code
     * does not touch operateSuccess and the reverse is also true, so a reader has to check
     * whichever field the producer actually filled.
     */
    private String errorCode;
    private String appliCode;
    private String asociatedNo;
    private String appliName;
    /**
     * Monetary values such as purchasePrice, premium and sumPremium are kept as the raw string, so
     * a value like "1200.50" must be parsed before any comparison or sum.
     */
    private String purchasePrice;
    private String engineNo;
    private String enrollDate;
    private String inputDate;
    private String licenseNo;
    private String proposalNo;
    private String flag;
    private String channelType;
    private String brandName;
    private String premium;
    private String frameNo;
    private String policyNo;
    private String operateMessage;
    /**
     * Defaults to false, so a freshly built bean reports failure until setOperateSuccess(true) is
     * called.
     */
    private boolean operateSuccess;


    private String insuredCode;
    private String insuredName;
    private String insuredIdentifyNumber;
    private String insuredAddress;
    private String insuredMobile;
    private String insuredFlag;
    private String sex;
    /**
     * comCode and comCName are stored apart from companyCode and companyName; no setter here
     * copies one pair into the other.
     */
    private String comCode;
    private String comCName;
    private String underWriteFlag;
    private String appliAddress;
    private String updateDate;
    private String remark;
    /**
     * Null until setNotCarGroup is called; callers that iterate it must handle null as well as an
     * empty list.
     */
    private List<NotCarGroup> notCarGroup;

    /**
     * 险种信息
     */
    private String carKindCode;
    private String riskCode;
    private String mobile;
    private String identifyType;
    private String email;
    private String businessThreeKindAmount;
    private String identifyNumber;
    private String othFlag;
    private String riskcName;
    private String carShipTax;
    /**
     * Date and hour are split across startDate/startHour and endDate/endHour, and nothing here
     * joins them or checks that the end comes after the start.
     */
    private String startDate;
    private String startHour;
    private String endDate;//终保日期
    private String endHour;
    /**
     * sumPremium is set on its own and is never derived from premium, asociatedPremium or the
     * itemKindGroup entries, so nothing in this class keeps these totals consistent.
     */
    private String sumPremium;
    private List<ItemKindGroup> itemKindGroup;
    /**
     * The "asociated" spelling is repeated in the accessor names, so renaming a field without its
     * getter and setter changes the bean property name that reflection-based readers see.
     */
    private String asociatedStartDate;
    private String asociatedPremium;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Reads identityCard, which is declared further down; Java lets methods use a field regardless
     * of where it is declared in the class body.
     */
    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    private String identityCard;


    public String getCarownerCode() {
        return carownerCode;
    }

    public void setCarownerCode(String carownerCode) {
        this.carownerCode = carownerCode;
    }


    public List<NotCarGroup> getNotCarGroup() {
        return notCarGroup;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are
     * visible through getNotCarGroup; setItemKindGroup behaves the same way.
     */
    public void setNotCarGroup(List<NotCarGroup> notCarGroup) {
        this.notCarGroup = notCarGroup;
    }

    public List<ItemKindGroup> getItemKindGroup() {
        return itemKindGroup;
    }

    public void setItemKindGroup(List<ItemKindGroup> itemKindGroup) {
        this.itemKindGroup = itemKindGroup;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public void setIdentifyType(String identifyType) {
        this.identifyType = identifyType;
    }

    public void setOthFlag(String othFlag) {
        this.othFlag = othFlag;
    }

    public void setBusinessThreeKindAmount(String businessThreeKindAmount) {
        this.businessThreeKindAmount = businessThreeKindAmount;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public void setEnrollDate(String enrollDate) {
        this.enrollDate = enrollDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public void setProposalNo(String proposalNo) {
        this.proposalNo = proposalNo;
    }

    /**
     * Writes underWriteEndDate, one of the two fields declared at the end of the class.
     */
    public void setUnderWriteEndDate(String underWriteEndDate) {
        this.underWriteEndDate = underWriteEndDate;
    }

    public void setComCName(String comCName) {
        this.comCName = comCName;
    }

    public void setInsuredIdentifyNumber(String insuredIdentifyNumber) {
        this.insuredIdentifyNumber = insuredIdentifyNumber;
    }

    public void setAppliCode(String appliCode) {
        this.appliCode = appliCode;
    }

    public void setAsociatedNo(String asociatedNo) {
        this.asociatedNo = asociatedNo;
    }

    public void setInsuredAddress(String insuredAddress) {
        this.insuredAddress = insuredAddress;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setAppliAddress(String appliAddress) {
        this.appliAddress = appliAddress;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setAsociatedPremium(String asociatedPremium) {
        this.asociatedPremium = asociatedPremium;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAsociatedStartDate(String asociatedStartDate) {
        this.asociatedStartDate = asociatedStartDate;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = identifyNumber;
    }

    public void setOperateMessage(String operateMessage) {
        this.operateMessage = operateMessage;
    }

    public void setOperateSuccess(boolean operateSuccess) {
        this.operateSuccess = operateSuccess;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInsuredMobile(String insuredMobile) {
        this.insuredMobile = insuredMobile;
    }

    public void setUnderWriteFlag(String underWriteFlag) {
        this.underWriteFlag = underWriteFlag;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCarShipTax(String carShipTax) {
        this.carShipTax = carShipTax;
    }

    public void setAppliName(String appliName) {
        this.appliName = appliName;
    }

    public void setCarKindCode(String carKindCode) {
        this.carKindCode = carKindCode;
    }

    public void setSumPremium(String sumPremium) {
        this.sumPremium = sumPremium;
    }

    public void setRiskcName(String riskcName) {
        this.riskcName = riskcName;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public void setInsuredCode(String insuredCode) {
        this.insuredCode = insuredCode;
    }

    public void setInsuredFlag(String insuredFlag) {
        this.insuredFlag = insuredFlag;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    /**
     * Writes insuredEmail, which is separate from email; setting one leaves the other unchanged.
     */
    public void setInsuredEmail(String insuredEmail) {
        this.insuredEmail = insuredEmail;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getIdentifyType() {
        return identifyType;
    }

    public String getOthFlag() {
        return othFlag;
    }

    public String getBusinessThreeKindAmount() {
        return businessThreeKindAmount;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public String getComCode() {
        return comCode;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public String getEnrollDate() {
        return enrollDate;
    }

    public String getInputDate() {
        return inputDate;
    }

    public String getProposalNo() {
        return proposalNo;
    }

    public String getUnderWriteEndDate() {
        return underWriteEndDate;
    }

    public String getComCName() {
        return comCName;
    }

    public String getInsuredIdentifyNumber() {
        return insuredIdentifyNumber;
    }

    public String getAppliCode() {
        return appliCode;
    }

    public String getAsociatedNo() {
        return asociatedNo;
    }

    public String getInsuredAddress() {
        return insuredAddress;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getAppliAddress() {
        return appliAddress;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getFlag() {
        return flag;
    }

    public String getAsociatedPremium() {
        return asociatedPremium;
    }

    public String getRemark() {
        return remark;
    }

    public String getAsociatedStartDate() {
        return asociatedStartDate;
    }

    public String getPremium() {
        return premium;
    }

    public String getIdentifyNumber() {
        return identifyNumber;
    }

    public String getOperateMessage() {
        return operateMessage;
    }

    /**
     * Uses the "is" prefix that the JavaBeans convention allows for a boolean, so the property is
     * still named operateSuccess.
     */
    public boolean isOperateSuccess() {
        return operateSuccess;
    }

    public String getEmail() {
        return email;
    }

    public String getInsuredMobile() {
        return insuredMobile;
    }

    public String getUnderWriteFlag() {
        return underWriteFlag;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCarShipTax() {
        return carShipTax;
    }

    public String getAppliName() {
        return appliName;
    }

    public String getCarKindCode() {
        return carKindCode;
    }

    public String getSumPremium() {
        return sumPremium;
    }

    public String getRiskcName() {
        return riskcName;
    }

    public String getEndHour() {
        return endHour;
    }

    public String getInsuredCode() {
        return insuredCode;
    }

    public String getInsuredFlag() {
        return insuredFlag;
    }

    public String getStartHour() {
        return startHour;
    }

    public String getInsuredEmail() {
        return insuredEmail;
    }

    /**
     * Declared after the accessors that use it, and likewise insuredEmail below; their place in
     * the class has no effect on behaviour.
     */
    private String underWriteEndDate;

    private String insuredEmail;
}
