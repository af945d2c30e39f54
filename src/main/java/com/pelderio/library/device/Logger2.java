/*
 * Sends tagged messages to logcat and to the daily log file through FileStorage. The enabled flag
 * is private and starts false, and log returns at once while it is false.
 */
package com.pelderio.library.device;

import android.util.Log;

public class Logger2 {
    private static boolean enabled = false;
    private static Logger2 instance = null;

    public static synchronized Logger2 getInstance() {
        if (instance == null) {
            instance = new Logger2();
            Log.i("HK_LOG", "getInstance");
        }
        return instance;
    }

    public void log(String tag, String text) {
        if ( !enabled) {
            return;
        } else {
            Log.i(tag, text);
            // The file line takes the form "tag--text".
            String msg = tag + "--" + text;
            FileStorage.getInstance().appendLog(msg);
        }
    }
}
