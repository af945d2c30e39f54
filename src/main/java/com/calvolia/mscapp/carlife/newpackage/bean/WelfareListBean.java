/*
 * Holds a welfare list result: message and ret wrap a DataBean carrying a SUCCESS string and two
 * lists, onstate and Welfare. The element classes of those lists, OnstateBean and WelfareBean,
 * declare the same seventeen fields. All classes only store and return values through paired
 * getters and setters, with no validation or conversion, so each list is null and each int field
 * is 0 until set. The two element types share no supertype, so code that treats both lists alike
 * has to handle each class separately or copy field by field.
 */
package com.calvolia.mscapp.carlife.newpackage.bean;

import java.util.List;

public class WelfareListBean {
    private String message;
    private DataBean data;
    /**
     * ret is an int, so it reads 0 until setRet is called.
     */
    private int ret;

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

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public static class DataBean {
        /**
         * SUCCESS is kept as text with no check on its value. Its accessors keep the upper-case
         * name, which under the JavaBean rule stays the property name SUCCESS.
         */
        private String SUCCESS;
        /**
         * onstate and Welfare are two independent lists. Nothing links an entry in one to an entry
         * in the other, and nothing checks whether the same ID appears in both.
         */
        private List<OnstateBean> onstate;
        /**
         * The field is named Welfare with a capital W, but its accessors are getWelfare and
         * setWelfare. Under the JavaBean rule the property is therefore named welfare in lower
         * case, while the field name keeps the capital.
         */
        private List<WelfareBean> Welfare;

        public String getSUCCESS() {
            return SUCCESS;
        }

        public void setSUCCESS(String SUCCESS) {
            this.SUCCESS = SUCCESS;
        }

        public List<OnstateBean> getOnstate() {
            return onstate;
        }

        public void setOnstate(List<OnstateBean> onstate) {
            this.onstate = onstate;
        }

        /**
         * Returns the list stored by setWelfare itself, so adding to it or removing from it
         * changes this bean.
         */
        public List<WelfareBean> getWelfare() {
            return Welfare;
        }

        public void setWelfare(List<WelfareBean> Welfare) {
            this.Welfare = Welfare;
        }

        /**
         * Element type of onstate, with the same fields as WelfareBean below and with VALID beyond
         * those of WELFAREBean in WelfareDetalsBean. Nothing is computed from any of them.
         */
        public static class OnstateBean {
            private String ILLUSTRATE;
            private String NAME;
            private String INSTITUTION;
            /**
             * WORTH, STATUS, EXCHANGE, SUM and FRACTION are ints with no range check. They read 0
             * when unset, so a 0 cannot be told from a missing value.
             */
            private int WORTH;
            private String START_TIME;
            private String INTRODUCE;
            private int STATUS;
            /**
             * VALID is the field this class has beyond the WELFAREBean detail entry; it is an int
             * and reads 0 until set.
             */
            private int VALID;
            private int EXCHANGE;
            private String IMGS;
            /**
             * ID is a String and is not checked for uniqueness within the list.
             */
            private String ID;
            private int SUM;
            private int FRACTION;
            private String BUSINESS;
            /**
             * END_TIME and START_TIME are Strings, so comparing them as dates needs parsing by the
             * caller, and nothing here checks their order.
             */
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

        /**
         * Element type of the Welfare list. It matches OnstateBean field for field but is an
         * unrelated class, so an OnstateBean cannot be added to this list and a change to the
         * shared fields must be made in both.
         */
        public static class WelfareBean {
            private String ILLUSTRATE;
            private String NAME;
            private String INSTITUTION;
            private int WORTH;
            private String START_TIME;
            private String INTRODUCE;
            private int STATUS;
            /**
             * As in OnstateBean, VALID here is an int that reads 0 until set.
             */
            private int VALID;
            private int EXCHANGE;
            private String IMGS;
            private String ID;
            private int SUM;
            private int FRACTION;
            private String BUSINESS;
            private String END_TIME;
            /**
             * TYPE is a String while STATUS and VALID are ints, so matching TYPE by content takes
             * equals rather than ==.
             */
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
