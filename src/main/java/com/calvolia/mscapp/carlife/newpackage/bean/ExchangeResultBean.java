package com.calvolia.mscapp.carlife.newpackage.bean;

import java.io.Serializable;

/** Reply of a welfare exchange. */
public class ExchangeResultBean implements Serializable {
    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String ISCHANGE;
        private String massage;

        public String getISCHANGE() {
            return ISCHANGE;
        }

        public void setISCHANGE(String ISCHANGE) {
            this.ISCHANGE = ISCHANGE;
        }

        public String getMassage() {
            return massage;
        }

        public void setMassage(String massage) {
            this.massage = massage;
        }
    }
}
