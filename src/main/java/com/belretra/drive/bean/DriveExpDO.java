/*
 * Serializable holder for a score, a total distance and a total time, exposed through plain
 * accessors.
 */
package com.belretra.drive.bean;

import java.io.Serializable;

public class DriveExpDO implements Serializable {

    private float score;
    private float totalDistance;
    /**
     * The unit of totalTime is not fixed here; it comes from whatever fills the object.
     */
    private long totalTime;

    public void setScore(float score) {
        this.score = score;
    }

    public float getScore() {
        return score;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getTotalTime() {
        return totalTime;
    }
}
