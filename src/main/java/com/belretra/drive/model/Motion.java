package com.belretra.drive.model;

/**
 * One snapshot of the motion sensors: raw (ax..), linear (lax..) and earth-frame (acceleration..)
 * acceleration, gyroscope, gravity, magnetic field, orientation, and the time it was taken.
 */
public class Motion implements TimeAware {

    public Motion() {
    }

    public Motion(Motion other) {
        this.ax = other.ax; this.ay = other.ay; this.az = other.az;
        this.lax = other.lax; this.lay = other.lay; this.laz = other.laz;
        this.accelerationX = other.accelerationX; this.accelerationY = other.accelerationY; this.accelerationZ = other.accelerationZ;
        this.acceleration = other.acceleration; this.accelerationDirection = other.accelerationDirection;
        this.gyroscopeX = other.gyroscopeX; this.gyroscopeY = other.gyroscopeY; this.gyroscopeZ = other.gyroscopeZ;
        this.gravityX = other.gravityX; this.gravityY = other.gravityY; this.gravityZ = other.gravityZ;
        this.mx = other.mx; this.my = other.my; this.mz = other.mz;
        this.orientationX = other.orientationX; this.orientationY = other.orientationY; this.orientationZ = other.orientationZ;
        this.yaw = other.yaw; this.pitch = other.pitch; this.roll = other.roll;
        this.collectTime = other.collectTime;
    }

    @Override
    public long getTime() {
        return collectTime;
    }


    private double ax;
    private double ay;
    private double az;
    private double lax;
    private double lay;
    private double laz;
    private double accelerationX;
    private double accelerationY;
    private double accelerationZ;
    private Double acceleration;
    private Double accelerationDirection;
    private double gyroscopeX;
    private double gyroscopeY;
    private double gyroscopeZ;
    private double gravityX;
    private double gravityY;
    private double gravityZ;
    private double mx;
    private double my;
    private double mz;
    private double orientationX;
    private double orientationY;
    private double orientationZ;
    private double yaw;
    private double pitch;
    private double roll;
    private long collectTime;

    public double getAx() {
        return ax;
    }

    public void setAx(double ax) {
        this.ax = ax;
    }

    public double getAy() {
        return ay;
    }

    public void setAy(double ay) {
        this.ay = ay;
    }

    public double getAz() {
        return az;
    }

    public void setAz(double az) {
        this.az = az;
    }

    public double getLax() {
        return lax;
    }

    public void setLax(double lax) {
        this.lax = lax;
    }

    public double getLay() {
        return lay;
    }

    public void setLay(double lay) {
        this.lay = lay;
    }

    public double getLaz() {
        return laz;
    }

    public void setLaz(double laz) {
        this.laz = laz;
    }

    public double getAccelerationX() {
        return accelerationX;
    }

    public void setAccelerationX(double accelerationX) {
        this.accelerationX = accelerationX;
    }

    public double getAccelerationY() {
        return accelerationY;
    }

    public void setAccelerationY(double accelerationY) {
        this.accelerationY = accelerationY;
    }

    public double getAccelerationZ() {
        return accelerationZ;
    }

    public void setAccelerationZ(double accelerationZ) {
        this.accelerationZ = accelerationZ;
    }

    public Double getAcceleration() {
        return acceleration;
    }

    public void setAcceleration(Double acceleration) {
        this.acceleration = acceleration;
    }

    public Double getAccelerationDirection() {
        return accelerationDirection;
    }

    public void setAccelerationDirection(Double accelerationDirection) {
        this.accelerationDirection = accelerationDirection;
    }

    public double getGyroscopeX() {
        return gyroscopeX;
    }

    public void setGyroscopeX(double gyroscopeX) {
        this.gyroscopeX = gyroscopeX;
    }

    public double getGyroscopeY() {
        return gyroscopeY;
    }

    public void setGyroscopeY(double gyroscopeY) {
        this.gyroscopeY = gyroscopeY;
    }

    public double getGyroscopeZ() {
        return gyroscopeZ;
    }

    public void setGyroscopeZ(double gyroscopeZ) {
        this.gyroscopeZ = gyroscopeZ;
    }

    public double getGravityX() {
        return gravityX;
    }

    public void setGravityX(double gravityX) {
        this.gravityX = gravityX;
    }

    public double getGravityY() {
        return gravityY;
    }

    public void setGravityY(double gravityY) {
        this.gravityY = gravityY;
    }

    public double getGravityZ() {
        return gravityZ;
    }

    public void setGravityZ(double gravityZ) {
        this.gravityZ = gravityZ;
    }

    public double getMx() {
        return mx;
    }

    public void setMx(double mx) {
        this.mx = mx;
    }

    public double getMy() {
        return my;
    }

    public void setMy(double my) {
        this.my = my;
    }

    public double getMz() {
        return mz;
    }

    public void setMz(double mz) {
        this.mz = mz;
    }

    public double getOrientationX() {
        return orientationX;
    }

    public void setOrientationX(double orientationX) {
        this.orientationX = orientationX;
    }

    public double getOrientationY() {
        return orientationY;
    }

    public void setOrientationY(double orientationY) {
        this.orientationY = orientationY;
    }

    public double getOrientationZ() {
        return orientationZ;
    }

    public void setOrientationZ(double orientationZ) {
        this.orientationZ = orientationZ;
    }

    public double getYaw() {
        return yaw;
    }

    public void setYaw(double yaw) {
        this.yaw = yaw;
    }

    public double getPitch() {
        return pitch;
    }

    public void setPitch(double pitch) {
        this.pitch = pitch;
    }

    public double getRoll() {
        return roll;
    }

    public void setRoll(double roll) {
        this.roll = roll;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }
}
