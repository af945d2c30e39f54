package com.belretra.drive.model;

/**
 * A braking found in the sensor data.
 */
public class BrakingBean {

    private long beginTime;
    private int accDuration;
    private float avgAcceleration;
    private float maxAcceleration;
    private float accelarateDirection;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public int getAccDuration() {
        return accDuration;
    }

    public void setAccDuration(int accDuration) {
        this.accDuration = accDuration;
    }

    public float getAvgAcceleration() {
        return avgAcceleration;
    }

    public void setAvgAcceleration(float avgAcceleration) {
        this.avgAcceleration = avgAcceleration;
    }

    public float getMaxAcceleration() {
        return maxAcceleration;
    }

    public void setMaxAcceleration(float maxAcceleration) {
        this.maxAcceleration = maxAcceleration;
    }

    public float getAccelarateDirection() {
        return accelarateDirection;
    }

    public void setAccelarateDirection(float accelarateDirection) {
        this.accelarateDirection = accelarateDirection;
    }
}
