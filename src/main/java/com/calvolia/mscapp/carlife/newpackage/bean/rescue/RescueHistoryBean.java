package com.calvolia.mscapp.carlife.newpackage.bean.rescue;

import java.io.Serializable;
import java.util.List;

/** Reply of rescueServlet searchRescueInfo. */
public class RescueHistoryBean implements Serializable {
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
        private String rescueno;
        private String reslicenseno;
        private String items;
        private String rescueplace;
        private String rescueprogress;
        private String createDate;

        public String getRescueno() {
            return rescueno;
        }

        public void setRescueno(String rescueno) {
            this.rescueno = rescueno;
        }

        public String getReslicenseno() {
            return reslicenseno;
        }

        public void setReslicenseno(String reslicenseno) {
            this.reslicenseno = reslicenseno;
        }

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
        }

        public String getRescueplace() {
            return rescueplace;
        }

        public void setRescueplace(String rescueplace) {
            this.rescueplace = rescueplace;
        }

        public String getRescueprogress() {
            return rescueprogress;
        }

        public void setRescueprogress(String rescueprogress) {
            this.rescueprogress = rescueprogress;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
