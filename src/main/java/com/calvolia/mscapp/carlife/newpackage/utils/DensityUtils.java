package com.calvolia.mscapp.carlife.newpackage.utils;

import android.content.Context;

/**
 * 像素与dp换算
 */
public class DensityUtils {

    public static int pxTodip(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
