/*
 * Small helpers for drive data and process checks. They cover unit conversion and rounding,
 * distance and acceleration between two GpsLocationBean fixes, and lookups in the ActivityManager
 * lists of running processes and services. The service checks match only this app's own package;
 * LocationServiceUtils relies on this to decide whether to restart its service.
 */
package com.belretra.drive.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;

import com.belretra.drive.model.GpsLocationBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 工具类
 *
 */
public class Utils {

    /**
     * m/s to km/h
     *
     * @param speed m/s
     * @return km/h
     */
    public static float convertMS2KMH(float speed) {
        // Multiplies by 3.6 and then rounds to two decimals, so 10 m/s gives 36.0 km/h and 2.5 m/s
        // gives 9.0.
        return getLastNumPoint(speed * 3.6f, 2);
    }

    /**
     * 取后几位小数点
     *
     * @param value    原始数值
     * @param scaleNum 保留的小数位数
     * @return 保留后的数值
     */
    public static float getLastNumPoint(double value, int scaleNum) {
        // The BigDecimal holds the exact binary value of the double, so rounding follows that
        // value; for example, 12.3456 with scale 2 becomes 12.35.
        BigDecimal b2 = new BigDecimal(value);
        return (b2.setScale(scaleNum, BigDecimal.ROUND_HALF_UP)).floatValue();
    }

    /**
     * 检查进程是否运行
     *
     * @param context
     * @param proessName
     * @return
     */
    public static boolean isProessRunning(Context context, String proessName) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am
                .getRunningAppProcesses();

        // A null or empty process list means not running.
        if (ZebraCollectionUtil.isEmpty(lists)) {
            return isRunning;
        }

        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(proessName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    public static boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        // The running-service list is capped at 1000 entries; a service beyond the cap counts as
        // not running.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(1000);

        for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
            // Both class name and package must match, so a service with the same name in another
            // app is ignored.
            if (serviceInfo.service.getClassName().equals(className)
                    && serviceInfo.service.getPackageName().equals(
                    context.getPackageName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    public static boolean isServiceForeground(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(1000);

        for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
            if (serviceInfo.service.getClassName().equals(className)
                    && serviceInfo.service.getPackageName().equals(
                    context.getPackageName())) {
                // Returns the foreground flag of the first match; a service that is not running
                // reports false.
                isRunning = serviceInfo.foreground;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 计算两点之间的距离
     *
     * @param fromLo
     * @param toLo
     * @return m
     */

    public static float calDistance(GpsLocationBean fromLo, GpsLocationBean toLo) {
        float[] results = new float[1];
        // distanceBetween writes the distance in metres into results[0]; a larger array would also
        // receive bearings.
        Location.distanceBetween(fromLo.getG_lat(), fromLo.getG_lon(), toLo.getG_lat(), toLo.getG_lon(), results);
        return results[0];
    }


    /**
     * 根据两点速度计算加速度
     *
     * @param fromLo
     * @param toLo
     * @return m/s^2
     */
    public static float calAcc(GpsLocationBean fromLo, GpsLocationBean toLo) {
        BigDecimal timeTemp = new BigDecimal(Math.abs(toLo.getG_time() - fromLo.getG_time()));
        // The interval is converted to seconds with two decimal places, rounded half up. So
        // 1500 ms becomes 1.50 s, and 1 ms becomes 0.00 s.
        BigDecimal time = timeTemp.divide(new BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP);

        // Intervals that round to 0.00 s, that is under 5 ms, return 0 instead of dividing by
        // zero.
        if (time.floatValue() <= 0) {
            return 0;
        }
        try {
            // Speeds are treated as km/h and divided by 3.6 to give m/s; for example, a rise of 36
            // km/h over 2.00 s gives about 10 m/s and 5 m/s². Any arithmetic exception returns 0.
            BigDecimal speedTemp = new BigDecimal(toLo.getG_speed() - fromLo.getG_speed());
            BigDecimal speed = speedTemp.divide(new BigDecimal(3.6),2);
            BigDecimal acc = speed.divide(time,2);
            return acc.floatValue();
        } catch (Exception e) {
            return 0;
        }
    }
}
