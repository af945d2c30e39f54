package com.calvolia.mscapp.carlife.utils;

import android.content.res.Resources;

import com.calvolia.mscapp.carlife.base.BaseApplication;

/**
 * 界面工具
 */
public class UIUtils {

    public static Resources getResources() {
        return BaseApplication.getInstance().getResources();
    }
}
