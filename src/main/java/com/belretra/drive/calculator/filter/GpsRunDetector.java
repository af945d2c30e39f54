/*
 * Decides from a stream of GPS fixes whether driving has started. The first fix given to test
 * becomes the start point; once more than MIN_START_TIME has passed since it, test returns true
 * with an invalid RunningBean. Before that, each non-mock fix is checked against the last accepted
 * one for backward time, an implied speed above 30 m/s and a reported speed above 120. Accepted
 * fixes add to the total distance and the maximum speed. test returns true once the maximum speed
 * reaches MIN_START_SPEED, and the run is then available from getCurrentRunning. reset clears the
 * accumulated state but not currentRunning.
 */
package com.belretra.drive.calculator.filter;

import android.location.Location;

import com.belretra.drive.constants.DriveConstants;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.model.RunningBean;

import java.util.LinkedList;
import java.util.List;

public class GpsRunDetector implements Filter<GpsLocationBean>{

    private List<GpsLocationBean> points;

    private GpsLocationBean startPoint;

    private RunningBean currentRunning;

    private GpsLocationBean firstValidPoint;

    private GpsLocationBean lastValidPoint;

    private float totalDistance = 0;

    private float maxSpeed = 0f;

    private long elapsedTime;

    public GpsRunDetector() {
        points = new LinkedList<>();
        reset();
    }

    /**
     * 重置判断条件
     */
    public void reset() {
        points.clear();
        maxSpeed = 0;
        totalDistance = 0;
        elapsedTime = 0;
        firstValidPoint = null;
        startPoint = null;
        lastValidPoint = null;
    }

    public List<GpsLocationBean> getPoints() {
        return points;
    }

    @Override
    public boolean test(GpsLocationBean gpsLocation) {

        if (startPoint == null) {
            startPoint = gpsLocation;
        }
        // Elapsed time is measured from startPoint, which is set even when the fix is a mock, so
        // mock fixes can still trigger the timeout branch.
        elapsedTime = gpsLocation.getG_time() - startPoint.getG_time();
        //超过判断时间后判断为活动状态
        if (elapsedTime > DriveConstants.DriveStatusConstants.MIN_START_TIME) {
            currentRunning = new RunningBean();
            currentRunning.setIsValid(false);
            return true;
        }
        if (gpsLocation.isMock) {
            return false;
        }

        // The first non-mock fix becomes the baseline for distance and time; it returns false and
        // is not added to points.
        if (firstValidPoint == null) {
            if (!gpsLocation.isMock) {
                firstValidPoint = gpsLocation;
                lastValidPoint = gpsLocation;
            }
            return false;
        }

        double timeDelta = gpsLocation.getTime() - lastValidPoint.getG_time();

        // Converted from milliseconds to seconds; for example, 2000 becomes 2.0, which allows up
        // to 60 m below.
        timeDelta /= 1000;

        if (timeDelta < 0) {
            //服务器时间是否判断
            return false;
        }

        float distance = measureDistance(lastValidPoint, gpsLocation);

        // Distance over 30 metres per elapsed second is rejected; for example, 100 m in 2 s
        // exceeds the 60 m limit.
        if (distance > timeDelta * 30) {
            // 超过 30m/s 视为超速
            return false;
        }
        if (gpsLocation.getG_speed() > 120) {
            // 时速超过120认为不合法
            return false;
        }
        // Only fixes that pass every check are stored and become the new lastValidPoint; a
        // rejected fix leaves the baseline unchanged.
        points.add(gpsLocation);

        currentRunning = updateRunning(gpsLocation, distance);
        lastValidPoint = gpsLocation;
        if (currentRunning == null) {
            return false;
        }
        return true;
    }

    public RunningBean getCurrentRunning() {
        return currentRunning;
    }

    /**
     * Keeps the largest reported speed and the sum of accepted segment distances; once the maximum
     * reaches MIN_START_SPEED, it returns a run starting at firstValidPoint's time, and before
     * that it returns null.
     */
    private RunningBean updateRunning(GpsLocationBean gpsLocation, float distance) {

        if (gpsLocation.getG_speed() > maxSpeed) {
            //更新最大瞬时速度
            maxSpeed = gpsLocation.getG_speed();
        }

        //更新累积行车距离
        totalDistance += distance;
        if (maxSpeed >= DriveConstants.DriveStatusConstants.MIN_START_SPEED) {
            return new RunningBean(firstValidPoint.getG_time(), totalDistance, maxSpeed, firstValidPoint);
        }
        return null;
    }

    /**
     * Location.distanceBetween writes the distance in metres into results[0].
     */
    private float measureDistance(GpsLocationBean lastLocation, GpsLocationBean gpsLocation) {
        //计算行车里程数
        float[] results = new float[1];

        Location.distanceBetween(lastLocation.getG_lat(), lastLocation.getG_lon(),
                gpsLocation.getG_lat(), gpsLocation.getG_lon(),
                results);
        return results[0];
    }

}
