package com.calvolia.mscapp.carlife.personal.bean;

import java.util.List;

/**
 * Reply of a friend's policies.
 */
public class MyFriendPolicyList {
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

    public static class DataBean {
        private String licenseNo;
        private String premium;
        private String jqDuetime;
        private String syDuetime;
        private String expired;

        public String getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        public String getPremium() {
            return premium;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }

        public String getJqDuetime() {
            return jqDuetime;
        }

        public void setJqDuetime(String jqDuetime) {
            this.jqDuetime = jqDuetime;
        }

        public String getSyDuetime() {
            return syDuetime;
        }

        public void setSyDuetime(String syDuetime) {
            this.syDuetime = syDuetime;
        }

        public String getExpired() {
            return expired;
        }

        public void setExpired(String expired) {
            this.expired = expired;
        }

    }

}
