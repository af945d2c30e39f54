package com.zebra.location.commons.upload.payload;

/**
 * Device login data sent to the ZLS server.
 */
public class LoginUploadPayload {
    private String appKey;
    private String uid;
    private String deviceId;
    private String osVersion;
    private String carrier;
    private String token;
    private String model;
    private String locale;
    private String region;

    public LoginUploadPayload(String appKey, String uid, String deviceId) {
        this.appKey = appKey;
        this.uid = uid;
        this.deviceId = deviceId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUid() {
        return uid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
