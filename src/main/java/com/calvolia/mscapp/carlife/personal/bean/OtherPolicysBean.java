package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A paid non-car policy with its applicant and insured persons.
 */
public class OtherPolicysBean implements Serializable {
    private String policyNo;
    private String productName;
    private String riskcName;
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private String premium;
    private String payTime;
    private List<OtherPolicysApplicantBean> applicantInfo;
    private List<OtherPolicysInsuredListBean> insuredList;

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRiskcName() {
        return riskcName;
    }

    public void setRiskcName(String riskcName) {
        this.riskcName = riskcName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public List<OtherPolicysApplicantBean> getApplicantInfo() {
        return applicantInfo;
    }

    public void setApplicantInfo(List<OtherPolicysApplicantBean> applicantInfo) {
        this.applicantInfo = applicantInfo;
    }

    public List<OtherPolicysInsuredListBean> getInsuredList() {
        return insuredList;
    }

    public void setInsuredList(List<OtherPolicysInsuredListBean> insuredList) {
        this.insuredList = insuredList;
    }

}
