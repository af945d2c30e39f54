package com.belretra.drive.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zebra.location.commons.utils.PermissionUtil;

public class ZebraPermissionChecker {

    public static boolean checkPermission(Context context, String permission) {
        return PermissionUtil.hasPermission(context, permission);
    }

    /**
     * Opens the app's details page in the system settings; false when it cannot be opened.
     */
    public static boolean startAppSetting(Context context) {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
