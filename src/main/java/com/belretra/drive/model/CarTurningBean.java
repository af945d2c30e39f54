/*
 * Holds one detected turn: start and end times and directions, turn and trace classification,
 * speeds, angles, the left/right trace sequence and a GPS string. Fastjson annotations give short
 * JSON keys to the timed fields and keep startGps out of JSON. printTrace renders the trace list
 * as readable text, and the rest are plain accessors.
 */
package com.belretra.drive.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 转弯信息
 */
public class CarTurningBean extends DriveBaseBean implements Serializable {
	
	/**
	 * Fixed so that Java-serialized instances stay readable as long as this value is unchanged.
	 */
	private static final long serialVersionUID = 5153812944946013154L;

	/**
	 * Excluded from fastjson output; it is read through startGps(), which has no get prefix.
	 */
	@JSONField(serialize = false)
	private GpsLocationBean startGps;

	/**
	 * Stored under the short JSON keys st and et.
	 */
	@JSONField(name = "st")
	private Long startTime; // 开始转弯时间
	@JSONField(name = "et")
	private Long endTime; // 结束转弯时间

	@JSONField(name = "startDirection")
	private Float startDirection; // 转弯开始的角度
	@JSONField(name = "endDirection")
	private Float endDirection; // 转弯结束的角度

	/**
	 * Turn and trace codes. printTrace only names LEFT and RIGHT and skips every other code.
	 */
	public static final int UNKNOW = -1; // 未知
	public static final int LEFT = 1; // 左转
	public static final int RIGHT = 2; // 右转
	public static final int CHANGE = 3; // 变道
	public static final int MIXED = 4;	//左右都有

	@JSONField(name = "angleType")
	private Integer angleType; // 顺时针或者逆时针(1、2)

	@JSONField(name = "turnType")
	private Integer turnType; // 转弯类型(左转、右转、变道3、1、2)

	@JSONField(name = "traceType")
	private Integer traceType; // 轨迹类型(大角度、小角度转弯)

	@JSONField(name = "maxSpeed")
	private Float turnCornerMaxSpeed; // 转弯的最大车速

	@JSONField(name = "speed4MaxAngleChange")
	private Float speed4MaxAngleChange; // 转弯角度最大的时候，车速

	@JSONField(name = "avgSpeed")
	private Float turnCornerAvgSpeed; // 转弯的平均车速

	@JSONField(name = "turnAngle")
	private Float turnAngle; // 转弯的角度

	@JSONField(name = "maxAngleChangeSpeed")
	private Float maxAngleChangeSpeed; // 最大角度变化速度

	/**
	 * traceAngle, trace and gps have no JSONField, so fastjson uses their default property names.
	 */
	private Float traceAngle; // 转弯大或小的角度（最大角度的半定角度）

	private List<Integer> trace;

	private String gps;
	
	public CarTurningBean(){
		
	}
	public CarTurningBean(Long startTime, Long endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
	}

	/**
	 * Joins LEFT and RIGHT entries with commas. For example, [1,2,3,1] gives "left,right,left". A
	 * list holding only other codes gives an empty string, and a null or empty list gives "NULL".
	 */
	public String printTrace(){
		if(trace!=null&&trace.size()!=0){
			StringBuilder builder=new StringBuilder();
			Iterator<Integer> iterator=trace.iterator();
			while (iterator.hasNext()){
				// Each element is unboxed for the switch, so the list must not contain null.
				switch (iterator.next()){
				case LEFT:
					builder.append("left");
					builder.append(",");
					break;
				case RIGHT:
					builder.append("right");
					builder.append(",");
					break;
				}
			}
			// The builder is empty when no entry matched, and this guard keeps setLength from
			// getting -1 in that case.
			if(builder.length()>0){
				builder.setLength(builder.length()-1);
			}
			
			return builder.toString();
		}
		return "NULL";
	}
	public Float getTurnCornerAvgSpeed() {
		return turnCornerAvgSpeed;
	}

	public void setTurnCornerAvgSpeed(Float turnCornerAvgSpeed) {
		this.turnCornerAvgSpeed = turnCornerAvgSpeed;
	}

	public Float getTurnCornerMaxSpeed() {
		return turnCornerMaxSpeed;
	}

	public void setTurnCornerMaxSpeed(Float turnCornerMaxSpeed) {
		this.turnCornerMaxSpeed = turnCornerMaxSpeed;
	}

	public void setTurnType(Integer turnType) {
		this.turnType = turnType;
	}

	/**
	 * The int overload boxes its argument, so calls with the int constants resolve here.
	 */
	public void setTurnType(int turnType) {
		this.turnType = Integer.valueOf(turnType);
	}

	public Integer getTurnType() {
		return turnType;
	}

	public List<Integer> getTrace() {
		return trace;
	}

	public void setTrace(List<Integer> trace) {
		this.trace = trace;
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

	public Float getMaxAngleChangeSpeed() {
		return maxAngleChangeSpeed;
	}

	public void setMaxAngleChangeSpeed(Float maxAngleChangeSpeed) {
		this.maxAngleChangeSpeed = maxAngleChangeSpeed;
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

	public Float getTraceAngle() {
		return traceAngle;
	}

	public void setTraceAngle(Float traceAngle) {
		this.traceAngle = traceAngle;
	}

	public void setGps(String gps) {
		this.gps = gps;
	}


	public String getGps() {
		return gps;
	}
	public void setSpeed4MaxAngleChange(Float speed4MaxAngleChange) {
		this.speed4MaxAngleChange = speed4MaxAngleChange;
	}
	public Float getSpeed4MaxAngleChange() {
		return speed4MaxAngleChange;
	}
	public void setStartGps(GpsLocationBean startGps) {
		this.startGps = startGps;
	}
	
	/**
	 * Named without the get prefix.
	 */
	public GpsLocationBean startGps() {
		return startGps;
	}

}
