package com.calvolia.mscapp.carlife.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开微信
 */
public enum WXutil {
    instance;

    private static final String WECHAT = "com.tencent.mm";

    public void openWX(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WECHAT);
        if (intent == null) {
            ToastUtils.showMessage(activity, "请先安装微信");
            return;
        }
        activity.startActivity(intent);
    }
}
