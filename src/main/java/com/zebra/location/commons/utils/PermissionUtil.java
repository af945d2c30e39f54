/*
 * Checks whether the current process, identified by its own pid and uid, holds a permission,
 * returning true only when Context.checkPermission reports PERMISSION_GRANTED.
 */
package com.zebra.location.commons.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();

        int perm = context.checkPermission(permission, myPid, uid);
        if (perm != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

}
