/*
 * Computes turn angles and mean directions from lists of bearings or signed angles. Each routine
 * measures every entry against the first one, taking the shorter way round the circle through
 * bearingDelta, signedBearingDifference or signedAngleDifference. It then averages those offsets
 * with StatisticsUtils and adds the average back to the first value. A single add or subtract of
 * 360 brings bearings back toward 0..360 and signed angles toward -180..180. calculateAngles
 * writes unsigned turn angles into the beans in place, and isConsistentDirection checks motions
 * against their mean acceleration direction.
 */
package com.belretra.drive.utils;

import com.belretra.drive.model.Motion;
import com.belretra.drive.model.TurnCornerBean;

import java.util.List;

public class AngleUtils {

    /**
     * 计算转弯角度
     */
    public static List<TurnCornerBean> calculateAngles(List<TurnCornerBean> turnCornerBeans) {
        if (turnCornerBeans == null || turnCornerBeans.isEmpty()) {
            return turnCornerBeans;
        }
        // Every angle is measured against the first bean's bearing, not the previous bean's. The
        // results are written into the beans themselves, and the same list object is returned.
        float originBearing = turnCornerBeans.get(0).getGpsLocationBean().getG_bearing();
        // The reference bean has turned by nothing relative to itself.
        turnCornerBeans.get(0).setAngle(0f);

        if (turnCornerBeans.size() == 1) {
            return turnCornerBeans;
        }

        for (int i = 1; i < turnCornerBeans.size(); i++) {
            //方向差绝对值
            float delta = Math.abs(turnCornerBeans.get(i).getGpsLocationBean().getG_bearing() - originBearing);
            //计算结果超过180度
            if (delta >= 180) {
                // Beyond 180 the shorter way round is used, which is 360 minus the raw gap. For
                // origin 350 and current 10 the raw gap is 340, so the angle is 10 + (360 - 350) =
                // 20. Results therefore stay within 0..180.
                delta = Math.min(originBearing, turnCornerBeans.get(i).getGpsLocationBean().getG_bearing()) +
                        (360 - Math.max(originBearing, turnCornerBeans.get(i).getGpsLocationBean().getG_bearing()));
            }
            turnCornerBeans.get(i).setAngle(delta);
        }

        return turnCornerBeans;
    }

    /**
     * 计算转弯角度,返回平均角度
     */
    public static Float meanBearing(List<TurnCornerBean> turnCornerBeans) {
        if (turnCornerBeans == null || turnCornerBeans.isEmpty()) {
            return null;
        }

        // Only the offsets of entries 1..n-1 are averaged, and entry 0's own zero offset is not
        // counted. The average is then added to entry 0's bearing.
        float originBearing = turnCornerBeans.get(0).getGpsLocationBean().getG_bearing();
        if (turnCornerBeans.size() == 1) {
            return originBearing;
        }

        List<Float> bearingDeltas = ZebraCollectionUtil.newArrayList();
        for (int i = 1; i < turnCornerBeans.size(); i++) {
            //方向差绝对值
            float delta = bearingDelta(turnCornerBeans.get(0), turnCornerBeans.get(i));

            // An offset of exactly 180 has no side, so it is left out of the average.
            if (delta != 180) {
                bearingDeltas.add(delta);
            }
        }

        // Example with bearings 350, 10 and 20: the offsets are 20 and 30, the average is 25, and
        // 350 + 25 = 375 becomes 15. Only one 360 is added or subtracted, and a result of exactly
        // 360 stays as it is.
        Float meanBearing = (float) (originBearing + StatisticsUtils.averageFloat(bearingDeltas));
        if (meanBearing > 360) {
            meanBearing = meanBearing - 360;
        } else if (meanBearing < 0) {
            meanBearing = meanBearing + 360;
        }
        return meanBearing;
    }

    /**
     * 计算转弯角度,返回平均角度
     */
    public static Float meanFloatBearing(List<Float> bearings) {
        if (ZebraCollectionUtil.isEmpty(bearings)) {
            return null;
        }

        // Follows the same steps as meanBearing, but on plain float bearings with
        // signedBearingDifference.
        float originBearing = bearings.get(0);
        if (bearings.size() == 1) {
            return originBearing;
        }

        List<Float> bearingDeltas = ZebraCollectionUtil.newArrayList();
        for (int i = 1; i < bearings.size(); i++) {
            //方向差绝对值
            float delta = signedBearingDifference(bearings.get(0), bearings.get(i));

            if (delta != 180) {
                bearingDeltas.add(delta);
            }
        }
        double averageFloat = StatisticsUtils.averageFloat(bearingDeltas);
        Float meanBearing = (float) (originBearing + averageFloat);
        if (meanBearing > 360) {
            meanBearing = meanBearing - 360;
        } else if (meanBearing < 0) {
            meanBearing = meanBearing + 360;
        }
        return meanBearing;
    }

    /**
     * 获取均值角度
     */
    public static Double meanDoubleAngle(List<Double> angles) {
        if (angles == null || angles.isEmpty()) {
            return null;
        }
        // Works on signed angles, and the result is folded into -180..180 instead of 0..360.
        double originAngles = angles.get(0);
        if (angles.size() == 1) {
            return originAngles;
        }

        List<Double> angleDeltas = ZebraCollectionUtil.newArrayList();
        for (int i = 1; i < angles.size(); i++) {
            //方向差绝对值
            double delta = signedAngleDifference(angles.get(0), angles.get(i));

            if (delta != 180) {
                angleDeltas.add(delta);
            }
        }

        double averageFloat = StatisticsUtils.averageDouble(angleDeltas);
        // Passing through float rounds the mean to float precision before it is boxed as a Double.
        Double meanAngle = (double) (float) (originAngles + averageFloat);
        // Example with angles 170, -170 and -160: the offsets are 20 and 30, the average is 25,
        // and 195 becomes 195 - 360 = -165.
        if (Math.abs(meanAngle) > 180) {
            if (meanAngle > 180) {
                meanAngle = meanAngle - 360;
            } else {
                meanAngle = meanAngle + 360;
            }
        }

        return meanAngle;
    }


    /**
     * 计算平均angle
     */
    public static Double meanAccelerationDirection(List<Motion> motions) {
        if (motions == null || motions.isEmpty()) {
            return null;
        }
        // Follows the same steps as meanDoubleAngle, applied to each motion's acceleration
        // direction.
        double originAngles = motions.get(0).getAccelerationDirection();
        if (motions.size() == 1) {
            return originAngles;
        }

        List<Double> angleDeltas = ZebraCollectionUtil.newArrayList();
        for (int i = 1; i < motions.size(); i++) {
            //方向差绝对值
            double delta = signedAngleDifference(motions.get(0).getAccelerationDirection(), motions.get(i).getAccelerationDirection());

            if (delta != 180) {
                angleDeltas.add(delta);
            }
        }

        double averageFloat = StatisticsUtils.averageDouble(angleDeltas);
        Double meanAngle = (double) (float) (originAngles + averageFloat);
        if (Math.abs(meanAngle) > 180) {
            if (meanAngle > 180) {
                meanAngle = meanAngle - 360;
            } else {
                meanAngle = meanAngle + 360;
            }
        }

        return meanAngle;
    }

    /**
     * Returns a signed offset in (-180, 180], positive when current lies ahead of origin in
     * increasing bearing. Origin 350 and current 10 give +20; origin 10 and current 350 give -(10
     * + 10) = -20. Exactly ±180 is returned as +180.
     */
    public static float bearingDelta(TurnCornerBean origin, TurnCornerBean current) {
        //方向差绝对值
        float delta = current.getGpsLocationBean().getG_bearing() - origin.getGpsLocationBean().getG_bearing();
        float abs = Math.abs(delta);
        if (abs != 180) {
            if (abs > 180) {

                if (delta > 0) {
                    abs = 0 - (Math.min(origin.getGpsLocationBean().getG_bearing(), current.getGpsLocationBean().getG_bearing()) +
                            (360 - Math.max(origin.getGpsLocationBean().getG_bearing(), current.getGpsLocationBean().getG_bearing())));
                } else {
                    abs = Math.min(origin.getGpsLocationBean().getG_bearing(), current.getGpsLocationBean().getG_bearing()) +
                            (360 - Math.max(origin.getGpsLocationBean().getG_bearing(), current.getGpsLocationBean().getG_bearing()));
                }
            } else {
                abs = delta;
            }
        }

        return abs;
    }

    /**
     * 带方向的角度差
     * 180 为邻值
     */
    public static float signedBearingDifference(final float originBearing, final float currentBearing) {
        //方向差绝对值
        float delta = currentBearing - originBearing;
        // The same rule as bearingDelta, applied to raw float bearings.
        float abs = Math.abs(delta);
        if (abs != 180) {
            if (abs > 180) {

                if (delta > 0) {
                    abs = 0 - (Math.min(originBearing, currentBearing) +
                            (360 - Math.max(originBearing, currentBearing)));
                } else {
                    abs = Math.min(originBearing, currentBearing) +
                            (360 - Math.max(originBearing, currentBearing));
                }
            } else {
                abs = delta;
            }
        }

        return abs;
    }

    /**
     * 带方向的角度差
     * 180 为邻值
     */
    public static double signedAngleDifference(final double originAngle, final double currentAngle) {
        double delta = currentAngle - originAngle;
        double abs = Math.abs(delta);
        // Returning abs turns -180 into +180, so the callers' "!= 180" filter catches both signs.
        if (abs == 180f) {
            return abs;
        }

        if (abs > 180f) {
            // Moving by one full turn gives the shorter signed offset. For example 170 to -170
            // gives -340 + 360 = 20.
            return delta > 0 ? delta - 360f : delta + 360f;
        }
        return delta;
    }

    /**
     * True only for the pairs (1, 2) and (2, 1), in either order. Every other combination gives
     * false.
     */
    public static boolean isReversedPair(int i1, int i2) {
        switch (i1) {
            case 1:
                if (i2 == 2) {
                    return true;
                }
                break;
            case 2:
                if (i2 == 1) {
                    return true;
                }
                break;
            default:
                return false;
        }
        return false;
    }

    /**
     * False for a null or empty list. Otherwise a motion fails when the absolute signedAngleDifference
     * from its direction to the mean exceeds 50.
     */
    public static boolean isConsistentDirection(List<Motion> motions) {
        Double meanAngle = meanAccelerationDirection(motions);
        if (meanAngle == null) {
            return false;
        }

        // The first motion is checked as well, against the mean it helped produce.
        for (Motion motion : motions) {
            if (Math.abs(signedAngleDifference(motion.getAccelerationDirection(), meanAngle)) > 50.0) {
                return false;
            }
        }

        return true;
    }
}
