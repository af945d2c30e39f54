package com.belretra.notify;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Gets the trip end (running_end_broadcast) and hands it to TripEventIntentService under a wake
 * lock, which the service releases when done.
 */
public class ZebraTripEventReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, TripEventIntentService.class);
        service.putExtras(intent);
        startWakefulService(context, service);
    }
}
