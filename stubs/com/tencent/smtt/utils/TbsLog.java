// Stand-in for the X5 web engine's logger (vendor SDK, not rebuilt): android.util.Log.
package com.tencent.smtt.utils;

import android.util.Log;

public class TbsLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
