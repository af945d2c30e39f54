package com.belretra.drive.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Common part of the behaviour records: the trip distance (km) at which it happened.
 */
public class DriveBaseBean {
	@JSONField(name = "distance")
	private Float distance;

	public Float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}
}
