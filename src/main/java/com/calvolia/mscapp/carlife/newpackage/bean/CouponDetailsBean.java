/*
 * Wraps an int code and a message around a single payload object, which holds a SUCCESS string and
 * a list of Welfare entries with nine string fields each. Callers walk getData, then getWelfare,
 * then each entry's getters. Any link in that chain may be null if its setter was never called. No
 * value is validated or converted here.
 */
package com.calvolia.mscapp.carlife.newpackage.bean;

import java.util.List;

public class CouponDetailsBean {

    /**
     * As a primitive int this reads 0 when setRet was never called.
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

    /**
     * Here data is one object rather than a list, as it is in CheckBean, so getData().getWelfare()
     * is the way to reach the entries. Returns null if setData was never called.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * SUCCESS is a String rather than a boolean, so tests against it need equals, since ==
         * compares references.
         */
        private String SUCCESS;
        private List<WelfareBean> Welfare;

        public String getSUCCESS() {
            return SUCCESS;
        }

        public void setSUCCESS(String SUCCESS) {
            this.SUCCESS = SUCCESS;
        }

        public List<WelfareBean> getWelfare() {
            return Welfare;
        }

        /**
         * Stores the caller's list reference directly, so later changes the caller makes to that
         * list are visible through getWelfare.
         */
        public void setWelfare(List<WelfareBean> Welfare) {
            this.Welfare = Welfare;
        }

        /**
         * This is a separate type from NewActivityListBean.DataBean.WelfareBean despite the shared
         * simple name. The two have different fields, so imports must name the outer class.
         */
        public static class WelfareBean {

            private String GET_TIME;
            private String ID;
            private String LICENCE_PLATE;
            private String OVERDUE_TIME;
            private String SECONDARY_INSTITUTIONS;
            private String TERTIARY_INSTITUTIONS;
            private String USER_ID;
            private String WEL_ID;
            private String WEL_WAR_ID;

            public String getLICENCE_PLATE() {
                return LICENCE_PLATE;
            }

            public void setLICENCE_PLATE(String LICENCE_PLATE) {
                this.LICENCE_PLATE = LICENCE_PLATE;
            }

            public String getOVERDUE_TIME() {
                return OVERDUE_TIME;
            }

            public void setOVERDUE_TIME(String OVERDUE_TIME) {
                this.OVERDUE_TIME = OVERDUE_TIME;
            }

            public String getUSER_ID() {
                return USER_ID;
            }

            public void setUSER_ID(String USER_ID) {
                this.USER_ID = USER_ID;
            }

            public String getGET_TIME() {
                return GET_TIME;
            }

            public void setGET_TIME(String GET_TIME) {
                this.GET_TIME = GET_TIME;
            }

            public String getTERTIARY_INSTITUTIONS() {
                return TERTIARY_INSTITUTIONS;
            }

            public void setTERTIARY_INSTITUTIONS(String TERTIARY_INSTITUTIONS) {
                this.TERTIARY_INSTITUTIONS = TERTIARY_INSTITUTIONS;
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

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getWEL_WAR_ID() {
                return WEL_WAR_ID;
            }

            public void setWEL_WAR_ID(String WEL_WAR_ID) {
                this.WEL_WAR_ID = WEL_WAR_ID;
            }
        }
    }
}
