package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;

/**
 * The applicant of a non-car policy.
 */
public class OtherPolicysApplicantBean implements Serializable {
    private String applicantName;
    private String applicantMobile;
    private String applicantEmail;
    private String applicantIdNoType;
    private String applicantIdNo;

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getApplicantMobile() {
        return applicantMobile;
    }

    public void setApplicantMobile(String applicantMobile) {
        this.applicantMobile = applicantMobile;
    }

    public String getApplicantEmail() {
        return applicantEmail;
    }

    public void setApplicantEmail(String applicantEmail) {
        this.applicantEmail = applicantEmail;
    }

    public String getApplicantIdNoType() {
        return applicantIdNoType;
    }

    public void setApplicantIdNoType(String applicantIdNoType) {
        this.applicantIdNoType = applicantIdNoType;
    }

    public String getApplicantIdNo() {
        return applicantIdNo;
    }

    public void setApplicantIdNo(String applicantIdNo) {
        this.applicantIdNo = applicantIdNo;
    }

}
