/*
 * Answers two screen-state questions: whether the keyguard is restricting input, and whether the
 * screen is on. The screen check uses a PowerManager.isScreenOn handle found by reflection, which
 * is cached in a static field once found. A failed lookup is logged and tried again on the next
 * call, and any lookup or invoke failure reports false.
 */
package com.belretra.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.belretra.drive.utils.LogUtil;

import java.lang.reflect.Method;

public class ScreenUtil {
    private static Method mReflectScreenState;
    private static String LOG_TAG = "ScreenUtil";

    /**
     * 初始化反射Api
     */
    private static void createReflectScreenState() {
        try {
            // getMethod finds only a public no-argument method with this name; if the lookup
            // throws, the field stays null.
            mReflectScreenState = PowerManager.class.getMethod("isScreenOn");
        } catch (Exception nsme) {
            LogUtil.d(LOG_TAG, "API < 7," + nsme);
        }
    }

    /**
     * 判断屏幕是否点亮
     */
    private static boolean isScreenOn(PowerManager pm) {
        //初始化反射Api
        if (mReflectScreenState == null) {
            createReflectScreenState();
        }
        //如果为null,则初始化失败,直接return
        if (mReflectScreenState == null) {
            return false;
        }
        try {
            //调用isScreenOn,判断屏幕是否点亮
            return (boolean) mReflectScreenState.invoke(pm);
        } catch (Exception e) {
        }
        // Reached only when invoke throws; the error is swallowed, so the caller cannot tell a
        // failure from a screen that is off.
        return false;
    }

    /**
     * 判断屏幕是否锁定
     */
    public static final boolean isScreenLocked(Context c) {
        KeyguardManager mKeyguardManager = (KeyguardManager)c.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input, which is the case whenever the lock screen is
        // showing.
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

}
