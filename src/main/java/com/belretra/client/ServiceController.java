/*
 * Sends integer command codes to the location service, addressed by explicit class name within
 * this app, through the "command" extra. start stores a notification and id and sets the started
 * flag before sending, so refresh only reaches the service between start and stop. stop and
 * release send just the code, whatever the flag.
 */
package com.belretra.client;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

class ServiceController {
    private int notificationId = 0;
    private Notification notification = null;
    private boolean started = false;
    private Context context = null;

    public ServiceController(Context context) {
        this.context = context;
    }

    public void start(int notificationId, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.started = true;
        sendCommand(0);
    }

    public void stop() {
        started = false;
        sendSimpleCommand(3);
    }

    public boolean isStarted() {
        return started;
    }

    public void refresh() {
        sendCommand(2);
    }

    /**
     * Sends the notification and id with the code; on API 26 and above every code except 0 goes
     * through startForegroundService, while code 0 and all codes below API 26 use startService.
     */
    private void sendCommand(int command) {
        if (!isStarted()) return; //只有在启动后才发送命令
        Intent intent = new Intent().setClassName(context.getPackageName(), "com.belretra.drive.process.LocationService");
        intent.putExtra("notification", notification);
        intent.putExtra("id", notificationId);
        intent.putExtra("command", command);
        if (Build.VERSION.SDK_INT >= 26 && command != 0) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void release() {
        sendSimpleCommand(5);
    }

    /**
     * Sends only the code: startForegroundService on API 26 and above, startService below.
     */
    private void sendSimpleCommand(int command) {
        Intent intent = new Intent().setClassName(context.getPackageName(), "com.belretra.drive.process.LocationService");
        intent.putExtra("command", command);
        if (Build.VERSION.SDK_INT < 26) {
            context.startService(intent);
        } else {
            context.startForegroundService(intent);
        }
    }
}
