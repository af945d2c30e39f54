/*
 * Checks whether the app's notification listener is enabled and opens the system screen where the
 * user can turn it on.
 */
package com.belretra.drive.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

public class NotificationServiceUtils {
    public static boolean isEnableNotificationService(Context context) {
        String string = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // The setting is a list of enabled listener components, so a substring search for the
        // class name detects it; a null or empty value means no listener is enabled.
        return !TextUtils.isEmpty(string) && string.contains("com.belretra.drive.daemon.DaemonNotificationService");
    }

    public static void openNotificationSetting(Context context) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
