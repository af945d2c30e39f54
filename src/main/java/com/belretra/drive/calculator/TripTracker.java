/*
 * Keeps a RunningBean's trip statistics current from successive GPS fixes. setRunning must supply
 * the bean before update sees a second fix. Each update adds the metres since lastLocation,
 * stationary time, maximum speed, farthest distance from the start and a running average. finish
 * stamps the end time and caps the final average.
 */
package com.belretra.drive.calculator;

import android.content.Context;
import android.location.Location;

import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.model.RunningBean;
import com.belretra.drive.utils.LogUtil;
import com.belretra.utils.StringFormatUtil;

public class TripTracker {

    private RunningBean running;

    Context context;

    private GpsLocationBean lastLocation;

    public TripTracker(Context context) {
        this.context = context;
        lastLocation = null;
    }

    public void setRunning(RunningBean running) {
        this.running = running;
    }

    public RunningBean getRunning() {
        return running;
    }

    /**
     * A null fix changes nothing, and the first fix only becomes lastLocation, so measuring starts
     * with the second fix.
     */
    public RunningBean update(GpsLocationBean loc) {
        // === 计算总距离 + 最大速度
        if (loc == null) {
            return running;
        }
        if (lastLocation == null) {
            lastLocation = loc;
            return running;
        }

        // With a start latitude, keep the largest straight-line distance from the start; without
        // one, record this fix as a "lat,lon" string with six decimals.
        if (running.getStartLat() != null) {
            float distFromStart = latLonDistance(
                    running.getStartLat().floatValue(), running.getStartLon()
                            .floatValue(), loc.getG_lat(), loc.getG_lon());
            if (distFromStart > running.getMaxDisFromStart()) {
                running.setMaxDisFromStart(distFromStart);
            }
        } else {
            running.setStarGps(StringFormatUtil.format("%.6f",
                    loc.getG_lat())
                    + ","
                    + StringFormatUtil.format("%.6f", loc.getG_lon()));
        }

        float distance = gpsDistance(lastLocation, loc);

        long dt = 0;
        // Movement under 1 metre counts the whole interval as standing still: fixes 0.4 m and 2000
        // ms apart give dt = 2000, while a moving step gives 0.
        if (distance < 1.0f) {
            dt = loc.getG_time() - lastLocation.getG_time();
            dt += 0;
        }

        running.addZT(dt);

        Float oriMaxSpeed = running.getMaxSpeed();
        Float oriDistance = running.getDistance();
        // At 80 or more, a new maximum must beat the stored one by at least 25, e.g. a stored 90
        // accepts 115 but not 110; below 80, any higher speed wins.
        if (oriMaxSpeed == null) {
            running.setMaxSpeed(loc.getG_speed());
        } else {
            if (loc.getG_speed() >= 80) {
                if (loc.getG_speed() - 25 >= oriMaxSpeed) {
                    running.setMaxSpeed(loc.getG_speed());
                }
            } else {
                if (loc.getG_speed() > oriMaxSpeed) {
                    running.setMaxSpeed(loc.getG_speed());
                }
            }

        }
        if (oriDistance == null) {
            oriDistance = 0f;
        }
        running.setDistance(oriDistance + distance);
        // Seconds are whole, so 999 ms gives 0 and no update. Metres per second times 3.6 gives
        // km/h, e.g. 5000 m over 500 s gives 36.
        long sessionMillis = loc.getG_time() - running.getStartTime() - running.getZeroTime();
        long sessionSeconds = sessionMillis / 1000;
        if (sessionSeconds > 0) {
            float speedMetersPerSecond = running.getDistance() / (float) sessionSeconds;
            float avgSpeedKm = speedMetersPerSecond * 3.6f;
            running.setAvgSpeed(avgSpeedKm);
        }

        LogUtil.i("collect", "oriMaxSpeed:" + oriMaxSpeed + " nowSpeed: " + loc.getG_speed() + " preSpeed:" + lastLocation.getG_speed() + " avgSpeed" + running.getAvgSpeed() + " distance:"
                + distance + " 时间" + dt);

        lastLocation = loc;
        return running;
    }

    /**
     * Location.distanceBetween writes the distance in metres into results[0].
     */
    private static float gpsDistance(GpsLocationBean loc1,
                                     GpsLocationBean loc2) {

        float[] results = new float[1];
        Location.distanceBetween(loc1.getG_lat(), loc1.getG_lon(),
                loc2.getG_lat(), loc2.getG_lon(), results);
        return results[0];
    }

    public static float latLonDistance(float lat1, float lon1, float lat2,
                                       float lon2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    /**
     * Same average over the whole session, capped at 70% of maxSpeed: maxSpeed 60 turns an average
     * of 50 into 42. getMaxSpeed and getDistance are unboxed here, so both must be set.
     */
    public void finish(long endTime) {
        running.setEndTime(endTime);
        long sessionMillis = endTime - running.getStartTime() - running.getZeroTime();
        long sessionSeconds = sessionMillis / 1000;
        if (sessionSeconds > 0) {
            float speedMetersPerSecond = running.getDistance() / (float) sessionSeconds;
            float avgSpeedKm = speedMetersPerSecond * 3.6f;
            if (running.getMaxSpeed() * 0.7f <= avgSpeedKm) {
                avgSpeedKm = running.getMaxSpeed() * 0.7f;
            }
            running.setAvgSpeed(avgSpeedKm);
        }
    }

    public void release() {
    }
}
