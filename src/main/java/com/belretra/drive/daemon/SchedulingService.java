/*
 * Does the periodic keep-alive work on an IntentService worker thread. Each delivered intent,
 * usually from DaemonAlarmReceiver, calls LocationServiceUtils.keepLocation and then releases the
 * wake lock that the receiver took.
 */
package com.belretra.drive.daemon;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.belretra.drive.utils.LocationServiceUtils;

public class SchedulingService extends IntentService {
    public static final String TAG = SchedulingService.class.getSimpleName();

    public SchedulingService() {
        super("SchedulingService");
    }

    /**
     * 定时执行的任务具体代码的实现
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // keepLocation runs even for a null intent; only the wake-lock release needs the intent,
        // since completeWakefulIntent finds the lock through an extra the intent carries.
        SchedulingService.keepLocation(getApplicationContext());

        if (intent == null) {
            return;
        }
        DaemonAlarmReceiver.completeWakefulIntent(intent);
    }

    public static void keepLocation(Context context) {

        LocationServiceUtils.keepLocation(context);

    }
}
