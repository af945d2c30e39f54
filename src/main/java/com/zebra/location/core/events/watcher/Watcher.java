/*
 * Base for the event watchers: it keeps a context in a static field shared by every subclass, and
 * postEvent wraps a ZLSEvent in a broadcast limited to the app's own package. Its own onReceive
 * does nothing; subclasses register separate receivers.
 */
package com.zebra.location.core.events.watcher;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.zebra.location.commons.utils.AppLog;
import com.zebra.location.core.events.event.ZLSEvent;

/**
 * 系统事件监视器基类
 *
 */
public class Watcher extends WakefulBroadcastReceiver {
    /**
     * Static, so each watcher constructor overwrites it and all watchers use the latest context.
     */
    protected static Context context;

    public static final String EVENT_BROADCAST_ACTION = "zls_event_broadcast_action";

    protected Watcher(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent){}

    protected void postEvent(ZLSEvent e) {
        // Null events, such as those from NetworkChangeEvent.create, are dropped without logging.
        if (e == null) {
            return;
        }

        AppLog.debug("ZLS-EVENT", e.toString());
        Intent intent = new Intent();
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.setAction(EVENT_BROADCAST_ACTION);
        intent.putExtra("event", e);
        context.sendBroadcast(intent);
    }

}
