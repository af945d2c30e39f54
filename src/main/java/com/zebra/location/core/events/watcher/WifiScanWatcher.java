/*
 * Singleton that registers a receiver for Wi-Fi scan-results broadcasts and posts a
 * WifiScanRefreshEvent for each one. The event carries no scan data, so receivers of it must fetch
 * results themselves. Unlike NetworkWatcher, it registers without first checking a permission.
 */
package com.zebra.location.core.events.watcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.zebra.location.commons.utils.AppLog;
import com.zebra.location.core.events.event.WifiScanRefreshEvent;

/**
 * 监听 Wi-Fi 扫描结果广播
 */
public class WifiScanWatcher extends Watcher {

    private static WifiScanWatcher instance;

    public static synchronized WifiScanWatcher getInstance(Context context) {
        if (instance == null) {
            instance = new WifiScanWatcher(context);
        }

        return instance;
    }

    protected WifiScanWatcher(Context context) {
        super(context);
        registerBroadcast(context);
    }

    private void registerBroadcast(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent is ignored and no event is posted.
                if (intent == null) {
                    return;
                }
                AppLog.debug("ZLS-DAEMON", intent.getAction());
                postEvent(new WifiScanRefreshEvent());
            }
        };

        // The receiver reference is not stored, so it stays registered for the lifetime of that
        // context.
        context.registerReceiver(receiver, filter);
    }

}
