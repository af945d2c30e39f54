/*
 * Loads a trip track for a uid and converts it into DriveMapDO points for the caller. The request
 * runs on an AsyncTask background thread through DrivingDataApiUtil, and only when logged in.
 * Conversion then runs in onPostExecute on the main thread. It uses a start time parsed from the
 * uid's last 14 characters as the base time given to DriveMapService.converts.
 */
package com.belretra.client.api;

import android.os.AsyncTask;

import com.belretra.client.ZebraDrive;
import com.belretra.drive.callback.SDKHttpCallback;
import com.belretra.drive.innerApi.DrivingDataApiUtil;
import com.belretra.drive.model.DriveMapDO;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.service.DriveMapService;
import com.belretra.drive.utils.ZebraStringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 行程详情Api
 */

public class DriveTrackApi {

    /**
     * 查询行程轨迹
     *
     * @param uid 行程标识，以yyyyMMddHHmmss格式的时间结尾
     * @param callback 结果回调
     */
    public void queryDriveTrack(String uid, SDKHttpCallback<List<DriveMapDO>> callback) {
        // A null callback or empty uid returns silently without any callback.
        if (callback == null || ZebraStringUtil.isEmpty(uid)) return;
        new AsyncTask<Void, Void, Void>() {

            ZebraResult<String> result;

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
                    result = DrivingDataApiUtil.requestDriveTrack(uid);
                } else {
                    // Not logged in: no request is made and the caller gets error code 2.
                    result = ZebraResult.createError("未登陆", 2);
                }
                return null;
            }

            protected void handleResult(Void aVoid) {
                super.onPostExecute(aVoid);
                if (result.isSuccess()) {
                    // convert string to map-datas
                    String timeStr = uid.substring(uid.length() - "yyyyMMddHHmmss".length());
                    // SimpleDateFormat parses in the device's default time zone, so the base time
                    // passed on depends on that zone.
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                    try {
                        List<DriveMapDO> values = DriveMapService.converts(result.getValue(), format.parse(timeStr));
                        callback.onComplete(values);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        callback.onError(-1, "系统异常");
                    }
                } else {
                    callback.onError(result.getRc(), result.getMsg());
                }
            }

        }.execute();
    }

}
