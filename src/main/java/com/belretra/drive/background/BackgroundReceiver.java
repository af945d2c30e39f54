package com.belretra.drive.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belretra.drive.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared receiver that passes screen, user-present, foreground/background and trip broadcasts on
 * to every registered listener.
 */
public class BackgroundReceiver extends BroadcastReceiver {

    final String tag = "BackgroundReceiver";
    /**
     * Not synchronized. Adding or removing a listener from inside a callback while the loop is
     * running throws ConcurrentModificationException.
     */
    private List<BackgroundListener> listeners;

    //单例
    private static class ReceiverHolder {
        private static final BackgroundReceiver instance = new BackgroundReceiver();
    }

    private BackgroundReceiver() {
        listeners = new ArrayList<>();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d(tag, intent==null?" intent is null":intent.getAction());

        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            for (BackgroundListener listener : listeners) {
                listener.onScreenOn();
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            for (BackgroundListener listener : listeners) {
                listener.onScreenOff();
            }
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            for (BackgroundListener listener : listeners) {
                listener.onUserPresent();
            }
        } else if("ACTION_BACKGROUND".equals(intent.getAction())){
            // A missing KEY_FLAG reads as 0, which matches neither branch, so the broadcast is
            // ignored.
            int flag = intent.getIntExtra("KEY_FLAG",0);
            // 32: foreground, 16: background
            if (flag == 32){
                for (BackgroundListener listener : listeners) {
                    listener.onForeground();
                }
            } else if (flag == 16) {
                for (BackgroundListener listener : listeners) {
                    listener.onBackground();
                }
            }
        } else if("ACTION_TRIPT".equals(intent.getAction())){
            // A missing KEY_DRIVE_FLAG reads as 0 and is ignored. Here 32 means stop, unlike
            // KEY_FLAG, where 32 means foreground.
            int driveFlag = intent.getIntExtra("KEY_DRIVE_FLAG",0);
            // 2: trip started, 4 or 32: trip stopped
            if (driveFlag == 2){
                for (BackgroundListener listener : listeners) {
                    listener.onStartTrip();
                }
            } else if (driveFlag == 4 || driveFlag == 32) {
                for (BackgroundListener listener : listeners) {
                    listener.onStopTrip();
                }
            }
        }

    }

    /**
     * Notifies listeners on the caller's thread without sending a broadcast.
     */
    public void startTrip(){
        for (BackgroundListener listener : listeners) {
            listener.onStartTrip();
        }
    }
    public void stopTrip(){
        for (BackgroundListener listener : listeners) {
            listener.onStopTrip();
        }
    }

    /**
     * There is no duplicate check, so a listener added twice receives every event twice.
     */
    public void addListener(BackgroundListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes only the first matching entry.
     */
    public void removeListener(BackgroundListener listener) {
        listeners.remove(listener);
    }


    public static BackgroundReceiver getInstance() {
        return ReceiverHolder.instance;
    }
}
