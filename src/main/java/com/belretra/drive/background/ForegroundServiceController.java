package com.belretra.drive.background;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belretra.drive.utils.Utils;

/**
 * Starts and stops LocationService by sending intents whose "command" extra selects the action.
 */
public class ForegroundServiceController {


    private int notificationId = 0;
    private Notification notification = null;
    private boolean configured = false;

    private static class ControllerHolder{
        private static final ForegroundServiceController instance = new ForegroundServiceController();
    }

    private ForegroundServiceController() { }

    public static ForegroundServiceController getInstance(){
        return ControllerHolder.instance;
    }

    /**
     * Until this is called, startLocationService does nothing. The notification and id are passed
     * to the service.
     */
    public void setNotification(int id, Notification notification) {
        this.notificationId = id;
        this.notification = notification;
        configured = true;
    }

    public void clearNotification(){
        // Only the flag is cleared, so start requests are ignored until setNotification is called
        // again.
        configured = false;
    }

    public boolean hasNotification(){
        return configured;
    }

    public void startLocationService(Context context) {
        // Skipped when no notification is set or the service is already in the foreground, so
        // repeated calls send no second start.
        if (hasNotification() && !Utils.isServiceForeground(context, "com.belretra.drive.process.LocationService")){

            Intent intent = new Intent()
                    .setClassName(context.getPackageName(), "com.belretra.drive.process.LocationService");
            intent.putExtra("notification", notification);
            intent.putExtra("id", notificationId);
            // 1: start command
            intent.putExtra("command", 1);

            // From Android 8.0 (O), background starts must use startForegroundService, and the
            // service must then call startForeground.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                context.startService(intent);
            } else {
                context.startForegroundService(intent);
            }
        }
    }

    public void stopLocationService(Context context) {
        // A stop is sent only while the service is in the foreground.
        if (!Utils.isServiceForeground(context, "com.belretra.drive.process.LocationService")){
            return;
        }
        Intent intent = new Intent()
                .setClassName(context.getPackageName(), "com.belretra.drive.process.LocationService");
        // 4: stop command
        intent.putExtra("command", 4);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            context.startService(intent);
        } else {
            // The stop command also goes through startForegroundService on O and later, so the
            // service must call startForeground for it as well.
            context.startForegroundService(intent);
        }
    }
}
