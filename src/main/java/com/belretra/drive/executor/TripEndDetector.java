/*
 * Decides when a recorded trip ends from the stream of GPS points. A manual end tag ends it, as
 * does a slow point once the stop detector's sampling delay exceeds 15. Slow points are also
 * gathered and timed, and the trip ends when slowness lasts MIN_END_TIME seconds; a fast point
 * clears the run. onEnd asks the stop detector for a result code and passes it with the end type
 * to the trip service.
 */
package com.belretra.drive.executor;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.belretra.drive.constants.DriveConstants;
import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.drive.controller.DrivingController;
import com.belretra.drive.model.ExeResult;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.model.RunningBean;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.service.DriveTripManager;
import com.belretra.drive.utils.ManualEndStore;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.util.LinkedList;
import java.util.List;

public class TripEndDetector implements Processor<GpsLocationBean, List<GpsLocationBean>> {

    private List<GpsLocationBean> points = new LinkedList<>();

    private long startTime;

    private BehaviorStopDetector detector;

    private DriveTripManager service;

    private Context context;

    public TripEndDetector(DriveTripManager service) {
        this.context = service.getContext();
        this.service = service;
        // 传感器类型
        this.detector = BehaviorStopDetector.getInstance(context, ZebraCollectionUtil.newArrayList(
            new Integer[]{1, 10, 9, 2}), 15);
        // startTime begins at construction time rather than 0, so the first slow run is measured
        // from here; reset sets it to 0 instead.
        resetPoints();
    }

    public void resetPoints() {
        points.clear();
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onEnd(long end_time, int type) {

        // Code -1 is passed when the stop detector is not running.
        int code = -1;
        if (detector.isRunning()) {
            detector.stop(true);
            BehaviorStopDetector.StopResult stopResult = detector.detectStop(points);
            code = stopResult.getCode();
            if (GlobalSwitch.isDebug) {
                // The same fixed id is used each time, so a newer result replaces the earlier
                // notification.
                showNotification(context, 105353, "身份判定结果：" + stopResult.getDescription() + ", 值："
                    + stopResult.getCode());
            }
            detector.stop(false);
        }

        // Type 0 is the time-based end, 1 the walking end, and any other value manual.
        if (type == 0) {
            ZebraFileUtil.writeDebugFileToSD("driving end according to time up");
        } else if (type == 1) {
            ZebraFileUtil.writeDebugFileToSD("driving end according to walk");
        } else {
            ZebraFileUtil.writeDebugFileToSD("driving end according to manual");
        }
        service.endTrip(end_time, type, code);
    }

    public static void showNotification(Context context, int notificationId, String msg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
            .setContentTitle("身份判定结果").setSmallIcon(context.getApplicationInfo().icon)
            .setContentText(msg);
        NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, builder.build());
    }


    @Override
    public int getMinEndTime() {
        return DriveConstants.DriveStatusConstants.MIN_END_TIME;
    }

    @Override
    public ExeResult<List<GpsLocationBean>> process(GpsLocationBean input) {

        // An end tag from requestEnd ends the trip as manual (type 2) without checking speed.
        if (input.endTag) {
            onEnd(input.getG_time(), 2);
            return ExeResult.createEnd(points);
        }

        if (input.isMock) {
            ZebraFileUtil.writeDebugFileToSD("Gps mock received");
        }

        RunningBean rb = DrivingController.getInstance(context).getRunningBean();
        // Applies only while a running bean exists and its trip was not ended manually; otherwise
        // non-mock points just pass through to the service.
        if (rb != null && !ManualEndStore.isManualEnd(rb.getKey())) {

            float speed = input.getG_speed();
            if (speed < DriveConstants.DriveStatusConstants.MIN_END_SPEED) {

                // A slow point while the detector is idle updates its rotation matrix; a slow
                // point while it runs ends the trip as walking once its sampling delay is over 15.
                if (!detector.isRunning()) {
                    detector.updateRotationMatrix();
                } else {
                    if (detector.getSamplingDelay() > 15) {
                        onEnd(input.getG_time(), 1);
                        return ExeResult.createEnd(points);
                    }
                }

                // Mock points advance the timer but are never stored or forwarded.
                if (!input.isMock) {
                    points.add(input);
                }

                if (startTime == 0) {
                    startTime = input.getG_time();
                } else {
                    // Example with MIN_END_TIME 180: a slow run starting at 1000000 ms ends with
                    // type 0 at the first slow point stamped 1180000 ms or later.
                    if (input.getG_time() - startTime >= DriveConstants.DriveStatusConstants.MIN_END_TIME
                            * 1000) {
                        onEnd(input.getG_time(), 0);
                        return ExeResult.createEnd(points);
                    }
                }

            } else {
                // A point at or above MIN_END_SPEED restarts the count and stops the detector
                // without a result.
                points.clear();
                startTime = 0;
                if (detector.isRunning()) {
                    detector.stop(false);
                }
            }
        }

        // Non-mock points reach the trip service here; a point that ends the trip returns earlier
        // and is not forwarded.
        if (!input.isMock) {
            service.onLocation(input);
        }

        return ExeResult.createContinue();
    }

    @Override
    public void reset() {
        points.clear();
        startTime = 0l;
    }

}
