/*
 * Looks up driving scores as DrivedDO through DrivingDataApiUtil, either the latest score or one
 * selected by a uid. Both methods follow the same AsyncTask pattern. onProgress runs on the main
 * thread, then a login check and the blocking request run on a background thread, then onComplete
 * or onError runs on the main thread. When not logged in no request is sent and the callback gets
 * error code 2.
 */
package com.belretra.client.api;

import android.os.AsyncTask;

import com.belretra.client.ZebraDrive;
import com.belretra.drive.bean.DrivedDO;
import com.belretra.drive.callback.SDKHttpCallback;
import com.belretra.drive.innerApi.DrivingDataApiUtil;
import com.belretra.drive.model.ZebraResult;

/**
 * Score API
 */

public class ScoreApi {

    /**
     * 查询最新的一次打分
     */
    public void queryLatestScore(SDKHttpCallback<DrivedDO> callback) {
        // A null callback returns at once with no task started.
        if (callback == null) return;
        new AsyncTask<Void, Void, Void>() {
            ZebraResult<DrivedDO> result;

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
                if (ZebraDrive.getInstance().isLogin()) {
                    // Uses the two-argument form with both arguments null, whereas queryScore uses
                    // the one-argument form with its uid.
                    result = DrivingDataApiUtil.requestLatestDrivedScore(null, null);
                } else {
                    result = ZebraResult.createError("未登陆", 2);
                }
                return null;
            }

            protected void handleResult(Void aVoid) {
                super.onPostExecute(aVoid);
                // Success passes the score to onComplete; failure passes the result's code and
                // message to onError.
                if (result.isSuccess()) callback.onComplete(result.getValue());
                else callback.onError(result.getRc(), result.getMsg());
            }

        }.execute();
    }

    /**
     * 按给定参数查询最新的打分
     */
    public void queryScore(String uid, SDKHttpCallback<DrivedDO> callback) {
        // Only the callback is checked; uid goes to the request unchanged, even when null or
        // empty.
        if (callback == null) return;
        new AsyncTask<Void, Void, Void>() {
            ZebraResult<DrivedDO> result;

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
                if (ZebraDrive.getInstance().isLogin()) {
                    result = DrivingDataApiUtil.requestLatestDrivedScore(uid);
                } else {
                    // Same not-logged-in path as queryLatestScore: no network call, error code 2.
                    result = ZebraResult.createError("未登陆", 2);
                }
                return null;
            }

            protected void handleResult(Void aVoid) {
                super.onPostExecute(aVoid);
                // Same result mapping as queryLatestScore, run on the main thread after the
                // background request.
                if (result.isSuccess()) callback.onComplete(result.getValue());
                else callback.onError(result.getRc(), result.getMsg());
            }

        }.execute();
    }

}
