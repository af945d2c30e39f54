package com.belretra.drive.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Enabled while the daemon alarm is armed: after a reboot it arms the alarm again and brings the
 * trip service back.
 */
public class DaemonBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new DaemonAlarmReceiver().setAlarm(context);
            SchedulingService.keepLocation(context);
        }
    }
}
