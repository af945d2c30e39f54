package com.belretra.drive.model;

/**
 * A GPS point of a turn with the bearing change (degrees) from the point before it.
 */
public class TurnCornerBean {
	private GpsLocationBean gpsLocationBean;
	private Float angle;

	public TurnCornerBean(GpsLocationBean gpsLocationBean) {
		this.gpsLocationBean = gpsLocationBean;
	}

	public GpsLocationBean getGpsLocationBean() {
		return gpsLocationBean;
	}

	public Float getAngle() {
		return angle;
	}

	public void setAngle(Float angle) {
		this.angle = angle;
	}
}
