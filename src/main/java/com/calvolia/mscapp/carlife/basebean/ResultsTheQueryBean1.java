/*
 * Models a summary query result: an int ret, a message, and a single DataBean object holding six
 * counters (a single object, unlike the list in ResultsTheQueryBean2). Every counter is a String
 * even though the sample values are whole numbers, so callers parse before summing or comparing.
 * It does not implement Serializable.
 */
package com.calvolia.mscapp.carlife.basebean;

public class ResultsTheQueryBean1 {


    /**
     * ret : 1
     * message : success
     * data : {"alreadyBindCar":"9","notLogged":"2","singleAmount":"12467","excitationIntegral":"130828","rebateRatio":"8","yxrhCount":"3"}
     */

    private int ret;
    /**
     * The sample pairs ret 1 with message success, while ResultsTheQueryBean2's sample pairs ret 0
     * with success, so the meaning of ret cannot be assumed to be the same across these beans.
     */
    private String message;
    /**
     * alreadyBindCar : 9
     * notLogged : 2
     * singleAmount : 12467
     * excitationIntegral : 130828
     * rebateRatio : 8
     * yxrhCount : 3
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
     * Sample values include alreadyBindCar 9 and singleAmount 12467. As strings, "9" ranks above
     * "12467", so convert with Integer.parseInt or Long.parseLong before ordering or adding.
     */
    public static class DataBean {
        private String alreadyBindCar;
        private String notLogged;
        private String singleAmount;
        private String excitationIntegral;
        /**
         * rebateRatio is a bare number in the sample (8). No percent sign or scaling is applied in
         * this class.
         */
        private String rebateRatio;
        private String yxrhCount;

        public String getYxrhCount() {
            return yxrhCount;
        }

        public void setYxrhCount(String yxrhCount) {
            this.yxrhCount = yxrhCount;
        }

        public String getAlreadyBindCar() {
            return alreadyBindCar;
        }

        public void setAlreadyBindCar(String alreadyBindCar) {
            this.alreadyBindCar = alreadyBindCar;
        }

        public String getNotLogged() {
            return notLogged;
        }

        public void setNotLogged(String notLogged) {
            this.notLogged = notLogged;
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

        public String getRebateRatio() {
            return rebateRatio;
        }

        public void setRebateRatio(String rebateRatio) {
            this.rebateRatio = rebateRatio;
        }
    }
}
