package com.belretra.drive.model;

import java.io.Serializable;

/**
 * Validity period of the SDK for an app id.
 */
public class SdkInfo implements Serializable {
    private static final long serialVersionUID = 1L;


    private long startTime;
    private long endTime;
    private String appId;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
