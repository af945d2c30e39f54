/*
 * Keeps a recurring wake-up alarm going so the location work keeps being re-driven while the
 * device sleeps. setAlarm arms an alarm that broadcasts back to this same receiver. onReceive
 * hands the work to SchedulingService under a wake lock. On Android 6.0 and later it also re-arms
 * the alarm, because setAndAllowWhileIdle fires only once. initAlart arms the first alarm and
 * enables DaemonBootReceiver, and cancelAlarm cancels the alarm and disables that receiver.
 */
package com.belretra.drive.daemon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.belretra.drive.power.WakeLockManager;
import com.belretra.drive.power.WybPowerManager;
import com.belretra.drive.utils.Utils;

public class DaemonAlarmReceiver extends WakefulBroadcastReceiver {
    private WybPowerManager wybPowerManager;
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent schedulingIntent = new Intent(context, SchedulingService.class);
        try {
            // startWakefulService holds a wake lock until SchedulingService calls
            // completeWakefulIntent. Any failure to start the service is swallowed, so the checks
            // below still run.
            startWakefulService(context, schedulingIntent);
        } catch (Exception e) {
        }

        // The alarm chain continues only while the location service, matched by its class name, is
        // running; once it has stopped, no new alarm is set on M and later and the chain ends.
        if (Utils.isServiceRunning(context, "com.belretra.drive.process.LocationService")) {
            wybPowerManager = WakeLockManager.getInstance(context);
            wybPowerManager.wakeup();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setAlarm(context);
            }
        }
    }

    public void initAlart(Context context) {
        setAlarm(context);

        ComponentName receiver = new ComponentName(context, DaemonBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setAlarm(context);
        }
    }

    public void setAlarm(Context context) {
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, DaemonAlarmReceiver.class);
        // Request code 0 with no flags yields the same PendingIntent on every call, so each
        // setAlarm replaces the previously armed alarm rather than adding a second one.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Fires once, 20 s after now, even in Doze; onReceive re-arms it for the next round.
            alarmMgr.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + 20000L, alarmIntent);
        } else {
            // Before M the alarm repeats by itself: first after 20 s, then roughly every
            // INTERVAL_TIME_ALARM (30000 ms), with the exact timing left to the system.
            alarmMgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + 20000L,
                    DaemonConfig.INTERVAL_TIME_ALARM, alarmIntent);
        }
    }

    public void cancelAlarm(Context context) {
        // alarmMgr is set only when setAlarm ran on this same instance; on a fresh instance
        // nothing is cancelled and only the boot receiver is disabled.
        if (alarmMgr != null) {
            alarmMgr.cancel(alarmIntent);
        }

        ComponentName receiver = new ComponentName(context, DaemonBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
