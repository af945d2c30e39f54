package com.belretra.drive.model;

import java.util.Map;

/**
 * Behaviour data of one trip waiting to be queued for upload.
 */
public class UploadBean {

    private String key;
    private Map<String, String> dataMap;
    private long gmtCreate;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Map<String, String> getDataMap() {
        return dataMap;
    }

    public void setDataMap(Map<String, String> dataMap) {
        this.dataMap = dataMap;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
