package com.calvolia.mscapp.carlife.basebean;

import java.util.List;

/**
 * Channels an employee may promote under.
 */
public class SearchEmployeeChannelConfigBean {
    private int ret;
    private String message;
    private List<DataBean> data;

    public int getRet() {
        return ret;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String channelcode;
        private String channel;

        public String getChannelcode() {
            return channelcode;
        }

        public String getChannel() {
            return channel;
        }
    }
}
