/*
 * Runs a braking-data session: once started, it feeds sensor readings to a BrakingCalculator
 * through a SensorDataCollector and keeps a shared GpsLocationBean updated from a location
 * broadcast. Every five seconds it turns the calculator's pending results into an UploadBean,
 * queued in UploadDao under the current RunningBean's key. Behavior events drive the lifecycle:
 * type 6 calls start() and type 9 calls stop(), and the running flag keeps either from firing
 * twice in a row.
 */
package com.belretra.drive.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.calculator.BrakingCalculator;
import com.belretra.drive.controller.DrivingController;
import com.belretra.drive.dao.UploadDao;
import com.belretra.drive.executor.BehaviorEvent;
import com.belretra.drive.executor.BehaviorEventListener;
import com.belretra.drive.model.BrakingBean;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.model.RunningBean;
import com.belretra.drive.model.UploadBean;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DriveDataManager implements BehaviorEventListener {
    public static final float THRESHOLD_LOW = 0.5F;
    public static final float THRESHOLD_MID = 2.0F;
    public static final float THRESHOLD_HIGH = 5.0F;
    public static final float THRESHOLD_MAX = 20.0F;
    private static DriveDataManager instance = null;
    private Context context = null;
    private SensorDataCollector collector = null;
    private ScheduledExecutorService scheduler = null;
    private DrivingController provider = null;
    private UploadDao uploadDao = null;
    private GpsBroadcastReceiver receiver = null;
    /**
     * Static and written in place by the receiver, so it is shared by every caller of
     * getLastLocation(), which hands out the result of clone() rather than this object.
     */
    private static GpsLocationBean sharedLocation = new GpsLocationBean();
    private BrakingCalculator brakingCalculator = null;

    private boolean running = false;

    /**
     * The calculator is built first because the collector receives a one-element list holding it,
     * so every collected reading reaches this calculator.
     */
    private DriveDataManager(Context context, DrivingController provider) {
        this.context = context;
        this.provider = provider;
        brakingCalculator = new BrakingCalculator();
        this.collector = new SensorDataCollector(context, ZebraCollectionUtil.newArrayList(brakingCalculator));
    }

    /**
     * The first call fixes context and provider for the process lifetime; later calls return the
     * same instance and ignore their arguments.
     */
    public static synchronized DriveDataManager getInstance(Context context, DrivingController provider) {
        if (instance == null) {
            instance = new DriveDataManager(context, provider);
        }

        return instance;
    }

    /**
     * Each call builds a new single-thread scheduler, while the receiver and UploadDao are created
     * only when null, so after stop() clears them the next start() registers and fetches them
     * again.
     */
    public void start() {
        running = true;
        brakingCalculator.start2();
        collector.startCollecting();
        if (receiver == null) {
            this.receiver = new GpsBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("update_view_broadcast_receiver");
            context.registerReceiver(this.receiver, intentFilter);
        }

        if (uploadDao == null) {
            uploadDao = UploadDao.getInstance(context);
        }

        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first run comes 5000 ms after start and each later run 5000 ms after the previous
        // one finishes, so a slow enqueue delays the next tick instead of overlapping it.
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                RunningBean bean = provider.getRunningBean();
                // With no current trip, takeResults is not called on this tick.
                if (bean == null) {
                    return;
                }

                List<BrakingBean> brakingResults = brakingCalculator.takeResults();
                if (ZebraCollectionUtil.isEmpty(brakingResults)) {
                    return;
                }

                // Each tick yields one UploadBean keyed by the trip, holding every result taken
                // this tick as one JSON array under brakingData, stamped with the wall-clock time.
                UploadBean uploadBean = new UploadBean();
                uploadBean.setKey(bean.getKey());
                Map<String, String> datamap = new HashMap<String, String>();
                datamap.put("brakingData", JSONObject.toJSONString(brakingResults));
                uploadBean.setDataMap(datamap);
                uploadBean.setGmtCreate(System.currentTimeMillis());
                uploadDao.enqueueUpload(uploadBean);

                StringBuilder sb = new StringBuilder();
                for (BrakingBean item : brakingResults) {
                    sb.append(JSONObject.toJSONString(item));
                    sb.append("\n");
                }
            }
        }, 5000, 5000, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdownNow interrupts a tick in progress; the receiver is unregistered and nulled so
     * start() can register a fresh one, and uploadDao is dropped so start() fetches it again.
     */
    public void stop() {
        brakingCalculator.start2();
        collector.stopCollecting();
        scheduler.shutdownNow();
        if (this.receiver != null) {
            context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }

        if (uploadDao != null) {
            uploadDao = null;
        }
        running = false;
    }

    public static GpsLocationBean getLastLocation() {
        return sharedLocation.clone();
    }

    /**
     * 事件回调
     *
     * @param event
     */
    @Override
    public void onEvent(BehaviorEvent event) {
        // Type 6 starts only when idle and type 9 stops only when running, so repeated events of
        // one type do nothing.
        if (6 == event.getType() && !running) {
            // 启动
            start();
        }
        if (9 == event.getType() && running) {
            // 停止
            stop();
        }
    }

    /**
     * Writes straight into the static sharedLocation; an extra missing from the intent is stored
     * as 0.
     */
    class GpsBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            sharedLocation.setG_time(intent.getLongExtra("data_time", 0));
            sharedLocation.setG_speed(intent.getFloatExtra("data_speed", 0));
            sharedLocation.setG_bearing(intent.getFloatExtra("data_direction", 0));
        }
    }
}
