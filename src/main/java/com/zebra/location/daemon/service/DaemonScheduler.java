package com.zebra.location.daemon.service;

import android.content.Context;

import com.belretra.drive.utils.LocationServiceUtils;
import com.zebra.location.commons.utils.AppLog;

/**
 * Keeps the location service running; the tag names who asked.
 */
public class DaemonScheduler {

    public static void keepAlive(Context context, String tag) {
        AppLog.debug("ZLS-DAEMON", "keepAlive from " + tag);
        LocationServiceUtils.keepLocation(context);
    }
}
