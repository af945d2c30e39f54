package com.calvolia.mscapp.carlife.basebean;

import java.util.List;

/**
 * Policies of one promoted friend.
 */
public class PromotionOfRecordInfoBean {
    private String message;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String licenseNo;
        private String premium;
        private String syDuetime;
        private String jqDuetime;
        private String expired;

        public String getLicenseNo() {
            return licenseNo;
        }

        public String getPremium() {
            return premium;
        }

        public String getSyDuetime() {
            return syDuetime;
        }

        public String getJqDuetime() {
            return jqDuetime;
        }

        public String getExpired() {
            return expired;
        }
    }
}
