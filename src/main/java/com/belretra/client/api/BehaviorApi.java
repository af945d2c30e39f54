/*
 * Fetches driving behavior records for a key from the "run/actions" endpoint and hands them to an
 * SDKHttpCallback. queryBehaviors runs an AsyncTask: onProgress on the main thread first, then the
 * network call on a background thread, then onComplete or onError back on the main thread.
 * fetchBehaviors is the blocking part and can be called directly off the main thread.
 */
package com.belretra.client.api;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.belretra.client.ZebraDrive;
import com.belretra.drive.bean.DrivingBehavior;
import com.belretra.drive.callback.SDKHttpCallback;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.utils.ZebraStringUtil;
import com.belretra.io.ZebraHttpClient;
import com.belretra.io.model.ZebraHttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 驾驶行为统计
 */

public class BehaviorApi {

    /**
     * 拉取驾驶行为
     * @param key 请求的key值
     */
    public void queryBehaviors(String key, SDKHttpCallback<List<DrivingBehavior>> callback) {
        // A null callback or empty key returns without starting a task, so no callback method is
        // ever called.
        if (callback == null || ZebraStringUtil.isEmpty(key)) return;
        new AsyncTask<Void, Void, Void>() {
            // Written on the background thread and read in onPostExecute, which AsyncTask runs
            // after doInBackground returns.
            ZebraResult<List<DrivingBehavior>> result;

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
                    result = fetchBehaviors(key);
                } else {
                    // Not logged in: no request is sent and the caller gets error code 2.
                    result = ZebraResult.createError("未登陆", 2);
                }
                return null;
            }

            protected void handleResult(Void aVoid) {
                super.onPostExecute(aVoid);
                if (result.isSuccess()) callback.onComplete(result.getValue());
                else callback.onError(result.getRc(), result.getMsg());
            }

        }.execute();
    }

    /**
     * Sends a GET with the single "key" parameter and parses the body with parse2JSONV1. On
     * success the string value is parsed as a JSON array of DrivingBehavior. On failure the
     * message, code and HTTP-exception flag are copied into a new error result of the list type.
     */
    public static ZebraResult<List<DrivingBehavior>> fetchBehaviors(String key) {
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        ZebraHttpRequest request = new ZebraHttpRequest("behavior_request", "run/actions", params);
        ZebraResult<String> result = ZebraHttpClient.parse2JSONV1(ZebraHttpClient.syncGet(request));
        return result.isSuccess() ? ZebraResult.createSuccess(JSON.parseArray(result.getValue(), DrivingBehavior.class)) : ZebraResult.createError(result.getMsg(), result.getRc(), result.isHttpException());
    }

}
