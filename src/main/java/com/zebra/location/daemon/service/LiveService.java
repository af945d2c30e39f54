package com.zebra.location.daemon.service;

import android.app.Application;

import com.zebra.location.core.events.watcher.ActivityWatcher;

/**
 * Watches the app's activities so ZLS knows whether the app is in the foreground.
 */
public class LiveService {

    public static void init(Application application) {
        ActivityWatcher.getInstance(application);
    }
}
