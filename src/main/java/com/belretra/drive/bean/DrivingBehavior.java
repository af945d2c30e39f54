package com.belretra.drive.bean;

/**
 * A plain holder with public fields. Unlike the other beans here, it does not implement
 * Serializable.
 */
public class DrivingBehavior {
    public double lon; // 事件发生的经度
    public double lat; // 事件发生的纬度
    public long startTime; // 事件发生的开始时间
    public long endTime; // 事件发生的结束时间
    public int type; // 事件类型
    public float turnType; // 转弯方向
    public float maxAccSpeed; // 急加速的最大加速度
    public float maxAcceleration; // 急刹车或者急加速时最大加速度
    public float avgAcceleration; // 急刹车或者急加速时平均加速度
    public float overSpeed; // 超速的数值(某个速度峰值)
    public float turnCornerAvgSpeed; // 急转弯时的平均车速
    public float turnCornerMaxSpeed; // 急转弯时的最大车速
    public boolean isSevereweather;    //恶劣天气

    /**
     * 车辆转弯角度变化速度
     */
    public float maxAngleChangeSpeed;
    public float angleChangeSpeed;
    public float speed4MaxAngleChange;
}
