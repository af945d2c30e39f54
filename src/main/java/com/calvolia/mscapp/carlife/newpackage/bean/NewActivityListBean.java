/*
 * Holds an int code, a message and one payload that groups a SUCCESS string with two lists,
 * Activities and Welfare. Each Activities entry has ten fields, two of them ints; each Welfare
 * entry has fifteen, six of them ints. Callers go from getData to either list and then to the
 * entry getters. Either list may be null independently of the other, since each has its own
 * setter. Values pass through unchanged.
 */
package com.calvolia.mscapp.carlife.newpackage.bean;

import java.util.List;

public class NewActivityListBean {

    private int ret;
    private String message;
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

    public static class DataBean {

        private String SUCCESS;
        /**
         * Activities and Welfare are separate lists with no link between them, so an index in one
         * says nothing about the other.
         */
        private List<ActivitiesBean> Activities;
        private List<WelfareBean> Welfare;

        public String getSUCCESS() {
            return SUCCESS;
        }

        public void setSUCCESS(String SUCCESS) {
            this.SUCCESS = SUCCESS;
        }

        /**
         * Returns the held list, not a copy, or null if setActivities was never called.
         */
        public List<ActivitiesBean> getActivities() {
            return Activities;
        }

        public void setActivities(List<ActivitiesBean> Activities) {
            this.Activities = Activities;
        }

        /**
         * Returns the stored Welfare list or null. An empty list and a missing one are different
         * cases for callers.
         */
        public List<WelfareBean> getWelfare() {
            return Welfare;
        }

        public void setWelfare(List<WelfareBean> Welfare) {
            this.Welfare = Welfare;
        }

        /**
         * Getter and setter names copy the field names exactly, including TYEP_NAME, so
         * getTYEP_NAME is the accessor for that field.
         */
        public static class ActivitiesBean {

            /**
             * BEGIN_TIME, CREATE_TIME and END_TIME are strings. String compareTo orders them
             * character by character, so "9" sorts after "10".
             */
            private String BEGIN_TIME;
            private String CREATE_TIME;
            private String END_TIME;
            private String ID;
            private String LINK;
            private String PIC_URL;
            private String ACTIVITY_NAME;
            /**
             * STATE and ACTIVITY_SORT are ints that read 0 until set. Sorting entries by
             * getACTIVITY_SORT therefore places unset ones together with any that were given an
             * explicit 0.
             */
            private int STATE;
            private int ACTIVITY_SORT;
            private String TYEP_NAME;

            public int getSTATE() {
                return STATE;
            }

            public void setSTATE(int STATE) {
                this.STATE = STATE;
            }

            public String getBEGIN_TIME() {
                return BEGIN_TIME;
            }

            public void setBEGIN_TIME(String BEGIN_TIME) {
                this.BEGIN_TIME = BEGIN_TIME;
            }

            public String getTYEP_NAME() {
                return TYEP_NAME;
            }

            public void setTYEP_NAME(String TYEP_NAME) {
                this.TYEP_NAME = TYEP_NAME;
            }

            public String getLINK() {
                return LINK;
            }

            public void setLINK(String LINK) {
                this.LINK = LINK;
            }

            public String getCREATE_TIME() {
                return CREATE_TIME;
            }

            public void setCREATE_TIME(String CREATE_TIME) {
                this.CREATE_TIME = CREATE_TIME;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getPIC_URL() {
                return PIC_URL;
            }

            public void setPIC_URL(String PIC_URL) {
                this.PIC_URL = PIC_URL;
            }

            public String getACTIVITY_NAME() {
                return ACTIVITY_NAME;
            }

            public void setACTIVITY_NAME(String ACTIVITY_NAME) {
                this.ACTIVITY_NAME = ACTIVITY_NAME;
            }

            public String getEND_TIME() {
                return END_TIME;
            }

            public void setEND_TIME(String END_TIME) {
                this.END_TIME = END_TIME;
            }

            public int getACTIVITY_SORT() {
                return ACTIVITY_SORT;
            }

            public void setACTIVITY_SORT(int ACTIVITY_SORT) {
                this.ACTIVITY_SORT = ACTIVITY_SORT;
            }
        }

        /**
         * Shares its simple name with CouponDetailsBean.DataBean.WelfareBean but not its fields.
         * This one has numeric SUM, FRACTION, WORTH, EXCHANGE, STATUS and VALID, and no
         * LICENCE_PLATE.
         */
        public static class WelfareBean {

            private String NAME;
            /**
             * SUM and FRACTION are independent ints, and nothing here relates them. Integer
             * division of the two truncates, e.g. 3 / 4 gives 0.
             */
            private int SUM;
            private int FRACTION;
            private String IMG;
            private String BUSINESS;
            private String INTRODUCE;
            private String ID;
            private int STATUS;
            private String START_TIME;
            private int WORTH;
            private String INSTITUTION;
            private String END_TIME;
            /**
             * EXCHANGE and VALID are ints rather than booleans. This class puts no limit on their
             * range, so any int, including negatives, is stored.
             */
            private int EXCHANGE;
            private String ILLUSTRATE;
            private int VALID;

            public String getILLUSTRATE() {
                return ILLUSTRATE;
            }

            public void setILLUSTRATE(String ILLUSTRATE) {
                this.ILLUSTRATE = ILLUSTRATE;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getINSTITUTION() {
                return INSTITUTION;
            }

            public void setINSTITUTION(String INSTITUTION) {
                this.INSTITUTION = INSTITUTION;
            }

            public int getWORTH() {
                return WORTH;
            }

            public void setWORTH(int WORTH) {
                this.WORTH = WORTH;
            }

            public String getSTART_TIME() {
                return START_TIME;
            }

            public void setSTART_TIME(String START_TIME) {
                this.START_TIME = START_TIME;
            }

            public String getINTRODUCE() {
                return INTRODUCE;
            }

            public void setINTRODUCE(String INTRODUCE) {
                this.INTRODUCE = INTRODUCE;
            }

            public int getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(int STATUS) {
                this.STATUS = STATUS;
            }

            /**
             * Returns 0 when setVALID was never called.
             */
            public int getVALID() {
                return VALID;
            }

            public void setVALID(int VALID) {
                this.VALID = VALID;
            }

            public int getEXCHANGE() {
                return EXCHANGE;
            }

            public void setEXCHANGE(int EXCHANGE) {
                this.EXCHANGE = EXCHANGE;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public int getSUM() {
                return SUM;
            }

            public void setSUM(int SUM) {
                this.SUM = SUM;
            }

            public int getFRACTION() {
                return FRACTION;
            }

            public void setFRACTION(int FRACTION) {
                this.FRACTION = FRACTION;
            }

            public String getBUSINESS() {
                return BUSINESS;
            }

            public void setBUSINESS(String BUSINESS) {
                this.BUSINESS = BUSINESS;
            }

            /**
             * END_TIME and START_TIME are not checked against each other.
             */
            public String getEND_TIME() {
                return END_TIME;
            }

            public void setEND_TIME(String END_TIME) {
                this.END_TIME = END_TIME;
            }

            public String getIMG() {
                return IMG;
            }

            public void setIMG(String IMG) {
                this.IMG = IMG;
            }
        }
    }
}
