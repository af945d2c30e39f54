/*
 * Singleton facade over RunningDao: the first getInstance call obtains the DAO for its context,
 * and every method forwards one call to it.
 */
package com.belretra.drive.service;

import android.content.Context;

import com.belretra.drive.dao.RunningDao;
import com.belretra.drive.model.RunningBean;

import java.util.List;

public class TripRepository {

    private RunningDao database;
    private static TripRepository instance;

    /**
     * Later calls ignore their context and return the first instance.
     */
    public synchronized static TripRepository getInstance(Context context) {
        if (instance == null) {
            instance = new TripRepository(context);
        }
        return instance;
    }

    private TripRepository(Context context) {
        database = RunningDao.getInstance(context);
    }

    public RunningBean getCurrentTrip() {
        return database.getRunningInProgress();
    }

    public List<RunningBean> getAllTrips() {
        return database.getAllRunnings();
    }

    public RunningBean getTrip(String key) {
        return database.getRunningByKey(key);
    }

    public void saveTrip(RunningBean runningBean) {
        database.insertRunning(runningBean);
    }

    /**
     * Forwards to updateRunning rather than a delete; removal by key goes through deleteTripByKey.
     */
    public void deleteTrip(RunningBean runningBean) {
        database.updateRunning(runningBean);
    }

    public void updateStatus(RunningBean runningBean, int status) {
        database.updateStatus(runningBean,status);
    }

    public void deleteTripByKey(String key) {
        database.deleteRunning(key);
    }

    public void close() {
        database.close();
    }

}
