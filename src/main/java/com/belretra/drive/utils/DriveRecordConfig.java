/*
 * Keeps two settings as strings in shared preferences: the record mode and whether traces upload
 * in real time. setRecordMode stores the mode and then starts a background sync with the server
 * config. During that sync a blank local value takes the server's value, while a local value that
 * is missing from the server or differs from it is pushed to the server. Both sync steps do
 * nothing while SdkInfoManager reports the SDK as expired.
 */
package com.belretra.drive.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.service.SdkInfoManager;
import com.belretra.drive.upload.DriveConfig2;

public class DriveRecordConfig {
    public final static String RECORD_MODE_KEY = "drive_record_mode";
    public final static String TRACE_UPLOAD_REAL_TIME_KEY = "trace_upload_real_time";

    /**
     * Modes are stored as the decimal text of these values, for example "0" for manual.
     */
    public final static Integer MODE_UNSET = -1;
    public final static Integer MODE_AUTO = 1;
    public final static Integer MODE_MANUAL = 0;

    public static boolean setRecordMode(Context context, Integer recordMode) {
        if (context == null) {
            return false;
        }
        ZebraSharedPreferenceUtil.putValue(RECORD_MODE_KEY, String.valueOf(recordMode));
        syncConfigFromServer(context);

        return true;
    }

    public static Integer getRecordMode(Context context) {
        if (context == null) {
            // Without a context the method reports auto mode and does not read storage.
            return MODE_AUTO;
        }

        Integer recordMode = Integer.valueOf(ZebraSharedPreferenceUtil.getValueWithDefault(RECORD_MODE_KEY,MODE_UNSET.toString()));
        // A blank stored value reads back as the "-1" default, and both that and an explicit -1
        // are reported as auto.
        if (MODE_UNSET == recordMode) {
            recordMode = MODE_AUTO;
        }
        return recordMode;
    }

    public static boolean isTraceUploadRealTime() {
        // Only the exact text "true" counts, and a blank value reads as "false".
        if ("true".equals(ZebraSharedPreferenceUtil.getValueWithDefault(TRACE_UPLOAD_REAL_TIME_KEY, "false"))) {
            return true;
        } else {
            return false;
        }
    }

    public static void syncConfigFromServer(final Context context) {
        if (SdkInfoManager.getInstance().isExpired()) {
            return;
        }

        // The fetch runs on a new thread and any exception is swallowed. Callers such as
        // setRecordMode return before the sync is done, and they learn nothing about its outcome.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject config = DriveConfig2.getConfig();
                    syncConfigValue(RECORD_MODE_KEY, "autoStart", config);
                    syncConfigValue(TRACE_UPLOAD_REAL_TIME_KEY, "traceUpload", config);
                } catch (Exception e) {
                }
            }
        }).start();
    }

    private static void syncConfigValue(String localKey, String serverKey, JSONObject config) {
        if (SdkInfoManager.getInstance().isExpired()) {
            return;
        }
        String tmpValue = ZebraSharedPreferenceUtil.getValue(localKey);

        // A blank local value adopts the server value, but only if the server sends the key.
        // Otherwise the local value wins and is pushed whenever the server lacks the key or holds
        // different text.
        if (ZebraStringUtil.isBlank(tmpValue)) {
            if(config.containsKey(serverKey)){
                ZebraSharedPreferenceUtil.putValue(localKey, config.getString(serverKey));
            }
        } else {
            boolean isSame = false;
            if(config.containsKey(serverKey) && config.getString(serverKey).equals(tmpValue)){
                isSame = true;
            }
            if(!isSame){
                DriveConfig2.setConfig(serverKey, tmpValue);
            }
        }
    }
}
