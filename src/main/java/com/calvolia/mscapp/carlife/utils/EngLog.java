package com.calvolia.mscapp.carlife.utils;

import android.util.Log;

/**
 * 日志
 */
public class EngLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
