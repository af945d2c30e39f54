/*
 * Summarises one trip: start and end times, distance, average and maximum speed, a validity flag,
 * idle and traffic-jam time, weather, geocode and start/end positions. Whether the trip is running
 * or finished comes only from the two times and the validity flag, through isStart and isEnd. The
 * start position is kept as a "lat,lon" text, built from a GpsLocationBean in the constructor.
 * getStartLat and getStartLon parse that text on demand and cache both halves. putIntent copies
 * the core figures into an Android Intent as extras.
 */
package com.belretra.drive.model;

import android.content.Intent;

import com.belretra.drive.utils.ZebraStringUtil;
import com.belretra.utils.StringFormatUtil;

import java.io.Serializable;

public class RunningBean implements Serializable {
    private String key;
    private long startTime;
    private float distance;
    private long endTime;
    private float avgSpeed;
    private float maxSpeed;
    /**
     * Starts true; isStart requires it, while isEnd ignores it.
     */
    private boolean isValid = true;
    /**
     * Boxed, so it stays null until set, unlike the primitive time fields.
     */
    private Long updateTime;
    /**
     * Grows through addZT; setZeroTime replaces the total.
     */
    private long zeroTime;
    private long trafficJamTime;
    private int role;
    private GeoVO.SimpleGeocodeDO geocodeDO;
    private WeatherBean weatherBean;
    /**
     * Written as "lat,lon" with six decimals; getStartLat and getStartLon accept only exactly two
     * comma-separated parts.
     */
    private String starGps;
    private String endGps;
    private float maxDisFromStart;

    /**
     * Filled together by whichever start getter parses first and then returned as-is; setStarGps
     * does not reset them.
     */
    private Float startLat;
    private Float startLon;

    private int endType = 0;

    public RunningBean() {
        super();
    }

    /**
     * The passed space becomes the initial distance; with a null startGPS, starGps stays null and
     * both start getters return null.
     */
    public RunningBean(long startTime, float nonStartSpace, float maxSpeed, GpsLocationBean startGPS) {
        super();
        this.distance = nonStartSpace;
        this.startTime = startTime;
        this.maxSpeed = maxSpeed;
        if (startGPS != null) {
            starGps = StringFormatUtil.format("%.6f", startGPS.getG_lat()) + "," + StringFormatUtil.format("%.6f", startGPS.getG_lon());
        }
        this.isValid = true;
    }

    /**
     * The boxed argument is unboxed into a primitive, so passing null throws NullPointerException;
     * the same holds for setDistance and setStartTime.
     */
    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Float getDistance() {
        return distance;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getKey() {
        return key;
    }

    /**
     * With startTime 100, endTime 0 and valid true this is true; setting endTime to 200 makes
     * isEnd true, so this turns false.
     */
    public boolean isStart() {
        return !isEnd() && startTime > 0 && isValid;
    }


    /**
     * 结束行程
     */
    public boolean isEnd() {
        // Both times must be positive and end must exceed start: start 100 with end 100 counts as
        // not ended.
        return endTime > 0 && startTime > 0 && endTime > startTime;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public Float getAvgSpeed() {
        return avgSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public Float getMaxSpeed() {
        return maxSpeed;
    }

    /**
     * Only key, the two times, distance, both speeds and isValid (as "DATA_STATUS") go in; idle
     * time, weather, geocode and the positions are not passed.
     */
    public void putIntent(Intent intent) {
        intent.putExtra("DATA_KEY", key);
        intent.putExtra("DATA_ST", startTime);
        intent.putExtra("DATA_ET", endTime);
        intent.putExtra("DATA_DISTANCE", distance);
        intent.putExtra("DATA_AVG_SPEED", avgSpeed);
        intent.putExtra("DATA_MAX_SPEED", maxSpeed);
        intent.putExtra("DATA_STATUS", isValid);
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setIsValid(boolean valid) {
        isValid = valid;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setZeroTime(long zeroTime) {
        this.zeroTime = zeroTime;
    }

    public long getZeroTime() {
        return zeroTime;
    }

    /**
     * Adds to the running total; a negative value lowers it.
     */
    public void addZT(long zt) {
        this.zeroTime += zt;
    }

    public void setGeocodeDO(GeoVO.SimpleGeocodeDO geocodeDO) {
        this.geocodeDO = geocodeDO;
    }

    public GeoVO.SimpleGeocodeDO getGeocodeDO() {
        return geocodeDO;
    }

    public void setWeatherBean(WeatherBean wb) {
        this.weatherBean = wb;
    }

    public WeatherBean getWeatherBean() {
        return weatherBean;
    }

    public void setStarGps(String starGps) {
        this.starGps = starGps;
    }

    public void setEndGps(String endGps) {
        this.endGps = endGps;
    }

    public String getStarGps() {
        return starGps;
    }

    public String getEndGps() {
        return endGps;
    }

    public void setTrafficJamTime(long trafficJamTime) {
        this.trafficJamTime = trafficJamTime;
    }

    public long getTrafficJamTime() {
        return trafficJamTime;
    }

    public int getEndType() {
        return endType;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public float getMaxDisFromStart() {
        return maxDisFromStart;
    }

    public void setMaxDisFromStart(float maxDisFromStart) {
        this.maxDisFromStart = maxDisFromStart;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * For "1.5,2.5" this returns 1.5 and caches 2.5 as the longitude; blank or malformed text
     * returns null without caching, so each later call tries again, and a non-numeric part throws
     * NumberFormatException.
     */
    public Float getStartLat() {
        if (startLat != null) {
            return startLat;
        }
        if (ZebraStringUtil.isNotBlank(starGps)) {
            String[] gps = starGps.split(",");
            if (gps.length == 2) {
                startLat = Float.parseFloat(gps[0]);
                startLon = Float.parseFloat(gps[1]);
                return startLat;
            }
        }
        return null;
    }

    /**
     * Same parse as getStartLat; whichever getter runs first fills both cached values.
     */
    public Float getStartLon() {
        if (startLon != null) {
            return startLon;
        }
        if (ZebraStringUtil.isNotBlank(starGps)) {
            String[] gps = starGps.split(",");
            if (gps.length == 2) {
                startLat = Float.parseFloat(gps[0]);
                startLon = Float.parseFloat(gps[1]);
                return startLon;
            }
        }
        return null;
    }

    /**
     * startLat and startLon print as null until one of the start getters has parsed starGps.
     */
    @Override
    public String toString() {
        return "RunningBean{" +
                "key='" + key + '\'' +
                ", startTime=" + startTime +
                ", distance=" + distance +
                ", endTime=" + endTime +
                ", avgSpeed=" + avgSpeed +
                ", maxSpeed=" + maxSpeed +
                ", isValid=" + isValid +
                ", updateTime=" + updateTime +
                ", zeroTime=" + zeroTime +
                ", trafficJamTime=" + trafficJamTime +
                ", role=" + role +
                ", geocodeDO=" + geocodeDO +
                ", weatherBean=" + weatherBean +
                ", starGps='" + starGps + '\'' +
                ", endGps='" + endGps + '\'' +
                ", maxDisFromStart=" + maxDisFromStart +
                ", startLat=" + startLat +
                ", startLon=" + startLon +
                ", endType=" + endType +
                '}';
    }
}
