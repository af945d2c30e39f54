/*
 * Holds a single DataBean of string fields together with an int ret code and a message string.
 * Every accessor only stores or returns its field, so no value is parsed, trimmed or checked. A
 * value never set stays null, or 0 for ret. The DataBean uses the same nineteen field names that
 * RescueProgressBean.ContentBean carries, and ContentBean holds ten more on top of them.
 */
package com.calvolia.mscapp.carlife.newpackage.bean.rescue;

/**
 * No constructor is declared, so the implicit no-argument one leaves data and message null and ret
 * 0 until the setters are called.
 */
public class RescueApplicationBean {

    /**
     * Null until setData runs, so dereferencing getData() before that throws a
     * NullPointerException.
     */
    private DataBean data;
    private String message;
    /**
     * Declared as an int rather than a String, so a code that was never set reads as 0, exactly
     * like an explicit 0.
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
     * Every field is a String stored as given. Values keep any leading zeros, spaces or formatting
     * they arrived with, and any numeric reading is left to the caller.
     */
    public static class DataBean {

        private String apprescueno;
        private String carownerCode;
        private String city;
        private String clientname;
        private String items;
        /**
         * Independent of userMobile. Both are plain strings, and nothing here copies one into the
         * other or checks their format.
         */
        private String lxtel;
        private String policyno;
        private String province;
        /**
         * Separate from apprescueno. The two are set and read independently, and nothing here
         * keeps them in step.
         */
        private String rescueno;
        private String rescueplace;
        private String rescuerId;
        /**
         * Held as free text, so no set of allowed values is enforced here and any string is
         * accepted.
         */
        private String rescuestatus;
        private String reslicenseno;
        private String resmodelname;
        private String resservicename;
        private String resservicetel;
        private String roadselected;
        private String town;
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

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }
    }
}
