package com.calvolia.mscapp.carlife.newpackage.bean.rescue;

import java.io.Serializable;
import java.util.List;

/** Reply of rescueServlet unfinishedRescue. */
public class RescueUndoneBean implements Serializable {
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
        private String items;
        private String resservicename;

        public String getRescueno() {
            return rescueno;
        }

        public void setRescueno(String rescueno) {
            this.rescueno = rescueno;
        }

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
        }

        public String getResservicename() {
            return resservicename;
        }

        public void setResservicename(String resservicename) {
            this.resservicename = resservicename;
        }
    }
}
