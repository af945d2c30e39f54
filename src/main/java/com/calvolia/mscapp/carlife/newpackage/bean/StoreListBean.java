/*
 * Holds a result made of an int ret, a message and a DataBean that carries a SUCCESS String and a
 * list of shops, with plain getters and setters. Its SHOPBean differs from the one in
 * StoreDetailsBean: it has Distance and WEL_ID and lacks SHOP_PHONE and TERTIARY_INSTITUTIONS.
 * Every shop field is a String, so Distance and the coordinates stay text until a caller parses
 * them.
 */
package com.calvolia.mscapp.carlife.newpackage.bean;

import java.util.List;

public class StoreListBean {

    /**
     * Primitive int, so 0 is returned both when ret was set to 0 and when it was never set.
     */
    private int ret;
    private String message;
    /**
     * Null until setData is called, so a chain such as getData().getSHOP() needs a null check at
     * each step.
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

    public static class DataBean {

        private String SUCCESS;
        private List<SHOPBean> SHOP;

        public String getSUCCESS() {
            return SUCCESS;
        }

        public void setSUCCESS(String SUCCESS) {
            this.SUCCESS = SUCCESS;
        }

        /**
         * Returns the stored list itself, not a copy, and returns null until setSHOP is called.
         */
        public List<SHOPBean> getSHOP() {
            return SHOP;
        }

        public void setSHOP(List<SHOPBean> SHOP) {
            this.SHOP = SHOP;
        }

        public static class SHOPBean {

            private String WEL_ID;
            private String SECONDARY_INSTITUTIONS;
            private String SHOP_ID;
            private String LATITUDE;
            private String CREATION_TIME;
            /**
             * Distance is a String, so sorting shops by it in String order puts "10" before "9".
             * Parse it to a number first for numeric order.
             */
            private String Distance;
            private String SHOP_ADDRESS;
            private String ID;
            private String SHOP_NAME;
            private String LONGITUDE;

            public String getDistance() {
                return Distance;
            }

            /**
             * The parameter distance differs from the field Distance only by case, so the plain
             * assignment writes to the field. Renaming the parameter to Distance would make it
             * assign to itself and leave the field null.
             */
            public void setDistance(String distance) {
                Distance = distance;
            }

            public String getCREATION_TIME() {
                return CREATION_TIME;
            }

            public void setCREATION_TIME(String CREATION_TIME) {
                this.CREATION_TIME = CREATION_TIME;
            }

            public String getWEL_ID() {
                return WEL_ID;
            }

            public void setWEL_ID(String WEL_ID) {
                this.WEL_ID = WEL_ID;
            }

            public String getSECONDARY_INSTITUTIONS() {
                return SECONDARY_INSTITUTIONS;
            }

            public void setSECONDARY_INSTITUTIONS(String SECONDARY_INSTITUTIONS) {
                this.SECONDARY_INSTITUTIONS = SECONDARY_INSTITUTIONS;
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
    }
}
