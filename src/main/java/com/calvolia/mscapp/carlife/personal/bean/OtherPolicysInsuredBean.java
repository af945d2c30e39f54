package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;

/**
 * An insured person of a non-car policy.
 */
public class OtherPolicysInsuredBean implements Serializable {
    private String insuredName;
    private String insuredMobile;
    private String insuredEmail;
    private String insureIdNoType;
    private String insuredIdNo;

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public String getInsuredMobile() {
        return insuredMobile;
    }

    public void setInsuredMobile(String insuredMobile) {
        this.insuredMobile = insuredMobile;
    }

    public String getInsuredEmail() {
        return insuredEmail;
    }

    public void setInsuredEmail(String insuredEmail) {
        this.insuredEmail = insuredEmail;
    }

    public String getInsureIdNoType() {
        return insureIdNoType;
    }

    public void setInsureIdNoType(String insureIdNoType) {
        this.insureIdNoType = insureIdNoType;
    }

    public String getInsuredIdNo() {
        return insuredIdNo;
    }

    public void setInsuredIdNo(String insuredIdNo) {
        this.insuredIdNo = insuredIdNo;
    }

}
