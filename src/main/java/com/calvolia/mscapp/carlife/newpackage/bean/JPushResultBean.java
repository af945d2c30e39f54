package com.calvolia.mscapp.carlife.newpackage.bean;

import java.io.Serializable;

/** A received push message as kept in the message list. */
public class JPushResultBean implements Serializable {
    private int notification_id;
    private String notification_title;
    private boolean notRead;
    private MsgDetailsBean msgDetailsBean;

    public int getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(int notification_id) {
        this.notification_id = notification_id;
    }

    public String getNotification_title() {
        return notification_title;
    }

    public void setNotification_title(String notification_title) {
        this.notification_title = notification_title;
    }

    public boolean isNotRead() {
        return notRead;
    }

    public void setNotRead(boolean notRead) {
        this.notRead = notRead;
    }

    public MsgDetailsBean getMsgDetailsBean() {
        return msgDetailsBean;
    }

    public void setMsgDetailsBean(MsgDetailsBean msgDetailsBean) {
        this.msgDetailsBean = msgDetailsBean;
    }

    public static class MsgDetailsBean implements Serializable {
        private String title;
        private String date;
        private String tag;
        private String rescueno;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getRescueno() {
            return rescueno;
        }

        public void setRescueno(String rescueno) {
            this.rescueno = rescueno;
        }
    }
}
