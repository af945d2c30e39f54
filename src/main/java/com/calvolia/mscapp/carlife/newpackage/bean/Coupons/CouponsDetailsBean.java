package com.calvolia.mscapp.carlife.newpackage.bean.Coupons;

import java.io.Serializable;

/** Reply of the coupon detail (CardServlet actionType=detail). */
public class CouponsDetailsBean implements Serializable {
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String pName;
        private String pDetailDesc;
        private String imageSmall;
        private String pxnpdate;
        private String QRcodeUrl;
        private String serviceItems;

        public String getPName() {
            return pName;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public String getPDetailDesc() {
            return pDetailDesc;
        }

        public void setPDetailDesc(String pDetailDesc) {
            this.pDetailDesc = pDetailDesc;
        }

        public String getImageSmall() {
            return imageSmall;
        }

        public void setImageSmall(String imageSmall) {
            this.imageSmall = imageSmall;
        }

        public String getPxnpdate() {
            return pxnpdate;
        }

        public void setPxnpdate(String pxnpdate) {
            this.pxnpdate = pxnpdate;
        }

        public String getQRcodeUrl() {
            return QRcodeUrl;
        }

        public void setQRcodeUrl(String QRcodeUrl) {
            this.QRcodeUrl = QRcodeUrl;
        }

        public String getServiceItems() {
            return serviceItems;
        }

        public void setServiceItems(String serviceItems) {
            this.serviceItems = serviceItems;
        }
    }
}
