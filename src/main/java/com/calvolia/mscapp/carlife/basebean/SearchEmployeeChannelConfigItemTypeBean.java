package com.calvolia.mscapp.carlife.basebean;

/**
 * One channel of the QR-code wheel picker: position, code and the name shown.
 */
public class SearchEmployeeChannelConfigItemTypeBean {
    private int id;
    private String channelcode;
    private String channel;

    public SearchEmployeeChannelConfigItemTypeBean(int id, String channelcode, String channel) {
        this.id = id;
        this.channelcode = channelcode;
        this.channel = channel;
    }

    public int getId() {
        return id;
    }

    public String getChannelcode() {
        return channelcode;
    }

    public String getChannel() {
        return channel;
    }

    /** The wheel picker shows an item by its text. */
    @Override
    public String toString() {
        return channel;
    }
}
