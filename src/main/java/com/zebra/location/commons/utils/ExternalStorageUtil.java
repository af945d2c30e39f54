package com.zebra.location.commons.utils;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

public class ExternalStorageUtil {

    /**
     * External storage is mounted and the app may write to it.
     */
    public static boolean isExternalStorageWritable(Context context) {
        return context != null
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
