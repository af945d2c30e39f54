/*
 * Holds a welfare detail result: ret and message wrap a DataBean carrying a SUCCESS string and a
 * list of WELFAREBean entries. Every class is a plain mutable holder with a default constructor,
 * paired accessors and no logic. Values therefore come back exactly as set, and unset fields stay
 * null or 0.
 */
package com.calvolia.mscapp.carlife.newpackage.bean;

import java.util.List;

public class WelfareDetalsBean {

    /**
     * This is an int field, so it reads 0 both when set to 0 and when never set.
     */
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
        /**
         * The upper-case field and accessor names are kept as they are. Under the JavaBean naming
         * rule, a name whose first two letters are capitals is not decapitalised, so getSUCCESS
         * maps to a property named SUCCESS. Renaming these changes the property name that any tool
         * reading accessors by that rule sees. The value is text, not a boolean, and nothing
         * checks it.
         */
        private String SUCCESS;
        /**
         * Null until set. The getter returns the stored list itself, so edits made through it
         * change this bean.
         */
        private List<WELFAREBean> WELFARE;

        public String getSUCCESS() {
            return SUCCESS;
        }

        public void setSUCCESS(String SUCCESS) {
            this.SUCCESS = SUCCESS;
        }

        public List<WELFAREBean> getWELFARE() {
            return WELFARE;
        }

        public void setWELFARE(List<WELFAREBean> WELFARE) {
            this.WELFARE = WELFARE;
        }

        /**
         * One welfare entry made of text and int fields. Unlike the entries in WelfareListBean it
         * has no VALID field, so that value has nowhere to go in this type.
         */
        public static class WELFAREBean {
            private String ILLUSTRATE;
            private String NAME;
            private String INSTITUTION;
            /**
             * WORTH, STATUS, EXCHANGE, SUM and FRACTION are ints with no range check. A missing
             * value reads as 0, and negatives are stored as given.
             */
            private int WORTH;
            /**
             * START_TIME and END_TIME are plain Strings with no parsing and no check on their
             * order, so an end before the start is stored as is.
             */
            private String START_TIME;
            private String INTRODUCE;
            private int STATUS;
            private int EXCHANGE;
            /**
             * IMGS and IMG are separate String fields; nothing here splits IMGS or relates it to
             * IMG.
             */
            private String IMGS;
            private String ID;
            private int SUM;
            private int FRACTION;
            private String BUSINESS;
            private String END_TIME;
            private String TYPE;
            private String IMG;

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

            public int getEXCHANGE() {
                return EXCHANGE;
            }

            public void setEXCHANGE(int EXCHANGE) {
                this.EXCHANGE = EXCHANGE;
            }

            public String getIMGS() {
                return IMGS;
            }

            public void setIMGS(String IMGS) {
                this.IMGS = IMGS;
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

            public String getIMG() {
                return IMG;
            }

            public void setIMG(String IMG) {
                this.IMG = IMG;
            }
        }
    }
}
