/*
 * Turns each successful AMap fix into a GpsLocationBean and pushes it to a shared GpsDispatcher.
 * Fixes that are null, carry an error code or report a negative speed are dropped. Any exception
 * while building or pushing the bean is logged, and that fix is lost.
 */
package com.belretra.drive.location;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.belretra.drive.executor.GpsDispatcher;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.service.DriveTripManager;
import com.belretra.drive.utils.Utils;

public class GpsRecorder implements GpsLocationListener {


    public Context context;
    private GpsDispatcher recorder;


    public GpsRecorder(Context context, DriveTripManager service) {
        this.context = context;
        // Dispatcher obtained with both flags true, unlike the false, true pair that
        // TripRecordListener uses.
        this.recorder = GpsDispatcher.getInstance(service, true, true);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        this.recordLocation(aMapLocation);
    }

    private void recordLocation(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            try {
                if (aMapLocation.getSpeed() < 0) {
                    return;
                }
                GpsLocationBean bean = new GpsLocationBean();
                bean.setG_lat(Utils.getLastNumPoint(aMapLocation.getLatitude(), 6));
                bean.setG_lon(Utils.getLastNumPoint(aMapLocation.getLongitude(), 6));
                bean.setG_time(aMapLocation.getTime());
                bean.setG_bearing(Utils.getLastNumPoint(aMapLocation.getBearing(), 2));
                // Speed is stored after Utils.convertMS2KMH, and status is always 0.
                bean.setG_speed(Utils.convertMS2KMH(aMapLocation.getSpeed()));
                bean.setRadius(aMapLocation.getAccuracy());
                bean.setStatus(0);
                recorder.push(bean);
            } catch (Exception e) {
                Log.e("GPS ERR - RUN", e.getMessage());
            }
        }
    }
}
