package com.calvolia.mscapp.carlife.newpackage.bean;

import java.io.Serializable;
import java.util.List;

/** Cities a welfare item can be used in. */
public class WelfareCityBean implements Serializable {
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
        private List<CITYBean> CITY;

        public List<CITYBean> getCITY() {
            return CITY;
        }

        public void setCITY(List<CITYBean> CITY) {
            this.CITY = CITY;
        }

        public static class CITYBean implements Serializable {
            private String CITY;
            private boolean selectState;

            public String getCITY() {
                return CITY;
            }

            public void setCITY(String CITY) {
                this.CITY = CITY;
            }

            public boolean getSelectState() {
                return selectState;
            }

            public void setSelectState(boolean selectState) {
                this.selectState = selectState;
            }
        }
    }
}
