/*
 * Combines gravity, magnetic field, gyroscope and linear acceleration events into one Motion
 * record, and queues a copy in MotionQueue each time a linear-acceleration reading can be turned
 * from device axes into world axes. Gravity and magnetic readings feed computeOrientation, which
 * keeps the latest valid rotation matrix and refreshes the angle fields. Acceleration readings are
 * dropped until such a matrix exists. The Motion record is static, so all listener instances write
 * into the same one, while onSensorChanged and snapshot lock only their own instance.
 */
package com.belretra.drive.service;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.belretra.drive.model.Motion;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MotionSensorListener implements SensorEventListener {
    private static Motion motion = new Motion();
    private float[] gravity = null;
    private float[] geomagnetic = null;
    /**
     * Row-major 3x3 matrix; stays null until both gravity and magnetic readings have arrived and
     * getRotationMatrix has succeeded once.
     */
    private float[] rotationMatrix = null;

    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss SSS");

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent sensorEvent) {
        float[] vs = null;
        float[] values = sensorEvent.values;
        int type = sensorEvent.sensor.getType();
        switch (type) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                this.geomagnetic = values.clone();
                computeOrientation();
                break;
            case Sensor.TYPE_GRAVITY:
                this.gravity = values.clone();
                computeOrientation();
                break;
            case Sensor.TYPE_GYROSCOPE:
                motion.setGyroscopeX(values[0]);
                motion.setGyroscopeY(values[1]);
                motion.setGyroscopeZ(values[2]);
                break;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                if (rotationMatrix != null) {
                    float[] localSpaceValue = values;
                    // Multiplies the rotation matrix by the device-frame vector to get world-frame
                    // acceleration; for example device (0, 0, 1) becomes the third column (m[2],
                    // m[5], m[8]).
                    vs = new float[]{
                            rotationMatrix[0] * localSpaceValue[0] + rotationMatrix[1] * localSpaceValue[1] + rotationMatrix[2] * localSpaceValue[2],
                            rotationMatrix[3] * localSpaceValue[0] + rotationMatrix[4] * localSpaceValue[1] + rotationMatrix[5] * localSpaceValue[2],
                            rotationMatrix[6] * localSpaceValue[0] + rotationMatrix[7] * localSpaceValue[1] + rotationMatrix[8] * localSpaceValue[2]
                    };
                }

                if (vs != null) {
                    motion.setAccelerationX(vs[0]);
                    motion.setAccelerationY(vs[1]);
                    motion.setAccelerationZ(vs[2]);

                    publishMotion();
                }
                break;
        }
    }

    /**
     * 根据重力与地磁数据计算旋转矩阵及姿态角
     */
    private void computeOrientation() {
        if (gravity != null && geomagnetic != null) {
            // A new array is filled and kept only on success, so a failed call leaves the previous
            // matrix in use.
            float[] rotationMatrix = new float[9];
            boolean success = SensorManager.getRotationMatrix(
                    rotationMatrix,
                    null,
                    gravity,
                    geomagnetic
            );
            if (success) {
                this.rotationMatrix = rotationMatrix;
            }
        }

        if (rotationMatrix != null) {
            double pitch, roll, yaw = 0;
            // When entries 0 and 3 are both zero, pitch is set to 0, roll to 90 degrees in radians
            // (about 1.5708), and yaw is taken from entries 1 and 4 instead of 3 and 0.
            if (rotationMatrix[0] == 0 && rotationMatrix[3] == 0) {
                pitch = 0;
                roll = 90 * Math.PI / 180.0;
                yaw = Math.atan2(rotationMatrix[1], rotationMatrix[4]);
            } else {
                pitch = Math.atan2(rotationMatrix[7], rotationMatrix[8]);
                roll = Math.atan2(-rotationMatrix[6],
                        Math.sqrt(rotationMatrix[7] * rotationMatrix[7]
                                + rotationMatrix[8] * rotationMatrix[8])
                );
                yaw = Math.atan2(rotationMatrix[3], rotationMatrix[0]);
            }

            motion.setPitch(pitch);
            motion.setRoll(roll);
            motion.setYaw(yaw);

            // The platform angles from getOrientation are stored separately from the pitch, roll
            // and yaw computed above; both sets are in radians.
            float[] rotation = new float[3];
            SensorManager.getOrientation(rotationMatrix, rotation);
            motion.setOrientationX(rotation[0]);
            motion.setOrientationY(rotation[1]);
            motion.setOrientationZ(rotation[2]);
        }
    }

    /**
     * Builds a new Motion from the shared record through its copy constructor, under this
     * instance's lock.
     */
    public synchronized Motion snapshot() {
        return new Motion(motion);
    }

    private void publishMotion() {
        // Stamps wall-clock time just before the snapshot is taken, so each queued Motion carries
        // the moment it was published.
        motion.setCollectTime(new Date().getTime());
        MotionQueue.getInstance().enqueue(snapshot());
    }
}
