/*
 * Collects motion data for a list of DataListener processors. startCollecting registers one
 * MotionSensorListener for the linear acceleration, gravity and magnetic field sensors at normal
 * delay. It also starts a timer that, 2 seconds later and then every 10 seconds, drains
 * MotionQueue and hands each Motion to every processor. stopCollecting unregisters that listener
 * from all sensors and cancels the timer; it needs startCollecting to have run first, since
 * sensorManager is set only there.
 */
package com.belretra.drive.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.belretra.drive.calculator.DataListener;
import com.belretra.drive.model.Motion;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SensorDataCollector<D> {
    private Context context;
    private List<DataListener<D>> processors;
    private MotionSensorListener sensorListener;
    private SensorManager sensorManager;
    private Timer timer;

    public SensorDataCollector(Context context, List<DataListener<D>> processors) {
        this.context = context;
        // When ZebraCollectionUtil reports the list empty, a new empty list is used, and drained
        // motions are then discarded.
        if (ZebraCollectionUtil.isEmpty(processors)) {
            this.processors = ZebraCollectionUtil.newArrayList();
        } else {
            this.processors = processors;
        }
    }

    public void startCollecting() {
        this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorListener = new MotionSensorListener();
        Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        this.sensorManager.registerListener(this.sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        Sensor gravity = this.sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        this.sensorManager.registerListener(this.sensorListener, gravity, SensorManager.SENSOR_DELAY_NORMAL);
        Sensor magnetic = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        this.sensorManager.registerListener(this.sensorListener, magnetic, SensorManager.SENSOR_DELAY_NORMAL);
        // Cancels a timer from an earlier start, so repeated calls do not leave two drains
        // running.
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new Timer("传感器数据收集");
        this.timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                dispatchMotion();
            }
        }, 2 * 1000L, 10 * 1000L);
    }

    private void clearDebugFiles() {
        ZebraFileUtil.writeFileToSD("SensorResult.txt", "", false);
        ZebraFileUtil.writeFileToSD("sensor.txt", "", false);
    }

    private synchronized void dispatchMotion() {
        // Size is read once, so motions added during the drain wait for the next tick;
        // synchronized keeps drains from overlapping.
        int count = MotionQueue.getInstance().size();
        for (int i = 0; i < count; i++) {
            Motion motion = MotionQueue.getInstance().poll();
            for (DataListener<D> dataListener : this.processors) {
                // Each Motion goes through an unchecked cast to D, so listeners must accept Motion
                // objects.
                dataListener.onData((D) motion);
            }
        }
    }

    public void stopCollecting() {
        this.sensorManager.unregisterListener(this.sensorListener);
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = null;
    }
}
