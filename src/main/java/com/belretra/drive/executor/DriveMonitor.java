/*
 * Runs the automatic drive-detection state machine. Each listener handles one event type from
 * EventBus2, records that type in currentState, and may fire the next event. An automatic signal
 * fires type 3. That sleeps the device and waits for a speed or movement flag; a timeout starts a
 * sensor check (13). A behavior result (14) either sleeps again or opens a GPS window (2). A trip
 * start (4) confirms that window, followed by running (6), full GPS recording (8) and stop (9).
 * init must run before any event, and initLocationHelper before speed checks or reset; sensorLock
 * and gpsLock let background waits be woken early.
 */
package com.belretra.drive.executor;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.belretra.drive.calculator.behavior.AbstractBehaviorIdentifier;
import com.belretra.drive.calculator.behavior.BehaviorType;
import com.belretra.drive.calculator.behavior.DefaultBehaviorIdentifier;
import com.belretra.drive.constants.DriveConstants;
import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.drive.controller.DrivingController;
import com.belretra.drive.location.GpsLocationListener;
import com.belretra.drive.location.GpsRecorder;
import com.belretra.drive.location.SingleFixLocator;
import com.belretra.drive.location.TimedMotionCollector;
import com.belretra.drive.location.TripRecordListener;
import com.belretra.drive.power.WakeLockManager;
import com.belretra.drive.power.WybPowerManager;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.utils.DriveRecordConfig;
import com.belretra.drive.utils.Utils;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.net.NetWorkUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @Description 识别
 */
public class DriveMonitor {

    /**
     * Shared by every listener for sleep and wake requests; it is set only by init, so nothing may
     * be dispatched before init has run.
     */
    private static WybPowerManager powerManager;

    /**
     * One-shot gate for automatic signals: onSignal closes it when it starts pre-listening, and
     * shouldStop reopens it whenever it decides monitoring must stop, so repeated automatic
     * signals in between fire nothing.
     */
    private static volatile boolean wakeAllowed = true;

    /**
     * Event type most recently taken up by a listener (3, 13, 14, 2, 4, 6, 8, 9, 10), or -1 after
     * a manual-mode stop; a listener ignores an event equal to the current value, so a repeat of
     * the same event is dropped until another state intervenes.
     */
    public static volatile int currentState;
    /**
     * 单例对象
     */
    private static DriveMonitor instance = new DriveMonitor();

    /**
     * GPS监测时间窗口长度
     */
    private static long gpsWindowTime = (long) DriveConstants.DriveStatusConstants.GPS_WINDOW_TIME_LONG;

    /**
     * 事件对象
     */
    private static Object gpsLock = new Object();
    /**
     * 事件对象
     */
    private static Object sensorLock = new Object();
    /**
     * 控制类
     */
    private DrivingController environment;

    /**
     * Created on the first sensor-detect event and reused afterwards; its sensor level also picks
     * sleep times and GPS windows in other listeners.
     */
    private TimedMotionCollector sensorSource;

    /**
     * Set by initLocationHelper; used by checkSpeed and destroyed by the reset listener.
     */
    private SingleFixLocator locationHelper;

    /**
     * Replaced on gpsHandler's thread each time openGps runs; closeGps destroys the client but
     * keeps the reference, while releaseGps also clears it.
     */
    private AMapLocationClient locationClient = null;

    private AMapLocationClientOption locationOption = null;

    /**
     * Listener that openGps attaches and closeGps detaches: a TripRecordListener while waiting for
     * a trip start, a GpsRecorder while a trip is recorded.
     */
    private volatile GpsLocationListener gpsListener = null;

    /**
     * Read by the pre-listen loop as a reason to stop waiting, and by the behavior listener to
     * pick the GPS window; the behavior listener clears it each round.
     */
    private volatile boolean movementDetected = false;

    private volatile boolean sensorFlag = false;

    /**
     * Set by checkSpeed when a single fix reaches LISTEN_MIN_SPEED, which makes the pre-listen
     * loop report likely driving; cleared on each behavior result so an old fix cannot carry over.
     */
    private volatile boolean speedReached = false;

    /**
     * Serialises onSignal and shouldStop. onSignal fires its type 3 event only after releasing
     * this lock, so no listener monitor is taken while it is held.
     */
    private ReentrantLock stateLock = new ReentrantLock();

    /**
     * Builds a new device-sensor-only location client on the Looper thread this Handler was bound
     * to when the singleton was constructed; msg.obj must be an Integer interval in milliseconds,
     * as openGps supplies.
     */
    private Handler gpsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            locationClient = new AMapLocationClient(environment.getContext());
            // 初始化定位参数
            locationOption = new AMapLocationClientOption();
            // 设置定位模式为仅使用设备定位
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            // Cache and address lookup are off, so every fix is fresh and no address is resolved.
            locationOption.setLocationCacheEnable(false);
            locationOption.setNeedAddress(false);
            locationOption.setInterval((Integer) msg.obj);
            locationClient.setLocationOption(locationOption);
            // gpsListener is read when the message is handled, not when openGps sent it.
            locationClient.setLocationListener(gpsListener);
            locationClient.startLocation();
            ZebraFileUtil.writeDebugFileToSD(
                "gdLocationClient.isStarted() = " + locationClient.isStarted());

        }
    };

    /**
     * Ignores every event; offered through getNoopListeners.
     */
    private BehaviorEventListener noopListener = new BehaviorEventListener() {

        @Override
        public void onEvent(BehaviorEvent event) {

        }
    };

    /**
     * Handles type 3: sleeps the device and waits in the background for a speed or movement
     * signal, then reports likely driving (14) or, on timeout, starts a sensor check (13).
     */
    private BehaviorEventListener preListenListener = new BehaviorEventListener() {

        /**
         * 形式整同步方法 保证不被执行多次
         *
         */
        @Override
        public synchronized void onEvent(BehaviorEvent event) {
            if (3 == currentState) {
                return;
            }

            if (shouldStop()) {
                return;
            }

            currentState = 3;
            closeGps();
            // The wait runs on the executor so the dispatching thread and this synchronized method
            // are released at once.
            ExecutorManager.getExecutor().execute(new Runnable() {

                @Override
                public void run() {

                    Object sleepTimeObj = event.getExtra("SLEEP_TIME");

                    long curTime = System.currentTimeMillis();

                    // SLEEP_TIME may be any object whose text is a number of milliseconds; without
                    // it the wait is 10000 ms, and a non-numeric value throws here and ends the
                    // task with no follow-up event.
                    final long sleepTime = sleepTimeObj == null ? 10000L
                        : Long.parseLong(sleepTimeObj.toString());
                    ZebraFileUtil
                        .writeDebugFileToSD("PRE_GPS_LISTEN_REFRESH SLEEP : " + sleepTime);

                    final long wakeTime = sleepTime;


                    // Sleep is deferred by one second and an alarm wake is set for now plus
                    // sleepTime, so the device returns even if no flag is raised; e.g. sleepTime
                    // 60000 wakes about 61 s after scheduling.
                    ExecutorManager.getScheduledExecutor()
                        .schedule(new Runnable() {

                            @Override
                            public void run() {
                                powerManager.sleep("listener_pre");
                                powerManager.wakeupAt("listener_pre",
                                        System.currentTimeMillis() + wakeTime);
                            }

                        }, 1, TimeUnit.SECONDS);

                    // Each wait lasts up to 10 s and ends early on checkSpeed's notifyAll, and the
                    // flags are checked after every wake. With the default 10000 ms, the timeout
                    // is seen after the first or second wait, depending on whether the first ends
                    // past 10000 ms.
                    while (true) {

                        synchronized (sensorLock) {
                            try {
                                sensorLock.wait(10000L);
                            } catch (Exception e) {
                                Log.e("SERVICE_TAG", "waitFresh exception", e);
                            }
                        }

                        if (speedReached) {
                            break;
                        }
                        if (movementDetected) {
                            break;
                        }

                        // The comparison is strict, so an elapsed time exactly equal to sleepTime
                        // waits one more round.
                        if (System.currentTimeMillis() - curTime > sleepTime) {
                            // 唤醒机器
                            powerManager.wakeupNow("listener_pre");
                            // 超时
                            EventBus2.getInstance()
                                .onEvent(
                                        new BehaviorEvent(13));
                            return;
                        }
                    }
                    // 唤醒机器
                    powerManager.wakeupNow("listener_pre");

                    // A flag was raised, so likely driving is reported and the behavior listener
                    // opens GPS.
                    BehaviorEvent me = new BehaviorEvent(14);
                    me.putExtra("behavior",
                            BehaviorType.BEHAVIOR_LIKE_DRIVING.getValue());
                    EventBus2.getInstance().onEvent(me);
                }
            });
        }
    };

    /**
     * Handles type 13: builds the sensor collector on first use and starts a timed sample, or
     * reports an unknown behavior at once when the collector's level is -1.
     */
    private BehaviorEventListener sensorDetectListener = new BehaviorEventListener() {

        /**
         * 形式整同步方法 保证不被执行多次
         */
        @Override
        public synchronized void onEvent(BehaviorEvent event) {

            if (13 == currentState) {
                return;
            }

            if (shouldStop()) {
                return;
            }
            currentState = 13;

            ZebraFileUtil.writeDebugFileToSD("start once sensor detect");
            // Built once with sensor types 1, 10, 9 and 2 and an identifier pointed back at the
            // collector; later sensor checks reuse the same objects.
            if (sensorSource == null) {
                DefaultBehaviorIdentifier dbi =
                    new DefaultBehaviorIdentifier(14);
                // 传感器类型
                sensorSource = new TimedMotionCollector(
                    environment.getContext(), ZebraCollectionUtil.newArrayList(
                        new Integer[]{1, 10, 9, 2}),
                    dbi);
                dbi.setDatasource(sensorSource);
                // The GPS window is set from the new collector's level as soon as it exists.
                updateGpsWindow();
            }

            // At level -1 no sample is taken; 14 with BEHAVIOR_UN_KNOW is fired instead so the
            // cycle continues.
            if (-1 != sensorSource.getSensorLevel()) {
                sensorSource.collectSamples(3, 5000, AbstractBehaviorIdentifier.TIME_UNIT);
            } else {
                BehaviorEvent me = new BehaviorEvent(14);
                me.putExtra("behavior", BehaviorType.BEHAVIOR_UN_KNOW.getValue());
                EventBus2.getInstance().onEvent(me);
            }

        }
    };

    /**
     * 不在驾车状态,打开GPS事件处理（判断用户是否在驾车状态）
     */
    private BehaviorEventListener behaviorListener = new BehaviorEventListener() {

        /**
         * 形式整同步方法 保证不被执行多次
         */
        @Override
        public synchronized void onEvent(BehaviorEvent event) {

            if (14 == currentState) {
                return;
            }

            if (shouldStop()) {
                return;
            }
            currentState = 14;

            // A null behavior gets a speed check and the long sleep, and QUIET gets the long
            // sleep. Driving-like results open a GPS window unless on Wi-Fi. Everything else
            // sleeps for a time that depends on sensor level and network.
            Integer behavior = (Integer) event.getExtra("behavior");

            long sleepTime = DriveConstants.DriveStatusConstants.SENSOR_SLEEP_TIME_LONG;

            if (behavior != null) {
                ZebraFileUtil
                    .writeDebugFileToSD(BehaviorType.fromValue(behavior).getLabel());
            }

            // Captured before clearing, so the GPS window choice below sees the previous round's
            // movement.
            boolean lastMovementFlag = movementDetected;

            // Flags start false for the coming wait, so earlier results cannot end it at once.
            movementDetected = false;

            sensorFlag = false;

            speedReached = false;

            if (behavior == null) {
                checkSpeed();
            }

            if (behavior != null && behavior != BehaviorType.BEHAVIOR_QUIET.getValue()) {

                if (behavior == BehaviorType.BEHAVIOR_LIKE_DRIVING.getValue()
                    || behavior == BehaviorType.BEHAVIOR_DRIVING.getValue()) {
                    // On Wi-Fi no GPS window is opened: only a speed check starts, and control
                    // falls through to the sleep below.
                    if (GlobalSwitch.netState != NetWorkUtils.NetState.NET_WIFI) {
                        if (behavior == BehaviorType.BEHAVIOR_LIKE_DRIVING.getValue()) {
                            // Likely driving after a round with movement gets
                            // GPS_WINDOW_TIME_SHORT, and without movement GPS_WINDOW_TIME_MIN; a
                            // DRIVING result keeps the current window.
                            if (lastMovementFlag) {
                                gpsWindowTime =
                                    (long) DriveConstants.DriveStatusConstants.GPS_WINDOW_TIME_SHORT;
                            } else {
                                gpsWindowTime = (long) DriveConstants.DriveStatusConstants.GPS_WINDOW_TIME_MIN;
                            }
                        }
                        // Leaves through event 2 with no sleep scheduled; the GPS window monitor
                        // schedules the next sleep if no trip starts.
                        requestGpsStart();
                        return;
                    } else {
                        checkSpeed();
                    }
                }

                if (behavior == BehaviorType.BEHAVIOR_PLAY.getValue()
                        || behavior == BehaviorType.BEHAVIOR_UN_KNOW.getValue()) {
                    if (GlobalSwitch.netState != NetWorkUtils.NetState.NET_WIFI) {
                        checkSpeed();
                    }
                }

                // The short sleep applies only at sensor level 1 with no or unknown network; any
                // other case uses the normal sleep.
                if (sensorSource.getSensorLevel() == 1 &&
                        (GlobalSwitch.netState == NetWorkUtils.NetState.NET_NO
                                || GlobalSwitch.netState == NetWorkUtils.NetState.NET_UNKNOWN)) {
                    sleepTime = DriveConstants.DriveStatusConstants.SENSOR_SLEEP_TIME_SHORT;
                } else {
                    sleepTime = DriveConstants.DriveStatusConstants.SENSOR_SLEEP_TIME_NORMAL;
                }
                // Sleep is requested by firing type 3 synchronously, so the pre-listen listener
                // runs inside this call.
                scheduleSleep(sleepTime);
            } else {
                scheduleSleep(sleepTime);
            }

        }
    };

    /**
     * GPS监测开始 事件回调
     */
    private BehaviorEventListener gpsStartListener = new BehaviorEventListener() {

        /**
         * 形式整同步方法 保证不被执行多次
         */
        @Override
        public synchronized void onEvent(BehaviorEvent event) {

            if (2 == currentState) {
                return;
            }

            if (shouldStop()) {
                return;
            }

            currentState = 2;
            // 如果GPS在线,关闭GPS

            closeGps();

            environment.stopTimer();

            // A TripRecordListener listens at a 3000 ms interval while the window monitor waits
            // gpsWindowTime for a trip start (type 4).
            gpsListener = new TripRecordListener(environment.getTripService());
            openGps(3 * 1000, 0);

            // 开启GPS检测线程，判断一段时间内是否启动了行程
            monitorGpsWindow();
        }
    };

    /**
     * 设置行程指示标志位为进行中
     */
    private BehaviorEventListener gpsRunningListener = new BehaviorEventListener() {
        @Override
        public synchronized void onEvent(BehaviorEvent event) {


            if (4 == currentState) {
                return;
            }

            if (shouldStop()) {
                return;
            }

            currentState = 4;

            // Wakes the GPS window monitor early; it then sees state 4 and leaves GPS running
            // instead of closing it.
            synchronized (gpsLock) {
                gpsLock.notifyAll();
            }

            // The TripRecordListener from the GPS window is kept; anything else is replaced, so
            // the cast below holds.
            if (gpsListener != null && gpsListener instanceof TripRecordListener) {
                // 什么也不做
            } else {
                closeGps();
                gpsListener = new TripRecordListener(environment.getTripService());
                openGps(3000, 0);
            }
            ((TripRecordListener) gpsListener).setMode(2);
            environment.onPerStart();
        }
    };


    /**
     * Handles type 6 without consulting shouldStop. It wakes under the running tag and sleeps the
     * pre-listen tag, starts the trip with the event's running data, then fires 8 to begin full
     * GPS recording.
     */
    private BehaviorEventListener runningListener = new BehaviorEventListener() {
        @Override
        public synchronized void onEvent(BehaviorEvent event) {

            if (6 == currentState) {
                return;
            }

            currentState = 6;

            powerManager.wakeupNow("listener_running");
            powerManager.sleep("listener_pre");

            environment.startRunning(event.getRunningBean());

            EventBus2.getInstance().onEvent(new BehaviorEvent(8));
        }
    };


    /**
     * Handles type 8: replaces the trip-start listener with a GpsRecorder at a 1000 ms interval
     * for the rest of the trip.
     */
    private BehaviorEventListener mapListener = new BehaviorEventListener() {
        @Override
        public synchronized void onEvent(BehaviorEvent event) {


            if (8 == currentState) {
                return;
            }

            currentState = 8;
            closeGps();
            gpsListener = new GpsRecorder(environment.getContext(), environment.getTripService());
            openGps(1000, 0);
        }
    };

    /**
     * Handles type 9: closes GPS, restarts pre-listening with the default 10000 ms wait, ends the
     * running trip, then moves the wake tag from running back to pre-listen.
     */
    private BehaviorEventListener stopListener = new BehaviorEventListener() {
        @Override
        public synchronized void onEvent(BehaviorEvent event) {
            if (9 == currentState) {
                return;
            }

            currentState = 9;

            closeGps();

            EventBus2.getInstance().onEvent(new BehaviorEvent(3));

            environment.endRunning();

            powerManager.wakeupNow("listener_pre");
            powerManager.sleep("listener_running");
        }
    };

    /**
     * Sets state 10, a type not among those EventBus2 registers at construction. It drops the
     * location client entirely and destroys the single-fix locator, so initLocationHelper is
     * needed before checkSpeed runs again.
     */
    private BehaviorEventListener resetListener = new BehaviorEventListener() {

        @Override
        public synchronized void onEvent(BehaviorEvent event) {

            currentState = 10;
            releaseGps();
            locationHelper.destroy();
        }
    };

    /**
     * 构造方法
     */
    private DriveMonitor() {

    }

    /**
     * 初始化
     *
     * @param environment 构造参数
     */
    public static synchronized DriveMonitor init(DrivingController environment) {
        // 初始化Monitor
        instance.environment = environment;
        // Must run before any event is dispatched, because the listeners use environment and
        // powerManager without null checks.
        powerManager = WakeLockManager.getInstance(environment.getContext());
        return instance;
    }

    /**
     * 初始化
     */
    public void initLocationHelper() {
        // Needed before checkSpeed or the reset listener, both of which use locationHelper.
        locationHelper = SingleFixLocator.getInstance(environment.getContext());
    }

    /**
     * An automatic signal starts pre-listening once per gate opening, and only when no trip is
     * running; a manual signal wakes a waiting GPS window monitor.
     */
    public void onSignal(Integer type) {
        boolean startPreListen = false;
        stateLock.lock();
        try {
            if (type == DriveRecordConfig.MODE_AUTO) {

                if (wakeAllowed && !environment.isRunning()) {
                    powerManager.wakeupNow("listener_pre");
                    wakeAllowed = false;
                    startPreListen = true;
                }

            }

            if (type == DriveRecordConfig.MODE_MANUAL) {
                synchronized (gpsLock) {
                    gpsLock.notifyAll();
                }
            }
        } finally {
            stateLock.unlock();
        }

        if (startPreListen) {
            EventBus2.getInstance()
                .onEvent(new BehaviorEvent(3));
        }
    }

    /**
     * Returns true while a trip is running or recording (states 6, 8), or when the drive state is
     * manual, which also sets state -1; any stop reopens the signal gate and puts the pre-listen
     * tag to sleep.
     */
    private boolean shouldStop() {
        boolean stop = false;
        stateLock.lock();
        try {
            if (6 == currentState
                    || 8 == currentState) {
                stop = true;
                ZebraFileUtil.writeDebugFileToSD("Drive monitor stop by running");
            }

            if (!stop) {
                if (DriveRecordConfig.MODE_MANUAL == environment.getDriveState()) {
                    ZebraFileUtil.writeDebugFileToSD("Drive monitor stop by setting");
                    currentState = -1;
                    stop = true;
                }
            }
            if (stop) {
                wakeAllowed = true;
                powerManager.sleep("listener_pre");
            }
        } finally {
            stateLock.unlock();
        }

        return stop;
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static DriveMonitor getInstance() {
        return instance;
    }

    /**
     * 打开GPS
     *
     * @param minTime 最小时间间隔
     * @param minDis  最小距离间隔
     */
    private void openGps(final long minTime, final float minDis) {
        // Without a listener nothing is opened.
        if (gpsListener == null) {
            Log.w("SERVICE_TAG", "添加GPSListener is null");
            return;
        }
        // Intervals under 1000 ms are raised to 1000 ms, e.g. 500 gives 1000 and 3000 stays 3000;
        // the int is boxed to the Integer the handler casts.
        int interval = minTime < 1000 ? 1000 : (int) minTime;
        Message msg1 = gpsHandler.obtainMessage(1, interval);
        gpsHandler.sendMessage(msg1);
        if (gpsListener instanceof TripRecordListener) {
            ZebraFileUtil.writeDebugFileToSD("open gps(pre running)");
        }

        if (gpsListener instanceof GpsRecorder) {
            ZebraFileUtil.writeDebugFileToSD("open gps(running)");
        }
    }

    /**
     * 关闭GPS
     */
    private void closeGps() {
        // Does nothing until both a client and a listener exist; the destroyed client stays
        // referenced until the next openGps or releaseGps.
        if (locationClient == null || gpsListener == null) {
            return;
        }
        locationClient.unRegisterLocationListener(gpsListener);
        locationClient.stopLocation();
        locationClient.onDestroy();
        ZebraFileUtil.writeDebugFileToSD("close gps(running)");
    }

    /**
     * 关闭GPS
     */
    private void releaseGps() {

        // Unlike closeGps, this does not depend on a listener and clears both references.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        locationOption = null;
    }

    /**
     * 动态修改GPS窗口大小
     */
    private void updateGpsWindow() {
        // Either sensor level yields GPS_WINDOW_TIME_SHORT.
        if (sensorSource.getSensorLevel() == 0) {
            gpsWindowTime = (long) DriveConstants.DriveStatusConstants.GPS_WINDOW_TIME_SHORT;
        } else {
            gpsWindowTime = (long) DriveConstants.DriveStatusConstants.GPS_WINDOW_TIME_SHORT;
        }
    }

    /**
     * Gps开始事件
     */
    private void requestGpsStart() {
        EventBus2.getInstance().onEvent(new BehaviorEvent(2));
    }

    /**
     * 休眠
     *
     * @param time 休眠时间
     */
    private void scheduleSleep(long time) {
        // Pre-listen reads SLEEP_TIME as milliseconds.
        BehaviorEvent me = new BehaviorEvent(3);
        me.putExtra("SLEEP_TIME", time);
        EventBus2.getInstance().onEvent(me);
    }

    /**
     * 异步获取位置信息
     */
    private void checkSpeed() {

        // Asks for one fix on the executor; only a fix at or above LISTEN_MIN_SPEED wakes the
        // pre-listen loop, and a null or slower fix changes nothing.
        ExecutorManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                locationHelper.requestSingleFix(new SingleFixLocator.FixResultCallback() {
                    @Override
                    public void onLocation(AMapLocation location) {
                        if (location == null) {
                            ZebraFileUtil.writeDebugFileToSD("current speed : " + "failed");
                            return;
                        }
                        float speed = Utils.convertMS2KMH(location.getSpeed());
                        ZebraFileUtil.writeDebugFileToSD("current speed : " + speed);
                        if (speed >= DriveConstants.DriveStatusConstants.LISTEN_MIN_SPEED) {
                            // The flag is set inside the monitor before notifyAll, so the loop's
                            // check after waking sees it.
                            synchronized (sensorLock) {
                                speedReached = true;
                                sensorLock.notifyAll();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 监测GPS
     */
    private void monitorGpsWindow() {
        // Captures the current window, then resets gpsWindowTime for the next round before
        // waiting. If the state is still 2 afterwards, no trip started, so GPS is closed and
        // pre-listening resumes with a short sleep at sensor level 1, or the long one otherwise.
        ExecutorManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                long time = gpsWindowTime;
                updateGpsWindow();
                synchronized (gpsLock) {
                    try {
                        gpsLock.wait(time);
                    } catch (InterruptedException e) {
                    }
                }
                // State 4 from the trip-start listener, or any other state set meanwhile, leaves
                // GPS as it is.
                if (currentState == 2) {
                    ZebraFileUtil.writeDebugFileToSD("monitorGps for " + time + " not start");
                    closeGps();
                    BehaviorEvent me = new BehaviorEvent(3);
                    if (sensorSource.getSensorLevel() == 1) {
                        me.putExtra("SLEEP_TIME", DriveConstants.DriveStatusConstants.SENSOR_SLEEP_TIME_SHORT);
                    } else {
                        me.putExtra("SLEEP_TIME", DriveConstants.DriveStatusConstants.SENSOR_SLEEP_TIME_LONG);
                    }
                    EventBus2.getInstance().onEvent(me);
                }

            }
        });
    }

    /**
     * Each getter wraps one listener in a new list for EventBus2 registration.
     */
    public List<BehaviorEventListener> getSensorDetectListeners() {
        return ZebraCollectionUtil
            .newArrayList(new BehaviorEventListener[]{sensorDetectListener});
    }

    public List<BehaviorEventListener> getGpsRunningListeners() {
        return ZebraCollectionUtil.newArrayList(new BehaviorEventListener[]{gpsRunningListener});
    }

    public List<BehaviorEventListener> getStopListeners() {
        return ZebraCollectionUtil.newArrayList(new BehaviorEventListener[]{stopListener});
    }

    public List<BehaviorEventListener> getMapListeners() {
        return ZebraCollectionUtil.newArrayList(new BehaviorEventListener[]{mapListener});
    }

    public List<BehaviorEventListener> getRunningListeners() {
        return ZebraCollectionUtil.newArrayList(new BehaviorEventListener[]{runningListener});
    }

    public List<BehaviorEventListener> getResetListeners() {
        return ZebraCollectionUtil.newArrayList(new BehaviorEventListener[]{resetListener});
    }

    public List<BehaviorEventListener> getNoopListeners() {
        return ZebraCollectionUtil.newArrayList(new BehaviorEventListener[]{noopListener});
    }

    public List<BehaviorEventListener> getGpsStartListeners() {
        return ZebraCollectionUtil.newArrayList(new BehaviorEventListener[]{gpsStartListener});
    }

    public List<BehaviorEventListener> getPreListenListeners() {
        return ZebraCollectionUtil.newArrayList(new BehaviorEventListener[]{preListenListener});
    }

    public List<BehaviorEventListener> getBehaviorListeners() {
        return ZebraCollectionUtil.newArrayList(new BehaviorEventListener[]{behaviorListener});
    }

}
