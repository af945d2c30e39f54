/*
 * Holds one insurance policy record as a serializable bean, the element type of InstanceDataBean's
 * insuranceInfo list. It carries company, order, policy and proposal identifiers, risk code and
 * name, end date, salesperson contact, owner and vehicle references, four reserve slots and
 * several price and flag strings. Every value is a String stored and returned unchanged by paired
 * setters and getters. Several field names repeat ones in InstanceDataBean, but the two beans keep
 * separate copies and nothing here keeps them in step.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;

/**
 * Default Java serialization, so every declared field, wherever it sits in the body, is part of
 * the serialized form.
 */
public class InstanceInfoBean implements Serializable{
    private String companyCode;
    private String orderNo;
    private String policyNo;

    /**
     * marketPrice, directsellingPrice, usePolicyType, isRenewRemind and insuranceLink mirror
     * same-named fields in InstanceDataBean; setting one here does not change the vehicle-level
     * value, and code reading prices must choose which level to use.
     */
    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getDirectsellingPrice() {
        return directsellingPrice;
    }

    public void setDirectsellingPrice(String directsellingPrice) {
        this.directsellingPrice = directsellingPrice;
    }

    public String getUsePolicyType() {
        return usePolicyType;
    }

    public void setUsePolicyType(String usePolicyType) {
        this.usePolicyType = usePolicyType;
    }

    /**
     * These fields are declared after the accessors that use them; Java resolves instance fields
     * anywhere in the class body.
     */
    private String marketPrice;
    private String directsellingPrice;

    public String getIsRenewRemind() {
        return isRenewRemind;
    }

    public void setIsRenewRemind(String isRenewRemind) {
        this.isRenewRemind = isRenewRemind;
    }

    public String getInsuranceLink() {
        return insuranceLink;
    }

    public void setInsuranceLink(String insuranceLink) {
        this.insuranceLink = insuranceLink;
    }

    private String insuranceLink;
    /**
     * isRenewRemind is a String, so any text or null may appear; no value set is enforced.
     */
    private String  isRenewRemind;
    private String usePolicyType;
    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getSalesmanTel() {
        return salesmanTel;
    }

    public void setSalesmanTel(String salesmanTel) {
        this.salesmanTel = salesmanTel;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    /**
     * Contact and identity values are held as plain strings with no format validation.
     */
    private String salesmanName;
    private String salesmanTel;
    private String identityCard;
    /**
     * licenseNo and vehicleId also exist on InstanceDataBean; a policy's values may differ from
     * the parent record's since nothing links them.
     */
    private String licenseNo;

    /**
     * reserve1 to reserve4 are opaque slots; this class neither reads nor interprets them apart
     * from returning them from their getters.
     */
    public void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    private String reserve4;

    public void setCarownerCode(String carownerCode) {
        this.carownerCode = carownerCode;
    }

    private String carownerCode;

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    private String vehicleId;

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    private String riskCode;

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    private String endDate;

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    private String reserve3;

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    private String companyName;

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    private String reserve2;

    public void setProposalNo(String proposalNo) {
        this.proposalNo = proposalNo;
    }

    private String proposalNo;

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    private String reserve1;

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    private String updateDate;

    /**
     * Fills the field declared at the top of the class; its getter is in the block of getters at
     * the end.
     */
    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

    private String validStatus;

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    private String riskName;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    /**
     * From here on each getter returns its field with no default, so any field never set reads as
     * null.
     */
    public String getReserve4() {
        return reserve4;
    }

    public String getCarownerCode() {
        return carownerCode;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getReserve3() {
        return reserve3;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getReserve2() {
        return reserve2;
    }

    public String getProposalNo() {
        return proposalNo;
    }

    public String getReserve1() {
        return reserve1;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public String getId() {
        return id;
    }

    public String getRiskName() {
        return riskName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPolicyNo() {
        return policyNo;
    }
}
