/*
 * Handles trip event intents on the IntentService worker thread and turns each into an
 * ACTION_TRIPT broadcast carrying a numeric flag and, when available, a DrivedDO. Flags -1, 0 and
 * 2 map directly to broadcast flags 32, 4 and 16, with a DrivedDO holding only the key. Flag 1
 * polls the latest score for that key with blocking sleeps, then reports 8 for a non-negative
 * score or 16 otherwise. Every broadcast is also handed straight to BackgroundReceiver.
 */
package com.belretra.notify;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.belretra.drive.background.BackgroundReceiver;
import com.belretra.drive.bean.DrivedDO;
import com.belretra.drive.innerApi.DrivingDataApiUtil;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.utils.LogUtil;

public class TripEventIntentService extends IntentService {
    private static final String TAG = TripEventIntentService.class.getSimpleName();
    private static int DELAY_TIME = 15000;//延时拉分数时间
    private static int TOTAL_COUNT = 3; //拉取分数总次数
    private Context mContext;

    public TripEventIntentService() {
        super("ZebraTripEventReceiver");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Set first because sendTripEndBrocast reads mContext in every branch below.
        mContext = this;
        String key = intent.getStringExtra("DATA_KEY");
        int flag = intent.getIntExtra("DATA_FLAG", -1);
        intent.getStringExtra("DATA_MSG");
        DrivedDO ddo = new DrivedDO();
        ddo.setKey(key);

        switch (flag) {
            case -1:
                sendTripEndBrocast(ddo, 32);
                break;

            case 0:
                sendTripEndBrocast(ddo, 4);
                break;

            case 1:
                tryFetchDrivedResult(intent.getStringExtra("DATA_KEY"));
                break;

            case 2:
                sendTripEndBrocast(ddo, 16);
                break;

            default:
                break;
        }
        // Reached after every branch, including unknown flags and the long polling case, because
        // it follows the switch.
        ZebraTripEventReceiver.completeWakefulIntent(intent);
    }

    private boolean checkDataValid(ZebraResult<DrivedDO> result) {
        return result != null && result.isSuccess() && result.getValue() != null;
    }

    /**
     * Waits 5 s before the first request, then retries up to TOTAL_COUNT times at DELAY_TIME
     * intervals while the result is invalid. With the current values that is at most four requests
     * and about 50 s of sleeping, during which later intents wait. An interrupted sleep is printed
     * and the request still goes ahead.
     */
    private void tryFetchDrivedResult(String key) {
        ZebraResult<DrivedDO> result = null;
        try {
            Thread.sleep(5000);
            result = getDrivedResult(key);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int count = 0;
        while (count < TOTAL_COUNT && !checkDataValid(result)) {
            try {
                Thread.sleep(DELAY_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            result = getDrivedResult(key);
            count++;
        }
        handleResult(mContext, key, result);
    }

    private void handleResult(Context context, String key, ZebraResult<DrivedDO> result) {
        // A failed or empty response is reported the same way as a negative score: flag 16, with a
        // DrivedDO holding only the key.
        if (!checkDataValid(result)) {
            //接口异常
            DrivedDO ddo = new DrivedDO();
            ddo.setKey(key);
            sendTripEndBrocast(ddo, 16);
        } else {
            if (result.getValue().getScore().intValue() >= 0f) {
                sendTripEndBrocast(result.getValue(), 8);
            } else {
                sendTripEndBrocast(result.getValue(), 16);
            }

        }
    }

    /**
     * 同步请求驾驶信息及分数
     */
    private ZebraResult<DrivedDO> getDrivedResult(String key) {
        ZebraResult<DrivedDO> result = DrivingDataApiUtil.requestLatestDrivedScore(key);
        return result;
    }

    private void sendTripEndBrocast(DrivedDO ddo, int flag) {
        sendTripBroadcast(mContext, flag, ddo);
    }

    public static void sendTripBroadcast(Context context, int flag, DrivedDO ddo) {
        Intent intent = new Intent("ACTION_TRIPT");
        intent.putExtra("KEY_DRIVE_FLAG", flag);
        LogUtil.d("ZebraDriveStatus", "sendTripBrocast：flag = " + flag);
        ZebraFileUtil.writeDebugFileToSD("sendTripBrocast：flag = " + flag);
        if (ddo != null) {
            intent.putExtra("KEY_DRIVE_DATA", ddo);
        }
        // Flags 8 and 2 additionally write the full DrivedDO to the log and to the debug file.
        if (flag == 8) {
            LogUtil.d("ZebraDriveStatus", "行车数据上传完毕，driveDO = " + ddo.toString());
            ZebraFileUtil.writeDebugFileToSD("sendTripBrocast：drivedDO = " + ddo.toString());
        } else if (flag == 2) {
            LogUtil.d("ZebraDriveStatus", "行车开始，driveDO = " + ddo.toString());
            ZebraFileUtil.writeDebugFileToSD("sendTripBrocast：drivedDO = " + ddo.toString());
        }
        // Setting the package limits delivery to this app. The same intent is then passed
        // synchronously to BackgroundReceiver on the calling thread.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        BackgroundReceiver.getInstance().onReceive(context, intent);
    }
}
