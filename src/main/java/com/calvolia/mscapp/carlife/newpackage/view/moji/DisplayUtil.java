package com.calvolia.mscapp.carlife.newpackage.view.moji;

import android.content.Context;

/**
 * dp与像素换算
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }
}
