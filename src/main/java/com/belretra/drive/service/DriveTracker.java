/*
 * Contract for trackers generic in sample type D: each receives the trip and a DriveTripManager
 * listener, decides per fix via accepts, and reports samples, mode, delay and count.
 */
package com.belretra.drive.service;

import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.model.RunningBean;

import java.util.List;

public interface DriveTracker<D> {
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

    public List<D> getSamples();

    public int getMode();

    public void setTrip(RunningBean runningBean);

    public boolean accepts(GpsLocationBean gpsLocationBean);

    public long getDelay();

    public int getCount();

    public void reset();

    public void addListener(DriveTripManager driveTripManager);
}
