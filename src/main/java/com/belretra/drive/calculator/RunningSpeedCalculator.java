/*
 * Turns batches of GPS fixes into speed segments, which are stretches where speed stays at or
 * above a threshold that depends on road information. Large batches also start a background lookup
 * that replaces geoInfo; later fixes use whatever geoInfo holds at that moment. currentSpeedBean
 * survives between takeResults calls, so a segment opened in one batch can close in a later one.
 */
package com.belretra.drive.calculator;

import com.belretra.drive.constants.DriveConstants;
import com.belretra.drive.innerApi.GeoApi;
import com.belretra.drive.model.CarSpeedBean;
import com.belretra.drive.model.GeoVO;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.model.RunningBean;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class RunningSpeedCalculator extends DataBuffer<CarSpeedBean, GpsLocationBean> {

    private CarSpeedBean currentSpeedBean;
    private GeoVO geoInfo;
    private RunningBean runningInfo;

    /**
     * Starts a session: stores the bean that the lookup thread may update, and drops any open
     * segment and road information.
     */
    public void setRunning(boolean newValue, RunningBean runningBean) {
        runningInfo = runningBean;
        currentSpeedBean = null;
        geoInfo = null;

    }

    @Override
    public void clear() {
        super.clear();
        currentSpeedBean = null;
        geoInfo = null;
        runningInfo = null;
    }

    @Override
    public List<CarSpeedBean> takeResults() {
        List<GpsLocationBean> gpss = drain();
        if (gpss == null || gpss.isEmpty()) {
            return null;
        }
        List<CarSpeedBean> results = new ArrayList<>();
        int offset = gpss.size();
        // With 20 or more fixes, about five are sampled using a step of ceil(n / 5); for example,
        // 23 fixes give a step of 5 and indices 0, 5, 10, 15, 20.
        if (offset > 19) {
            offset = offset % 5 == 0 ? offset / 5 : offset / 5 + 1;
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < gpss.size(); i += offset) {
                if (i > 0) {
                    stringBuilder.append("|");
                }
                stringBuilder.append(gpss.get(i).toLocation());
            }
            // Runs asynchronously, so the loop below may still see the previous geoInfo or null.
            loadGeoInfo(stringBuilder.toString());
        }
        // Starts at 1, so the first fix of each batch is never checked.
        for (int i = 1; i < gpss.size(); i++) {
            GpsLocationBean currentGps = gpss.get(i);
            // Recomputed for each fix because the lookup thread can replace geoInfo during the
            // loop.
            float minSpeed = minSpeedFor(geoInfo);
            if (currentGps.getG_speed() >= minSpeed) {
                if (currentSpeedBean == null) {
                    currentSpeedBean = new CarSpeedBean();
                    currentSpeedBean.setStarTime(currentGps.getG_time());
                    currentSpeedBean.setStartGps(currentGps);
                    currentSpeedBean.setGps(currentGps.getG_lat() + "," + currentGps.getG_lon());
                }
                currentSpeedBean.setSpeed(currentGps.getG_speed());
            } else {
                if (currentSpeedBean != null) {
                    currentSpeedBean.setEndTime(currentGps.getG_time());
                    // Duration in whole seconds, truncated by integer division.
                    currentSpeedBean.setTime((currentSpeedBean.getEndTime() - currentSpeedBean.getStarTime()) / 1000);
                    currentSpeedBean.setIsSevereweather(geoInfo != null && geoInfo.isSw());
                    results.add(currentSpeedBean);
                    currentSpeedBean = null;
                }
            }
        }

        return results;
    }

    /**
     * With no road information, the highway minimum applies. Expressways also use it, lowered by
     * 30 in severe weather. Other roads use MIN_SPEEDL_CHECK.
     */
    public float minSpeedFor(GeoVO geoInfo) {
        if (geoInfo == null) {
            return DriveConstants.MIN_SPEED_HIGH_WAY;
        }

        if (geoInfo != null && geoInfo.isExpressway()) {
            if (geoInfo.isSw()) {
                return (float) DriveConstants.MIN_SPEED_HIGH_WAY - (float) 30;
            }
            return DriveConstants.MIN_SPEED_HIGH_WAY;
        }
        return DriveConstants.MIN_SPEEDL_CHECK;

    }


    public void loadGeoInfo(final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result is stored even when null, which clears earlier road information; only
                // the last geocode, and only when its status is 1, is attached to the running
                // bean.
                GeoVO geoVO = GeoApi.checkExpressway(address);
                geoInfo = geoVO;
                if (geoVO == null || ZebraCollectionUtil.isEmpty(geoVO.getGes())) {
                    return;
                }
                GeoVO.SimpleGeocodeDO geocode = geoVO.getGes().get(geoVO.getGes().size() - 1);
                if (geocode.getStatus() == 1 && runningInfo != null) {
                    runningInfo.setGeocodeDO(geocode);
                }
            }
        }).start();

    }


}
