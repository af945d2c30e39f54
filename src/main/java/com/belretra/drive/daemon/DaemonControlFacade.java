/*
 * Implements the daemon operations that DaemonController loads by reflection. A timestamp file in
 * the SD watch directory acts as a tripwire: creatWatchFile writes it and removeWatchFile deletes
 * it. DaemonNotificationService, started by startNotificationService, reacts to deletions there by
 * restarting the location work. The other methods arm alarms, call SchedulingService.keepLocation
 * directly, or register a DaemonReceiver.
 */
package com.belretra.drive.daemon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.belretra.base.daemon.DaemonApi;
import com.belretra.drive.remotedebug.ZebraFileUtil;

public class DaemonControlFacade implements DaemonApi {
    public static String WATCH_DIR = "watch/";
    public static String WATCH_FILE = "location";



    private DaemonReceiver mDaemonReciver = null;

    @Override
    public void creatWatchFile() {
        ZebraFileUtil.createSDDir(WATCH_DIR);
        ZebraFileUtil.writeFileToSD(WATCH_DIR + WATCH_FILE, String.valueOf(System.currentTimeMillis()), false);

    }

    @Override
    public void removeWatchFile() {
        ZebraFileUtil.deleteFile(WATCH_DIR + WATCH_FILE);
    }

    @Override
    public void startRepeatAlarm(Context context, Class clazz, String action, int interval_time) {
        Intent intent = new Intent(context, clazz);
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        // Request code 0 means a later call with the same class and action reuses this
        // PendingIntent, so the new repeat schedule replaces the old one.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        long firstime = SystemClock.elapsedRealtime();
        //使用AlarmManger的setRepeating方法设置定time时间的循环
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first trigger is immediate (elapsed time now), then it repeats every interval_time
        // milliseconds, waking the device.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime, interval_time, sender);
    }

    @Override
    public void startDaemonAlarm(Context context) {
        DaemonAlarmReceiver daemonAlarmReceiver = new DaemonAlarmReceiver();
        daemonAlarmReceiver.initAlart(context);
    }

    @Override
    public void startDaemonService(Context context) {
        SchedulingService.keepLocation(context);
    }

    @Override
    public void startNotificationService(Context context) {
        // Runs on API level 21 and up only; on older devices no watcher service is started.
        if (Build.VERSION.SDK_INT > 20) {
            Intent intent = new Intent(context, DaemonNotificationService.class);
            context.startService(intent);
        }
    }

    @Override
    public void registerDaemonReciver(Context context) {
        // Registers at most once per facade instance; a different facade instance has its own
        // empty field.
        if (mDaemonReciver == null) {
            mDaemonReciver = new DaemonReceiver();
            mDaemonReciver.register(context);
        }
    }
}
