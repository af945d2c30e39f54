/*
 * Totals stop time from GPS fixes. Fixes collect in a window that persists across calls. A
 * zero-speed fix closes the window when it holds more than one fix and any of them is moving; the
 * window's time span then counts as stopped if its weighted average speed is below 15. Each call
 * returns a one-element list with that call's total, or null when nothing was drained.
 */
package com.belretra.drive.calculator;

import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class StopTimeCalculator extends DataBuffer<Long, GpsLocationBean> {

    private LinkedList<GpsLocationBean> window = new LinkedList<>();

    @Override
    public void clear() {
        window.clear();
        super.clear();
    }

    @Override
    public List<Long> takeResults() {
        List<GpsLocationBean> gpsBeans = drain();
        if (gpsBeans == null || gpsBeans.isEmpty()) {
            return null;
        }
        long stopDuration = 0;
        List<GpsLocationBean> lastStopGPSs = new ArrayList<>();
        for (GpsLocationBean gps : gpsBeans) {
            if (gps.getG_speed() == 0 && window.size() > 1 && !isAllStopped(window)) { //新片段开始了,结算
                // lastStopGPSs is reset for each window. Each settlement
                // measures from the first fix of the window being closed.
                lastStopGPSs.clear();
                lastStopGPSs.addAll(window);
                if (ZebraCollectionUtil.isNotEmpty(lastStopGPSs)) {
                    // Only windows averaging under 15 add their full first-to-last time span.
                    if (averageSpeed(lastStopGPSs) < 15) {
                        stopDuration += lastStopGPSs.get(lastStopGPSs.size() - 1).getG_time() - lastStopGPSs.get(0).getG_time();
                    }
                }

                window.clear();
                // The closing zero-speed fix opens the next window.
                window.add(gps);
            } else {
                window.add(gps);
            }

        }
        return ZebraCollectionUtil.newArrayList(stopDuration);
    }

    /**
     * Empty windows and null entries count as stopped.
     */
    private boolean isAllStopped(List<GpsLocationBean> window) {
        if (ZebraCollectionUtil.isEmpty(window)) {
            return true;
        }
        for (GpsLocationBean gps : window) {
            if (gps == null) {
                continue;
            }
            if (gps.getG_speed() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 加权平均速度
     */
    private float averageSpeed(List<GpsLocationBean> stopGPSs) {
        if (ZebraCollectionUtil.isEmpty(stopGPSs)) {
            return 0;
        }
        long lastGPSTime = stopGPSs.get(0).getG_time();
        long duration = 0;
        float S = 0;
        for (GpsLocationBean gps : stopGPSs) {
            if (gps != null && gps.getG_speed() > 0) {
                // Weight is whole seconds since the previous fix. For example, fixes at 0, 2000
                // and 5000 with speeds 0, 10 and 20 give (10*2 + 20*3) / 5 = 16.
                long gap = (gps.getG_time() - lastGPSTime) / 1000;
                duration += gap;
                S += gps.getG_speed() * gap;
            }
            lastGPSTime = gps.getG_time();
        }
        // When no positive-speed time accrues, S is also 0 and 0/0 gives NaN, which fails the < 15
        // test, so the window is not counted.
        return S / duration;

    }


}
