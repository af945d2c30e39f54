/*
 * Holds plain statistics over turn angles, acceleration directions and number lists: arithmetic
 * means, population standard deviations and outlier removal. The averages add values directly and
 * do not handle wraparound, so 350 and 10 average to 180. AngleUtils uses averageFloat and
 * averageDouble on offsets that have already been unwrapped.
 */
package com.belretra.drive.utils;

import com.belretra.drive.model.Motion;
import com.belretra.drive.model.TurnCornerBean;

import java.util.Iterator;
import java.util.List;

public class StatisticsUtils {

    /**
     * Filters the given list in place in two passes. The first pass drops angles over 90. The
     * second recomputes the mean of the remaining angles and drops any above 2.5 times that mean.
     * For 5, 5, 5, 40 the mean is 13.75 and the cutoff is 34.375, so 40 is removed.
     */
    public static List<TurnCornerBean> removeOutlierAngles(List<TurnCornerBean> turnCornerBeans) {
        Iterator<TurnCornerBean> iterator = turnCornerBeans.iterator();
        while(iterator.hasNext()){
            TurnCornerBean turnCornerBean = iterator.next();
            if (turnCornerBean.getAngle() > 90) {
                iterator.remove();
            }
        }

        Double averageAngle = averageAngle(turnCornerBeans);
        // If every angle was over 90, the list is now empty and is returned empty.
        if (averageAngle == null) {
            return turnCornerBeans;
        }
        //剔除超过平均角度2.5倍的点
        Iterator<TurnCornerBean> iterator1 = turnCornerBeans.iterator();
        double filtersigma = averageAngle * 2.5;
        while(iterator1.hasNext()){
            TurnCornerBean turnCornerBean = iterator1.next();
            if (turnCornerBean.getAngle() > filtersigma) {
                iterator1.remove();
            }
        }

        return turnCornerBeans;
    }



    public static Double angleStandardDeviation (List<TurnCornerBean> turnCornerBeans) {
        Double averageAngle = averageAngle(turnCornerBeans);
        if (averageAngle == null) {
            return null;
        }
        Double variance = 0.0;
        for (TurnCornerBean turnCornerBean : turnCornerBeans) {
            variance = variance + Math.pow(turnCornerBean.getAngle() - averageAngle, 2);
        }

        // Divides by n rather than n - 1, so this is the population standard deviation. A null or
        // empty list gives null.
        return Math.sqrt(variance/turnCornerBeans.size());
    }

    /**
     * 计算转向角度的平均值
     */
    public static Double averageAngle(List<TurnCornerBean> turnCornerBeans) {
        if (turnCornerBeans == null || turnCornerBeans.isEmpty()) {
            return null;
        }

        Double sumAngle = 0.0;
        for (TurnCornerBean turnCornerBean : turnCornerBeans) {
            sumAngle += turnCornerBean.getAngle();
        }

        // A simple arithmetic mean of the stored turn angles, which returns null for a null or
        // empty list.
        return sumAngle/turnCornerBeans.size();
    }

    /**
     * 计算平均角度
     */
    public static Double averageAccelerationDirection(List<Motion> motions) {
        if (ZebraCollectionUtil.isEmpty(motions)) {
            return null;
        }

        Double sumAngle = 0.0;
        for (Motion motion : motions) {
            sumAngle += motion.getAccelerationDirection();
        }

        // A simple arithmetic mean that does not handle wraparound, so directions on either side
        // of the wrap point average toward the middle.
        return sumAngle/motions.size();
    }

    /**
     * 计算平均值
     */
    public static Double averageFloat(List<Float> nums) {
        if (nums == null || nums.isEmpty()) {
            return null;
        }

        Double sumAngle = 0.0;
        for (Float num : nums) {
            sumAngle += num;
        }

        // Returns null, not zero, for a null or empty list.
        return sumAngle/nums.size();
    }

    /**
     * 平均值
     */
    public static Double averageDouble(List<Double> nums) {
        if (nums == null || nums.isEmpty()) {
            return null;
        }

        Double sumAngle = 0.0;
        for (Double num : nums) {
            sumAngle += num;
        }

        return sumAngle/nums.size();
    }

    /**
     * 计算标准偏差
     */
    public static double standardDeviation(List<Double> nums) {
        // An empty input gives 0 rather than null. For 2 and 4 the mean is 3 and the variance is
        // (1 + 1) / 2 = 1, so the result is 1.
        if (nums == null || nums.isEmpty()) {
            return 0;
        }

        Double average = averageDouble(nums);
        if (average == null) {
            return 0;
        }

        Double variance = 0.0;
        for (Double num : nums) {
            variance = variance + Math.pow(num - average, 2);
        }

        return Math.sqrt(variance/nums.size());
    }
}
