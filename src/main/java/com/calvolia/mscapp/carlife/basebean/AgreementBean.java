package com.calvolia.mscapp.carlife.basebean;

import java.io.Serializable;

/**
 * Reply of the quick-claim protocol query: the case and both parties of the agreement.
 */
public class AgreementBean implements Serializable {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String requestType;
        private String caseNo;
        private String damageDate;
        private String damagePlace;
        private String damagePassby;
        private String damageCause;
        private CarBean standardCar;
        private CarBean thirdCars;

        public String getRequestType() {
            return requestType;
        }

        public String getCaseNo() {
            return caseNo;
        }

        public String getDamageDate() {
            return damageDate;
        }

        public String getDamagePlace() {
            return damagePlace;
        }

        public String getDamagePassby() {
            return damagePassby;
        }

        public String getDamageCause() {
            return damageCause;
        }

        public CarBean getStandardCar() {
            return standardCar;
        }

        public CarBean getThirdCars() {
            return thirdCars;
        }

        public static class CarBean implements Serializable {
            private String licenseNo;
            private String driverName;
            private String driverLicenseNum;
            private String contactPhone;
            private String dutyPercent;
            private String lossAmount;

            public String getLicenseNo() {
                return licenseNo;
            }

            public String getDriverName() {
                return driverName;
            }

            public String getDriverLicenseNum() {
                return driverLicenseNum;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public String getDutyPercent() {
                return dutyPercent;
            }

            public String getLossAmount() {
                return lossAmount;
            }
        }
    }
}
