package com.calvolia.mscapp.carlife.basebean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the bound-car query of the claims hub: cars and their policies.
 */
public class InsuranceAssistantBandCarBean implements Serializable {
    private String message;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String licenseNo;
        private String inInsurance;
        private String isSelected;
        private String noLicenseFlag;
        private String carownerCode;
        private String ygProvinceName;
        private boolean check;
        private List<InsuranceInfoBean> insuranceInfo;

        public String getLicenseNo() {
            return licenseNo;
        }

        public String getInInsurance() {
            return inInsurance;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public String getNoLicenseFlag() {
            return noLicenseFlag;
        }

        public String getCarownerCode() {
            return carownerCode;
        }

        public String getYgProvinceName() {
            return ygProvinceName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<InsuranceInfoBean> getInsuranceInfo() {
            return insuranceInfo;
        }

        public static class InsuranceInfoBean implements Serializable {
            private String policyNo;
            private String riskCode;
            private String sumPremium;
            private String insuredName;
            private String identityCard;

            public String getPolicyNo() {
                return policyNo;
            }

            public String getRiskCode() {
                return riskCode;
            }

            public String getSumPremium() {
                return sumPremium;
            }

            public String getInsuredName() {
                return insuredName;
            }

            public String getIdentityCard() {
                return identityCard;
            }
        }
    }
}
