/*
 * Wraps binding to a background location service in this app's package and forwards driving
 * commands to the DriveControlBinder it returns. One lazily created instance binds in its
 * constructor. While no binder is held, each public command is queued in a static queue and a new
 * bind is requested. The queue is drained in call order once onServiceConnected delivers a binder.
 * Commands issued while bound go straight to the binder on the calling thread. Record-mode reads
 * go through DriveRecordConfig with the application context from ZebraDrive, which must be
 * available before first use.
 */
package com.belretra.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belretra.drive.callback.ZebraCallback;
import com.belretra.drive.process.DriveControlBinder;
import com.belretra.drive.utils.DriveRecordConfig;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 驾乘的控制客户端
 * 只是后台定位服务的简单封装
 */

public class DriveClient {
    /**
     * Codes stored in a Command and dispatched by processPendingCommands; the auto and manual
     * codes are separate from the toggle code so a queued explicit switch is replayed differently
     * from a toggle.
     */
    protected static final int CMD_NONE = 0;
    protected static final int CMD_START = 1;
    protected static final int CMD_STOP = 2;
    protected static final int CMD_TOGGLE_MODE = 3;
    protected static final int CMD_IS_RUNNING = 4;

    protected static final int CMD_MODE_AUTO = 1001;
    protected static final int CMD_MODE_MANUAL = -1001;

    /**
     * Static, so it outlives any one connection; repeated calls while unbound each add an entry,
     * and every entry is replayed in FIFO order.
     */
    private static BlockingQueue<Command> pendingCommands = new LinkedBlockingQueue<>();

    protected DriveControlBinder binder;
    /**
     * Only an IBinder that is a DriveControlBinder is accepted; any other binder leaves binder
     * null, so queued commands stay pending. Clearing binder on disconnect makes later calls queue
     * again and rebind.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (DriveControlBinder.class.isInstance(service)) {
                binder = (DriveControlBinder) service;
                processPendingCommands();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    private DriveClient() {
        bindToService();
    }

    /**
     * Class-initialization holder: the instance, and therefore the first bind, is created only
     * when getInstance is first called, and only once.
     */
    private static class SingletonHolder {
        private static final DriveClient INSTANCE = new DriveClient();
    }

    public static DriveClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Uses an implicit action limited to this app's package by setPackage; BIND_AUTO_CREATE
     * creates the service if it is not running. Called again by every public command made while
     * unbound.
     */
    private synchronized void bindToService() {
        Context context = ZebraDrive.getInstance().getApplicationContext();
        context.bindService(new Intent("zebra.drive.locationService").setPackage(context.getPackageName()), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Polls until the queue is empty, reading the stored record mode once per command before
     * dispatch. For CMD_START the argument is used only if it is a Boolean, otherwise false:
     * startDriving() queues no argument, so its replay calls binder.startDriving(false) rather
     * than the no-argument form.
     */
    private void processPendingCommands() {
        while (true) {
            Command c = pendingCommands.poll();
            if (c == null) break;
            int cmd = c.command;
            ZebraCallback callback = c.callback;
            Integer last = DriveRecordConfig.getRecordMode(ZebraDrive.getInstance().getApplicationContext());
            switch (cmd) {
                case CMD_START: {
                    Boolean opt = false;
                    if (c.argument != null && Boolean.class.isInstance(c.argument)) {
                        opt = (Boolean) c.argument;
                    }
                    binder.startDriving(opt);
                    break;
                }
                case CMD_STOP:
                    binder.stopDriving();
                    break;
                // Needs a non-null callback; queryIsRunning, the only method queuing this code,
                // always supplies its own.
                case CMD_IS_RUNNING:
                    callback.onComplete(binder.isRunning());
                    break;
                // The direction is chosen from the stored mode at replay time, not at the time
                // toggleMode was called.
                case CMD_TOGGLE_MODE:
                    binder.switchRecordMode(isAutoMode() ? DriveRecordConfig.MODE_MANUAL : DriveRecordConfig.MODE_AUTO);
                    break;
                // Explicit switches skip the binder call when the stored mode already matches the
                // requested one.
                case CMD_MODE_AUTO:
                    if (last != DriveRecordConfig.MODE_AUTO)
                        binder.switchRecordMode(DriveRecordConfig.MODE_AUTO);
                    break;
                case CMD_MODE_MANUAL:
                    if (last != DriveRecordConfig.MODE_MANUAL)
                        binder.switchRecordMode(DriveRecordConfig.MODE_MANUAL);
                    break;
            }
        }
    }

    /**
     * A queued request: the command code, an optional callback for results, and an optional
     * argument, read only for CMD_START as a Boolean flag.
     */
    private static class Command {
        int command;
        ZebraCallback callback;
        Object argument;
        Command(int command, ZebraCallback callback, Object argument) {
            this(command, callback);
            this.argument = argument;
        }
        Command(int command, ZebraCallback callback) {
            this.command = command;
            this.callback = callback;
        }
    }

    /**
     * When bound the answer is delivered synchronously on the caller's thread; otherwise it comes
     * later through the callback after connection.
     */
    public void queryIsRunning(ZebraCallback<Boolean> access) {
        // 未启动后台服务（或者失去了绑定关系），缓存命令，后续处理
        if (binder == null) {
            pendingCommands.offer(new Command(CMD_IS_RUNNING, access));
            bindToService();
            return;
        }
        access.onComplete(binder.isRunning());
    }

    public void startDriving() {
        // 未启动后台服务（或者失去了绑定关系），缓存命令，后续处理
        if (binder == null) {
            pendingCommands.offer(new Command(CMD_START, null));
            bindToService();
            return;
        }
        binder.startDriving();
    }

    public void startDrivingWithFlag(boolean flag) {
        // 未启动后台服务（或者失去了绑定关系），缓存命令，后续处理
        if (binder == null) {
            pendingCommands.offer(new Command(CMD_START, null, flag));
            bindToService();
            return;
        }
        binder.startDriving(flag);
    }

    public void stopDriving() {
        // 未启动后台服务（或者失去了绑定关系），缓存命令，后续处理
        if (binder == null) {
            pendingCommands.offer(new Command(CMD_STOP, null));
            bindToService();
            return;
        }
        binder.stopDriving();
    }

    public void switchToManualMode() {
        // 未启动后台服务（或者失去了绑定关系），缓存命令，后续处理
        if (binder == null) {
            pendingCommands.offer(new Command(CMD_MODE_MANUAL, null));
            bindToService();
            return;
        }
        binder.switchRecordMode(DriveRecordConfig.MODE_MANUAL);
    }

    public void switchToAutoMode() {
        // 未启动后台服务（或者失去了绑定关系），缓存命令，后续处理
        if (binder == null) {
            pendingCommands.offer(new Command(CMD_MODE_AUTO, null));
            bindToService();
            return;
        }
        binder.switchRecordMode(DriveRecordConfig.MODE_AUTO);
    }

    public void toggleMode() {
        if (binder == null) {
            pendingCommands.offer(new Command(CMD_TOGGLE_MODE, null));
            bindToService();
            return;
        }
        // Stored auto mode gives manual; any other stored value gives auto.
        Integer flag = isAutoMode() ? DriveRecordConfig.MODE_MANUAL : DriveRecordConfig.MODE_AUTO;
        binder.switchRecordMode(flag);
    }

    public boolean isAutoMode() {
        Integer mode = DriveRecordConfig.getRecordMode(ZebraDrive.getInstance().getApplicationContext());
        return mode == DriveRecordConfig.MODE_AUTO;
    }
}
