/*
 * Streams motion readings by broadcast. On creation it registers one listener for the linear
 * acceleration, gyroscope, gravity and magnetic field sensors, and a timer then broadcasts a
 * snapshot of that listener's motion every 50 ms. Destroying the service unregisters the listener
 * and stops the timer.
 */
package com.belretra.drive.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.belretra.drive.model.Motion;

import java.util.Timer;
import java.util.TimerTask;

public class SensorService extends Service {

    private MotionSensorListener motionListener;
    private SensorManager sensorManager;
    /**
     * Created with the service object; onDestroy cancels it and sets it to null, so it is not
     * reused.
     */
    private Timer updateTimer = new Timer("sensor_update_timer");

    /**
     * Returning null means the service cannot be bound and runs only when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        motionListener = new MotionSensorListener();
        Sensor linearAccelerationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        // All four sensors feed the same listener at SENSOR_DELAY_GAME, so the single unregister
        // call in onDestroy removes them together.
        sensorManager.registerListener(motionListener, linearAccelerationSensor, SensorManager.SENSOR_DELAY_GAME);
        Sensor mGyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        sensorManager.registerListener(motionListener, mGyroSensor, SensorManager.SENSOR_DELAY_GAME);
        Sensor gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        sensorManager.registerListener(motionListener, gravitySensor, SensorManager.SENSOR_DELAY_GAME);
        Sensor magneticFieldSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(motionListener, magneticFieldSensor, SensorManager.SENSOR_DELAY_GAME);
        // First run after 50 ms, then every 50 ms on the timer's thread. Each run sends a new
        // intent with pitch, roll, yaw and the x, y, z acceleration, orientation and gyroscope
        // values, all twelve taken from one snapshot.
        updateTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent("update_sensor_view_broadcast_receiver");
                Motion motion = motionListener.snapshot();
                intent.putExtra("data_pitch", motion.getPitch());
                intent.putExtra("data_roll", motion.getRoll());
                intent.putExtra("data_yaw", motion.getYaw());
                intent.putExtra("data_acceleration_x", motion.getAccelerationX());
                intent.putExtra("data_acceleration_y", motion.getAccelerationY());
                intent.putExtra("data_acceleration_z", motion.getAccelerationZ());
                intent.putExtra("data_orientation_x", motion.getOrientationX());
                intent.putExtra("data_orientation_y", motion.getOrientationY());
                intent.putExtra("data_orientation_z", motion.getOrientationZ());
                intent.putExtra("data_gyroscope_x", motion.getGyroscopeX());
                intent.putExtra("data_gyroscope_y", motion.getGyroscopeY());
                intent.putExtra("data_gyroscope_z", motion.getGyroscopeZ());
                sendBroadcast(intent);
            }
        }, 50, 50);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(motionListener);
        if (updateTimer != null) updateTimer.cancel();
        updateTimer = null;
    }


}
