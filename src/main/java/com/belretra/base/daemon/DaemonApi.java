package com.belretra.base.daemon;

import android.content.Context;

/**
 * Keep-alive operations of the trip service: the watch file, alarms, the daemon services and the
 * daemon receiver.
 */
public interface DaemonApi {
    void creatWatchFile();

    void removeWatchFile();

    void startRepeatAlarm(Context context, Class clazz, String action, int interval_time);

    void startDaemonAlarm(Context context);

    void startDaemonService(Context context);

    void startNotificationService(Context context);

    void registerDaemonReciver(Context context);
}
