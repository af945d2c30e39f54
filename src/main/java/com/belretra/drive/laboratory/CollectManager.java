/*
 * Runs repeated laboratory collection rounds: each round starts GPS recording, waits up to 30
 * seconds for the GPS recorder's onStart callback, then starts one sensor sampling run. A
 * one-thread scheduler starts a round 10 seconds after construction and then 60 seconds after each
 * run returns, first stopping a round still marked as collecting. The sensor identifier's onStop
 * ends a round early. The flags are read by the scheduler thread and written only in synchronized
 * methods.
 */
package com.belretra.drive.laboratory;

import android.content.Context;
import android.hardware.Sensor;

import com.belretra.drive.location.TimedMotionCollector;
import com.belretra.drive.power.WakeLockManager;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CollectManager {

    private static CollectManager instance;
    /**
     * Carries only the GPS start signal from gpsCollector's onStart to the wait in
     * startCollecting.
     */
    private static Object LOCK = new Object();
    /**
     * Set for the whole round and cleared by stopCollecting.
     */
    private volatile boolean collecting = false;
    /**
     * Keeps collectSamples to one call per round.
     */
    private volatile boolean sensorStarted = false;

    private Context context;
    private WakeLockManager wakeLockManager;

    private SensorBehaviorIdentifier sensorCollector;
    private TimedMotionCollector sensorSource;

    private GpsRecorder gpsCollector;

    private ScheduledExecutorService scheduler;

    /**
     * 获取 CollectManager 实例
     */
    public synchronized static CollectManager getInstance(Context context) {
        // The first caller's context is kept; contexts passed later are ignored.
        if (instance == null) {
            instance = new CollectManager(context);
        }
        return instance;
    }

    public CollectManager(Context context) {
        this.context = context;
        this.wakeLockManager = WakeLockManager.getInstance(context);
        wakeLockManager.wakeupNow("data_collect");

        // 创建传感器模块
        sensorCollector = new SensorBehaviorIdentifier(20, new CollectCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                ZebraFileUtil.writeDebugFileToSD("stop sensor");
                // The sensor run ending closes the whole round, GPS included.
                stopCollecting();
            }
        });
        // 创建传感器数据源
        List<Integer> sensorTypeList = ZebraCollectionUtil.newArrayList(new Integer[]{
                Sensor.TYPE_ACCELEROMETER,
                Sensor.TYPE_LINEAR_ACCELERATION,
                Sensor.TYPE_GRAVITY,
                Sensor.TYPE_MAGNETIC_FIELD,
                Sensor.TYPE_GYROSCOPE
        });
        sensorSource = new TimedMotionCollector(context, sensorTypeList, sensorCollector);
        sensorCollector.setDatasource(sensorSource);

        // 创建gps采集
        gpsCollector = new GpsRecorder(context, new CollectCallback() {

            @Override
            public void onStart() {
                synchronized (LOCK) {
                    // Ends the wait in startCollecting as soon as GPS reports a start.
                    LOCK.notifyAll();
                }
            }

            @Override
            public void onStop() {
            }
        });

        startScheduler();
    }

    /**
     * 启动调度器
     */
    private void startScheduler() {
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(1);
            // With a fixed delay the 60 seconds count from the end of each run, and a run can last
            // about 30 seconds while waiting for GPS.
            scheduler.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    if (collecting) {
                        stopCollecting();
                    }
                    startCollecting();
                }
            }, 10, 60, TimeUnit.SECONDS);
        }
    }

    /**
     * 开始采集:
     * 1. 唤醒传感器
     * 2. 开始gps定位
     */
    private synchronized void startCollecting() {
        if (collecting) {
            return;
        }

        ZebraFileUtil.writeDebugFileToSD("start collecting");

        collecting = true;
        // 启动GPS
        gpsCollector.startRecording();

        // 获取gps定位时,开始采集传感器数据
        synchronized (LOCK) {
            try {
                // Whether GPS signals, 30 s pass or the thread is interrupted, startSensor
                // follows. wait releases only LOCK, not this object's monitor, so a stopCollecting
                // from a callback blocks until this method returns.
                LOCK.wait(30 * 1000);
            } catch (InterruptedException e) {
            }
        }
        // 启动传感器
        startSensor();
    }

    /**
     * 关闭传感器,停止gps定位
     */
    private synchronized void stopCollecting() {
        if (!collecting) {
            return;
        }

        gpsCollector.stopRecording();

        collecting = false;
        sensorStarted = false;

        ZebraFileUtil.writeDebugFileToSD("stop collecting");
    }

    /**
     * 启动加速度传感器采集
     */
    private synchronized void startSensor() {
        // Skipped when the round has been stopped or sensors already started in it.
        if (!collecting) {
            return;
        }
        if (sensorStarted) {
            return;
        }

        sensorStarted = true;
        ZebraFileUtil.writeDebugFileToSD("start sensor");
        sensorSource.collectSamples(3, 5 * 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 释放
     */
    public void release() {
        // shutdownNow interrupts a running round. GPS is stopped here; sensors are not stopped by this method.
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        // Runs before the collectors are nulled, since it uses gpsCollector.
        stopCollecting();
        sensorCollector = null;
        gpsCollector = null;
    }
}
