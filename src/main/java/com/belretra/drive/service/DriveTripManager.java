/*
 * Drives one recording trip at a time. startTrip or startRecordedTrip resets state, stores the
 * RunningBean and starts a TripTracker plus a GpsQueueProcessor whose loop runs on its own thread.
 * onLocation then screens each fix, stamps it with the trip key, updates the tracker, posts
 * throttled trip-update events and queues moving fixes for smoothing. endTrip writes the final
 * times into the trip, finishes the tracker and resets. currentTrip, calculator, gpsProcessor and
 * lastGps are shared by these steps and cleared by reset, so fixes arriving outside a trip are
 * ignored.
 */
package com.belretra.drive.service;

import android.content.Context;
import android.text.TextUtils;

import com.belretra.drive.bean.ZebraUser;
import com.belretra.drive.calculator.TripTracker;
import com.belretra.drive.constants.DriveConstants;
import com.belretra.drive.executor.BehaviorEvent;
import com.belretra.drive.executor.EventBus2;
import com.belretra.drive.executor.GpsDispatcher;
import com.belretra.drive.model.DriveControllerEvent;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.model.RunningBean;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.upload.GpsFileUploader;
import com.belretra.drive.utils.AngleUtils;
import com.belretra.drive.utils.ObjectCache;
import com.belretra.drive.utils.Utils;
import com.belretra.sign.MD5Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class DriveTripManager {
    /**
     * Most recent fix received, including rejected ones, because onLocation stores it on both its
     * valid and invalid paths.
     */
    private GpsLocationBean lastGps;
    private RunningBean currentTrip;
    private TripTracker calculator;
    private GpsQueueProcessor gpsProcessor;
    private DriveControllerEventService eventService;
    private Context context;
    private List<DriveTracker<?>> listeners = new ArrayList<>();
    private static DriveTripManager instance;
    /**
     * GPS time of the last posted trip-update event. After a reset it is 0, so the first moving
     * fix of a trip posts one whenever its g_time exceeds 3000.
     */
    private long lastEventTime;

    public Context getContext() {
        return context;
    }

    /**
     * Lazily creates the singleton under the class lock; the arguments are used only on the first
     * call and ignored afterwards.
     */
    public synchronized static DriveTripManager getInstance(Context context, DriveControllerEventService eventService) {
        if (instance == null) {
            instance = new DriveTripManager(context, eventService);
        }
        return instance;
    }

    private DriveTripManager(Context context, DriveControllerEventService eventService) {
        init(context, eventService);
    }


    private void init(Context context, DriveControllerEventService eventService) {
        this.context = context;
        this.eventService = eventService;
    }

    public void startTrip(RunningBean runningBean) {
        // Stops any earlier queue loop and releases the earlier tracker before the new trip is
        // installed.
        reset();
        this.currentTrip = runningBean;
        startSubsystems();
    }

    public void onLocation(GpsLocationBean currentGps) {
        // Both are null before a trip starts and after reset, so fixes are dropped then without
        // even updating lastGps.
        if (this.calculator == null || this.gpsProcessor == null) {
            return;
        }

        if (!isValidLocation(currentGps)) {
            this.lastGps = currentGps;
            return;
        }

        // currentTrip is non-null here because isValidLocation rejects every fix when no trip is
        // set.
        currentGps.setRecord_uuid(this.currentTrip.getKey());
        currentGps.setStatus(0);

        if (DriveConstants.UPLOAD_ORI_GPS == 1) {
            ZebraFileUtil.writeFileToSD(GpsFileUploader.filePrefix + this.currentTrip.getKey() + ".csv", currentGps.toFileString(), true);
        }

        // A fix with exactly the same longitude and latitude as the previous one only becomes
        // lastGps; it neither updates the tracker nor reaches the smoothing queue.
        if (isMoved(this.lastGps, currentGps)) {
            this.currentTrip = this.calculator.update(currentGps);

            // Throttled by GPS time: after an event at 10000, a fix at 12000 posts nothing and one
            // at 13500 posts, while an ended trip posts on every moving fix.
            if (this.currentTrip.isEnd() || currentGps.getG_time() - lastEventTime > 3000) {
                this.currentTrip.setUpdateTime(currentGps.getTime());
                this.eventService.postEvent(new DriveControllerEvent(this.currentTrip.getKey(), 7, this.currentTrip));
                lastEventTime = currentGps.getG_time();
            }
            this.gpsProcessor.enqueue(currentGps);
        }
        this.lastGps = currentGps;
    }


    private boolean isMoved(GpsLocationBean lastGps, GpsLocationBean currentGps) {
        if (lastGps == null) {
            return true;
        }
        return lastGps.getG_lon() != currentGps.getG_lon() || lastGps.getG_lat() != currentGps.getG_lat();
    }

    /**
     * Rejects a fix when there is no trip, time is not increasing, speed is 250 or more, distance
     * per second is 60 or more, acceleration magnitude is 10 or more, or the bearing turns
     * 90 degrees or more at speed 10 or more.
     */
    private boolean isValidLocation(GpsLocationBean currentGps) {
        boolean valid = true;
        // Time must strictly increase, so a timestamp equal to or older than lastGps is rejected.
        if (this.currentTrip == null || (this.lastGps != null && this.lastGps.getG_time() >= currentGps.getG_time())) {
            valid = false;
        }
        if (currentGps.getG_speed() >= 250) {
            valid = false;
        }
        if (valid && this.lastGps != null) {
            // Fractional seconds: fixes 2500 ms apart give 2.5.
            double seconds = (currentGps.getG_time() - this.lastGps.getG_time()) / 1000.0;
            // Example: a calDistance of 100 over 2.5 seconds gives 40 and passes, while 150 over
            // the same time gives 60 and is rejected.
            if ((Utils.calDistance(this.lastGps, currentGps) / seconds) >= 60) {
                valid = false;
            }
            if (Math.abs(Utils.calAcc(this.lastGps, currentGps)) >= 10) {
                valid = false;
            }
            // A bearing jump is rejected only at speed 10 or more, so sharp turns at low speed are
            // accepted.
            if (Math.abs(AngleUtils.signedAngleDifference((double) this.lastGps.getG_bearing(), (double) currentGps.getG_bearing())) >= 90 && currentGps.getG_speed() >= 10) {
                valid = false;
            }
        }
        return valid;
    }


    public void addListener(DriveTracker<?> tracker) {
        this.listeners.add(tracker);
    }

    /**
     * Returns 16 characters, index 8 through 23, of the MD5Util encoding of the cached user id. If
     * no user is cached or the lookup throws, a fresh random UUID is hashed instead, so such calls
     * return a different id each time.
     */
    public String getDeviceId() {
        String sdkuid = "";
        try {
            ZebraUser bean = (ZebraUser) ObjectCache.getInstance().get("sdk_userinfo");
            if (null != bean) {
                String uid = bean.uid;
                sdkuid = MD5Util.md5Encode(uid).substring(8, 24);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(sdkuid)) {
            sdkuid = MD5Util.md5Encode(UUID.randomUUID().toString()).substring(8, 24);
        }
        return sdkuid;
    }


    /**
     * Changes each fix in place, setting status 1 and the current trip key; currentTrip must be
     * set.
     */
    private List<GpsLocationBean> prepareBatch(List<GpsLocationBean> gpsList) {
        List<GpsLocationBean> retList = new ArrayList<GpsLocationBean>();
        for (GpsLocationBean gpsLocationBean : gpsList) {
            gpsLocationBean.setStatus(1);
            gpsLocationBean.setRecord_uuid(this.currentTrip.getKey());
            retList.add(gpsLocationBean);
        }
        return retList;
    }

    public void startRecordedTrip(RunningBean trip, List<GpsLocationBean> historyGps) {
        reset();
        SimpleDateFormat iso = new SimpleDateFormat("yyyyMMddHHmmss");
        // The key is the device id, an underscore and the start time as 14 digits in the default
        // time zone. Because getDeviceId may be random, the key is fixed once here and reused for
        // every file row.
        trip.setKey(getDeviceId() + "_" + iso.format(new Date(trip.getStartTime())));

        this.currentTrip = trip;

        // Writes a header row with the key and two zero timestamps, then every history fix.
        // History fixes go only to the file and are not fed to the tracker.
        if (DriveConstants.UPLOAD_ORI_GPS == 1) {
            //start
            ZebraFileUtil.writeFileToSD(GpsFileUploader.filePrefix + trip.getKey() + ".csv", trip.getKey() + "," + formatTimestamp(0) + "," + formatTimestamp(0) + "\n", true);

            //点
            for (GpsLocationBean gpsLocationBean : historyGps) {
                ZebraFileUtil.writeFileToSD(GpsFileUploader.filePrefix + trip.getKey() + ".csv", gpsLocationBean.toFileString(), true);
            }
        }

        startSubsystems();
    }

    /**
     * Left-pads with zeros to 19 characters: 0 gives nineteen zeros, and 12345 gives fourteen
     * zeros then 12345. A value already 19 or more characters long is returned unchanged.
     */
    public String formatTimestamp(long l) {
        String value = String.valueOf(l);

        int n = 19 - value.length();
        StringBuilder zeros = new StringBuilder();
        for (int i = 0; i < n; i++) {
            zeros.append('0');
        }
        zeros.append(value);
        return zeros.toString();
    }


    private void startSubsystems() {
        // Needs currentTrip set, since its key and start time go into the start event.
        EventBus2.getInstance().onEvent(new BehaviorEvent(6, currentTrip, currentTrip.getKey(), currentTrip.getStartTime()));
        this.calculator = new TripTracker(this.context);
        this.calculator.setRunning(this.currentTrip);
        this.gpsProcessor = new GpsQueueProcessor(this.eventService, context);
        // The thread runs processQueue until reset calls clearAndStop.
        new Thread(new Runnable() {
            @Override
            public void run() {
                gpsProcessor.processQueue();
            }
        }).start();
    }

    public void requestStop() {
        GpsDispatcher.getInstance(this, true, false).requestEnd();
    }


    public void endTrip(long time, int type, int trip_type) {
        // Without a started trip there is nothing to end.
        if (this.calculator == null) {
            return;
        }

        if (DriveConstants.UPLOAD_ORI_GPS == 1) {
            //end
            ZebraFileUtil.writeFileTOSDFist(GpsFileUploader.filePrefix + currentTrip.getKey() + ".csv", currentTrip.getKey() + "," + formatTimestamp(Long.valueOf(0)) + "," + formatTimestamp(time) + "\n");
        }

        // A trip_type of -1 leaves the trip's role unchanged.
        if (trip_type != -1) {
            currentTrip.setRole(trip_type);
        }
        this.currentTrip.setEndType(type);
        // End type 0 backs the stored end time off by MIN_END_TIME seconds plus one more minute.
        // The tracker is then finished at that time plus the minute, that is, time minus
        // MIN_END_TIME seconds; other types use time for both.
        if (this.currentTrip.getEndType() == 0) {
            this.currentTrip.setEndTime(time - DriveConstants.DriveStatusConstants.MIN_END_TIME * 1000 - 60 * 1000);
        } else {
            this.currentTrip.setEndTime(time);
        }
        if (this.calculator != null) {
            this.calculator.finish(this.currentTrip.getEndType() == 0 ? this.currentTrip.getEndTime() + 60 * 1000 : this.currentTrip.getEndTime());
        }
        // Reset comes after finish, so the tracker is released only once it has been finished.
        reset();
        EventBus2.getInstance().onEvent(new BehaviorEvent(9));
    }

    /**
     * Each step checks for null, so calling this with nothing running just clears fields. Stopping
     * the processor clears its queue, but its loop ends only after its current poll returns.
     */
    public void reset() {
        if (this.gpsProcessor != null) {
            this.gpsProcessor.clearAndStop();
        }
        this.gpsProcessor = null;
        this.currentTrip = null;
        if (this.calculator != null) {
            this.calculator.release();
        }
        this.calculator = null;
        this.lastGps = null;
        this.lastEventTime = 0L;
    }
}
