package com.belretra.drive.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Date;

/**
 * One trip of the trip list (run/list).
 */
public class DrivingData implements Serializable {
    private static final long serialVersionUID = 1L;


    private String key;
    private Integer score;
    private Date st;
    private Date et;
    private float distance;
    private float maxSpeed;
    private float avgSpeed;
    private JSONObject extInfo;
    private boolean hasMaptrack;
    private String mock;
    private int driveDurationSecond;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Date getSt() {
        return st;
    }

    public void setSt(Date st) {
        this.st = st;
    }

    public Date getEt() {
        return et;
    }

    public void setEt(Date et) {
        this.et = et;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public JSONObject getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(JSONObject extInfo) {
        this.extInfo = extInfo;
    }

    public boolean isHasMaptrack() {
        return hasMaptrack;
    }

    public void setHasMaptrack(boolean hasMaptrack) {
        this.hasMaptrack = hasMaptrack;
    }

    public String getMock() {
        return mock;
    }

    public void setMock(String mock) {
        this.mock = mock;
    }

    public int getDriveDurationSecond() {
        return driveDurationSecond;
    }

    public void setDriveDurationSecond(int driveDurationSecond) {
        this.driveDurationSecond = driveDurationSecond;
    }
}
