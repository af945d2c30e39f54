package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;

/**
 * The applicant of a non-car policy.
 */
public class OtherPolicysApplicantBean implements Serializable {
    private ApplicantBean applicant;

    public ApplicantBean getApplicant() {
        return applicant;
    }

    public void setApplicant(ApplicantBean applicant) {
        this.applicant = applicant;
    }

    public static class ApplicantBean implements Serializable {
        private String Name;
        private String Mobile;
        private String Email;
        private String IdNoType;
        private String IdNo;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getIdNoType() {
            return IdNoType;
        }

        public void setIdNoType(String IdNoType) {
            this.IdNoType = IdNoType;
        }

        public String getIdNo() {
            return IdNo;
        }

        public void setIdNo(String IdNo) {
            this.IdNo = IdNo;
        }

    }

}
