/*
 * Lane-change record for JSON output: TimeRange's span plus a change type, average and maximum
 * speed, a time value, peak acceleration and lane width. fastjson writes these under the short
 * keys ct, as, ms, t, ma and width.
 */
package com.belretra.drive.calculator;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 换道事件
 */
@Deprecated
public class ManeuverEvent extends TimeRange {

    private static final long serialVersionUID = -4041233877096461760L;

    /** 向左 */
    public static final int LEFT = 1;
    /** 向右 */
    public static final int RIGHT = 2;

    /**
     * Takes LEFT (1) or RIGHT (2); being a primitive int, it reads 0 until set and, unlike the
     * wrapper fields, is never null.
     */
    @JSONField(name = "ct")
    private int changeType;

    @JSONField(name = "as")
    private Float avgSpeed;

    @JSONField(name = "ms")
    private Float maxSpeed;

    @JSONField(name = "t")
    private Integer time;

    @JSONField(name = "ma")
    private Float maxAcc;

    @JSONField(name = "width")
    private Float laneWidth;

    public int getChangeType() {
        return changeType;
    }

    public Float getAvgSpeed() {
        return avgSpeed;
    }

    public Float getMaxSpeed() {
        return maxSpeed;
    }

    public Integer getTime() {
        return time;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setAvgSpeed(Float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setMaxSpeed(Float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public Float getMaxAcc() {
        return maxAcc;
    }

    public void setMaxAcc(Float maxAcc) {
        this.maxAcc = maxAcc;
    }

    public void setLaneWidth(Float laneWidth) {
        this.laneWidth = laneWidth;
    }

    public Float getLaneWidth() {
        return laneWidth;
    }
}
