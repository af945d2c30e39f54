package com.calvolia.mscapp.carlife.personal.bean;

import java.util.List;

/**
 * Reply of the friends' rebate summary.
 */
public class MyFriendRebateIntegral {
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
        private String myFriendCount;
        private String rebateIntegral;
        private String transferFriendCount;
        private String transferRebateIntegral;

        public String getMyFriendCount() {
            return myFriendCount;
        }

        public void setMyFriendCount(String myFriendCount) {
            this.myFriendCount = myFriendCount;
        }

        public String getRebateIntegral() {
            return rebateIntegral;
        }

        public void setRebateIntegral(String rebateIntegral) {
            this.rebateIntegral = rebateIntegral;
        }

        public String getTransferFriendCount() {
            return transferFriendCount;
        }

        public void setTransferFriendCount(String transferFriendCount) {
            this.transferFriendCount = transferFriendCount;
        }

        public String getTransferRebateIntegral() {
            return transferRebateIntegral;
        }

        public void setTransferRebateIntegral(String transferRebateIntegral) {
            this.transferRebateIntegral = transferRebateIntegral;
        }

    }

}
