/*
 * Holds a result made of an int ret, a message and a DataBean, which in turn carries a SUCCESS
 * String, a list of shops and a list of welfare entries. A reader goes through getData and then
 * getSHOP or getWELFARE. Each step can return null (or 0 for ret) when nothing was set, so a null
 * check is needed at each level. SHOPBean here is its own type, separate from the one in
 * StoreListBean, with SHOP_PHONE and TERTIARY_INSTITUTIONS in place of Distance and WEL_ID.
 * WELFAREBean mixes int and String fields, and its ints read 0 when unset.
 */
package com.calvolia.mscapp.carlife.newpackage.bean;

import java.util.List;

public class StoreDetailsBean {

    /**
     * ret is a primitive int, so it reads 0 both when set to 0 and when never set. The two cases
     * cannot be told apart here.
     */
    private int ret;
    private String message;
    /**
     * Null until setData is called, so getData().getSHOP() throws NullPointerException on an
     * object whose data was never set.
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
     * Static nested, so it can be built and used without an outer StoreDetailsBean.
     */
    public static class DataBean {

        private String SUCCESS;
        /**
         * SHOP and WELFARE are independent lists. Nothing here links their entries by index or id,
         * and either one can be null while the other is set.
         */
        private List<SHOPBean> SHOP;
        private List<WELFAREBean> WELFARE;

        public String getSUCCESS() {
            return SUCCESS;
        }

        public void setSUCCESS(String SUCCESS) {
            this.SUCCESS = SUCCESS;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through the result reach
         * this object.
         */
        public List<SHOPBean> getSHOP() {
            return SHOP;
        }

        public void setSHOP(List<SHOPBean> SHOP) {
            this.SHOP = SHOP;
        }

        public List<WELFAREBean> getWELFARE() {
            return WELFARE;
        }

        public void setWELFARE(List<WELFAREBean> WELFARE) {
            this.WELFARE = WELFARE;
        }

        /**
         * Shares its simple name with StoreListBean.DataBean.SHOPBean but is a different type. An
         * instance of one cannot be passed where the other is expected, and their fields differ.
         */
        public static class SHOPBean {

            private String CREATION_TIME;
            private String TERTIARY_INSTITUTIONS;
            private String SECONDARY_INSTITUTIONS;
            private String SHOP_PHONE;
            private String SHOP_ID;
            /**
             * LATITUDE and LONGITUDE are Strings, so any calculation with them needs a parse such
             * as Double.parseDouble by the caller, which throws on non-numeric text.
             */
            private String LATITUDE;
            private String SHOP_ADDRESS;
            private String ID;
            private String SHOP_NAME;
            private String LONGITUDE;

            public String getCREATION_TIME() {
                return CREATION_TIME;
            }

            public void setCREATION_TIME(String CREATION_TIME) {
                this.CREATION_TIME = CREATION_TIME;
            }

            public String getTERTIARY_INSTITUTIONS() {
                return TERTIARY_INSTITUTIONS;
            }

            public void setTERTIARY_INSTITUTIONS(String TERTIARY_INSTITUTIONS) {
                this.TERTIARY_INSTITUTIONS = TERTIARY_INSTITUTIONS;
            }

            public String getSECONDARY_INSTITUTIONS() {
                return SECONDARY_INSTITUTIONS;
            }

            public void setSECONDARY_INSTITUTIONS(String SECONDARY_INSTITUTIONS) {
                this.SECONDARY_INSTITUTIONS = SECONDARY_INSTITUTIONS;
            }

            public String getSHOP_PHONE() {
                return SHOP_PHONE;
            }

            public void setSHOP_PHONE(String SHOP_PHONE) {
                this.SHOP_PHONE = SHOP_PHONE;
            }

            public String getSHOP_ID() {
                return SHOP_ID;
            }

            public void setSHOP_ID(String SHOP_ID) {
                this.SHOP_ID = SHOP_ID;
            }

            public String getLATITUDE() {
                return LATITUDE;
            }

            public void setLATITUDE(String LATITUDE) {
                this.LATITUDE = LATITUDE;
            }

            public String getSHOP_ADDRESS() {
                return SHOP_ADDRESS;
            }

            public void setSHOP_ADDRESS(String SHOP_ADDRESS) {
                this.SHOP_ADDRESS = SHOP_ADDRESS;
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

            public String getLONGITUDE() {
                return LONGITUDE;
            }

            public void setLONGITUDE(String LONGITUDE) {
                this.LONGITUDE = LONGITUDE;
            }
        }

        /**
         * Static nested. WORTH, STATUS, VALID, EXCHANGE, SUM and FRACTION are ints, and the
         * remaining fields are Strings.
         */
        public static class WELFAREBean {

            private String ILLUSTRATE;
            private String NAME;
            private String INSTITUTION;
            /**
             * The int fields default to 0, so an entry built without a call to setWORTH reports 0,
             * the same as one explicitly set to 0.
             */
            private int WORTH;
            private String START_TIME;
            private String INTRODUCE;
            private int STATUS;
            private int VALID;
            private int EXCHANGE;
            /**
             * IMGS and IMG are separate Strings. Nothing here derives one from the other or splits
             * IMGS into parts.
             */
            private String IMGS;
            private String ID;
            private int SUM;
            private int FRACTION;
            private String BUSINESS;
            /**
             * START_TIME and END_TIME are stored as given, with no parsing and no check that the
             * start comes before the end.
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
    }
}
