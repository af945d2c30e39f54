package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the insurance info of a car owner.
 */
public class InsuranceInfoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String policyNo;
        private String riskCode;
        private String riskcName;
        private String companyCode;
        private String companyName;
        private String licenseNo;
        private String identityCard;
        private String carownerCode;
        private String startDate;
        private String endDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPolicyNo() {
            return policyNo;
        }

        public void setPolicyNo(String policyNo) {
            this.policyNo = policyNo;
        }

        public String getRiskCode() {
            return riskCode;
        }

        public void setRiskCode(String riskCode) {
            this.riskCode = riskCode;
        }

        public String getRiskcName() {
            return riskcName;
        }

        public void setRiskcName(String riskcName) {
            this.riskcName = riskcName;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        public String getIdentityCard() {
            return identityCard;
        }

        public void setIdentityCard(String identityCard) {
            this.identityCard = identityCard;
        }

        public String getCarownerCode() {
            return carownerCode;
        }

        public void setCarownerCode(String carownerCode) {
            this.carownerCode = carownerCode;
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

    }

}
