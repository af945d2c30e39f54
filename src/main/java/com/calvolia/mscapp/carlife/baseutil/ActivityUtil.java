package com.calvolia.mscapp.carlife.baseutil;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Activity管理类：用于Activity管理和应用程序退出
 */
public class ActivityUtil {

    private static final ArrayList<Activity> activitylist = new ArrayList<Activity>();
    private static Activity newHomeActivity;
    private static Activity loginActivity;

    //add activity
    public static void pushActivtity(Activity activity) {
        for (int i = activitylist.size() - 1; i >= 0; i--) {
            Activity existing = activitylist.get(i);
            if (existing == null || existing.isFinishing()) {
                activitylist.remove(i);
            }
        }
        activitylist.add(activity);
    }

    //finish all activity
    public static void popAllActivity() {
        for (Activity activity : activitylist) {
            if (activity != null) {
                activity.finish();
            }
        }
        activitylist.clear();
    }

    public static void pushNewHomeActivity(Activity activity) {
        newHomeActivity = activity;
    }

    /** 首页(NewHomeActivity), 未打开时为 null */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T getNewHomeActivity() {
        return (T) newHomeActivity;
    }

    public static void pushLoginActivity(Activity activity) {
        loginActivity = activity;
    }
}
