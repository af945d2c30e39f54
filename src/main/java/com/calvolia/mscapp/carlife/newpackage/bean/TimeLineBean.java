/*
 * Holds a timeline record as nested plain objects: a top-level ret code and message wrap a
 * DataBean, which groups one report, survey, outstand and payment entry with three lists of car,
 * property and people loss entries. Every type is a mutable holder with an implicit no-argument
 * constructor and paired getters and setters. None of them validates, copies or derives anything,
 * so whatever is set is returned as is. The nested types are static, so each can be built on its
 * own and attached to a DataBean through its setter in any order.
 */
package com.calvolia.mscapp.carlife.newpackage.bean;

import java.util.List;

public class TimeLineBean {
    /**
     * As an int this reads 0 until set, so an unset code cannot be told apart from an explicit 0.
     */
    private int ret;
    private String message;
    /**
     * Starts null, so callers must check it before calling getReportInfo or any list getter on it.
     */
    private DataBean data;
    public int getRet() {
        return ret;
    }
    public void setRet(int ret) {
        this.ret = ret;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested holder, so it needs no TimeLineBean instance to exist. Its four single-entry
     * fields and three lists are independent, and any of them is null when never set.
     */
    public static class DataBean {
        private ReportInfoBean reportInfo;
        private SurveyInfoBean surveyInfo;
        private OutstandInfoBean outstandInfo;
        private PayInfoBean payInfo;
        /**
         * Java assignment stores the list reference passed to the setter, so each getter returns
         * that same list object and changes made through it show up here. No list is created by
         * default, so each stays null rather than empty until it is set.
         */
        private List<CarInfosBean> carInfos;
        private List<PropertyInfosBean> propertyInfos;
        private List<PeopleInfosBean> peopleInfos;
        public ReportInfoBean getReportInfo() {
            return reportInfo;
        }
        public void setReportInfo(ReportInfoBean reportInfo) {
            this.reportInfo = reportInfo;
        }
        public SurveyInfoBean getSurveyInfo() {
            return surveyInfo;
        }
        public void setSurveyInfo(SurveyInfoBean surveyInfo) {
            this.surveyInfo = surveyInfo;
        }
        public OutstandInfoBean getOutstandInfo() {
            return outstandInfo;
        }
        public void setOutstandInfo(OutstandInfoBean outstandInfo) {
            this.outstandInfo = outstandInfo;
        }
        public PayInfoBean getPayInfo() {
            return payInfo;
        }
        public void setPayInfo(PayInfoBean payInfo) {
            this.payInfo = payInfo;
        }
        /**
         * Returns the stored list itself, not a copy. A null result means setCarInfos was never
         * called or was given null, while an empty list comes back as empty.
         */
        public List<CarInfosBean> getCarInfos() {
            return carInfos;
        }
        public void setCarInfos(List<CarInfosBean> carInfos) {
            this.carInfos = carInfos;
        }
        public List<PropertyInfosBean> getPropertyInfos() {
            return propertyInfos;
        }
        public void setPropertyInfos(List<PropertyInfosBean> propertyInfos) {
            this.propertyInfos = propertyInfos;
        }
        public List<PeopleInfosBean> getPeopleInfos() {
            return peopleInfos;
        }
        public void setPeopleInfos(List<PeopleInfosBean> peopleInfos) {
            this.peopleInfos = peopleInfos;
        }

        // 报案信息
        public static class ReportInfoBean {
            private String licenseNo;   //车牌号
            /**
             * Kept as the text it was given; nothing here parses or checks its time format.
             */
            private String reportTime;  //报案时间
            private String driverName;  //司机姓名
            public String getLicenseNo() {
                return licenseNo;
            }
            public void setLicenseNo(String licenseNo) {
                this.licenseNo = licenseNo;
            }
            public String getReportTime() {
                return reportTime;
            }
            public void setReportTime(String reportTime) {
                this.reportTime = reportTime;
            }
            public String getDriverName() {
                return driverName;
            }
            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }
        }

        /**
         * One contact-and-time entry whose name, telephone and time are Strings kept exactly as
         * set, with no format check on the telephone or the time.
         */
        public static class SurveyInfoBean {
            private String surveyName;
            private String telephone;
            private String surveyTime;

            public String getSurveyName() {
                return surveyName;
            }

            public void setSurveyName(String surveyName) {
                this.surveyName = surveyName;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getSurveyTime() {
                return surveyTime;
            }

            public void setSurveyTime(String surveyTime) {
                this.surveyTime = surveyTime;
            }
        }

        /**
         * Same three-field shape as SurveyInfoBean but a separate class with no shared supertype,
         * so an instance of one cannot be passed where the other is expected.
         */
        public static  class OutstandInfoBean {
            private String outstandName;
            private String telephone;
            private String outstandTime;

            public String getOutstandName() {
                return outstandName;
            }

            public void setOutstandName(String outstandName) {
                this.outstandName = outstandName;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getOutstandTime() {
                return outstandTime;
            }

            public void setOutstandTime(String outstandTime) {
                this.outstandTime = outstandTime;
            }
        }

        /**
         * The amount is a String, not a number, so any arithmetic or comparison needs the caller
         * to parse it first, and a blank or non-numeric text passes through unchanged.
         */
        public static  class PayInfoBean {
            private String payAmount;
            private String payTime;

            public String getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(String payAmount) {
                this.payAmount = payAmount;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }
        }

        /**
         * Element type of the carInfos list. It shares estimateName, telephone, estimateTime,
         * lossAmount and lossType with the property and people entries, and differs from them only
         * in its licenseNo field.
         */
        public static  class CarInfosBean {
            private String estimateName;
            private String telephone;
            private String estimateTime;
            private String licenseNo;
            /**
             * lossAmount is text like the payment amount, so a total over the list needs each
             * entry parsed.
             */
            private String lossAmount;
            private String lossType;

            public String getEstimateName() {
                return estimateName;
            }

            public void setEstimateName(String estimateName) {
                this.estimateName = estimateName;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getEstimateTime() {
                return estimateTime;
            }

            public void setEstimateTime(String estimateTime) {
                this.estimateTime = estimateTime;
            }

            public String getLicenseNo() {
                return licenseNo;
            }

            public void setLicenseNo(String licenseNo) {
                this.licenseNo = licenseNo;
            }

            public String getLossAmount() {
                return lossAmount;
            }

            public void setLossAmount(String lossAmount) {
                this.lossAmount = lossAmount;
            }

            public String getLossType() {
                return lossType;
            }

            public void setLossType(String lossType) {
                this.lossType = lossType;
            }
        }

        /**
         * Element type of propertyInfos, with the same fields as CarInfosBean except propertyName
         * in place of licenseNo. The two classes are unrelated types, so shared handling has to be
         * written once for each class.
         */
        public static  class PropertyInfosBean {
            private String estimateName;
            private String telephone;
            private String estimateTime;
            private String propertyName;
            private String lossAmount;
            private String lossType;

            public String getEstimateName() {
                return estimateName;
            }

            public void setEstimateName(String estimateName) {
                this.estimateName = estimateName;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getEstimateTime() {
                return estimateTime;
            }

            public void setEstimateTime(String estimateTime) {
                this.estimateTime = estimateTime;
            }

            public String getPropertyName() {
                return propertyName;
            }

            public void setPropertyName(String propertyName) {
                this.propertyName = propertyName;
            }

            public String getLossAmount() {
                return lossAmount;
            }

            public void setLossAmount(String lossAmount) {
                this.lossAmount = lossAmount;
            }

            public String getLossType() {
                return lossType;
            }

            public void setLossType(String lossType) {
                this.lossType = lossType;
            }
        }

        /**
         * Element type of peopleInfos, with the same layout again and peopleName as the field that
         * sets it apart.
         */
        public static  class PeopleInfosBean {
            private String estimateName;
            private String telephone;
            private String estimateTime;
            private String peopleName;
            private String lossAmount;
            private String lossType;

            public String getEstimateName() {
                return estimateName;
            }

            public void setEstimateName(String estimateName) {
                this.estimateName = estimateName;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getEstimateTime() {
                return estimateTime;
            }

            public void setEstimateTime(String estimateTime) {
                this.estimateTime = estimateTime;
            }

            public String getPeopleName() {
                return peopleName;
            }

            /**
             * The argument is stored into peopleName whatever its parameter is called, so
             * getPeopleName returns it.
             */
            public void setPeopleName(String propertyName) {
                this.peopleName = propertyName;
            }

            public String getLossAmount() {
                return lossAmount;
            }

            public void setLossAmount(String lossAmount) {
                this.lossAmount = lossAmount;
            }

            public String getLossType() {
                return lossType;
            }

            public void setLossType(String lossType) {
                this.lossType = lossType;
            }
        }
    }

}
