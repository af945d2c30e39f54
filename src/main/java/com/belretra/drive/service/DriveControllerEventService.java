/*
 * Routes trip-related work through a private EventBus to onEventBackgroundThread, which the bus
 * calls off the main thread. A single instance is built with its controller, upload store, trip
 * repository and map service, and registers itself. postEvent hands events to the bus, and the
 * handler dispatches on the event's what code to queue uploads, finish or discard trips, and
 * forward GPS batches. Ended valid trips become an encoded track upload; invalid ones have their
 * stored data removed.
 */
package com.belretra.drive.service;

import android.util.Log;

import com.belretra.drive.bean.DrivedDO;
import com.belretra.drive.calculator.filter.RunningValidator;
import com.belretra.drive.controller.DrivingController;
import com.belretra.drive.dao.UploadDao;
import com.belretra.drive.model.AddressBean;
import com.belretra.drive.model.DriveControllerEvent;
import com.belretra.drive.model.DriveMapDO;
import com.belretra.drive.model.RunningBean;
import com.belretra.drive.model.UploadBean;
import com.belretra.drive.model.UploadDO;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.upload.GpsFileUploader;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.drive.utils.ZebraSharedPreferenceUtil;
import com.belretra.notify.TripEventIntentService;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DriveControllerEventService {

    public static final String TAG = "EventService";

    private DriveControllerEventService(DrivingController drivingController,
                                       UploadDao uploadDao,
                                       TripRepository service,
                                       DriveMapService driveMapService) {
        this.drivingController = drivingController;
        this.uploadDAO = uploadDao;
        this.runningBeanService = service;
        this.driveMapService = driveMapService;
        EVENT_BUS.register(this);
    }

    private static DriveControllerEventService INSTANCE;

    /**
     * Subscriber exceptions are rethrown rather than only logged, so a failing handler surfaces
     * instead of being swallowed.
     */
    private static EventBus EVENT_BUS = EventBus.builder().throwSubscriberException(true).build();

    private DrivingController drivingController;
    private UploadDao uploadDAO;
    private TripRepository runningBeanService;
    private DriveMapService driveMapService;

    /**
     * Only the first call's arguments are used; later calls return the existing instance and
     * ignore theirs.
     */
    public static synchronized DriveControllerEventService create(DrivingController drivingController,
                                                                 UploadDao uploadDao,
                                                                 TripRepository runningBeanService,
                                                                 DriveMapService driveMapService
    ) {
        if (INSTANCE == null) {
            INSTANCE = new DriveControllerEventService(drivingController, uploadDao, runningBeanService,
                    driveMapService);
        }
        return INSTANCE;
    }

    public void postEvent(DriveControllerEvent event) {
        if (INSTANCE == null) {
            Log.e(TAG, "event bus not init");
            return;
        }
        if (event == null) {
            return;
        }
        EVENT_BUS.post(event);
    }

    /**
     * Each case casts event.value to the type that code expects; a mismatch throws
     * ClassCastException, which the bus rethrows.
     */
    public void onEventBackgroundThread(DriveControllerEvent event) {
        switch (event.what) {
            case 1:
                RunningBean runningBean = (RunningBean) event.value;
                if (runningBean == null) {
                    return;
                }
                doRunningFlag(event.key, runningBean);
                break;
            case 2:
                UploadBean uploadBean = (UploadBean) event.value;
                uploadDAO.enqueueUpload(uploadBean);
                break;
            case 3:
                UploadDO currentEvent = (UploadDO) event.value;
                uploadDAO.markUploaded(currentEvent);
                break;
            case 4:
                // Code 4 reports a trip's end by key, and value must be a non-null Boolean.
                // Success records the key and the current time as the latest drive and marks its
                // GPS file finished. Failure deletes its uploads, track and GPS file. Either way
                // the end is broadcast with status 1 or 2.
                String key = event.key;
                boolean isSuccess = (Boolean) event.value;
                if (isSuccess) {
                    ZebraSharedPreferenceUtil.putValue("latelydrive", "DATA_KEY", key);
                    ZebraSharedPreferenceUtil.putValue("latelydrive", "DATA_ET", String.valueOf(System.currentTimeMillis()));
                    GpsFileUploader.markFinished(key);
                } else {
                    clearInvalidRunning(key);
                }
                drivingController.broadcastRunningEnd(key, isSuccess ? 1 : 2, "");
                break;
            case 5:
                AddressBean addressBean = (AddressBean) event.value;
                if (addressBean != null) {
                    uploadDAO.enqueueStartAddress(addressBean,event.key);
                }
                break;
            case 6:
                List gpsLocations = (List) event.value;
                int type = event.arg1;
                drivingController.onGpsLocations(gpsLocations, type);
                break;
            case 7:
                drivingController.updateRunning((RunningBean) event.value);
                break;
            case 8:
                // Code 8 validates the trip and stores the outcome on the bean, then deletes the
                // trip through the repository. It broadcasts status 0, or -1 with the validator's
                // message, and then runs the same end-of-trip handling as code 1.
                RunningBean runningBean1 = (RunningBean) event.value;
                ZebraResult<Boolean> isValid = new RunningValidator().validate(runningBean1);
                if (isValid.isSuccess()) {
                    runningBean1.setIsValid(true);
                } else {
                    runningBean1.setIsValid(false);
                }
                runningBeanService.deleteTrip(runningBean1);
                if (runningBean1.isValid()) {
                    drivingController.broadcastRunningEnd(runningBean1.getKey(), 0, "");
                } else {
                    drivingController.broadcastRunningEnd(runningBean1.getKey(), -1, isValid.getMsg());
                }
                doRunningFlag(event.key, runningBean1);
                break;
            default:
                break;
        }
    }

    /**
     * An ended valid trip takes its start and end points from the first and last stored track
     * rows, and its encoded track is queued before the trip request. With no stored rows the track
     * upload is skipped. An ended invalid trip has its data cleared. A trip still running is
     * queued and announced with trip broadcast code 2 for its key.
     */
    private void doRunningFlag(String key, RunningBean runningBean) {
        if (runningBean.isEnd()) {
            if (runningBean.isValid()) {
                List<DriveMapDO> trackDOs = driveMapService.findAll(key);
                if (ZebraCollectionUtil.isNotEmpty(trackDOs)) {
                    runningBean.setStarGps(trackDOs.get(0).latLang());
                    runningBean.setEndGps(trackDOs.get(trackDOs.size() - 1).latLang());
                    String track = driveMapService.process(trackDOs);
                    ZebraFileUtil.writeDebugFileToSD("track add for " + runningBean.getKey());
                    uploadDAO.enqueueTrack(track, runningBean.getKey(), runningBean.getEndTime() - 1);
                } else {
                    ZebraFileUtil.writeDebugFileToSD("track close by user");
                }
            } else {
                clearInvalidRunning(runningBean.getKey());
            }
            uploadDAO.enqueueRunningRequest(runningBean);
        } else {
            uploadDAO.enqueueRunningRequest(runningBean);
            DrivedDO drivedDO = new DrivedDO();
            drivedDO.setKey(key);
            TripEventIntentService.sendTripBroadcast(drivingController.getContext(), 2, drivedDO);
        }
    }

    private void clearInvalidRunning(String key) {
        //clear the upload queue of the track
        //delete the stored track and the gps file
        uploadDAO.deleteUploadsByKey(key);
        driveMapService.deleteTrack(key);
        GpsFileUploader.deleteGpsFile(key);
    }
}
