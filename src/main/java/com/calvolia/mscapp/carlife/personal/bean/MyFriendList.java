package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the friends list.
 */
public class MyFriendList {
    private int ret;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String carownerCode;
        private String createDate;
        private String mobile;
        private String rebateIntegral;

        public String getCarownerCode() {
            return carownerCode;
        }

        public void setCarownerCode(String carownerCode) {
            this.carownerCode = carownerCode;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRebateIntegral() {
            return rebateIntegral;
        }

        public void setRebateIntegral(String rebateIntegral) {
            this.rebateIntegral = rebateIntegral;
        }

    }

}
