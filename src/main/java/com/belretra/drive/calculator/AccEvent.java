/*
 * Holds one acceleration episode for JSON output through fastjson. TimeRange supplies its time
 * span, and this class adds the duration, the peak and average acceleration, a direction value and
 * a begin-time string. Each of these is a nullable wrapper, so an unset field stays null rather
 * than 0.
 */
package com.belretra.drive.calculator;

import com.alibaba.fastjson.annotation.JSONField;
import com.belretra.drive.model.GpsLocationBean;

import java.util.List;

@Deprecated
public class AccEvent extends TimeRange {
    private static final long serialVersionUID = 5153812944946014154L;

    @JSONField(name = "costTime")
    private Integer costTime;
    @JSONField(name = "maxAcc")
    private Float maxAcc;
    @JSONField(name = "avgAcc")
    private Float avgAcc;
    @JSONField(name = "accDirection")
    private Float accDirection;

    /**
     * 加速的开始时间
     */
    @JSONField(name = "beginTime")
    private String beginTime;

    /**
     * Excluded from both fastjson serialization and deserialization, and it has no accessor, so
     * this class never writes the point list to JSON or reads it back.
     */
    @JSONField(serialize = false, deserialize = false)
    private List<GpsLocationBean> gpsPoints;

    public Integer getCostTime() {
        return costTime;
    }

    public Float getMaxAcc() {
        return maxAcc;
    }

    public Float getAvgAcc() {
        return avgAcc;
    }

    public void setCostTime(Integer costTime) {
        this.costTime = costTime;
    }

    public void setMaxAcc(Float maxAcc) {
        this.maxAcc = maxAcc;
    }

    public void setAvgAcc(Float avgAcc) {
        this.avgAcc = avgAcc;
    }

    public Float getAccDirection() {
        return accDirection;
    }

    public void setAccDirection(Float accDirection) {
        this.accDirection = accDirection;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }
}
