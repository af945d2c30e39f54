/*
 * Wraps a reply in three levels: an int ret code and a message around one DataBean, which holds a
 * ContentBean record and a TrajectoryBean with a single progress string. All accessors only store
 * and return their fields, so nothing is parsed or checked, and any level left unset is null.
 * Reading the progress string goes through getData, then getTrajectory, then getRescueprogress,
 * and each step can return null. ContentBean repeats the nineteen fields of
 * RescueApplicationBean.DataBean and adds date, evaluation, memo, picture and qxcause fields.
 */
package com.calvolia.mscapp.carlife.newpackage.bean.rescue;

/**
 * Uses the same envelope shape as RescueApplicationBean, but its data holds two nested objects
 * instead of a flat record, so the two classes are not interchangeable.
 */
public class RescueProgressBean {

    /**
     * Null until setData runs. Reaching content or trajectory therefore needs a null check here
     * and again at the DataBean level.
     */
    private DataBean data;
    private String message;
    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int ret;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the record and the progress string. Either child can be null on its own, so a caller
     * may find content without trajectory or the reverse.
     */
    public static class DataBean {

        private ContentBean content;
        private TrajectoryBean trajectory;

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public TrajectoryBean getTrajectory() {
            return trajectory;
        }

        public void setTrajectory(TrajectoryBean trajectory) {
            this.trajectory = trajectory;
        }

        /**
         * Wraps a single string rather than a list, and nothing here splits or parses it.
         */
        public static class TrajectoryBean {

            private String rescueprogress;

            public String getRescueprogress() {
                return rescueprogress;
            }

            public void setRescueprogress(String rescueprogress) {
                this.rescueprogress = rescueprogress;
            }
        }

        /**
         * Carries every field of RescueApplicationBean.DataBean under the same names, plus
         * arrivedate, createDate, evaluate, evaluateDate, evaluatestar, insuranceCompanyEvluate,
         * memo, picUrl, qxcause and updateDate. The classes are separate, so a value set on one
         * record never reaches the other.
         */
        public static class ContentBean {

            /**
             * Kept apart from rescueno. Both are plain strings set and read independently, with
             * nothing here keeping them consistent.
             */
            private String apprescueno;
            /**
             * Like createDate, updateDate and evaluateDate, this is kept as a String, so comparing
             * or sorting these values needs parsing outside this class. Plain string order follows
             * time order only when every value shares one fixed-width format.
             */
            private String arrivedate;
            private String carownerCode;
            private String city;
            private String clientname;
            private String createDate;
            private String evaluate;
            private String evaluateDate;
            /**
             * A String, not a number, so a value such as "4" must be parsed before any arithmetic,
             * and an empty or null value has to be handled at that point.
             */
            private String evaluatestar;
            /**
             * Kept separate from evaluate and evaluatestar. The three are set and read
             * independently, and nothing here derives one from another.
             */
            private String insuranceCompanyEvluate;
            private String items;
            private String lxtel;
            private String memo;
            /**
             * Stored as a plain string with no format check on the URL.
             */
            private String picUrl;
            private String policyno;
            private String province;
            private String qxcause;
            private String rescueno;
            private String rescueplace;
            private String rescuerId;
            /**
             * Free text here too. Nothing ties it to the progress string in TrajectoryBean, so the
             * two can hold unrelated values.
             */
            private String rescuestatus;
            private String reslicenseno;
            private String resmodelname;
            private String resservicename;
            private String resservicetel;
            private String roadselected;
            private String town;
            private String updateDate;
            private String userMobile;

            public String getApprescueno() {
                return apprescueno;
            }

            public void setApprescueno(String apprescueno) {
                this.apprescueno = apprescueno;
            }

            public String getCarownerCode() {
                return carownerCode;
            }

            public void setCarownerCode(String carownerCode) {
                this.carownerCode = carownerCode;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getClientname() {
                return clientname;
            }

            public void setClientname(String clientname) {
                this.clientname = clientname;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getEvaluate() {
                return evaluate;
            }

            public void setEvaluate(String evaluate) {
                this.evaluate = evaluate;
            }

            public String getItems() {
                return items;
            }

            public void setItems(String items) {
                this.items = items;
            }

            public String getLxtel() {
                return lxtel;
            }

            public void setLxtel(String lxtel) {
                this.lxtel = lxtel;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getPolicyno() {
                return policyno;
            }

            public void setPolicyno(String policyno) {
                this.policyno = policyno;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getQxcause() {
                return qxcause;
            }

            public void setQxcause(String qxcause) {
                this.qxcause = qxcause;
            }

            public String getEvaluatestar() {
                return evaluatestar;
            }

            public void setEvaluatestar(String evaluatestar) {
                this.evaluatestar = evaluatestar;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getEvaluateDate() {
                return evaluateDate;
            }

            public void setEvaluateDate(String evaluateDate) {
                this.evaluateDate = evaluateDate;
            }

            public String getArrivedate() {
                return arrivedate;
            }

            public void setArrivedate(String arrivedate) {
                this.arrivedate = arrivedate;
            }

            public String getInsuranceCompanyEvluate() {
                return insuranceCompanyEvluate;
            }

            public void setInsuranceCompanyEvluate(String insuranceCompanyEvluate) {
                this.insuranceCompanyEvluate = insuranceCompanyEvluate;
            }

            public String getRescueno() {
                return rescueno;
            }

            public void setRescueno(String rescueno) {
                this.rescueno = rescueno;
            }

            public String getRescueplace() {
                return rescueplace;
            }

            public void setRescueplace(String rescueplace) {
                this.rescueplace = rescueplace;
            }

            public String getRescuerId() {
                return rescuerId;
            }

            public void setRescuerId(String rescuerId) {
                this.rescuerId = rescuerId;
            }

            public String getRescuestatus() {
                return rescuestatus;
            }

            public void setRescuestatus(String rescuestatus) {
                this.rescuestatus = rescuestatus;
            }

            public String getReslicenseno() {
                return reslicenseno;
            }

            public void setReslicenseno(String reslicenseno) {
                this.reslicenseno = reslicenseno;
            }

            public String getResmodelname() {
                return resmodelname;
            }

            public void setResmodelname(String resmodelname) {
                this.resmodelname = resmodelname;
            }

            public String getResservicename() {
                return resservicename;
            }

            public void setResservicename(String resservicename) {
                this.resservicename = resservicename;
            }

            public String getResservicetel() {
                return resservicetel;
            }

            public void setResservicetel(String resservicetel) {
                this.resservicetel = resservicetel;
            }

            public String getRoadselected() {
                return roadselected;
            }

            public void setRoadselected(String roadselected) {
                this.roadselected = roadselected;
            }

            public String getTown() {
                return town;
            }

            public void setTown(String town) {
                this.town = town;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public String getUserMobile() {
                return userMobile;
            }

            public void setUserMobile(String userMobile) {
                this.userMobile = userMobile;
            }
        }
    }
}
