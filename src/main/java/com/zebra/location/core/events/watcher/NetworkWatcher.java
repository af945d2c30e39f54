/*
 * Singleton that, only when ACCESS_NETWORK_STATE is granted, registers a receiver for connectivity
 * broadcasts and turns each one into a NetworkChangeEvent by comparing the last seen network type
 * with the current one. Because currentStatus starts null, the first broadcast yields a null event
 * that postEvent drops; it only seeds the state. Without the permission no receiver is registered
 * and no network events are posted.
 */
package com.zebra.location.core.events.watcher;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.v4.content.ContextCompat;

import com.zebra.location.commons.utils.AppLog;
import com.zebra.location.commons.utils.NetworkUtil;
import com.zebra.location.core.events.event.NetworkChangeEvent;

public class NetworkWatcher extends Watcher {

    /**
     * Last network type the receiver saw; null until the first broadcast arrives.
     */
    private volatile NetworkUtil.NetworkType currentStatus;

    private static NetworkWatcher instance;

    public static synchronized NetworkWatcher getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkWatcher(context);
        }
        return instance;
    }

    private NetworkWatcher(Context context) {
        super(context);
        registerBroadcast(context);
    }

    private void registerBroadcast(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            AppLog.debug("ZLS-PERMISSION", "ACCESS_NETWORK_STATE required");
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast's extras are ignored; the current type is read again through
                // NetworkUtil.
                NetworkUtil.NetworkType newStatus = NetworkUtil.getNetworkType(context);
                postEvent(NetworkChangeEvent.create(currentStatus, newStatus));

                // Updated after posting, so create always compares against the previous type.
                currentStatus = newStatus;
            }
        }, filter);
    }
}
