package com.belretra.drive.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A stretch driven above the speed limit.
 */
public class CarSpeedBean extends DriveBaseBean implements Serializable {
	private static final long serialVersionUID = 5453812944946013154L;

	@JSONField(serialize = false)
	private GpsLocationBean startGps;
	@JSONField(name = "st")
	private Long starTime;
	@JSONField(name = "et")
	private Long endTime;
	@JSONField(name = "speed")
	private Float speed; // 最后的车速
	@JSONField(name = "time")
	private Long time; // 持续秒数
	@JSONField(name = "sw")
	private Boolean isSevereweather; // 恶劣天气
	private String gps;

	public GpsLocationBean startGps() {
		return startGps;
	}

	public void setStartGps(GpsLocationBean startGps) {
		this.startGps = startGps;
	}

	public Long getStarTime() {
		return starTime;
	}

	public void setStarTime(Long starTime) {
		this.starTime = starTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public Float getSpeed() {
		return speed;
	}

	public void setSpeed(Float speed) {
		this.speed = speed;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public Boolean getIsSevereweather() {
		return isSevereweather;
	}

	public void setIsSevereweather(Boolean isSevereweather) {
		this.isSevereweather = isSevereweather;
	}

	public String getGps() {
		return gps;
	}

	public void setGps(String gps) {
		this.gps = gps;
	}
}
