/*
 * Serializable holder for one trip's UBI summary (duration, mileage, points, level) plus the
 * running totals. Every value is kept as a string behind plain getters and setters with no checks,
 * so callers parse and format the numbers themselves.
 */
package com.calvolia.mscapp.carlife.UBI.bean;

import java.io.Serializable;

/**
 * 得到UBI参数弹框字段, 用于UBI参数与弹框显示回调方法传值
 */
public class UBIInsertBean implements Serializable {
	/**
	 * A field that is never set stays null and its getter returns null.
	 */
	private String duration;//行程的时长
	private String mileage;//行程里程
	private String ubiJF;//行程积分
	private String score;//UBI级别
	private String totalubiJF;//UBI总积分
	private String totalMileage;//总里程
	
	
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	public String getUbiJF() {
		return ubiJF;
	}
	public void setUbiJF(String ubiJF) {
		this.ubiJF = ubiJF;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getTotalubiJF() {
		return totalubiJF;
	}
	public void setTotalubiJF(String totalubiJF) {
		this.totalubiJF = totalubiJF;
	}
	public String getTotalMileage() {
		return totalMileage;
	}
	public void setTotalMileage(String totalMileage) {
		this.totalMileage = totalMileage;
	}
	
}
