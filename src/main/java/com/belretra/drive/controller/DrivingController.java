/*
 * Drives the life of one recorded trip: it wires the stores, event service and trip services once,
 * feeds GPS samples to a set of detectors while a trip runs, and turns their results into upload
 * events and app-local broadcasts. start() must run before anything else, since every other method
 * uses the objects it builds. A trip then moves from startRunning() through periodic timer uploads
 * and updateRunning() to endRunning(), which validates, reports and clears it. The runningBean,
 * running and resumed fields are the state shared between these steps, and `lock` guards writes of
 * the trip and the trip store. In manual mode, startDriving() and endDriving() ask the trip
 * manager to begin or stop a trip rather than doing it directly.
 */
package com.belretra.drive.controller;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.calculator.AccelerateDetector;
import com.belretra.drive.calculator.DriveCallCollector;
import com.belretra.drive.calculator.GpsRecorder;
import com.belretra.drive.calculator.RunningSpeedCalculator;
import com.belretra.drive.calculator.StopTimeCalculator;
import com.belretra.drive.calculator.TurnCornerCalculator;
import com.belretra.drive.calculator.filter.RunningValidator;
import com.belretra.drive.constants.DriveConstants;
import com.belretra.drive.dao.UploadDao;
import com.belretra.drive.executor.DriveMonitor;
import com.belretra.drive.executor.ExecutorManager;
import com.belretra.drive.model.CarAccelerateBean;
import com.belretra.drive.model.CarSpeedBean;
import com.belretra.drive.model.CarTurningBean;
import com.belretra.drive.model.DriveCallBean;
import com.belretra.drive.model.DriveControllerEvent;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.model.RunningBean;
import com.belretra.drive.model.UploadBean;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.power.WakeLockManager;
import com.belretra.drive.power.WybPowerManager;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.service.DriveControllerEventService;
import com.belretra.drive.service.DriveMapService;
import com.belretra.drive.service.DriveTripManager;
import com.belretra.drive.service.DriveUploadScheduler;
import com.belretra.drive.service.SdkInfoManager;
import com.belretra.drive.service.TripRepository;
import com.belretra.drive.upload.TraceUploader;
import com.belretra.drive.utils.DriveRecordConfig;
import com.belretra.drive.utils.LogUtil;
import com.belretra.drive.utils.ManualEndStore;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.drive.utils.ZebraSharedPreferenceUtil;
import com.belretra.notify.CallStateReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Process-wide controller reached through getInstance(); all trip state lives in its fields, so
 * there is one active trip at a time.
 */
public class DrivingController {

    public static final String TAG = "ZebraDriveStatus";
    /**
     * Created lazily by getInstance(); the Context passed on the first call is the one kept for
     * good, and later contexts are ignored.
     */
    private static DrivingController instance;

    private Context context;

    /**
     * The current trip. It is set by startRunning() or by a successful canResume(), and set back
     * to null by endRunning(); startDrivingNow() and endDriving() treat null as no trip in
     * progress.
     */
    private volatile RunningBean runningBean;

    private RunningSpeedCalculator speedCalculator;
    private TurnCornerCalculator turningCalculator;
    private AccelerateDetector accelerateCalculator;
    private GpsRecorder drivingRecorder;
    private DriveCallCollector callDataCollector;
    private StopTimeCalculator trafficJamCalculator;

    /**
     * Cancelled and set to null by stopTimer() and endRunning(); startRunning() makes a new named
     * Timer only when this is null, because a cancelled Timer cannot take new tasks.
     */
    private Timer timer = new Timer();

    private DriveMonitor statusNotifier;

    /**
     * Makes the set-up in start() happen only once, however often start() is called.
     */
    private volatile boolean started = false;

    private WybPowerManager powerManager;

    private DriveUploadScheduler tripManager;

    public DriveTripManager getTripService() {
        return tripService;
    }

    private DriveTripManager tripService;

    private DriveControllerEventService eventService;
    private DriveMapService mapService;
    private UploadDao driveDataStore;
    private TripRepository runningStore;

    /**
     * Set by resumeStartRunning() and read once by startRunning() to tell a resumed trip from a
     * new one, then reset at the end of startRunning().
     */
    private boolean resumed;
    /**
     * Gates onGpsLocations(); samples that arrive while this is false are dropped.
     */
    private volatile boolean running;

    private DrivingController(Context context) {
        this.context = context;

    }

    /**
     * Synchronized so that two threads calling at once still get one shared instance.
     */
    public static synchronized DrivingController getInstance(Context context) {
        if (instance == null) {
            instance = new DrivingController(context);
        }
        return instance;
    }


    /**
     * One-time set-up in dependency order: the stores and event service first, because the
     * scheduler and trip manager are given them; then the detectors; then the status monitor,
     * which resumeOrStart() uses when it signals the drive state.
     */
    public synchronized void start() {
        if (!started) {
            started = true;
            ZebraFileUtil.writeDebugFileToSD("driving controller init");
            initPowerManager();
            running = false;
            initDependencies();
            tripManager = DriveUploadScheduler.getInstance(driveDataStore, runningStore, eventService,mapService);
            tripService = DriveTripManager.getInstance(context, eventService);
            turningCalculator = new TurnCornerCalculator();
            accelerateCalculator = new AccelerateDetector();
            speedCalculator = new RunningSpeedCalculator();
            drivingRecorder = new GpsRecorder();
            trafficJamCalculator = new StopTimeCalculator();
            callDataCollector = new DriveCallCollector();
            statusNotifier = DriveMonitor.getInstance();
            statusNotifier.initLocationHelper();
            // When the SDK has expired, no resume is tried and the monitor gets no first signal,
            // but the controller is still registered with ExecutorManager.
            boolean sdkExpire = SdkInfoManager.getInstance().isExpired();
            if (!sdkExpire) {
                resumeOrStart();
            }

            ExecutorManager.setDriveController(this);
        }
        // Runs on every call, including repeat calls after the first set-up.
        powerManager.sleep("service");


    }

    /**
     * Resumes the trip that canResume() loaded into runningBean; otherwise it only reports the
     * current record mode to the status monitor. Returns whether a resume happened.
     */
    private boolean resumeOrStart() {
        boolean canResume = canResume();
        powerManager.wakeupNow("listener_pre");
        if (canResume) {
            resumeStartRunning(runningBean);
        } else {
            statusNotifier.onSignal(getDriveState());
        }
        return canResume;
    }

    private void initDependencies() {
        driveDataStore = UploadDao.getInstance(context);
        runningStore = TripRepository.getInstance(context);
        mapService = DriveMapService.getInstance(context);
        // Created last because it is handed this controller and the three stores built just above.
        this.eventService = DriveControllerEventService.create(this, driveDataStore, runningStore, mapService);
    }

    private void initPowerManager() {
        powerManager = WakeLockManager.getInstance(context);
    }

    public RunningBean getRunningBean() {
        return runningBean;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Logs the event and pulls the record config from the server; the flags it loads, such as
     * real-time trace upload, are read later by startRunning().
     */
    public void onPerStart() {
        ZebraFileUtil.writeDebugFileToSD("perStartRunning");
        DriveRecordConfig.syncConfigFromServer(context);
    }

    /**
     * Sets resumed before asking the trip manager to start, so the startRunning() that follows
     * skips saving the trip and skips the type-1 event.
     */
    public void resumeStartRunning(RunningBean runningBean) {
        ZebraFileUtil.writeDebugFileToSD("resumeStartRunning");
        resumed = true;
        running = true;
        tripService.startTrip(runningBean);
    }

    /**
     * Cancels all scheduled upload tasks; calling it twice is harmless because of the null check.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        ZebraFileUtil.writeDebugFileToSD("perStopRunning");

    }


    /**
     * Starts a trip in order: record it under the lock, reset the detectors, read the upload
     * switches, register for call events, start the GPS recorder, post events, then schedule the
     * periodic uploads. It does nothing once the SDK has expired.
     */
    public void startRunning(final RunningBean runningBean) {
        ZebraFileUtil.writeDebugFileToSD("startRunning");

        if (SdkInfoManager.getInstance().isExpired()) {
            return;
        }

        synchronized (lock) {
            // 1. 记录开始标记
            running = true;
            this.runningBean = runningBean;
            // A resumed trip already exists in the store, so it is only saved when it is new.
            if (!resumed) {
                runningStore.saveTrip(runningBean);
            }

        }
        // 2. 初始化采集器
        turningCalculator.start2();
        accelerateCalculator.start2();
        // The speed calculator is told whether this is a resume and is given the trip, unlike the
        // other detectors, which are simply restarted.
        speedCalculator.setRunning(resumed, runningBean);
        trafficJamCalculator.start2();
        callDataCollector.start2();

        // 3. 初始化记录器以及进行gps 上传相关配置的读取
        String swicth = ZebraSharedPreferenceUtil.getValueWithInit("switches", "drivingPathSwitch", "true");
        boolean drivingPathEnabled = swicth.equals("true");
        boolean realTrace = DriveRecordConfig.isTraceUploadRealTime();

        ZebraFileUtil.writeDebugFileToSD("startRunning， isManualEnd = " + isManualEnd
                + ", key = " + runningBean.getKey() + " realTrace:" + realTrace);

        ManualEndStore.cacheManualEnd(context, isManualEnd, runningBean);
        registerCallReceiver();
        drivingRecorder.init(context, drivingPathEnabled, realTrace);
        // Live trace upload runs only when path recording and real-time upload are both on, keyed
        // by the trip key.
        if (drivingPathEnabled && realTrace) {
            TraceUploader.getInstance().startUpload(runningBean.getKey());
        }
        // 4. 初始化完成后，发对应的通知
        postEvent(7, this.runningBean);
        if (!resumed) {
            postEvent(1, runningBean);
        }

        // 5. 数据更新的定时器
        if (this.timer == null) {
            this.timer = new Timer("Running_Timer");
        }
        // Every 20 seconds, after a 20-second delay, it drains the acceleration, turn, stop-time
        // and call detectors; the catch keeps one failure from cancelling the Timer and with it
        // every later run.
        this.timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                try {
                    uploadAccelTurnCallData();
                } catch (Throwable e) {
                    Log.e("SERVICE_TAG", e.getMessage(), e);
                }
            }
        }, 20000L, 20000L);

        // Speed data goes out on its own slower cycle of 120 seconds, with a 120-second first
        // delay.
        this.timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                try {
                    uploadSpeedData();
                } catch (Throwable e) {
                    Log.e("SERVICE_TAG", e.getMessage(), e);
                }
            }
        }, 120000L, 120000L);
        tripManager.restartIfNeeded();
        // Reset here so that only the start right after resumeStartRunning() counts as a resume.
        resumed = false;
    }

    /**
     * Ends the current trip: it stops the live trace, validates the trip, posts events 7 and 1 and
     * broadcasts the end, then removes the manual-end mark, all under the lock, before tearing
     * down the timer, the call receiver and the detectors.
     */
    public void endRunning() {
        ZebraFileUtil.writeDebugFileToSD("endRunning");
        synchronized (lock) {
            TraceUploader.getInstance().stop();
            RunningValidator validator = new RunningValidator();
            // A failed check still ends the trip: the trip is marked invalid and the end broadcast
            // carries flag -1 and the validator's message, instead of flag 0 and an empty message.
            ZebraResult<Boolean> validateMetric = validator.validate(this.runningBean);

            if (validateMetric.isSuccess()) {
                postEvent(7, this.runningBean);
                postEvent(1, this.runningBean);
                broadcastRunningEnd(this.runningBean.getKey(), 0, "");
            } else {
                ZebraFileUtil.writeDebugFileToSD("validate trip fail" + this.runningBean.getKey());
                // 更新当前行程DO，认为无效
                this.runningBean.setIsValid(false);
                postEvent(7, this.runningBean);
                postEvent(1, this.runningBean);
                broadcastRunningEnd(this.runningBean.getKey(),
                        -1, validateMetric.getMsg());
            }
            ManualEndStore.removeManualEnd(context, this.runningBean);
        }
        // Cleared outside the lock, so GPS samples stop reaching the detectors only after the end
        // events have been posted.
        running = false;
        unregisterCallReceiver();
        timer.cancel();

        timer = null;
        runningBean = null;
        // Clears each detector so the next startRunning() begins from empty results.
        accelerateCalculator.clear();
        turningCalculator.clear();
        speedCalculator.clear();
        trafficJamCalculator.clear();
        callDataCollector.clear();
        tripManager.restartIfNeeded();
    }

    /**
     * Under the lock, it broadcasts the updated trip to the app and then deletes it from the trip
     * store.
     */
    public void updateRunning(RunningBean driveDO) {
        synchronized (lock) {
            broadcastRunningData(driveDO);
            runningStore.deleteTrip(driveDO);
        }
    }

    private void broadcastRunningData(RunningBean driveDO) {
        LogUtil.d(TAG, "行车中，数据更新，driveDO = " + driveDO.toString());
        Intent intent = new Intent("running_broadcast");
        intent.setPackage(context.getPackageName());
        // The trip writes its own fields into the Intent as extras; the broadcast is limited to
        // this app's package.
        driveDO.putIntent(intent);
        context.sendBroadcast(intent);
    }

    /**
     * Drains the speed results; with none, nothing is posted. Each result gets the trip distance
     * converted from metres to kilometres, for example 12500 becomes 12.5, and its start fix is
     * tagged with bit 8 and re-recorded.
     */
    private void uploadSpeedData() {
        List<CarSpeedBean> speeds = speedCalculator.takeResults();
        if (ZebraCollectionUtil.isEmpty(speeds)) {
            return;
        }

        UploadBean bean = new UploadBean();
        bean.setKey(runningBean.getKey());
        // The map key is spelled "sppedData", and readers of the upload data must use that exact
        // key.
        Map map = new HashMap();
        for (CarSpeedBean carSpeedBean : speeds) {
            carSpeedBean.setDistance(runningBean.getDistance() / 1000.0F);
            GpsLocationBean startLocation = carSpeedBean.startGps();
            startLocation.setTag(startLocation.getTag() | 8);
            drivingRecorder.record(startLocation);
        }
        map.put("sppedData", JSONObject.toJSONString(speeds));
        bean.setDataMap(map);
        bean.setGmtCreate(System.currentTimeMillis());
        postEvent(2, bean);
    }

    private void uploadAccelTurnCallData() {
        List<CarTurningBean> turningData = turningCalculator.takeResults();
        List<CarAccelerateBean> accData = accelerateCalculator.takeResults();
        // Only the first stop-time value is added to the trip's traffic jam time, and only when it
        // is above zero; for example 45000 added to 120000 gives 165000.
        List<Long> trafficJamTimes = trafficJamCalculator.takeResults();
        List<DriveCallBean> driveCallBeans = callDataCollector.takeResults();

        if (ZebraCollectionUtil.isNotEmpty(trafficJamTimes)) {
            if (trafficJamTimes.get(0) > 0) {
                runningBean.setTrafficJamTime(runningBean.getTrafficJamTime() + trafficJamTimes.get(0));
            }
        }

        UploadBean bean = new UploadBean();
        bean.setKey(runningBean.getKey());
        Map map = new HashMap();
        // Every event gets the distance in kilometres, but only events past the thresholds mark
        // their start fix: bit 1 for acceleration above the minimum, and bit 2 for braking whose
        // absolute value is above the brake minimum, so -3.2 counts as 3.2.
        if (null != accData && accData.size() > 0) {
            // 里程数单位转换
            for (CarAccelerateBean accBean : accData) {
                // 里程数单位为千米
                accBean.setDistance(runningBean.getDistance() / 1000.0F);

                if (accBean.isAccelerate()) {
                    if (accBean.getMaxAcceleration() > DriveConstants.UNSAFE_ACC_MIN_VALUE) {
                        GpsLocationBean startLocation = accBean.startGps();
                        startLocation.setTag(startLocation.getTag() | 1);
                        drivingRecorder.record(startLocation);
                    }
                }

                if (!accBean.isAccelerate()) {
                    if (Math.abs(accBean.getMaxAcceleration()) > DriveConstants.UNSAFE_BRAKE_MIN_VALUE) {
                        GpsLocationBean startLocation = accBean.startGps();
                        startLocation.setTag(startLocation.getTag() | 2);
                        drivingRecorder.record(startLocation);
                    }
                }
            }
            map.put("accData", JSONObject.toJSONString(accData));
        }

        if (null != turningData && turningData.size() > 0) {
            for (CarTurningBean turnBean : turningData) {
                turnBean.setDistance(runningBean.getDistance() / 1000.0F);
                // Turns whose peak angle change speed passes the threshold tag their start fix
                // with bit 4, so one fix can carry several tag bits at once.
                if (turnBean.getMaxAngleChangeSpeed() > DriveConstants.UNSAFE_TURN_MIN_ANGLE) {
                    GpsLocationBean startLocation = turnBean.startGps();
                    startLocation.setTag(startLocation.getTag() | 4);
                    drivingRecorder.record(startLocation);
                }
            }
            map.put("turnData", JSONObject.toJSONString(turningData));
        }

        if (ZebraCollectionUtil.isNotEmpty(driveCallBeans)) {
            for (DriveCallBean call : driveCallBeans) {
                call.setDistance(runningBean.getDistance() / 1000.0F);
            }
            map.put("callData", JSONObject.toJSONString(driveCallBeans));
        }
        // Posted even when every list was empty, in which case the upload carries an empty map.
        bean.setDataMap(map);
        bean.setGmtCreate(System.currentTimeMillis());
        postEvent(2, bean);
    }

    /**
     * Both overloads wrap the payload in a DriveControllerEvent keyed by the trip key and hand it
     * to the event service; the int is the event type, such as 1, 2, 7 or 8 in this class.
     */
    private void postEvent(int eventType, RunningBean runningBean) {
        DriveControllerEvent drivingEvent = new DriveControllerEvent(runningBean.getKey(), eventType, runningBean);
        eventService.postEvent(drivingEvent);

    }

    private void postEvent(int eventType, UploadBean uploadBean) {
        DriveControllerEvent drivingEvent = new DriveControllerEvent(uploadBean.getKey(), eventType, uploadBean);
        eventService.postEvent(drivingEvent);
    }

    /**
     * The app-local end notice carries the trip key, a flag (0 valid, -1 invalid) and a message.
     */
    public void broadcastRunningEnd(String tripKey, int data_flag, String data_msg) {
        Intent intent = new Intent("running_end_broadcast");
        intent.setPackage(context.getPackageName());
        intent.putExtra("DATA_KEY", tripKey);
        intent.putExtra("DATA_FLAG", data_flag);
        intent.putExtra("DATA_MSG", data_msg);
        context.sendBroadcast(intent);
    }

    /**
     * Looks for a stored trip that is still marked started and was updated within the last 300000
     * ms, which is five minutes. For example, an update six minutes ago gives 360000 > 300000, so
     * the trip is closed at its last update time through event 8 and is not resumed.
     */
    public boolean canResume() {
        RunningBean runningBean = runningStore.getCurrentTrip();

        if (null == runningBean) {
            return false;
        }
        boolean isStart = runningBean.isStart();
        if (isStart) {
            long updateTime = runningBean.getUpdateTime();
            // An update time of zero means the trip has no usable timestamp, so it is neither
            // resumed nor closed.
            if (updateTime == 0) {
                return false;
            }
            long current = System.currentTimeMillis();
            // a trip not updated for more than five minutes can no longer be resumed
            if (current - updateTime > 300000L) {
                ZebraFileUtil.writeDebugFileToSD("resume failed, End the ongoing running");
                runningBean.setEndTime(runningBean.getUpdateTime());
                postEvent(8, runningBean);
                return false;
            }
            // As a side effect, a resumable trip becomes the current trip before true is returned.
            this.runningBean = runningBean;
            return true;
        }

        return false;
    }

    /**
     * Type 1 batches feed the acceleration, speed, recorder, stop-time and call detectors; type 2
     * batches feed only the turn detector; any other type is ignored.
     */
    public void onGpsLocations(List<GpsLocationBean> locations, int type) {
        if (!running) {
            return;
        }

        switch (type) {
            case 1:
                for (GpsLocationBean location : locations) {
                    accelerateCalculator.onData(location);
                    speedCalculator.onData(location);
                    drivingRecorder.record(location);
                    trafficJamCalculator.onData(location);
                    callDataCollector.onData(location);
                }
                break;
            case 2:
                for (GpsLocationBean location : locations) {
                    turningCalculator.onData(location);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Null until startDriving() sets it; startRunning() logs it and passes it to ManualEndStore as
     * it is, so a trip started by other paths carries null or the last value set.
     */
    private Boolean isManualEnd = null;

    public synchronized void startDriving(boolean isManualEnd) {
        this.isManualEnd = isManualEnd;
        ZebraFileUtil.writeDebugFileToSD("DrivingController.startDriving(boolean isManualEnd), isManualEnd = " + isManualEnd);
        startDrivingNow();
    }

    /**
     * Starts a trip only if the SDK has not expired, the record mode is manual and no trip is
     * current. The trip manager is called on the shared executor, so the caller does not block.
     */
    public synchronized void startDrivingNow() {
        ZebraFileUtil.writeDebugFileToSD("DrivingController.startDriving(boolean isManualEnd), isManualEnd = " + isManualEnd);
        if (SdkInfoManager.getInstance().isExpired()) {
            return;
        }

        if (DriveRecordConfig.MODE_MANUAL != getDriveState()) {
            return;
        }

        if (runningBean != null) {
            ZebraFileUtil.writeDebugFileToSD("DrivingController.startDriving has running");
            return;
        }
        // A new trip starting now with zero values in the next two fields and null in the last.
        final RunningBean runningBean = new RunningBean(System.currentTimeMillis(), 0f, 0f, null);

        ZebraFileUtil.writeDebugFileToSD("MANUAL start driving");

        ExecutorManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The recorded trip starts from an empty list of GPS fixes.
                tripService.startRecordedTrip(runningBean, new ArrayList<GpsLocationBean>());
            }
        });
    }

    /**
     * Asks the trip manager to stop, and only in manual mode with a current trip; the actual end
     * happens through the trip manager, not here.
     */
    public void endDriving() {
        if (DriveRecordConfig.MODE_MANUAL != getDriveState()) {
            return;
        }

        if (runningBean == null) {
            return;
        }
        ZebraFileUtil.writeDebugFileToSD("MANUAL end driving");
        tripService.requestStop();
    }

    /**
     * Saves the new mode, then signals the monitor with the mode read back from the config; it
     * always returns true.
     */
    public boolean updateDriveState(Integer driveMonitorState) {
        DriveRecordConfig.setRecordMode(context, driveMonitorState);
        statusNotifier.onSignal(getDriveState());
        return true;
    }

    public Integer getDriveState() {
        return DriveRecordConfig.getRecordMode(context);
    }

    public boolean isRunning() {
        return running;
    }

    CallStateReceiver callStateReceiver;

    /**
     * Phone-state events reach the call collector only while the receiver is registered, which is
     * from startRunning() to endRunning().
     */
    CallStateReceiver.CallStateCallback callStateCallback = new CallStateReceiver.CallStateCallback() {
        @Override
        public void onCallStateReceive(DriveCallBean callBean) {
            callDataCollector.addCall(callBean);
        }
    };

    /**
     * The monitor for the synchronized blocks in startRunning(), endRunning() and updateRunning();
     * it is separate from the object monitor that the synchronized methods use.
     */
    private Object lock = new Object();


    public boolean isStarted() {
        return started;
    }

    /**
     * Reuses the receiver if it exists, and registers it for phone-state broadcasts each time a
     * trip starts.
     */
    private void registerCallReceiver() {
        if (callStateReceiver == null) {
            callStateReceiver = new CallStateReceiver();
            callStateReceiver.setCallStateCallback(callStateCallback);
        }
        IntentFilter callLogFilter = new IntentFilter();
        callLogFilter.addAction("android.intent.action.PHONE_STATE");
        context.registerReceiver(callStateReceiver, callLogFilter);
    }

    /**
     * Drops the receiver after unregistering it, so the next trip start creates a new one.
     */
    private void unregisterCallReceiver() {
        context.unregisterReceiver(callStateReceiver);
        callStateReceiver = null;
    }
}
