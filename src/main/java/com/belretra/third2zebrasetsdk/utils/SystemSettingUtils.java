/*
 * Builds and launches Intents that open system settings screens, mostly scoped to the calling
 * app's own package. invokeSystemSetting reads a JSON description whose type picks either an
 * explicit component (through getActivityByPath or AppFinder) or, by subType, one of several
 * action-based intent shapes, then starts it. Whenever no intent is built or launching fails, a
 * fallback message is shown through the DialogHelper. The other helpers open fixed screens: app
 * details, location sources, battery-optimization exemption, notification listener settings, or a
 * caller-chosen action for a given package.
 */
package com.belretra.third2zebrasetsdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;
import com.belretra.drive.utils.AppFinder;

public class SystemSettingUtils {


    public static void invokeSystemSetting(Context context, JSONObject json, DialogHelper d) {
        Intent intent = null;
        try {
            // getString throws JSONException when a field is missing; the catch below swallows it,
            // leaving intent null so the fallback message is shown after the catch.
            String type = json.getString("type");
            if (type.equalsIgnoreCase("BUTLER_SETTING")) {
                // An empty systemPkg means activity must hold a flattened component name;
                // otherwise both values are passed to AppFinder.
                if (TextUtils.isEmpty(json.getString("systemPkg"))) {
                    intent = getActivityByPath(context, json.getString("activity"));
                } else {
                    intent = AppFinder.findApp(context, json.getString("systemPkg"), json.getString("activity"));
                }
            } else if (type.equalsIgnoreCase("ROM_SETTING")) {
                String subType = json.getString("subType");
                if (subType.equalsIgnoreCase("act")) {
                    intent = new Intent(json.getString("act"));
                } else if (subType.equalsIgnoreCase("act_cate")) {
                    intent = new Intent();
                    intent.setAction(json.getString("act"));
                    intent.addCategory(json.getString("category"));
                } else if (subType.equalsIgnoreCase("act_extra")) {
                    // From Android O on the package name goes in Settings.EXTRA_APP_PACKAGE; older
                    // releases get it under the plain key app_package.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent = new Intent(json.getString("act"));
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    } else {
                        intent = new Intent(json.getString("act"));
                        intent.putExtra("app_package", context.getPackageName());
                    }
                } else if (subType.equalsIgnoreCase("act_uri")) {
                    intent = new Intent(json.getString("act"));
                    // Uri.fromParts builds package:<own package name>, the data form
                    // package-scoped settings screens read.
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                } else if (subType.equalsIgnoreCase("act_cpt")) {
                    // On Android O and later the JSON action and category are ignored and the app
                    // details screen opens directly; the return skips the generic launch and
                    // fallback below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startAppSetting(context);
                        return;
                    }
                    intent = new Intent();
                    intent.setAction(json.getString("act"));
                    intent.addCategory(json.getString("category"));
                    intent.putExtra("extra_pkgname", context.getPackageName());
                } else {
                    d.showZebraProgressDialog(context, "跳转失败，请参照图文说明自行设置。");
                }
            } else {
                d.showZebraProgressDialog(context, "跳转失败，请参照图文说明自行设置。");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (intent != null) {
            try {
                // startActivity throws, for example ActivityNotFoundException, when nothing
                // handles the intent; that case becomes the fallback message.
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                d.showZebraProgressDialog(context, "跳转失败，请参照图文说明自行设置。");
            }
        } else
            d.showZebraProgressDialog(context, "跳转失败，请参照图文说明自行设置。");
    }

    public static boolean isXM() {
        // Compares Build.BRAND with a fixed brand string, ignoring case.
        return "Xiaomi".equalsIgnoreCase(Build.BRAND);
    }

    public static void startAppSetting(Context context) {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            // A failure to start is swallowed silently, with no fallback shown.
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Only builds the intent; the caller must start it.
     */
    public static Intent toGPSSetting() {
        return new Intent(
                "android.settings.LOCATION_SOURCE_SETTINGS");
    }


    /**
     * Returns true only when startActivity succeeded on Android M or later; below M nothing is
     * launched and false is returned.
     */
    public static boolean toDozeSetting(Context context) {
        boolean success = false;

        Intent intent = new Intent();
        String packageName = context.getPackageName();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!pm.isIgnoringBatteryOptimizations(packageName)) { //判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
            }
            try {
                context.startActivity(intent);
                success = true;
            } catch (Exception e) {
                Log.e("exception:", e.getMessage() + " ");
            }
        }

        return success;
    }


    public static void openNotificationSetting(Context mActivity) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike the other launchers, an exception here is not caught and reaches the caller.
        mActivity.startActivity(intent);
    }

    public static Intent getActivityByPath(Context context, String path) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // unflattenFromString parses a "package/class" string, taking a class starting with "." as
        // relative to the package, and returns null when there is no slash.
        ComponentName cn = ComponentName.unflattenFromString(path);
        intent.setComponent(cn);
        return intent;
    }

    //以指定的设置action打开指定应用的设置页
    public static boolean toSettingAction(Context context, String action, String packageName) {
        // The package is passed both as an extra and as package: data so screens reading either
        // form find it; false is returned if the start throws.
        Intent i = new Intent(action);
        i.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        i.setData(Uri.parse("package:" + packageName));
        try {
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
