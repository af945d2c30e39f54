/*
 * Abstract base for timed records: a start and an end Date that fastjson writes and reads as
 * HH:mm:ss under startTime and endTime. The date part therefore does not pass through JSON.
 */
package com.belretra.drive.calculator;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;

/**
 * 时间范围
 */
public abstract class TimeRange implements Serializable {

    @JSONField(name = "startTime", format = "HH:mm:ss")
    private Date startTime;
    @JSONField(name = "endTime", format = "HH:mm:ss")
    private Date endTime;

    public TimeRange() {
    }

    public TimeRange(Date startTime, Date endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
