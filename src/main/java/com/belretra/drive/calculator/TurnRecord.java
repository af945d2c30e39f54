/*
 * Turn record for JSON output built on TimeRange. It carries speeds, a duration, turn, angle and
 * trace types, the turn angle, average and peak angle change speed, start and end direction, and
 * an index string. It also keeps a list of turn-type codes that describeTurns renders as text. Of
 * the int constants, describeTurns renders only LEFT and RIGHT and drops every other code.
 */
package com.belretra.drive.calculator;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

@Deprecated
public class TurnRecord extends TimeRange {

    private static final long serialVersionUID = 5153812944946014154L;

    /** 掉头 */
    public static final int U_TURN = 4;
    /** 未知 */
    public static final int UNKNOWN = -1;
    /** 向左转 */
    public static final int LEFT = 1;
    /** 向右转 */
    public static final int RIGHT = 2;

    /** 直行 */
    public static final int STRAIGHT = 3;

    /**
     * avgSpeed, maxSpeed and costTime are package-private, so classes in this package can reach
     * them without the accessors.
     */
    @JSONField(name = "avgSpeed")
    Float avgSpeed;
    @JSONField(name = "maxSpeed")
    Float maxSpeed;
    @JSONField(name = "costTime")
    Long costTime;

    /**
     * turnType, angleType and traceType are nullable Integers, so an unset value stays null
     * instead of 0.
     */
    @JSONField(name = "turnType")
    private Integer turnType;

    @JSONField(name = "angleType")
    private Integer angleType;

    @JSONField(name = "traceType")
    private Integer traceType;

    @JSONField(name = "turnAngle")
    private Float turnAngle;

    @JSONField(name = "angleChangeSpeed")
    private Float angleChangeSpeed;

    @JSONField(name = "maxAngleChangeSpeed")
    private Float maxAngleChangeSpeed;

    @JSONField(name = "startDirection")
    private Float startDirection;

    @JSONField(name = "endDirection")
    private Float endDirection;

    @JSONField(name = "index")
    private String index;

    /** 转弯类型列表 */
    private List<Integer> turnTypes;

    public TurnRecord() {
    }

    public TurnRecord(Date startTime, Date endTime) {
        super(startTime, endTime);
    }

    /**
     * Joins the LEFT and RIGHT entries of turnTypes as "left"/"right" separated by commas and
     * skips every other code. It returns "NULL" for a null or empty list, and an empty string when
     * no entry is LEFT or RIGHT. For example, [1, 3, 2] gives "left,right".
     */
    public String describeTurns() {
        if (turnTypes == null || turnTypes.size() == 0) {
            return "NULL";
        }
        StringBuilder sb = new StringBuilder();
        Iterator<Integer> iterator = turnTypes.iterator();
        while (iterator.hasNext()) {
            switch (iterator.next().intValue()) {
                case TurnRecord.LEFT:
                    sb.append("left").append(",");
                    break;
                case TurnRecord.RIGHT:
                    sb.append("right").append(",");
                    break;
                default:
            }
        }
        // Drops the comma after the last word; the check keeps setLength from being given -1 when
        // nothing was appended.
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    public Float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(Float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public Float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(Float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public Long getCostTime() {
        return costTime;
    }

    public void setCostTime(Long costTime) {
        this.costTime = costTime;
    }

    public void setTurnType(Integer turnType) {
        this.turnType = turnType;
    }

    /**
     * An int argument picks this overload over the Integer one, and it is boxed into the same
     * field.
     */
    public void setTurnType(int turnType) {
        this.turnType = turnType;
    }

    public Integer getTurnType() {
        return turnType;
    }

    /**
     * Returns the stored list itself, so any change the caller makes shows up in describeTurns.
     */
    public List<Integer> getTurnTypes() {
        return turnTypes;
    }

    /**
     * Keeps the caller's list as given, without a copy.
     */
    public void setTurnTypes(List<Integer> turnTypes) {
        this.turnTypes = turnTypes;
    }

    public Float getTurnAngle() {
        return turnAngle;
    }

    public void setTurnAngle(Float turnAngle) {
        this.turnAngle = turnAngle;
    }

    public Integer getAngleType() {
        return angleType;
    }

    public void setAngleType(Integer angleType) {
        this.angleType = angleType;
    }

    public Integer getTraceType() {
        return traceType;
    }

    public void setTraceType(Integer traceType) {
        this.traceType = traceType;
    }

    public Float getStartDirection() {
        return startDirection;
    }

    public void setStartDirection(Float startDirection) {
        this.startDirection = startDirection;
    }

    public Float getEndDirection() {
        return endDirection;
    }

    public void setEndDirection(Float endDirection) {
        this.endDirection = endDirection;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public Float getAngleChangeSpeed() {
        return angleChangeSpeed;
    }

    public void setAngleChangeSpeed(Float angleChangeSpeed) {
        this.angleChangeSpeed = angleChangeSpeed;
    }

    public Float getMaxAngleChangeSpeed() {
        return maxAngleChangeSpeed;
    }

    public void setMaxAngleChangeSpeed(Float maxAngleChangeSpeed) {
        this.maxAngleChangeSpeed = maxAngleChangeSpeed;
    }
}
