/*
 * Holds a result made of an int code, a text message and a list of records, each record carrying
 * seven string values about a vehicle's registration and inspection. Values enter only through the
 * setters and leave through the getters unchanged. Nothing is parsed, checked or computed, so
 * date-named values stay as whatever text was stored.
 */
package com.calvolia.mscapp.carlife.newpackage.bean;

import java.util.List;

public class CheckBean {

    /**
     * Primitive, so it reads 0 until setRet is called, and an unset code cannot be told apart from
     * an explicit 0.
     */
    private int ret;
    private String message;
    private List<DataBean> data;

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

    /**
     * Returns the stored list itself, not a copy, or null if setData was never called. Check for
     * null before iterating; any edits a caller makes to the list show up here too.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each record keeps all seven values as plain strings. Any ordering or comparison of the
     * date-named fields is left to whoever reads them.
     */
    public static class DataBean {

        private String carownerCode;
        private String inspectionDate;
        private String licenseNo;
        private String lastInspection;
        private String registrationDate;
        private String inspectionType;
        private String nextInspection;

        public String getInspectionType() {
            return inspectionType;
        }

        public void setInspectionType(String inspectionType) {
            this.inspectionType = inspectionType;
        }

        public String getRegistrationDate() {
            return registrationDate;
        }

        public void setRegistrationDate(String registrationDate) {
            this.registrationDate = registrationDate;
        }

        public String getLastInspection() {
            return lastInspection;
        }

        public void setLastInspection(String lastInspection) {
            this.lastInspection = lastInspection;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        public String getInspectionDate() {
            return inspectionDate;
        }

        public void setInspectionDate(String inspectionDate) {
            this.inspectionDate = inspectionDate;
        }

        public String getCarownerCode() {
            return carownerCode;
        }

        public void setCarownerCode(String carownerCode) {
            this.carownerCode = carownerCode;
        }

        public String getNextInspection() {
            return nextInspection;
        }

        public void setNextInspection(String nextInspection) {
            this.nextInspection = nextInspection;
        }
    }
}
