/*
 * Tracks whether the app has any started Activity by counting start and stop callbacks, posting
 * AppStatusChangeEvent(true) when the count goes from 0 to 1 and (false) when it returns to 0. The
 * counter is static, so isAppOnForeground needs no instance, but it only moves after getInstance
 * has registered the callbacks. LiveActivity is left out on both sides so the count stays
 * balanced.
 */
package com.zebra.location.core.events.watcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zebra.location.commons.utils.AppLog;
import com.zebra.location.core.events.event.AppStatusChangeEvent;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 监控Activity的前后台切换
 *
 */
public class ActivityWatcher extends Watcher {

    private static ActivityWatcher instance;

    /**
     * Number of started but not yet stopped activities, LiveActivity excluded.
     */
    private static volatile AtomicInteger activeActivityCnt = new AtomicInteger(0);

    public static synchronized ActivityWatcher getInstance(Application application) {
        if (instance == null) {
            instance = new ActivityWatcher(application);
        }
        return instance;
    }

    private ActivityWatcher(Application application) {
        super(application.getApplicationContext());
        // The field initializer has run before this constructor body, so the callbacks object is
        // non-null when registered.
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Skipping the keep-alive activity keeps it from switching the app to foreground.
            if ("com.zebra.location.daemon.ui.LiveActivity".equals(activity.getComponentName().getClassName())) {
                return;
            }

            // Example: A starts (1, event true), B starts (2, none), A stops (1, none), B stops
            // (0, event false).
            if (activeActivityCnt.addAndGet(1) == 1) {
                postEvent(new AppStatusChangeEvent(true));
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Must mirror the check in onActivityStarted, or the count would drift.
            if ("com.zebra.location.daemon.ui.LiveActivity".equals(activity.getComponentName().getClassName())) {
                return;
            }

            if (activeActivityCnt.decrementAndGet() == 0) {
                postEvent(new AppStatusChangeEvent(false));
            }
            AppLog.debug("ZLS-EVENT", activity.getLocalClassName() + "-" + String.valueOf(activeActivityCnt.get()));

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Reports false until any tracked activity has started.
     */
    public static boolean isAppOnForeground() {
        return activeActivityCnt.get() > 0;
    };
}
