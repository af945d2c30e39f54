/*
 * Exposes a DrivingController to clients bound to the service. Each method forwards straight to
 * one controller call, so a bound caller can switch record mode, start or stop a trip, and read
 * the state and running flag.
 */
package com.belretra.drive.process;

import android.os.Binder;

import com.belretra.drive.controller.DrivingController;

public class DriveControlBinder extends Binder {
    private DrivingController drive;
    public DriveControlBinder(DrivingController drive){
        this.drive = drive;
    }
    public boolean switchRecordMode(Integer mode) {
        return this.drive.updateDriveState(mode);
    }

    /**
     * Uses startDrivingNow, not the urgent-flag path below.
     */
    public void startDriving() {
        this.drive.startDrivingNow();
    }


    /**
     * 通知SDK检测并开始行程
     */
    public void startDriving(boolean urgent) {
        this.drive.startDriving(urgent);
    }

    public void stopDriving() {
        this.drive.endDriving();
    }

    public Integer currentMode() {
        return this.drive.getDriveState();
    }

    public boolean isRunning() {
        return this.drive.isRunning();
    }
}
