package com.calvolia.mscapp.carlife.newpackage.bean;

import java.io.Serializable;
import java.util.List;

/** Reply of the home activities banner (ret 0). */
public class NewBanner implements Serializable {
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
        private List<ActivitiesBean> activities;

        public List<ActivitiesBean> getActivities() {
            return activities;
        }

        public void setActivities(List<ActivitiesBean> activities) {
            this.activities = activities;
        }

        public static class ActivitiesBean implements Serializable {
            private String PIC_URL;
            private String LINK;
            private String BANNER_NAME;

            public String getPIC_URL() {
                return PIC_URL;
            }

            public void setPIC_URL(String PIC_URL) {
                this.PIC_URL = PIC_URL;
            }

            public String getLINK() {
                return LINK;
            }

            public void setLINK(String LINK) {
                this.LINK = LINK;
            }

            public String getBANNER_NAME() {
                return BANNER_NAME;
            }

            public void setBANNER_NAME(String BANNER_NAME) {
                this.BANNER_NAME = BANNER_NAME;
            }
        }
    }
}
