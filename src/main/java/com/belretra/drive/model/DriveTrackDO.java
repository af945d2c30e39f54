/*
 * String-only record of a track point: latitude and longitude suffixes, speed, tag and time. seri
 * concatenates these fields.
 */
package com.belretra.drive.model;

import java.io.Serializable;

public class DriveTrackDO implements Serializable {
    private String lansuffix;
    private String lonSuffix;
    private String speed;
    private String tag;
    private String time;

    public void setLansuffix(String lansuffix) {
        this.lansuffix = lansuffix;
    }

    public void setLonSuffix(String lonSuffix) {
        this.lonSuffix = lonSuffix;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public String getLansuffix() {
        return lansuffix;
    }

    public String getLonSuffix() {
        return lonSuffix;
    }

    public String getSpeed() {
        return speed;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Concatenates the fields without separators, in the order lansuffix, lonSuffix, speed, tag,
     * time. lansuffix must be non-null because it seeds the StringBuilder; the other fields append
     * the text null when unset.
     */
    public String seri(){
        return new StringBuilder(lansuffix).append(lonSuffix).
                append(speed).
                append(tag).append(time).toString();
    }
}
