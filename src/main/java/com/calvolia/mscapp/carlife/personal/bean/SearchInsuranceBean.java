package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;

/**
 * A policy found for a car: insurer, risk, number and end date.
 */
public class SearchInsuranceBean implements Serializable {
    private String riskCode;
    private String diccname;
    private String endDate;
    private String policyNo;

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getDiccname() {
        return diccname;
    }

    public void setDiccname(String diccname) {
        this.diccname = diccname;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

}
