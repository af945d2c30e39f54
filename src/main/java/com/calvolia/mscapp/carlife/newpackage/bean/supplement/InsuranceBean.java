/*
 * Carries a vehicle's insurance data: a licence number plus a list of policies. Each policy is an
 * InsuranceInfo holding company code, riskcName, start and end dates, policy number, dispath, two
 * prices, policy type, a link and isRenewRemind. Every value is a String, so flags, dates and
 * prices come in and go out as text, and any parsing falls to the caller. The outer bean only
 * stores and returns the list.
 */
package com.calvolia.mscapp.carlife.newpackage.bean.supplement;

import java.util.List;

/**
 * 描述 车险保单的实体bean类
 */
public class InsuranceBean  {

    /**licenseNo : null
     * insuranceInfo : [{"companyCode":"12","riskcName":"22","startDate":"22","endDate":"22",
     * "policyNo":"22","dispath":"是否派单（0：可服务 1：不可服务）"}]}
     * 是否提醒续保（0：提醒  1：不提醒）
     * isRenewRemind:"null"
     */

    private String licenseNo;
    /**
     * companyCode : 12
     * riskcName : 22
     * startDate : 22
     * endDate : 22
     * policyNo : 22
     * dispath : 是否派单（0：可服务 1：不可服务）
     */

    private List<InsuranceInfo> insuranceInfo;

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    /**
     * No default list is created, so getInsuranceInfo returns null until this setter is called,
     * and callers iterating it need a null check.
     */
    public void setInsuranceInfo(List<InsuranceInfo> insuranceInfo) {
        this.insuranceInfo = insuranceInfo;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<InsuranceInfo> getInsuranceInfo() {
        return insuranceInfo;
    }

    /**
     * It is static so entries can be built on their own as list elements, without an InsuranceBean
     * instance.
     */
    public static class InsuranceInfo {
        /**** 报价需要  市场价   marketPrice         *报价需要  直销价   directsellingPrice       *报价需要  车险险种类型  usePolicyType    */

        private String companyCode;
        private String endDate;
        private String policyNo;
        private String riskcName;
        private String startDate;
        /**
         * Stored as text, so a flag such as "0" is compared as a String, and null means it was
         * never set.
         */
        private String dispath;
        /**
         * Prices stay as text, so a value like "1200.50" must be parsed by whoever reads it. The
         * two prices are independent fields, and nothing relates them.
         */
        private String directsellingPrice;

        private String marketPrice;
        private String usePolicyType;
        private String insuranceLink;
        /**
         * The renewal-reminder flag is kept per policy entry, not on the outer bean, so two
         * entries in one list may carry different values.
         */
        private String isRenewRemind;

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

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setPolicyNo(String policyNo) {
            this.policyNo = policyNo;
        }

        public void setRiskcName(String riskcName) {
            this.riskcName = riskcName;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setDispath(String dispath) {
            this.dispath = dispath;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getPolicyNo() {
            return policyNo;
        }

        public String getRiskcName() {
            return riskcName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getDispath() {
            return dispath;
        }
    }
}
