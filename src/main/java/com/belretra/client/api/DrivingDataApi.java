/*
 * Two queries for a user's driving data: one returns DrivingData4Day entries and the other
 * DrivingData entries. Each sends its network call through DrivingDataApiUtil on an AsyncTask
 * background thread. Each reports onProgress before starting and the result on the main thread
 * afterwards. Neither checks login or userId here; only a null callback is rejected.
 */
package com.belretra.client.api;

import android.os.AsyncTask;

import com.belretra.drive.bean.DrivingData;
import com.belretra.drive.bean.DrivingData4Day;
import com.belretra.drive.callback.SDKHttpCallback;
import com.belretra.drive.innerApi.DrivingDataApiUtil;
import com.belretra.drive.model.ZebraResult;

import java.util.List;

/**
 * 驾驶数据查询
 */

public class DrivingDataApi {

    public void queryDrivingData4Day(String userId, SDKHttpCallback<List<DrivingData4Day>> callback) {
        // A null callback means no task is started and nothing is reported.
        if (callback == null) return;
        new AsyncTask<Void, Void, Void>() {
            // Set on the background thread in requestInBackground and read in onPostExecute once
            // doInBackground has returned.
            ZebraResult<List<DrivingData4Day>> result;

            @Override
            protected Void doInBackground(Void... params) {
                return requestInBackground(params);
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                handleResult(aVoid);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onProgress();
            }

            protected Void requestInBackground(Void... params) {
                // userId is passed through unchecked, even when null or empty.
                result = DrivingDataApiUtil.requestDrivingData4SDK(userId);
                return null;
            }

            // Success passes the list to onComplete; failure passes the result's code and message
            // to onError.
            protected void handleResult(Void aVoid) {
                super.onPostExecute(aVoid);
                if (result.isSuccess()) callback.onComplete(result.getValue());
                else callback.onError(result.getRc(), result.getMsg());
            }

        }.execute();
    }

    /**
     * Same flow as queryDrivingData4Day, but it uses requestDrivingData4SDK2 and yields a list of
     * DrivingData.
     */
    public void queryDrivingData(String userId, SDKHttpCallback<List<DrivingData>> callback) {
        if (callback == null) return;
        new AsyncTask<Void, Void, Void>() {
            ZebraResult<List<DrivingData>> result;

            @Override
            protected Void doInBackground(Void... params) {
                return requestInBackground(params);
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                handleResult(aVoid);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onProgress();
            }

            protected Void requestInBackground(Void... params) {
                // Passed through unchecked, as in the daily query.
                result = DrivingDataApiUtil.requestDrivingData4SDK2(userId);
                return null;
            }

            protected void handleResult(Void aVoid) {
                super.onPostExecute(aVoid);
                if (result.isSuccess()) callback.onComplete(result.getValue());
                else callback.onError(result.getRc(), result.getMsg());
            }

        }.execute();
    }


}
