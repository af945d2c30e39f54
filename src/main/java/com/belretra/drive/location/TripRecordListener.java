/*
 * Handles AMap fixes for a drive in two modes set by setMode. In MODE_PRE_RUNNING, each fix at or
 * above LISTEN_MIN_SPEED publishes BehaviorEvent(4) asynchronously. In MODE_RECORDING, each fix
 * becomes a GpsLocationBean pushed to a GpsDispatcher. In both modes, fixes that are null or
 * report fewer than two satellites are dropped.
 */
package com.belretra.drive.location;

import com.amap.api.location.AMapLocation;
import com.belretra.drive.constants.DriveConstants;
import com.belretra.drive.executor.BehaviorEvent;
import com.belretra.drive.executor.EventBus2;
import com.belretra.drive.executor.GpsDispatcher;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.service.DriveTripManager;
import com.belretra.drive.utils.Utils;

public class TripRecordListener implements GpsLocationListener {

    public static final int MODE_PRE_RUNNING = 1;
    public static final int MODE_RECORDING = 2;

    private GpsDispatcher collector;
    private DriveTripManager service;
    /**
     * Starts in MODE_PRE_RUNNING; any value other than the two constants makes onLocationChanged
     * ignore fixes after the satellite check.
     */
    private int mode = MODE_PRE_RUNNING;

    public TripRecordListener(DriveTripManager service) {
        this.service = service;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }

        // Example: a fix with 1 satellite is logged and dropped, while one with 2 proceeds.
        if (aMapLocation.getSatellites() < 2) {
            ZebraFileUtil.writeDebugFileToSD("satellite num to less : " + aMapLocation.getSatellites());
            return;
        }

        switch (mode) {
            case MODE_PRE_RUNNING: {
                float speed = Utils.convertMS2KMH(aMapLocation.getSpeed());
                // positive means the speed is still below the start threshold, and nothing is
                // published then.
                boolean positive = (speed < DriveConstants.DriveStatusConstants.LISTEN_MIN_SPEED);
                if (!positive) {
                    ZebraFileUtil.writeDebugFileToSD("PRE_RUNNING_START S=" + speed);
                    //发布行程开始事件
                    EventBus2.getInstance().onEventAsync(new BehaviorEvent(4));
                }
                break;
            }

            case MODE_RECORDING: {
                // Dispatcher fetched lazily on the first recorded fix, with flags false, true.
                if (collector == null) {
                    collector = GpsDispatcher.getInstance(service, false, true);
                }
                GpsLocationBean bean = new GpsLocationBean();
                bean.setG_lat(Utils.getLastNumPoint(aMapLocation.getLatitude(), 6));
                bean.setG_lon(Utils.getLastNumPoint(aMapLocation.getLongitude(), 6));
                bean.setG_time(aMapLocation.getTime());
                bean.setG_bearing(Utils.getLastNumPoint(aMapLocation.getBearing(), 2));
                bean.setG_speed(Utils.convertMS2KMH(aMapLocation.getSpeed()));
                bean.setRadius(aMapLocation.getAccuracy());
                bean.setStatus(0);
                collector.push(bean);
                break;
            }
        }
    }
}
