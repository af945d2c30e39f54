package com.calvolia.mscapp.carlife.utils.cache;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位服务状态
 */
public class CommonUtil {

    /** GPS 或网络定位已打开 */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
