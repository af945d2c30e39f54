/*
 * Collects motion sensor readings into one mutable Motion and publishes snapshots on a private
 * EventBus for subclass-registered subscribers. The constructor grades the device as SENSOR_FULL,
 * SENSOR_ACCEL_ONLY or SENSOR_NONE, keeps only the requested sensors that the grade allows, and
 * loads the saved sampling delay. Subclasses call registerSensors to start readings.
 * onSensorChanged folds each reading into Motion, keeps the latest gravity and magnetic vectors to
 * derive a rotation matrix, and posts on accelerometer or linear acceleration events. stop
 * unregisters everything and then runs onCollectionEnd.
 */
package com.belretra.drive.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.drive.model.Motion;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.drive.utils.ZebraSharedPreferenceUtil;
import com.belretra.drive.utils.ZebraStringUtil;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Set;

/**
 * 封装加速度传感器数据采集功能，数据采集过程将投递到消费者
 */
public abstract class MotionSensorCollector implements SensorEventListener {

    // ACCELEROMETER, LINEAR_ACCELERATION, GRAVITY, MAGNETIC_FIELD
    public static final int SENSOR_FULL = 1;

    // Only ACCELEROMETER
    public static final int SENSOR_ACCEL_ONLY = 0;

    // None available sensors
    public static final int SENSOR_NONE = -1;

    // 数据源传感器分级
    protected int sensorLevel;

    // 采样频率是否已保存
    private boolean frequencySaved = false;

    // 传感器采样频率
    protected int frequency;

    // 采样频率的存储配置项
    public static final String PREFS_FILE = "SP_FREQUENCY_FILE";
    public static final String KEY_FREQUENCY = "DEVICE_SENSOR_FREQUENCY";

    // 有效传感器集合
    private Set<Integer> enabledSensors = ZebraCollectionUtil.newHashSet();
    private Motion motion = new Motion();

    protected EventBus eventBus;

    private SensorManager sensorManager;

    private float[] gravityValues = null;
    private float[] geomagneticValues = null;
    private float[] rotationMatrix = null;

    private Context context;

    /**
     * sensorCodes must be mutable: the accelerometer is appended to it, so it is always requested,
     * and the caller sees that change.
     */
    public MotionSensorCollector(Context context, List<Integer> sensorCodes) {
        this.context = context;

        eventBus = EventBus.builder().throwSubscriberException(true).build();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // 选择手机支持的有效传感器
        Set<Integer> sensorSet;
        List<Sensor> dynamicSensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        Set<Integer> deviceSensors = ZebraCollectionUtil.newHashSet();
        for (Sensor sensor : dynamicSensors) {
            deviceSensors.add(sensor.getType());
        }

        // 判定传感器支持级别
        if (deviceSensors.contains(Sensor.TYPE_ACCELEROMETER) &&
                deviceSensors.contains(Sensor.TYPE_LINEAR_ACCELERATION) &&
                deviceSensors.contains(Sensor.TYPE_GRAVITY) &&
                deviceSensors.contains(Sensor.TYPE_MAGNETIC_FIELD)) {
            sensorLevel = SENSOR_FULL;
            sensorSet = ZebraCollectionUtil.newHashSet(
                    Sensor.TYPE_ACCELEROMETER,
                    Sensor.TYPE_LINEAR_ACCELERATION,
                    Sensor.TYPE_GRAVITY,
                    Sensor.TYPE_MAGNETIC_FIELD
            );
            // Gyroscope is optional and only considered on full-grade devices, so a requested
            // gyroscope is dropped on an accelerometer-only device.
            if (deviceSensors.contains(Sensor.TYPE_GYROSCOPE)) {
                sensorSet.add(Sensor.TYPE_GYROSCOPE);
            }
        } else if (deviceSensors.contains(Sensor.TYPE_ACCELEROMETER)) {
            sensorLevel = SENSOR_ACCEL_ONLY;
            sensorSet = ZebraCollectionUtil.newHashSet(Sensor.TYPE_ACCELEROMETER);
        } else {
            sensorLevel = SENSOR_NONE;
            sensorSet = ZebraCollectionUtil.newHashSet();
        }

        // 只采集有效传感器
        sensorCodes.add(Sensor.TYPE_ACCELEROMETER);
        // Example: codes [GYROSCOPE] on an accelerometer-only device become [GYROSCOPE,
        // ACCELEROMETER], and only ACCELEROMETER is enabled. On a SENSOR_NONE device nothing is
        // enabled, and registerSensors registers nothing.
        for (Integer code : sensorCodes) {
            if (sensorSet.contains(code)) {
                enabledSensors.add(code);
            }
        }

        // 读取传感器采样频率
        String freq = ZebraSharedPreferenceUtil.getValue(PREFS_FILE, KEY_FREQUENCY);
        // -1000 marks an unsaved frequency. A stored value that isn't an integer makes
        // Integer.valueOf throw NumberFormatException out of the constructor.
        if (ZebraStringUtil.isBlank(freq)) {
            frequency = -1000;
        } else {
            frequency = Integer.valueOf(freq);
        }

        // 判定是否已有保存的采样频率
        if (frequency == -1000) {
            frequency = SensorManager.SENSOR_DELAY_GAME;
        } else {
            frequencySaved = true;
        }
    }

    /**
     * Unregisters this listener from every sensor, then calls the subclass hook onCollectionEnd.
     */
    public void stop() {
        sensorManager.unregisterListener(this);
        this.onCollectionEnd();
    }

    protected void registerSensors() {

        int delay = getSamplingDelay();

        // 注册加速度传感器
        if (enabledSensors.contains(Sensor.TYPE_ACCELEROMETER)) {
            Sensor accelSensor =
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(this, accelSensor, delay);
        }

        // The four extra sensors are only registered on full-grade devices, matching the grading
        // done in the constructor; all sensors share the single delay from getSamplingDelay.
        if (sensorLevel == SENSOR_FULL) {

            // 注册线性加速度传感器
            if (enabledSensors.contains(Sensor.TYPE_LINEAR_ACCELERATION)) {
                Sensor linearSensor =
                        sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
                sensorManager.registerListener(this, linearSensor, delay);
            }

            // 注册重力加速度传感器
            if (enabledSensors.contains(Sensor.TYPE_GRAVITY)) {
                Sensor gravitySensor =
                        sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
                sensorManager.registerListener(this, gravitySensor, delay);
            }

            // 注册地磁传感器
            if (enabledSensors.contains(Sensor.TYPE_MAGNETIC_FIELD)) {
                Sensor magneticSensor =
                        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                sensorManager.registerListener(this, magneticSensor, delay);
            }

            // 注册陀螺仪传感器
            if (enabledSensors.contains(Sensor.TYPE_GYROSCOPE)) {
                Sensor gyroscopeSensor =
                        sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                sensorManager.registerListener(this, gyroscopeSensor, delay);
            }
        }
    }

    /**
     * Synchronized because every reading writes the same Motion and the shared vector fields.
     */
    @Override
    public synchronized void onSensorChanged(SensorEvent event) {

        // 获取传感器类型及数据
        float[] values = event.values;
        int sensorType = event.sensor.getType();

        // 处理不同类型传感器的数据
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER: {
                motion.setAx(values[0]);
                motion.setAy(values[1]);
                motion.setAz(values[2]);

                // With linear acceleration enabled, posting is left to that sensor's events, so
                // one Motion is sent per linear reading rather than from two streams.
                if (!enabledSensors.contains(Sensor.TYPE_LINEAR_ACCELERATION)) {
                    postMotion(motion);
                }

                break;
            }

            case Sensor.TYPE_MAGNETIC_FIELD: {
                // Magnetic readings with any axis exactly 0 or above 200 are discarded and leave
                // the rotation matrix unchanged, while negative values pass. Example: (30, -20,
                // 45) is kept, but (0, 12, 40) and (250, 5, 5) are skipped.
                if (values[0] == 0 || values[0] > 200 ||
                        values[1] == 0 || values[1] > 200 ||
                        values[2] == 0 || values[2] > 200) {
                    break;
                }
                // Cloned because Android may reuse a SensorEvent and its values array for later
                // events.
                geomagneticValues = values.clone();
                motion.setMx(geomagneticValues[0]);
                motion.setMy(geomagneticValues[1]);
                motion.setMz(geomagneticValues[2]);
                updateRotationMatrix();
                break;
            }
            case Sensor.TYPE_LINEAR_ACCELERATION: {
                motion.setLax(values[0]);
                motion.setLay(values[1]);
                motion.setLaz(values[2]);

                // Algorithm : Acceleration = rotationMatrix * LinearAcceleration
                float[] acceleration;
                // Rotates the device-frame linear acceleration into the world frame using the
                // row-major 3×3 matrix. Until gravity and a valid magnetic reading have both
                // arrived the matrix is null, so the world-frame fields keep their previous values
                // while the motion is still posted.
                if (rotationMatrix != null) {
                    acceleration = new float[]{
                            rotationMatrix[0] * values[0] + rotationMatrix[1] * values[1] + rotationMatrix[2] * values[2],
                            rotationMatrix[3] * values[0] + rotationMatrix[4] * values[1] + rotationMatrix[5] * values[2],
                            rotationMatrix[6] * values[0] + rotationMatrix[7] * values[1] + rotationMatrix[8] * values[2]
                    };

                } else {
                    acceleration = null;
                }

                if (acceleration != null) {
                    motion.setAccelerationX(acceleration[0]);
                    motion.setAccelerationY(acceleration[1]);
                    motion.setAccelerationZ(acceleration[2]);
                }

                postMotion(motion);
                break;
            }
            case Sensor.TYPE_GRAVITY: {
                gravityValues = values.clone();
                // Gravity components go into Motion only when GlobalSwitch.isLab() is true, but
                // the vector always feeds the rotation matrix.
                if (GlobalSwitch.isLab()) {
                    motion.setGravityX(values[0]);
                    motion.setGravityY(values[1]);
                    motion.setGravityZ(values[2]);
                }
                updateRotationMatrix();
                break;
            }
            case Sensor.TYPE_GYROSCOPE: {
                motion.setGyroscopeX(values[0]);
                motion.setGyroscopeY(values[1]);
                motion.setGyroscopeZ(values[2]);
                break;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // do nothing at the moment
    }

    /**
     * Needs the latest gravity and magnetic vectors both present; when getRotationMatrix reports
     * failure, the previous matrix is kept.
     */
    public void updateRotationMatrix() {
        if (gravityValues != null && geomagneticValues != null) {
            float rotation[] = new float[9];
            if (SensorManager.getRotationMatrix(rotation, null, gravityValues, geomagneticValues)) {
                rotationMatrix = rotation;
            }
        }
    }

    /**
     * Stamps the shared Motion with wall-clock time, then posts a new Motion built from it rather
     * than the shared object itself.
     */
    private void postMotion(Motion motion) {
        motion.setCollectTime(System.currentTimeMillis());
        eventBus.post(new Motion(motion));
    }

    public int getSensorLevel() {
        return sensorLevel;
    }

    public Set<Integer> getEnabledSensors() {
        return ZebraCollectionUtil.newHashSet(enabledSensors.iterator());
    }

    /**
     * Stores the current frequency, or 0 when valid is false; 0 equals
     * SensorManager.SENSOR_DELAY_FASTEST. The stored value is used by registerSensors calls made
     * after this and is read back by later instances.
     */
    public void saveFrequency(boolean valid) {
        if (!valid) {
            frequency = 0;
        }
        ZebraSharedPreferenceUtil.putValue(PREFS_FILE, KEY_FREQUENCY, String.valueOf(frequency));
        frequencySaved = true;
        ZebraFileUtil.writeDebugFileToSD("frequency is set to " + frequency);
    }

    public boolean isFrequencySaved() {
        return frequencySaved;
    }

    protected abstract void onCollectionEnd();

    /**
     * Returns the delay passed to registerListener; the constructor has already replaced -1000
     * with SENSOR_DELAY_GAME.
     */
    public int getSamplingDelay() {
        return frequency == -1000 ? SensorManager.SENSOR_DELAY_GAME : frequency;
    }
}
