package com.calvolia.mscapp.carlife.newpackage.bean.Coupons;

import java.io.Serializable;
import java.util.List;

/** Reply of the coupon store list (CardServlet actionType=store). */
public class CouponStoreListBean implements Serializable {
    private String status;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String agencyName;
        private String agencyAddress;
        private String agencyMobile;
        private String agencyLocation;
        private String facilitatorName;
        private String facilitatorImage;
        private String distance;

        public String getAgencyName() {
            return agencyName;
        }

        public void setAgencyName(String agencyName) {
            this.agencyName = agencyName;
        }

        public String getAgencyAddress() {
            return agencyAddress;
        }

        public void setAgencyAddress(String agencyAddress) {
            this.agencyAddress = agencyAddress;
        }

        public String getAgencyMobile() {
            return agencyMobile;
        }

        public void setAgencyMobile(String agencyMobile) {
            this.agencyMobile = agencyMobile;
        }

        public String getAgencyLocation() {
            return agencyLocation;
        }

        public void setAgencyLocation(String agencyLocation) {
            this.agencyLocation = agencyLocation;
        }

        public String getFacilitatorName() {
            return facilitatorName;
        }

        public void setFacilitatorName(String facilitatorName) {
            this.facilitatorName = facilitatorName;
        }

        public String getFacilitatorImage() {
            return facilitatorImage;
        }

        public void setFacilitatorImage(String facilitatorImage) {
            this.facilitatorImage = facilitatorImage;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
