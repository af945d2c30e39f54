package com.calvolia.mscapp.carlife.utils;

import android.app.Activity;

import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.ActivityJumpUtil;

/**
 * 登录状态检查(同 ActivityJumpUtil.checkLoginState)
 */
public enum CommonUtils {
    instance;

    /** 已登录为 true; 否则打开登录页 */
    public boolean checkLoginState(Activity activity) {
        return ActivityJumpUtil.getInstance().checkLoginState(activity);
    }
}
