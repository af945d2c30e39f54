/*
 * Logs under the tag runtime the gap between successive calculationTime stamps. A zero lastTime,
 * set at start and by clear, means the next call only records its stamp.
 */
package com.calvolia.mscapp.carlife.newpackage.utils;

import android.util.Log;

public enum RunTimeUtil {
    //单例
    INSTANCE;

    private long lastTime = 0;

    public void clear() {
        lastTime = 0;
    }

    /**
     * Stamps of 100 and then 250 log the type followed by 150.
     */
    public void calculationTime(long currTime, String type) {
        if (lastTime != 0) {
            Log.e("runtime", type + (currTime - lastTime));
        }
        lastTime = currTime;
    }
}
