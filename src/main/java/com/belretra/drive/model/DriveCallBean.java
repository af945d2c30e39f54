/*
 * Records a phone call during a drive: start and end times under JSON keys st and et, and a call
 * type code. CallDataType supplies the codes, and only its int value is stored.
 */
package com.belretra.drive.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DriveCallBean extends DriveBaseBean implements Serializable {
	
	private static final long serialVersionUID = 5253812944946013154L;

	
	public enum CallDataType{
		/**
		 * Values 1, 2 and 3 are the codes documented on callType.
		 */
		RING(1),DIAL(2),CONNECTED(3);
		
		public int value;
		
		CallDataType(int value){
			this.value = value;
		}

	}

	@JSONField(name = "st")
	private Long starTime; // 通话开始时间

	@JSONField(name = "et")
	private Long endTime; // 通话结束时间
	/**
	 * 通话类型 1：来电响铃中（ring） 2：去电拨号中（dialing） 3：通话中（connected）
	 */
	@JSONField(name = "ct")
	private Integer callType;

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

	public Integer getCallType() {
		return callType;
	}

	/**
	 * Only the enum's int is kept, so getCallType returns 1, 2 or 3. A null argument throws.
	 */
	public void setCallType(CallDataType callDataType) {
		this.callType = callDataType.value;
	}



	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
