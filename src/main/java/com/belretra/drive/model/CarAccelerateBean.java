package com.belretra.drive.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A harsh acceleration (accelerate true) or braking (false) found in the GPS speeds.
 */
public class CarAccelerateBean extends DriveBaseBean implements Serializable {
	private static final long serialVersionUID = 5353812944946013154L;

	@JSONField(serialize = false)
	private GpsLocationBean startGps;
	@JSONField(name = "accelerate")
	private boolean accelerate; // 加速或减速
	@JSONField(name = "maxAcc")
	private float maxAcceleration; // 最大加速度
	@JSONField(name = "avgAcc")
	private float avgAcceleration; // 平均加速度
	@JSONField(name = "st")
	private Long startTime;
	@JSONField(name = "et")
	private Long endTime;
	@JSONField(name = "maxSpeed")
	private float maxAccSpeed; // 最大加速度时的车速
	private String gps;

	public GpsLocationBean startGps() {
		return startGps;
	}

	public void setStartGps(GpsLocationBean startGps) {
		this.startGps = startGps;
	}

	public boolean isAccelerate() {
		return accelerate;
	}

	public void setAccelerate(boolean accelerate) {
		this.accelerate = accelerate;
	}

	public float getMaxAcceleration() {
		return maxAcceleration;
	}

	public void setMaxAcceleration(float maxAcceleration) {
		this.maxAcceleration = maxAcceleration;
	}

	public float getAvgAcceleration() {
		return avgAcceleration;
	}

	public void setAvgAcceleration(float avgAcceleration) {
		this.avgAcceleration = avgAcceleration;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public float getMaxAccSpeed() {
		return maxAccSpeed;
	}

	public void setMaxAccSpeed(float maxAccSpeed) {
		this.maxAccSpeed = maxAccSpeed;
	}

	public String getGps() {
		return gps;
	}

	public void setGps(String gps) {
		this.gps = gps;
	}
}
