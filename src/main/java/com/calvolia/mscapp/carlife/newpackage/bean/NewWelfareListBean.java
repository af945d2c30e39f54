package com.calvolia.mscapp.carlife.newpackage.bean;

import java.io.Serializable;
import java.util.List;

/** Hot welfare list (ret 3). */
public class NewWelfareListBean implements Serializable {
    private int ret;
    private List<DataBean> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String picurl;
        private String link;
        private String activityname;
        private String encrypting;
        private String isneedshare;
        private String buryingcnname;
        private String popshouldburying;
        private String welfare;

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getActivityname() {
            return activityname;
        }

        public void setActivityname(String activityname) {
            this.activityname = activityname;
        }

        public String getEncrypting() {
            return encrypting;
        }

        public void setEncrypting(String encrypting) {
            this.encrypting = encrypting;
        }

        public String getIsneedshare() {
            return isneedshare;
        }

        public void setIsneedshare(String isneedshare) {
            this.isneedshare = isneedshare;
        }

        public String getBuryingcnname() {
            return buryingcnname;
        }

        public void setBuryingcnname(String buryingcnname) {
            this.buryingcnname = buryingcnname;
        }

        public String getPopshouldburying() {
            return popshouldburying;
        }

        public void setPopshouldburying(String popshouldburying) {
            this.popshouldburying = popshouldburying;
        }

        public String getWelfare() {
            return welfare;
        }

        public void setWelfare(String welfare) {
            this.welfare = welfare;
        }
    }
}
