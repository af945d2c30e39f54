package com.calvolia.mscapp.carlife.personal.bean;

import java.util.List;

/**
 * Reply of a friend's own friends summary.
 */
public class MyFriendHisFriend {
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
        private String sameMonthFriend;
        private String sameMonthPremium;
        private String totalFriend;
        private String totalPremium;

        public String getSameMonthFriend() {
            return sameMonthFriend;
        }

        public void setSameMonthFriend(String sameMonthFriend) {
            this.sameMonthFriend = sameMonthFriend;
        }

        public String getSameMonthPremium() {
            return sameMonthPremium;
        }

        public void setSameMonthPremium(String sameMonthPremium) {
            this.sameMonthPremium = sameMonthPremium;
        }

        public String getTotalFriend() {
            return totalFriend;
        }

        public void setTotalFriend(String totalFriend) {
            this.totalFriend = totalFriend;
        }

        public String getTotalPremium() {
            return totalPremium;
        }

        public void setTotalPremium(String totalPremium) {
            this.totalPremium = totalPremium;
        }

    }

}
