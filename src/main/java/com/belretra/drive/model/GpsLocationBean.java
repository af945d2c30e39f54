/*
 * Holds one location fix: speed, bearing, time, latitude, longitude and accuracy radius. The
 * annotations map it to LOCATION_TABLE columns and to JSON keys, and leave tag, status, radius and
 * the flags out of JSON. Two separate bitmasks ride along: tag records driving-event markers
 * tested with isTag and isFinsh, and status records repair markers tested with isRepaired. The fix
 * is rendered as a "lon,lat" string by toLocation or as a comma-separated line by toFileString.
 */
package com.belretra.drive.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.belretra.framework.annotation.sqlite.Id;
import com.belretra.framework.annotation.sqlite.Property;
import com.belretra.framework.annotation.sqlite.Table;
import com.belretra.utils.StringFormatUtil;

import java.io.Serializable;

@Table(name = "LOCATION_TABLE")
public class GpsLocationBean implements TimeAware, Serializable {
    /**
     * Bits for the status field, checked by isRepaired; they share values with the tag constants
     * below but live in a different field.
     */
    public final static int STATUS_REPAIR_SPEED_TAG = 1, STATUS_REPAIR_DIRECTION_TAG = 2, STATUS_REPAIR_TAG = 128;
    /**
     * Bits 13 to 16 of tag; isFinsh needs all four set at once.
     */
    public final static int ACCED_TAG = 1 << 14, BRAKED_TAG = 1 << 15, OVER_SPEEDED_TAG = 1 << 16, TURNED_TAG = 1 << 13;
    /**
     * Bits 0 to 3 of tag; together with the start/end bits (4 to 11) and the bits above (13 to
     * 16), no two tag constants overlap.
     */
    public final static int ACC_TAG = 1, BRAKE_TAG = 2, OVER_SPEED_TAG = 8, TURN_TAG = 4;
    public final static int ACC_START_TAG = 1 << 4, ACC_END_TAG = 1 << 5, BRAKE_START_TAG = 1 << 6, BRAKE_END_TAG = 1 << 7, TURN_START_TAG = 1 << 8, TURN_END_TAG = 1 << 9, OVER_SPEED_START_TAG = 1 << 10, OVER_SPEED_END_TAG = 1 << 11;
    @Property(column = "SPEED")
    @JSONField(name = "行驶速度")
    private float g_speed;
    @Property(column = "BEARING")
    @JSONField(name = "行驶方向")
    private float g_bearing;
    @Property(column = "TIME")
    @JSONField(name = "时间")
    private long g_time;
    @Property(column = "LAT")
    @JSONField(name = "纬度")
    private float g_lat;
    @Property(column = "LON")
    @JSONField(name = "经度")
    private float g_lon;
    @Id
    private int id;
    @Property(column = "Tag")
    @JSONField(serialize = false)
    private int tag;
    @Property(column = "Status")
    @JSONField(serialize = false)
    public int status;
    /**
     * Stored in column "key"; getRecordStartTime needs its last "_"-separated part to be a number.
     */
    @Property(column = "key")
    @JSONField(name = "行驶标识")
    private String record_uuid;

    @JSONField(serialize = false)
    private float radius;//精度

    @JSONField(serialize = false)
    public boolean isMock = false;

    @JSONField(serialize = false)
    public boolean endTag = false;//记录结束标识

    public GpsLocationBean() {
        super();
    }

    public GpsLocationBean(float g_speed, float g_bearing, long g_time) {
        super();
        this.g_speed = g_speed;
        this.g_bearing = g_bearing;
        this.g_time = g_time;
    }


    /**
     * Builds a fresh bean and copies only speed, bearing, time, lat and lon; id, tag, status,
     * record_uuid, radius and both flags start at their defaults.
     */
    @Override
    public GpsLocationBean clone(){
        GpsLocationBean newBean = new GpsLocationBean(g_speed, g_bearing, g_time);
        newBean.setG_lat(g_lat);
        newBean.setG_lon(g_lon);
        return newBean;
    }

    public String getRecord_uuid() {
        return record_uuid;
    }

    /**
     * Parses the part after the last underscore, e.g. "a_b_123" gives 123; a non-numeric last part
     * throws NumberFormatException and a null record_uuid throws NullPointerException.
     */
    public long getRecordStartTime() {
        String[] splits = record_uuid.split("_");
        return Long.parseLong(splits[splits.length - 1]);
    }


    public void setRecord_uuid(String record_uuid) {
        this.record_uuid = record_uuid;
    }

    public float getG_lat() {
        return g_lat;
    }

    public void setG_lat(float g_lat) {
        this.g_lat = g_lat;
    }

    public float getG_lon() {
        return g_lon;
    }

    public void setG_lon(float g_lon) {
        this.g_lon = g_lon;
    }

    public long getG_time() {
        return g_time;
    }

    public float getG_bearing() {
        return g_bearing;
    }

    public float getG_speed() {
        return g_speed;
    }

    public void setG_time(long g_time) {
        this.g_time = g_time;
    }

    public void setG_bearing(float g_bearing) {
        this.g_bearing = g_bearing;
    }

    public void setG_speed(float g_speed) {
        this.g_speed = g_speed;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * True only when every bit of the argument is set: with tag 5, isTag(1) is true but isTag(3)
     * is false; isTag(0) is always true.
     */
    public boolean isTag(int tag) {
        return (this.tag & tag) == tag;
    }

    public boolean isFinsh(){
        return isTag(ACCED_TAG) && isTag(BRAKED_TAG) && isTag(OVER_SPEEDED_TAG) && isTag(TURNED_TAG);
    }

    /**
     * Unlike isTag, any single matching bit is enough: status 1 with checkTag 3 returns true.
     */
    public boolean isRepaired(int checkTag) {
        return (status & checkTag) != 0;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public long getTime() {
        return g_time;
    }

    /**
     * Longitude comes first here, the reverse of toFileString and of RunningBean's start string.
     */
    public String toLocation() {
        return StringFormatUtil.format("%.6f", getG_lon()) + "," + StringFormatUtil.format("%.6f", getG_lat());
    }

    /**
     * Field order is lat, lon, speed, bearing, radius, time; coordinates get six decimals, the
     * middle three one decimal, and the line ends with a newline.
     */
    public String toFileString() {
        StringBuilder sb = new StringBuilder(StringFormatUtil.format("%.6f", g_lat));
        sb.append(",").append(StringFormatUtil.format("%.6f", g_lon)).append(",");
        sb.append(StringFormatUtil.format("%.1f", g_speed)).append(",");
        sb.append(StringFormatUtil.format("%.1f", g_bearing)).append(",");
        sb.append(StringFormatUtil.format("%.1f", radius)).append(",");
        sb.append(g_time).append("\n");
        return sb.toString();
    }

}
