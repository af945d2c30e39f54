/*
 * Models a per-owner query result: an int ret, a message, and a list of DataBean rows, each with
 * an owner code, mobile, bound car, logged-in flag and two amounts. All row values are Strings.
 * isLogged holds "1" in the sample rather than a boolean, so a check compares text, for example
 * "1".equals(getIsLogged()). It does not implement Serializable.
 */
package com.calvolia.mscapp.carlife.basebean;

import java.util.List;

public class ResultsTheQueryBean2 {


    /**
     * ret : 0
     * message : success
     * data : [{"carownerCode":"","mobile":"","bindCar":"","isLogged":"1","singleAmount":"239","excitationIntegral":"291"}]
     */

    private int ret;
    private String message;
    /**
     * carownerCode :
     * mobile :
     * bindCar :
     * isLogged : 1
     * singleAmount : 239
     * excitationIntegral : 291
     */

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
     * Returns the stored list or null. A missing list and an empty list are different cases for a
     * caller that iterates it.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * carownerCode, mobile and bindCar are empty strings in the sample, so readers should
         * expect blank values as well as null.
         */
        private String carownerCode;
        private String mobile;
        private String bindCar;
        private String isLogged;
        /**
         * singleAmount (239) and excitationIntegral (291) are numeric text in the sample and need
         * parsing before any arithmetic.
         */
        private String singleAmount;
        private String excitationIntegral;

        public String getCarownerCode() {
            return carownerCode;
        }

        public void setCarownerCode(String carownerCode) {
            this.carownerCode = carownerCode;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBindCar() {
            return bindCar;
        }

        public void setBindCar(String bindCar) {
            this.bindCar = bindCar;
        }

        public String getIsLogged() {
            return isLogged;
        }

        public void setIsLogged(String isLogged) {
            this.isLogged = isLogged;
        }

        public String getSingleAmount() {
            return singleAmount;
        }

        public void setSingleAmount(String singleAmount) {
            this.singleAmount = singleAmount;
        }

        public String getExcitationIntegral() {
            return excitationIntegral;
        }

        public void setExcitationIntegral(String excitationIntegral) {
            this.excitationIntegral = excitationIntegral;
        }
    }
}
