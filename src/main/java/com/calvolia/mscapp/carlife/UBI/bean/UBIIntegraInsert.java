/*
 * Serializable string holder with the same trip and total fields as UBIInsertBean, plus today's
 * income and total income. Its plain getters and setters store and return values unchanged, so an
 * unset field reads as null.
 */
package com.calvolia.mscapp.carlife.UBI.bean;

import java.io.Serializable;

/**
 * 得到UBI参数弹框字段, 用于UBI参数与弹框显示回调方法传值
 */
public class UBIIntegraInsert implements Serializable{
	private String duration;//行程的时长
	private String mileage;//行程里程
	/**
	 * Income values are strings like the rest, so no number or currency format is imposed here. A
	 * caller must parse them before doing arithmetic and must handle null.
	 */
	private String totalIncome;//总收益
	private String ubiJF;//行程积分
	private String score;//UBI级别
	private String toDayIncome;//今日收益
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
	public String getTotalIncome() {
		return totalIncome;
	}
	public void setTotalIncome(String totalIncome) {
		this.totalIncome = totalIncome;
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
	public String getToDayIncome() {
		return toDayIncome;
	}
	public void setToDayIncome(String toDayIncome) {
		this.toDayIncome = toDayIncome;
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
