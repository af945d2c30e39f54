/*
 * Serializable driving-suggestion record: the time, action, action type and threshold value, GPS
 * location, a suggestion text, a personal title and a paras string. ActionType holds the int codes
 * that actionType is meant to carry.
 */
package com.belretra.drive.bean;

import java.io.Serializable;

/**
 * 驾驶建议
 */
public class DriveSuggestDO implements Serializable{

    /**
     * A fixed serialVersionUID keeps Java serialization compatible across compatible edits.
     */
    private static final long serialVersionUID = 1862528051322424948L;

    /**
     * The constants are compile-time values reached as DriveSuggestDO.ActionType.ACC and so on,
     * with no instance needed. Codes run from 1 to 7, and TIRED is 5 even though it is declared
     * last.
     */
    public final class ActionType{
        //加速
        public static final int ACC = 1;
        //制动
        public static final int BRAKE = 2;
        /**
         * SPEED is code 3, between BRAKE (2) and TURN (4).
         */
        public static final int SPEED = 3;
        //拐弯
        public static final int TURN = 4;
        public static final int NIGHT_DRIVE = 6;
        public static final int ROAD_ENV = 7;
        //驾驶疲劳
        public static final int TIRED = 5;

    }


    /**
     * 时间
     */
    private String time;

    /**
     * The boxed Float may be null when no threshold was set.
     */
    public Float getActionValue() {
        return actionValue;
    }

    /**
     * 发生阈值
     */
    private Float actionValue;
    /**
     * 行为
     */
    private String action;
    /**
     * 行为动作类型
     */
    private int actionType;
    /**
     * 发生位置
     */
    private String gpsLocation;
    /**
     * 个性化建议
     */
    private String suggestion;

    /**
     * 个性化抬头
     */
    private String personTitle;

    public int getActionType() {
        return actionType;
    }

    public String getAction() {
        return action;
    }

    public String getGpsLocation() {
        return gpsLocation;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getTime() {
        return time;
    }

    /**
     * paras is stored and returned unchanged; nothing in this class parses it.
     */
    private String paras;

    public void setTime(String time) {
        this.time = time;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setActionValue(Float actionValue) {
        this.actionValue = actionValue;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setParas(String paras) {
        this.paras = paras;
    }

    public void setPersonTitle(String personTitle) {
        this.personTitle = personTitle;
    }

    public String getPersonTitle() {
        return personTitle;
    }

    public String getParas() {
        return paras;
    }
}
