/*
 * Holds one policy or order entry as a serializable bean, with applicant and insured details,
 * vehicle data, dates and hours, premium and tax strings, and an operation result. Most accessors
 * store and return values unchanged. The exceptions are setPolicyNo and setProposalNo, which store
 * their input and then try to replace it with DES.decrypt's result, so their getters return the
 * decrypted value when that call succeeds and the raw input when it throws. Anyone setting those
 * two fields must pass the form DES.decrypt expects.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import com.calvolia.mscapp.carlife.utils.DES;

import java.io.Serializable;

public class NoPayPolicyBean implements Serializable{
    private String othFlag;
    private String appliCode;
    private String inputDate;
    private String appliName;
    private String riskcName;
    private String sumPremium;
    private String proposalNo;
    private String policyNo;
    private String errorCode;
    /**
     * Defaults to false until set, so an unfilled bean reads as an unsuccessful operation;
     * errorCode and operateMessage are separate strings and are not kept consistent with this
     * flag.
     */
    private boolean operateSuccess;

    public void setOthFlag(String othFlag) {
        this.othFlag = othFlag;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setAsociatedNo(String asociatedNo) {
        this.asociatedNo = asociatedNo;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public void setCarShipTax(String carShipTax) {
        this.carShipTax = carShipTax;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * These fields are declared after the first setters that use them; Java allows this for
     * instance fields.
     */
    private String licenseNo;
    private String brandName;
    private String frameNo;
    private String engineNo;
    private String enrollDate;
    private String startHour;
    private String endHour;
    private String startDate;
    private String endDate;
    private String carShipTax;
    private String insuredName;
    private String identifyNumber;
    private String identifyType;
    private String email;
    private String mobile;
    private String asociatedNo;
    private String operateMessage;

    public void setAppliName(String appliName) {
        this.appliName = appliName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setOperateMessage(String operateMessage) {
        this.operateMessage = operateMessage;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setPolicyNo(String policyNo) {
        // Assigning the raw value first means the field is never left at its old value: if
        // DES.decrypt throws, the input as given stays. For example, setPolicyNo("abc") followed
        // by a failing decrypt leaves getPolicyNo() returning "abc".
        this.policyNo = policyNo;
        try {
            // On success the decrypt result overwrites the raw input, so getPolicyNo() never
            // returns the form that was passed in; calling the setter again with that returned
            // value would run decrypt on it a second time.
            this.policyNo= DES.decrypt(policyNo);
        }catch (Exception e){
            // The exception is printed and swallowed, so callers get no signal that decryption
            // failed and cannot tell the raw value from a decrypted one.
            e.printStackTrace();
        }
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public void setSumPremium(String sumPremium) {
        this.sumPremium = sumPremium;
    }

    public void setIdentifyType(String identifyType) {
        this.identifyType = identifyType;
    }

    public void setOperateSuccess(boolean operateSuccess) {
        this.operateSuccess = operateSuccess;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public void setEnrollDate(String enrollDate) {
        this.enrollDate = enrollDate;
    }

    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = identifyNumber;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public void setProposalNo(String proposalNo) {
        // Same two-step order as setPolicyNo: raw input first, then an attempt to replace it with
        // the decrypt result.
        this.proposalNo = proposalNo;
        try {
            // A null proposalNo is passed to DES.decrypt as well; if that throws, the field keeps
            // null.
            this.proposalNo= DES.decrypt(proposalNo);
        }catch (Exception e){
            // Failure is only printed; the method still returns normally with the raw value kept.
            e.printStackTrace();
        }
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setRiskcName(String riskcName) {
        this.riskcName = riskcName;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public void setAppliCode(String appliCode) {
        this.appliCode = appliCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOthFlag() {
        return othFlag;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getAsociatedNo() {
        return asociatedNo;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public String getCarShipTax() {
        return carShipTax;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getAppliName() {
        return appliName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getOperateMessage() {
        return operateMessage;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getStartHour() {
        return startHour;
    }

    public String getSumPremium() {
        return sumPremium;
    }

    public String getIdentifyType() {
        return identifyType;
    }

    /**
     * Boolean getter uses the is-prefix, so bean introspection sees the property as
     * "operateSuccess".
     */
    public boolean isOperateSuccess() {
        return operateSuccess;
    }

    public String getInputDate() {
        return inputDate;
    }

    public String getEnrollDate() {
        return enrollDate;
    }

    public String getIdentifyNumber() {
        return identifyNumber;
    }

    public String getEndHour() {
        return endHour;
    }

    public String getProposalNo() {
        return proposalNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getEmail() {
        return email;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRiskcName() {
        return riskcName;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public String getAppliCode() {
        return appliCode;
    }

    public String getMobile() {
        return mobile;
    }
}
