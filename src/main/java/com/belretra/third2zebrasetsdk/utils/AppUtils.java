package com.belretra.third2zebrasetsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {

    public static String getApplicationName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
