/*
 * Saves GPS fixes to the map service, and optionally queues them for upload, only when a fix
 * differs enough from the last kept one. init must run first: until then recordEnabled is false
 * and record does nothing.
 */
package com.belretra.drive.calculator;

import android.content.Context;

import com.belretra.drive.constants.DriveConstants;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.service.DriveMapService;
import com.belretra.drive.upload.TraceUploader;

/**
 * gps记录器
 */
public class GpsRecorder {
    private static GpsRecorder instance;

    private DriveMapService mapService;
    private GpsLocationBean lastLocation;
    private boolean uploadEnabled;
    private boolean recordEnabled;

    public void init(Context context, boolean recordEnabled, boolean uploadEnabled) {
        this.lastLocation = null;
        this.mapService = DriveMapService.getInstance(context);
        this.recordEnabled = recordEnabled;
        this.uploadEnabled = uploadEnabled;
    }

    /**
     * 记录GPS信息
     */
    public void record(GpsLocationBean location) {
        if (location == null || !recordEnabled) {
            return;
        }
        // The first fix after init is always kept; later fixes must pass isSignificantMove.
        boolean record = lastLocation != null ? isSignificantMove(location, lastLocation) : true;
        if (record) {
            lastLocation = location;
            mapService.save(mapService.convert(location));
            if (uploadEnabled) {
                TraceUploader.getInstance().addGps(location);
            }

        }
    }

    /**
     * Tagged fixes always count and fixes below MIN_SHOW_SPEED never do. Otherwise g_time must
     * have advanced by at least 5000 and both latitude and longitude must have changed.
     */
    private boolean isSignificantMove(GpsLocationBean location, GpsLocationBean lastLocation) {
        if (location.getTag() > 0) {
            return true;
        }
        if (location.getG_speed() < DriveConstants.MIN_SHOW_SPEED) {
            return false;
        } else {
            return location.getG_time() - lastLocation.getG_time() >= 5000
                    && location.getG_lat() != lastLocation.getG_lat()
                    && location.getG_lon() != lastLocation.getG_lon();
        }
    }
}
