package com.calvolia.mscapp.carlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.Backend;

/**
 * The README's start command ({@code mvn -B test -Dtest=StartApp}; not part of the normal test run).
 * Robolectric is the host: it makes the manifest's Application, starts the manifest's launcher
 * activity, starts whatever activity the app asks for next (the home screen), gives the device's
 * location fix, and prints what the screen shows. The backend stand-in answers the app's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        for (int i = 0; i < 500; i++) {
            idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = open(next);
                break;
            }
        }
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("北京市");
        fix.setCity("北京市");
        fix.setLatitude(39.91);
        fix.setLongitude(116.40);
        AMapLocationClient.deliver(fix);
        for (int i = 0; i < 200; i++) {
            idle();
        }
        System.out.println("---- " + screen.getClass().getSimpleName() + " shows:");
        print(screen.getWindow().getDecorView());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("started: " + type.getName());
        return activity;
    }

    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        Thread.sleep(10);
    }

    /** The texts and pagers of the shown views, in layout order. */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            int pages = ((ViewPager) view).getAdapter().getCount();
            System.out.println(pages == Integer.MAX_VALUE ? "  [looping pager]" : "  [" + pages + " pages]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
