/*
 * View model for one past trip that holds the raw st and et strings and derives a "HH:mm" runTime
 * from them. setSt and setEt each try to recompute runTime, and the calculation runs only once
 * both strings are non-blank, so the two setters can be called in either order. getRunTime returns
 * a stored value or computes it on demand. setRunTime can store an explicit value, but a later
 * setSt or setEt overwrites it when both strings are present.
 */
package com.belretra.drive.bean;

import com.belretra.drive.utils.ZebraStringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DrivingDataHostoryVO {

    private float avgSpeed;
    private String et;
    private DrivingDataExtInfo extInfo;
    private boolean hasMaptrack;
    private String key;
    private float maxSpeed;
    private int score;
    private float space;
    private String st;
    private String runTime;

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getEt() {
        return et;
    }

    public String getRunTime() {
        // Any non-blank stored value, computed or set, wins. Otherwise a calculation is attempted,
        // and null is still returned if st or et is blank.
        if (ZebraStringUtil.isNotBlank(runTime)) {
            return runTime;
        }
        calculateRuntime();

        return runTime;
    }

    public void setEt(String et) {
        this.et = et;
        // Recomputing on each setter means runTime follows the latest st and et without needing
        // getRunTime.
        this.calculateRuntime();
    }

    public DrivingDataExtInfo getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(DrivingDataExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    public boolean isHasMaptrack() {
        return hasMaptrack;
    }

    public void setHasMaptrack(boolean hasMaptrack) {
        this.hasMaptrack = hasMaptrack;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public float getSpace() {
        return space;
    }

    public void setSpace(float space) {
        this.space = space;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
        this.calculateRuntime();
    }

    /**
     * The value is kept until a later setSt or setEt runs with both strings non-blank.
     */
    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    /**
     * Both strings are parsed as yyyyMMddHHmmss. For times 1h45m apart, the difference is
     * 6,300,000 ms, giving h=1 and m=45, so the result is "01:45". Seconds are dropped, and hours
     * from 10 up are printed without padding, such as "26:00". A parse failure stores "00:00".
     */
    private void calculateRuntime() {
        if (ZebraStringUtil.isBlank(st) || ZebraStringUtil.isBlank(et)) {
            return;
        }

        // A new formatter per call avoids sharing SimpleDateFormat, which keeps parse state
        // internally.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        long sTime;
        long eTime;
        try {
            sTime = sdf.parse(st).getTime();
            eTime = sdf.parse(et).getTime();
            long result = eTime - sTime;
            int h = (int) (result / (60 * 60 * 1000));
            // Minutes are what remains after removing whole hours, so m is always below 60 for a
            // non-negative span.
            int m = (int) ((result - h * (60 * 60 * 1000)) / (60 * 1000));

            String hour = "00";
            String minu = "00";

            // Each part is padded to two digits, so 5 becomes "05" and 12 stays "12".
            if(h == 0){
                hour = "00";
            }else if(h < 10){
                hour = "0" + String.valueOf(h);
            }else{
                hour = String.valueOf(h);
            }

            if(m == 0){
                minu = "00";
            }else if(m < 10){
                minu = "0" + String.valueOf(m);
            }else{
                minu = String.valueOf(m);
            }
            runTime = hour + ":" + minu;

        } catch (ParseException e) {
            runTime = "00:00";
        }
    }
}
