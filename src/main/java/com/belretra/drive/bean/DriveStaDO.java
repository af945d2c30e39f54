/*
 * Serializable result of a driving statistic: distance, duration, speeds, unit, score, a daily
 * summary and a driving-experience record. details holds a nested list of the same type, and
 * getDriveDay counts the entries with a positive score. fastjson annotations keep userId and the
 * derived day count out of serialized JSON.
 */
package com.belretra.drive.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 驾驶统计结果
 */
public class DriveStaDO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java serialization compatible across compatible edits.
	 */
	private static final long serialVersionUID = -6407896146815091771L;

	/**
	 * serialize=false keeps userId out of fastjson output; it can still be read from incoming
	 * JSON.
	 */
	@JSONField(serialize = false)
	private String userId;

	private int id;

	//--------------每日数据----------------------
	private CarSafeRundDayCount dayDO;


	private float distance;
	private int durationSecond; //持续的秒数
	private float avgSpeed;
	private float maxSpeed;
	private int unit;

	/**
	 * The boxed Integer may be null, which getDriveDay treats as not counted.
	 */
	private Integer score;
	/**
	 * Each entry is itself a DriveStaDO, and its own score decides whether getDriveDay counts it.
	 */
	private List<DriveStaDO> details;
	private DriveExpDO expDO;
	private String mock;

	private String time;

	public CarSafeRundDayCount getDayDO() {
		return dayDO;
	}

	public void setDayDO(CarSafeRundDayCount dayDO) {
		this.dayDO = dayDO;
	}

	public void setTime(String time) {
		this.time = time;
	}


	public void setAvgSpeed(float avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public void setDetails(List<DriveStaDO> details) {
		this.details = details;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public void setDurationSecond(int durationSecond) {
		this.durationSecond = durationSecond;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public float getAvgSpeed() {
		return avgSpeed;
	}

	public float getDistance() {
		return distance;
	}

	public float getMaxSpeed() {
		return maxSpeed;
	}

	public int getDurationSecond() {
		return durationSecond;
	}

	public int getUnit() {
		return unit;
	}

	public Integer getScore() {
		return score;
	}

	public List<DriveStaDO> getDetails() {
		return details;
	}

	public String getTime() {
		return time;
	}


	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}


	public void setExpDO(DriveExpDO expDO) {
		this.expDO = expDO;
	}

	public DriveExpDO getExpDO() {
		return expDO;
	}

	/**
	 * 计算天数
	 */
	@JSONField(serialize = false)
	public int getDriveDay(){
        // The serialize=false annotation stops fastjson from writing this derived count as a
        // driveDay property. When the utility reports details as empty, the result is 0 without
        // looping.
        if(ZebraCollectionUtil.isEmpty(details)){
            return 0;
        }
        int result = 0;
        // Only entries with a positive score are counted. For example, scores 80, 0 and 65 give 2.
        // An entry whose score is null is skipped.
        for(DriveStaDO d : details){
            if(d.getScore() != null && d.getScore() > 0){
                result =  result + 1;
            }
        }
        return result;
    }

	public String getMock() {
		return mock;
	}

	public void setMock(String mock) {
		this.mock = mock;
	}

}
