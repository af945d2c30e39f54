/*
 * d discards its message, and isDebug is fixed at false.
 */
package com.calvolia.mscapp.carlife.newpackage.utils;

public class LWLogUtils {

    public static final boolean isDebug = false;

    public static void d(String msg) {
    }
}
