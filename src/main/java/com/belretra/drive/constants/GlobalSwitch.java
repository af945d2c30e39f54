/*
 * Process-wide mutable switches for test, debug and lab modes, plus a shared network state field.
 */
package com.belretra.drive.constants;

import com.belretra.net.NetWorkUtils;

/**
 * 存放全局的开关量
 */

public class GlobalSwitch {

    public static boolean isTest        = false;
    public static boolean isDebug       = false;
    public static boolean isRemoteDebug = false;
    private static boolean isLab = false;
    public static boolean IS_UPLOAD_DATA = false;

    /**
     * Starts as NET_NO until some code assigns a different state.
     */
    public static NetWorkUtils.NetState netState =  NetWorkUtils.NetState.NET_NO;

    /**
     * True only when test mode and the private lab flag are both set.
     */
    public static boolean isLab() {
        return isTest && isLab;
    }

    /**
     * Either local or remote debugging turns debug on.
     */
    public static boolean isDebug() {
        return isDebug || isRemoteDebug;
    }

}
