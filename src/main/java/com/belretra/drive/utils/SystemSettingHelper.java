/*
 * Opens brand-specific system pages, such as auto-start, permission, battery and whitelist
 * screens, plus a few standard Settings screens. The device brand is resolved once, when the class
 * loads. Each to* method then picks an intent for that brand: either an explicit component path
 * built by getActivityByPath or a launcher intent found by AppFinder.findApp. The choice between
 * the two often depends on whether the platform is API 26 or later. Most openers return false when
 * no intent was found or the start threw, and true once startActivity returns.
 */
package com.belretra.drive.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.belretra.drive.bean.Brand;

public class SystemSettingHelper {

    /**
     * Computed once at class load from the lowercased manufacturer string; every brand switch
     * below reads this value.
     */
    public final static Brand brand = Brand.get(Build.MANUFACTURER.toLowerCase());

    /**
     * 自启动设置页
     * Auto-start settings page
     *
     */
    public static boolean toAutoStart(Context context) {
        Intent intent;
        // A brand without a case leaves intent null, so the method returns false without starting
        // anything.
        switch (brand) {
            case HUAWEI:
                // On API 26 and above a fixed component path is used; older versions search the
                // system manager package for an activity whose name contains the given fragment.
                if (isGreaterThanO()) {
                    intent = getActivityByPath(context, "com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity");
                } else {
                    intent = AppFinder.findApp(context, AppFinder.HUAWEI_SYSMANAGER_APP, "ProtectActivity");
                }
                break;
            case XIAOMI:
                // An implicit action is used here; on a device where nothing handles it,
                // startActivity throws and the method returns false.
                intent = new Intent();
                intent.setAction("miui.intent.action.OP_AUTO_START");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                break;
            case SAMSUNG:
                // An empty name filter accepts the first MAIN activity; the second package is
                // tried only when the first yields no intent.
                intent = AppFinder.findApp(context, AppFinder.SAMSUNG_MEMORY_APP_1, "");
                if (intent == null) {
                    intent = AppFinder.findApp(context, AppFinder.SAMSUNG_MEMORY_APP_2, "");
                }
                break;
            case MEIZU:
                intent = AppFinder.findApp(context, "com.meizu.safe", "");
                break;
            case LETV:
                intent = AppFinder.findApp(context, "com.letv.android.supermanager", "");
                break;
            case VIVO:
                if (isGreaterThanO()) {
                    intent = getActivityByPath(context, "com.vivo.abe/com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
                } else {
                    intent = AppFinder.findApp(context, "com.iqoo.secure", "MainGuideActivity");
                }
                break;
            case OPPO:
                if (isGreaterThanO()) {
                    intent = getActivityByPath(context, "com.coloros.safecenter/com.coloros.privacypermissionsentry.PermissionTopActivity");
                } else {
                    intent = AppFinder.findApp(context, "com.color.safecenter", "PermissionTopActivity");
                }
                break;
            default:
                intent = null;
                break;
        }
        // startActivity can throw, for example ActivityNotFoundException for a missing component;
        // this is reported as false rather than propagated.
        if (intent != null) {
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 权限设置
     * Permission Settings
     *
     */
    public static boolean toPermEdit(Context context) {
        Intent intent;
        switch (brand) {
            case XIAOMI:
                intent = new Intent();
                // Opened by action rather than by component, so it resolves only where some
                // activity declares this action with CATEGORY_DEFAULT.
                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.putExtra("extra_pkgname", "com.icongtai.zebra");
                break;

            case HUAWEI:
                intent = AppFinder.findApp(context, "com.huawei.systemmanager", "permissionmanager");
                break;

            case SAMSUNG:
                // The settings action carries the package as an extra; whether it resolves depends
                // on the device.
                intent = new Intent("android.settings.APP_OPS_SETTINGS");
                intent.putExtra("app_package", "com.icongtai.zebra");
                break;

            case MEIZU:
                // These brands delegate to ZebraPermissionChecker and return its result directly,
                // bypassing the shared start block below.
                return ZebraPermissionChecker.startAppSetting(context);
            case LENOVO:
                return ZebraPermissionChecker.startAppSetting(context);

            case VIVO:
                if (isGreaterThanO()) {
                    intent = getActivityByPath(context, "com.vivo.permissionmanager/.activity.PurviewTabActivity");
                } else {
                    intent = AppFinder.findApp(context, "com.iqoo.secure", "MainGuideActivity");
                }
                break;
            case OPPO:
                if (isGreaterThanO()) {
                    intent = getActivityByPath(context, "com.coloros.securitypermission/.permission.singlepage.PermissionTabActivity");
                } else {
                    intent = AppFinder.findApp(context, "com.color.safecenter", "PermissionManagerActivity");
                }
                break;
            default:
                intent = null;
                break;
        }

        if (intent != null) {
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Application battery settings
     */
    public static boolean toPowerMode(Context context) {
        Intent intent = null;
        // Only two brands have a case and the switch has no default, so for every other brand
        // intent keeps its null initial value.
        switch (brand) {
            case HUAWEI:
                if (isGreaterThanO()) {
                    intent = getActivityByPath(context, "com.huawei.systemmanager/.power.ui.HwPowerManagerActivity");
                } else {
                    intent = AppFinder.findApp(context, "com.huawei.systemmanager", "MainScreenActivity");
                }
                break;
            case VIVO:
                if (isGreaterThanO()) {
                    intent = getActivityByPath(context, "com.vivo.permissionmanager/.activity.PurviewTabActivity");
                } else {
                    intent = AppFinder.findApp(context, "com.iqoo.secure", "MainGuideActivity");
                }
                break;
        }
        if (intent != null) {
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * setting page
     */
    public static Boolean toSetting(Context context) {
        // The generic Settings action has no brand dependency; the method returns false only if
        // startActivity throws.
        Intent settingViewIntent = new Intent("android.settings.SETTINGS");
        try {
            context.startActivity(settingViewIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * xm battery setting page
     */
    public static Boolean toXMBatterySetting(Context context) {
        Intent settingViewIntent;
        // API 26 and later search one package and older versions another; a null lookup returns
        // false before any start is tried.
        if (isGreaterThanO()) {
            settingViewIntent = AppFinder.findApp(context, "com.miui.powerkeeper", "HiddenAppsContainerManagementActivity");
        } else {
            settingViewIntent = AppFinder.findApp(context, "com.android.settings", "BatterySettingsActivity");
        }
        if (settingViewIntent == null) {
            return false;
        }
        try {
            context.startActivity(settingViewIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * oppo battery setting page
     */
    public static Boolean toOPPOBatterySetting(Context context) {
        // Delegates both the lookup and the start to openApp, so a missing package or activity
        // yields false.
        return openApp(context, "com.coloros.oppoguardelf",
                "PowerConsumptionActivity");
    }

    /**
     * vivo clean protection whitelist page
     */
    public static Boolean toVVCleanProtect(Context context) {
        Intent toIntent = AppFinder.findApp(context, "com.iqoo.secure",
                "SettingWhiteListActivity");
        // findApp returns null when the package or a matching activity is absent, and this is
        // reported as false.
        if (toIntent == null) {
            return false;
        }
        try {
            context.startActivity(toIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * GPS setting page
     */
    public static boolean toGPSSetting(Context context) {

        // Opens the location source settings screen, with the same true/false rule as the other
        // openers.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * doze
     */
    public static boolean toDozeSetting(Context context) {
        Intent intent = new Intent();
        String packageName = context.getPackageName();
        PowerManager pm = ((PowerManager) context.getSystemService(context.POWER_SERVICE));
        // Battery optimization exemption exists only from API 23, so older versions return false
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request action and package URI are set only while the app is not yet exempt.
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Generic form of the find-then-start pattern used above: pkg must match exactly, and name is
     * a substring of the activity class.
     */
    public static boolean openApp(Context context, String pkg, String name) {
        Intent intent = AppFinder.findApp(context, pkg, name);
        if (intent != null) {
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;//No apps that meet the criteria
    }

    /**
     * passing path to open new intent
     */
    public static boolean openActivityByPath(Context context, String path) {
        // No lookup is done here; a component that does not exist surfaces as an exception from
        // startActivity, which is reported as false.
        Intent intent = getActivityByPath(context, path);
        if (intent == null) {
            return false;
        }

        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 得到系统属性 比如：ro.miui.ui.version.name
     * Get a system property
     *
     * @param propName
     * @return property value, or empty string on failure
     */
    public static String getSystemProperty(String propName) {
        String value = "";
        try {
            // SystemProperties is not public API, so its static get(String) is reached by
            // reflection with a null receiver; any lookup or invocation failure leaves the initial
            // value.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            value = (String) clazz.getMethod("get", String.class).invoke(null, propName);
        } catch (Exception e) {
        }
        return value;
    }

    public static Intent getActivityByPath(Context context, String path) {
        Intent intent = new Intent();
        // NEW_TASK is set so the activity can be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // unflattenFromString takes "package/class"; a class starting with '.' is prefixed with
        // the package, so "a.b/.C" becomes class a.b.C.
        ComponentName componentName = ComponentName.unflattenFromString(path);
        intent.setComponent(componentName);
        return intent;
    }

    /**
     * 应用设置-通用intent设置
     * Application Settings - General Intent Settings
     */
    public static boolean toSettingAction(Context context, String action, String packageName) {
        Intent intent = new Intent(action);
        // Passes the target package as the standard EXTRA_APP_PACKAGE extra.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 应用设置-通用intent设置
     * Application Settings - General Intent Settings
     */
    public static boolean toSettingActionHw(Context context, String action, String packageName) {
        // Passes the package as a package: data URI instead of an extra, for example package:a.b.
        Intent intent = new Intent()
                .setAction(action)
                .setData(Uri.fromParts("package", packageName, null));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True on API 26 (O) and every later level.
     */
    public static boolean isGreaterThanO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
