/*
 * Queries drive data from the "data/query" endpoint by user, app id and data type, signing the
 * parameters with the app secret from ZebraDrive. queryDriveData runs the blocking request on an
 * AsyncTask background thread and passes the raw response string to the callback on the main
 * thread. Unlike the other API classes here, it does no login check and no null or empty checks on
 * its arguments.
 */
package com.belretra.client.api;

import android.os.AsyncTask;

import com.belretra.client.ZebraDrive;
import com.belretra.drive.callback.SDKHttpCallback;
import com.belretra.drive.model.Result;
import com.belretra.drive.sign.RequestSigner;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.io.ZebraHttpClient;
import com.belretra.io.model.ZebraHttpRequest;

import java.util.Map;

/**
 * about drive-data
 */

public class DriveDataApi {

    /**
     * Codes sent as "dataType"; only TYPE_TRAVEL changes the request, by adding the travel id.
     */
    public interface DataType {

        int TYPE_ONE = 1;

        int TYPE_TRAVEL = 2;

        int TYPE_THREE = 3;

        int TYPE_FOUR = 4;

        int TYPE_FIVE = 5;
    }

    /**
     * The callback must be non-null, since onProgress is called on it in onPreExecute without a
     * check.
     */
    public void queryDriveData(String uid, String appId, int type, String travelId, SDKHttpCallback<String> callback) {
        new AsyncTask<Void, Void, Void>() {

            Result<String> result;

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
                result = requestDriveData(uid, appId, type, travelId);
                return null;
            }

            protected void handleResult(Void aVoid) {
                super.onPostExecute(aVoid);
                // Only code 1 counts as success; any other code goes to onError with the server's
                // message.
                if (result.code == 1) {
                    callback.onComplete(result.data);
                } else {
                    callback.onError(result.code, result.msg);
                }
            }

        }.execute();
    }

    /**
     * travelId is sent only for TYPE_TRAVEL: type 2 with "t1" adds travel_id=t1, while type 1
     * ignores travelId entirely. The sign is computed from the map as filled so far, so any
     * parameter put after that line is not passed to RequestSigner.
     */
    private Result<String> requestDriveData(String uid, String appId, int dataType, String travelId) {
        Map<String, String> params = ZebraCollectionUtil.newHashMap();
        params.put("uid", uid);
        params.put("appId", appId);
        params.put("dataType", String.valueOf(dataType));
        if (dataType == DataType.TYPE_TRAVEL) {
            params.put("travel_id", travelId);
        }
        params.put("sign", RequestSigner.sign(params, ZebraDrive.getInstance().getAppSecret()));
        ZebraHttpRequest request = new ZebraHttpRequest("request_drive_data", "data/query", params);
        Result<String> result = ZebraHttpClient.syncGetV2(request);
        return result;
    }

}
