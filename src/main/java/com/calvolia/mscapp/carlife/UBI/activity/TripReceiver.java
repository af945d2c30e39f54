/*
 * Handles driving-trip broadcasts identified by the integer extra KEY_DRIVE_FLAG; a missing flag
 * reads as -1 and matches no branch. Flags 2, 4, 32 and 16 are only logged. Flag 8 turns the trip
 * record from KEY_DRIVE_DATA into a map of key, duration in seconds, distance, score and
 * Contant.userName. That map is wrapped in a one-element list and handed to getUBISaveKey, which
 * sends it through UBIHttp.getUBIInsert together with a freshly made Handler.
 */
package com.calvolia.mscapp.carlife.UBI.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.belretra.drive.bean.DrivedDO;
import com.calvolia.mscapp.carlife.UBI.util.UBIHttp;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.NotificationManagerUtils;
import com.calvolia.mscapp.carlife.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 斑马行车广播
 */
public class TripReceiver extends BroadcastReceiver {
    private static final String TAG = "TripReceiver斑马行车广播 : ";
    private UBIHttp http;
    private NotificationManagerUtils notificationManagerUtils;
    private List<Map<String, String>> mSaveUbiKey;
    /**
     * new Handler() binds to the Looper of the thread running onReceive, normally the main thread,
     * and is passed along to UBIHttp.
     */
    private Handler newUbiHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        int flag = intent.getIntExtra("KEY_DRIVE_FLAG", -1);
        Log.e(TAG, "flag = " + flag);
        notificationManagerUtils = new NotificationManagerUtils(context);
        if (2 == flag) {
            // 行车开始
            LogUtil.e(TAG, "行车开始");
        } else if (4 == flag) {
            // 行车结束
            LogUtil.e(TAG, "行车结束");
        } else if (32 == flag) {
            // 行车结束(无效)
            LogUtil.e(TAG, "行车结束(无效)");
        } else if (8 == flag) {
            // 行车数据上传完毕
            LogUtil.e(TAG, "行车数据上传完毕");
            DrivedDO ddo = (DrivedDO) intent.getSerializableExtra("KEY_DRIVE_DATA");
            Map<String, String> ubi = new HashMap<>();
            ubi.put("ubiKey", ddo.getKey());
            // Duration is end minus start in milliseconds, divided by 1000 with integer
            // truncation; for example, a 90,500 ms trip becomes "90".
            ubi.put("ubiTime", String.valueOf((ddo.getEndTime().getTime() - ddo.getStartTime().getTime()) / 1000));
            ubi.put("ubiSpace", String.valueOf(ddo.getSpace()));
            ubi.put("ubiScore", String.valueOf(ddo.getScore()));
            ubi.put("ubiPhone", Contant.userName);
            mSaveUbiKey = new ArrayList<>();
            mSaveUbiKey.add(ubi);
            newUbiHandler = new Handler();
            getUBISaveKey(context, mSaveUbiKey);
        } else if (16 == flag) {
            // 行车数据上传失败
            LogUtil.e(TAG, "行车数据上传失败");
        }

    }

    /**
     * Only the first entry is ever sent: the loop returns after handling index 0, so the
     * one-element list from onReceive yields exactly one insert. A null or empty list sends
     * nothing.
     */
    private void getUBISaveKey(Context context, List<Map<String, String>> mSaveUbiKey) {
        if (mSaveUbiKey != null && mSaveUbiKey.size() > 0) {
            for (int i = 0; i < mSaveUbiKey.size(); i++) {
                if (i == 0) {
                    // UBIHttp is created on first use and reused for later calls on this same
                    // receiver instance.
                    if (http == null) {
                        http = new UBIHttp(context);
                    }
                    // Argument order is key, time, space, an empty string, score twice, space
                    // again, then phone; score and space each fill two parameter slots.
                    http.getUBIInsert(newUbiHandler, mSaveUbiKey.get(0).get("ubiKey"), mSaveUbiKey.get(0).get("ubiTime"), mSaveUbiKey.get(0).get("ubiSpace"),
                            "", mSaveUbiKey.get(0).get("ubiScore"), mSaveUbiKey.get(0).get("ubiScore"),
                            mSaveUbiKey.get(0).get("ubiSpace"), mSaveUbiKey.get(0).get("ubiPhone"));
                    return;
                }

            }
        }
    }

}
