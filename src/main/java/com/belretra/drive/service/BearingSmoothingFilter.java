/*
 * Second and final link of the GPS cleaning chain, since nextHandler returns null. Fixes are held
 * while their bearing exactly equals the inherited lastLocation's. When a fix with a different
 * bearing arrives, it is appended and the held run is shifted toward the new heading and released.
 * Fixes with speed 0 or less are dropped, and a fix with no lastLocation passes straight through.
 */
package com.belretra.drive.service;

import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.utils.AngleUtils;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 方向角插值
 */

public class BearingSmoothingFilter extends BaseLocationProcessor {

    /**
     * Run of fixes awaiting release; flush adds to it and only smoothBearings empties it.
     */
    protected LinkedList<GpsLocationBean> pendingPoints = ZebraCollectionUtil.newLinkedList();

    public static final float BEARING_THRESHOLD = 60;

    BearingSmoothingFilter(GpsQueueProcessor gpsProcessor, GpsPointHandler next) {
        super(gpsProcessor, next);
    }

    @Override
    public List<GpsLocationBean> flush() {
        if (currentLocation == null) {
            return null;
        }
        // Bit 2 is ORed in before any other check, so a fix later dropped for non-positive speed
        // still carries it.
        currentLocation.setStatus(currentLocation.getStatus() | 2);
        //速度不大于0时不处理
        if (currentLocation.getG_speed() <= 0) {
            return null;
        }
        if (lastLocation == null) {
            return ZebraCollectionUtil.newArrayList(new GpsLocationBean[]{currentLocation});
        }

        // Exact float comparison: 90.0 and 90.01 count as different and trigger a release.
        if (currentLocation.getG_bearing() == lastLocation.getG_bearing()) {
            //角度相等暂存
            pendingPoints.add(currentLocation);
            return null;
        }
        pendingPoints.add(currentLocation);

        //不相等，将暂存角度插值，清空暂存
        return smoothBearings();
    }

    private List<GpsLocationBean> smoothBearings() {
        List<GpsLocationBean> ret = ZebraCollectionUtil.newArrayList();
        //只有一条数据等待，直接返回
        if (pendingPoints.size() == 1) {
            ret.addAll(pendingPoints);
            pendingPoints.clear();
            return ret;
        }

        GpsLocationBean first = pendingPoints.getFirst();
        GpsLocationBean end = pendingPoints.getLast();
        // The step is the helper's signed difference from the first to the last held fix, divided
        // by the held count. For example, four held fixes with a difference of 40 give a step of
        // 10, so the first three move by 10, 20 and 30 from their own bearings and the last keeps
        // its value.
        float step = AngleUtils.signedBearingDifference(first.getG_bearing(), end.getG_bearing()) / pendingPoints.size();
        for (int i = 0; i < pendingPoints.size() - 1; i++) {
            GpsLocationBean info = pendingPoints.get(i);
            float b = info.getG_bearing() + (step * (i + 1));
            // Wraps results back into range: 370 becomes 10 and -15 becomes 345.
            if (b > 360) {
                b = b - 360;
            }
            if (b < 0) {
                b = 360 + b;
            }
            info.setG_bearing(b);
            info.setStatus(info.getStatus() | 2 | 0x80);
        }
        ret.addAll(pendingPoints);
        pendingPoints.clear();
        return ret;
    }

    @Override
    public GpsPointHandler nextHandler() {
        return null;
    }

    @Override
    public int getType() {
        return KIND_TWO;
    }
}
