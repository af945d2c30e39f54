/*
 * Holds an int code, a message and one payload whose SUCCESS string sits beside a USER list. Each
 * entry in that list has thirteen fields: STATUS and WORTH are ints and the rest are strings.
 * Callers reach entries through getData, then getUSER, then the entry getters, checking each step
 * for null. Nothing is computed or validated here.
 */
package com.calvolia.mscapp.carlife.newpackage.bean;

import java.util.List;

public class MyCouponBean {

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
         * The field is named USER but holds a list. The getter returns that same list, or null
         * before setUSER is called.
         */
        private List<USERBean> USER;

        public String getSUCCESS() {
            return SUCCESS;
        }

        public void setSUCCESS(String SUCCESS) {
            this.SUCCESS = SUCCESS;
        }

        public List<USERBean> getUSER() {
            return USER;
        }

        public void setUSER(List<USERBean> USER) {
            this.USER = USER;
        }

        /**
         * There is a getter for every field, in an order unlike the field order. Names keep the
         * field's upper-case form, as in getSHOP_NAME.
         */
        public static class USERBean {

            private String CDK;
            /**
             * END_TIME, FAILTIME, START_TIME and MAKE_TIME are all strings. No ordering between
             * them is enforced, so an END_TIME earlier than START_TIME is stored without
             * complaint.
             */
            private String END_TIME;
            private String FAILTIME;
            private String ID;
            private String INSTITUTION;
            private String SHOP_NAME;
            private String START_TIME;
            /**
             * STATUS and WORTH default to 0 when unset, so 0 cannot be told apart from a missing
             * value. This class attaches no meaning to particular STATUS numbers.
             */
            private int STATUS;
            private String TYPE;
            private int WORTH;
            private String ILLUSTRATE;
            private String NAME;
            private String MAKE_TIME;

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

            public String getFAILTIME() {
                return FAILTIME;
            }

            public void setFAILTIME(String FAILTIME) {
                this.FAILTIME = FAILTIME;
            }

            public String getINSTITUTION() {
                return INSTITUTION;
            }

            public void setINSTITUTION(String INSTITUTION) {
                this.INSTITUTION = INSTITUTION;
            }

            /**
             * Returns WORTH as an int. Summing many entries into an int can overflow past
             * 2147483647 and wrap to a negative, so a long accumulator avoids that.
             */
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

            public int getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(int STATUS) {
                this.STATUS = STATUS;
            }

            public String getMAKE_TIME() {
                return MAKE_TIME;
            }

            public void setMAKE_TIME(String MAKE_TIME) {
                this.MAKE_TIME = MAKE_TIME;
            }

            public String getCDK() {
                return CDK;
            }

            public void setCDK(String CDK) {
                this.CDK = CDK;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getSHOP_NAME() {
                return SHOP_NAME;
            }

            public void setSHOP_NAME(String SHOP_NAME) {
                this.SHOP_NAME = SHOP_NAME;
            }

            public String getEND_TIME() {
                return END_TIME;
            }

            public void setEND_TIME(String END_TIME) {
                this.END_TIME = END_TIME;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

        }
    }
}
