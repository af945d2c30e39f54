package com.zebra.location.commons.utils;

import android.content.Context;

import com.belretra.drive.utils.ZebraDeviceUtils;

public class DeviceIdUtil {

    public static String getDeviceId(Context context) {
        return ZebraDeviceUtils.getDeviceIdentifier(context);
    }
}
