/*
 * First link of the GPS cleaning chain. After a moving anchor fix of speed 15 or more, fixes with
 * speed exactly 0 are held. A later non-zero fix releases them with speeds interpolated linearly
 * from the anchor to that fix, and becomes the new anchor. A zero fix arriving after the wait
 * window releases them unchanged, as does a call with no fix once the window has passed since the
 * inherited lastTime. Released held fixes get bits 1 and 0x80 ORed into their status, and the
 * window is recomputed from the anchor's speed.
 */
package com.belretra.drive.service;

import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 速度插值
 */

public class SpeedSmoothingFilter extends BaseLocationProcessor {
    public static final long DEFAULT_WAIT_MS = 20 * 1000L; //20秒
    protected LinkedList<GpsLocationBean> pendingPoints = ZebraCollectionUtil.newLinkedList();
    public static final float MIN_SPEED = 15;
    private GpsLocationBean anchorPoint;
    /**
     * Starts at 20 seconds, is recomputed per fix from the anchor speed, and returns to 20 seconds
     * after each release that has a current fix.
     */
    private long waitWindowMs = DEFAULT_WAIT_MS;

    public SpeedSmoothingFilter(GpsQueueProcessor gpsProcessor, GpsPointHandler next) {
        super(gpsProcessor, next);
    }

    @Override
    public List<GpsLocationBean> flush() {
        List<GpsLocationBean> ret;
        if (currentLocation == null) {
            //没有新定位点时，超过等待时间则释放暂存点
            if (System.currentTimeMillis() - lastTime > waitWindowMs) {
                // Releases held fixes with no current fix and no interpolation, then clears the
                // anchor so the next fix starts a new run.
                ret = flush(anchorPoint, null, false);
                anchorPoint = null;
            } else {
                ret = null;
            }
            return ret;
        }

        //锚点为空
        if (anchorPoint == null) {
            anchorPoint = currentLocation;
        }

        //锚点是本次点，直接返回当前点
        if (anchorPoint == currentLocation) {
            return ZebraCollectionUtil.newArrayList(new GpsLocationBean[]{currentLocation});
        }


        //锚点的速度小于阈值，直接释放
        if (anchorPoint.getG_speed() < MIN_SPEED) {
            // A slow anchor is dropped and the current fix passes alone; the next fix becomes the
            // anchor.
            anchorPoint = null;
            return ZebraCollectionUtil.newArrayList(new GpsLocationBean[]{currentLocation});
        }

        //计算两点之间的等待时间
        waitWindowMs = computeWaitMs(anchorPoint);

        // Only speed exactly 0 counts as stationary. After a timed-out release the anchor is kept,
        // so each later zero-speed fix is already past the window and is released at once.
        if (isStationary(currentLocation)) {
            //小于阈值直接暂存点，等待释放
            if (currentLocation.getG_time() - anchorPoint.getG_time() < waitWindowMs) {
                pendingPoints.add(currentLocation);
                ret = null;
            } else {
                //超过阈值，释放锚点到本次定位点之间的点
                ret = flush(anchorPoint, currentLocation, false);
                //超时且释放点之后，初始化等待参数
                waitWindowMs = DEFAULT_WAIT_MS;
            }
        } else {
            //非0速平滑处理
            ret = flush(anchorPoint, currentLocation, true);
            //释放所有点之后，初始化等待参数
            anchorPoint = currentLocation;
            waitWindowMs = DEFAULT_WAIT_MS;
        }
        return ret;
    }

    private boolean isStationary(GpsLocationBean bean) {
        //为空时等待,防止数据为空，片段上传
        if (bean == null) {
            return false;
        }
        return bean.getG_speed() == 0;
    }


    /**
     * The result ends with currentLocation when one is given and empties the held list.
     */
    public List<GpsLocationBean> flush(GpsLocationBean anchorPoint, GpsLocationBean currentLocation, boolean interpolatePending) {
        // interpolatePending is passed true only together with a current fix, which interpolation
        // needs as its end point; otherwise anchorPoint is unused.
        if (!pendingPoints.isEmpty() && interpolatePending) {
            interpolateSpeeds(anchorPoint, currentLocation);
        }
        if (ZebraCollectionUtil.isNotEmpty(pendingPoints)) {
            markInterpolated(pendingPoints);
        }
        List<GpsLocationBean> ret = new ArrayList<>();
        ret.addAll(pendingPoints);
        if (currentLocation != null) {
            ret.add(currentLocation);
        }
        pendingPoints.clear();
        return ret;
    }

    private void markInterpolated(List<GpsLocationBean> pendingPoints) {
        for (GpsLocationBean pendingPoint : pendingPoints) {
            pendingPoint.setStatus(pendingPoint.getStatus() | 1 | 0x80);
        }
    }


    private void interpolateSpeeds(GpsLocationBean anchorPoint, GpsLocationBean currentLocation) {
        // Example: anchor 30, current 50 and three held fixes give a step of 20 / 4 = 5, so the
        // held speeds become 35, 40 and 45 while the end points stay unchanged.
        float fixedStep = (currentLocation.getG_speed() - anchorPoint.getG_speed()) / (pendingPoints.size() + 1);
        for (int index = 0; index < this.pendingPoints.size(); index++) {
            GpsLocationBean gpsLocationBean = this.pendingPoints.get(index);
            gpsLocationBean.setG_speed(anchorPoint.getG_speed() + (index + 1) * fixedStep);
        }
    }

    /**
     * Example: anchor speed 36 gives 36 / 3.6 = 10, then 20 - 10 / 2 = 15 and 10 / 3 truncated to
     * 3, so the larger value gives 15000 ms. Speed 108 gives 30, then 5 and 10, so 10000 ms.
     */
    private long computeWaitMs(GpsLocationBean currentLocationBean) {
        if (currentLocationBean == null) {
            return DEFAULT_WAIT_MS;
        }
        BigDecimal kvalue = new BigDecimal(currentLocationBean.getG_speed()).
                divide(new BigDecimal(3.6), 6, RoundingMode.HALF_UP);
        long value1 = new BigDecimal(20).
                subtract(kvalue.divide(new BigDecimal(2), 6, RoundingMode.HALF_UP)).longValue();
        long value2 = kvalue.divide(new BigDecimal(3), 6, RoundingMode.HALF_UP).longValue();
        long waitTime;
        if (value1 > value2) {
            waitTime = value1 * 1000;
        } else {
            waitTime = value2 * 1000;
        }
        return waitTime;
    }

    @Override
    public GpsPointHandler nextHandler() {
        return next;
    }

    @Override
    public int getType() {
        return KIND_ONE;
    }

}
