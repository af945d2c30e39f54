package com.belretra.drive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The trips of one day (dateStr yyyy-MM-dd) with the day's totals.
 */
public class DrivingData4Day implements Serializable {
    private static final long serialVersionUID = 1L;


    private String dateStr;
    private List<DrivingData> datas;
    private float distance;
    private int time;
    private float maxSpeed;
    private float avgSpeed;
    private int score;
    private int driveDurationSecond;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public List<DrivingData> getDatas() {
        return datas;
    }

    public void setDatas(List<DrivingData> datas) {
        this.datas = datas;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getDriveDurationSecond() {
        return driveDurationSecond;
    }

    public void setDriveDurationSecond(int driveDurationSecond) {
        this.driveDurationSecond = driveDurationSecond;
    }
}
