package com.zebra.location.commons.utils;

import com.belretra.drive.utils.LogUtil;

/**
 * ZLS logging, through the SDK's LogUtil.
 */
public class AppLog {

    public static void debug(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtil.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtil.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        LogUtil.e(tag, msg, tr);
    }

    public static boolean isDebugOff() {
        return !LogUtil.isLogable();
    }
}
