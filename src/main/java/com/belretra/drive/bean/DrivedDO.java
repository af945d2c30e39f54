/*
 * Record of one drive, carrying start and end time, role, speeds, distance, an overall score and
 * six sub-scores, plus a key, an extInfo map, an unsafe message, a map-track flag and a mock
 * marker. fastjson maps the times to "st" and "et" as 14-digit yyyyMMddHHmmss strings. Derived
 * getters turn the times into an "h:mm" duration or whole seconds. Another getter builds a
 * seven-value radar array in which the sub-scores are clamped to 40–100. Both times must be set
 * before the duration getters are used, and all seven scores before getRadarSet.
 */
package com.belretra.drive.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.belretra.drive.utils.ZebraStringUtil;
import com.belretra.utils.StringFormatUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class DrivedDO implements Serializable{

    /**
     * These keys have the same text as the s_g and e_g fields of DrivingDataExtInfo.
     */
    public static final String FEATURE_KEY_START_GPS = "s_g";
    public static final String FEATURE_KEY_END_GPS = "e_g";

    /**
     * fastjson reads and writes this field under the name "st" as a 14-digit yyyyMMddHHmmss
     * string. This is the same pattern DrivingDataHostoryVO parses.
     */
    @JSONField(format = "yyyyMMddHHmmss", name = "st")
    private Date startTime;
    @JSONField(format = "yyyyMMddHHmmss", name = "et")
    private Date endTime;

    private Integer role;
    
    private Float maxSpeed;
    private Float avgSpeed;
    private Float space;
    /**
     * The overall score and the six sub-scores below are boxed and may be null. getRadarSet
     * unboxes all seven, so each must be set first.
     */
    private Integer score;

    private Integer accScore;
    private Integer brakeScore;
    private Integer turnScore;
    private Integer speedScore;
    private Integer envScore;
    private Integer peopleScore;

    private String key;

    /**
     * extInfo is a free-form string map held by reference.
     */
    private Map<String, String> extInfo;

    private String unsafeMsg;

    /**
     * 是否有轨迹
     */
    private boolean hasMaptrack = true;

    private String mock;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(Float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public Float getSpace() {
        return space;
    }

    public void setSpace(Float space) {
        this.space = space;
    }

    public Float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(Float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getAccScore() {
        return accScore;
    }

    public void setAccScore(Integer accScore) {
        this.accScore = accScore;
    }

    public Integer getBrakeScore() {
        return brakeScore;
    }

    public void setBrakeScore(Integer brakeScore) {
        this.brakeScore = brakeScore;
    }

    public Integer getSpeedScore() {
        return speedScore;
    }

    public void setSpeedScore(Integer speedScore) {
        this.speedScore = speedScore;
    }

    public Integer getTurnScore() {
        return turnScore;
    }

    public void setTurnScore(Integer turnScore) {
        this.turnScore = turnScore;
    }

    public Integer getEnvScore() {
        return envScore;
    }

    public void setEnvScore(Integer envScore) {
        this.envScore = envScore;
    }

    public Integer getPeopleScore() {
        return peopleScore;
    }

    public void setPeopleScore(Integer peopleScore) {
        this.peopleScore = peopleScore;
    }

    public void setExtInfo(Map<String, String> extInfo) {
        this.extInfo = extInfo;
    }

    public Map<String, String> getExtInfo() {
        return extInfo;
    }

    /**
     * 格式 1:01
     *
     * @return 驾驶的时长
     */
    @JSONField(deserialize = false, serialize = false)
    public String getDurationString(){
        // Both dates must be non-null. The hour is not padded and the minute is padded to two
        // digits, so a 125-minute drive gives "2:05" and a 60-minute one gives "1:00".
        Date start = getStartTime();
        Date end = getEndTime();
        // Integer division drops partial minutes, so 119 seconds counts as 1 minute and anything
        // under 60 seconds gives "0:00".
        long duration = (end.getTime()-start.getTime())/1000/60;// minuts
        long min = duration%60;
        long hour = duration/60;
        return hour + ":" + (min<10?("0"+min):min);
    }

    public void setUnsafeMsg(String uneffMsg) {
        this.unsafeMsg = uneffMsg;
    }

    public String getUnsafeMsg() {
        return unsafeMsg;
    }

    /**
     * 测试
     */
    public static void main(String[] args) {
        // Demo entry point: it prints a float formatted to one decimal, then round-trips an
        // instance through fastjson. The start time therefore travels as the "st" 14-digit string.
        DrivedDO temp = new DrivedDO();
        temp.setKey("xxx");
        temp.setMaxSpeed(19.89894f);
        float temp2 = 19.19894f;
        System.out.print(StringFormatUtil.format("%.1f", temp2));
        temp.setStartTime(new Date(System.currentTimeMillis()));
        String str = JSONObject.toJSONString(temp);
        DrivedDO temp2DO = JSONObject.parseObject(str, DrivedDO.class);
        String key = temp2DO.getKey();

    }

    public void setHasMaptrack(boolean hasMaptrack) {
        this.hasMaptrack = hasMaptrack;
    }

    public boolean isHasMaptrack() {
        return hasMaptrack;
    }

    /**
     * Order is overall, turn, brake, people, speed, env, acc. The overall score is used as-is, and
     * each sub-score goes through getRScore. For example, a turnScore of 25 becomes 40 and 130
     * becomes 100.
     */
    public float[] getRadarSet() {
        float[] score = {
                this.score,
                getRScore(turnScore),
                getRScore(brakeScore),
                getRScore(peopleScore),
                getRScore(speedScore),
                getRScore(envScore),
                getRScore(accScore)};
        return score;
    }

    /**
     * Clamps into [40, 100], so 12 gives 40, 75 stays 75 and 140 gives 100. Passing an Integer
     * field unboxes it.
     */
    public int getRScore(int score){
        if(score < 40){
            score = 40;
        }
        if(score > 100){
            score = 100;
        }
        return score;
    }

    public int getDurationSecond(){
        // Division by 1000 drops milliseconds, so 90,500 ms gives 90. Both dates must be non-null.
        long duration = (endTime.getTime() - startTime.getTime()) / 1000;
        return (int)duration;
    }

    public String getMock() {
        return mock;
    }

    public void setMock(String mock) {
        this.mock = mock;
    }

    public boolean isMock(){
        // True only when mock equals "1"; null, blank or any other text gives false.
        return ZebraStringUtil.isNotBlank(mock) && "1".equals(mock);
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }
}
