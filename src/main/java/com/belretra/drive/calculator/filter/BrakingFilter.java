/*
 * Accepts a braking event only when a last GPS fix exists, its speed is at least 20, it is at most
 * 10000 ms older than System.currentTimeMillis(), and the braking average acceleration is at least
 * 2; a value exactly at any limit still passes.
 */
package com.belretra.drive.calculator.filter;

import com.belretra.drive.model.BrakingBean;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.service.DriveDataManager;

public class BrakingFilter implements Filter<BrakingBean>{

    @Override
    public boolean test(BrakingBean data) {
        GpsLocationBean gpsLocationBean = DriveDataManager.getLastLocation();
        if (gpsLocationBean == null) {
            return false;
        }
        if (gpsLocationBean.getG_speed() < 20) {
            return false;
        }
        if (System.currentTimeMillis() - gpsLocationBean.getG_time() > 10000) {
            return false;
        }
        if (data.getAvgAcceleration() < 2) {
            return false;
        }
        return true;
    }
}
