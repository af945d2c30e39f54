/*
 * Describes one recorded trip (start and end place names, mileage, score, start time, a track
 * address and a key), all stored as Strings, and implements Serializable.
 */
package com.calvolia.mscapp.carlife.basebean;

import java.io.Serializable;

public class ZebraBean implements Serializable{

    /**
     * endLocationName : 1001大学下沙东
     * mileage : 9.99
     * score : 85
     * startLocationName :
     * startTime : 2016-09-17 22:02:02
     * trackUrl :
     * ubiKey : 20160917220202_d05e8f_2e0e_20160917224057
     */

    private String endLocationName;
    /**
     * mileage is text such as 9.99, so parse it with Double.parseDouble before adding trips
     * together.
     */
    private String mileage;
    private String score;
    private String startLocationName;
    /**
     * In the sample, startTime separates date and time with a space, so parsing needs a matching
     * pattern. A default ISO LocalDateTime.parse expects a T and rejects this form.
     */
    private String startTime;
    private String trackUrl;
    /**
     * In the sample, ubiKey begins with the same digits as startTime, but nothing here derives one
     * from the other or keeps them consistent.
     */
    private String ubiKey;

    public String getEndLocationName() {
        return endLocationName;
    }

    public void setEndLocationName(String endLocationName) {
        this.endLocationName = endLocationName;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStartLocationName() {
        return startLocationName;
    }

    public void setStartLocationName(String startLocationName) {
        this.startLocationName = startLocationName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public String getUbiKey() {
        return ubiKey;
    }

    public void setUbiKey(String ubiKey) {
        this.ubiKey = ubiKey;
    }
}
