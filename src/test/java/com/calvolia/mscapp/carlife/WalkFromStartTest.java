package com.calvolia.mscapp.carlife;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntilLater;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.newpackage.ui.NewHomeActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * A user's way in on a 360 x 740 dp phone: from the launcher to the home screen, by touch to the
 * sign-in screen and through it, then through the four tabs. On each screen every shown control
 * has a size, lies on the screen (once scrolled to) and is what a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-mdpi")
public class WalkFromStartTest {

    /** Native graphics run in a sandbox with a backend of its own: free it, and the proxy settings, for the later tests. */
    @AfterClass
    public static void freePort() {
        Backend.stop();
    }

    @Test
    public void everyControlOnTheWayInCanBeTouched() throws Exception {
        freshBackend();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        waitUntilLater("home screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        assertTouchable(home.getWindow().getDecorView());

        touch(home.findViewById(R.id.mine));
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonalLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        PersonalLoginActivity login = Robolectric.buildActivity(PersonalLoginActivity.class, toLogin).setup().get();
        assertTouchable(login.getWindow().getDecorView());
        final String phone = "13900000061";
        ((EditText) login.findViewById(R.id.personal_login_fortpassword_phonenum)).setText(phone);
        touch(login.findViewById(R.id.personal_login_fortpassword_message));
        waitUntil("SMS code", () -> Backend.state().smsCodes.get(phone) != null);
        ((EditText) login.findViewById(R.id.fortpassword_code_gr)).setText(Backend.state().smsCodes.get(phone));
        touch(login.findViewById(R.id.personal_login_fortpassword_yesbtn));
        waitUntil("logged in", () -> phone.equals(Contant.userName));
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTouchable(offer);
        touch(offer.findViewById(R.id.dialog_insure_tv));

        for (int tab : new int[] {R.id.car, R.id.mall, R.id.mine, R.id.home}) {
            touch(home.findViewById(tab));
            assertTouchable(home.getWindow().getDecorView());
        }
    }

    /** A tap at the centre of the view, as the screen delivers it. */
    private static void touch(View view) throws Exception {
        int[] at = centre(view);
        View root = view.getRootView();
        assertTrue(name(view) + " is reached by a touch", reaches(root, view, at));
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        waitUntil("touch handled", () -> true);
    }

    private static void assertTouchable(View root) throws Exception {
        waitUntil("laid out", () -> true);
        List<String> faults = new ArrayList<>();
        collect(root, root, faults);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static void collect(View root, View view, List<String> faults) throws Exception {
        if (!view.isShown() || inHiddenPage(view)) {
            return;
        }
        if (view.getId() > 0 && view.hasOnClickListeners()) {
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name(view) + " is 0 px");
                return;
            }
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            waitUntil("scrolled", () -> true);
            int[] at = centre(view);
            if (at[0] < 0 || at[1] < 0 || at[0] >= root.getWidth() || at[1] >= root.getHeight()) {
                faults.add(name(view) + " is off the screen at " + at[0] + "," + at[1]);
            } else if (!reaches(root, view, at)) {
                faults.add(name(view) + " is not reached by a touch at " + at[0] + "," + at[1]);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(root, ((ViewGroup) view).getChildAt(i), faults);
            }
        }
    }

    /** A view on a page of a pager that is not the page shown. */
    private static boolean inHiddenPage(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            if (parent instanceof android.support.v4.view.ViewPager
                    && (v.getRight() <= parent.getScrollX() || v.getLeft() >= parent.getScrollX() + parent.getWidth())) {
                return true;
            }
        }
        return false;
    }

    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        at[0] += view.getWidth() / 2;
        at[1] += view.getHeight() / 2;
        return at;
    }

    /** Whether a touch at the point goes to the view (or a control inside it), as ViewGroup dispatches it. */
    private static boolean reaches(View root, View view, int[] at) {
        for (View v = target(root, at[0], at[1]); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return true;
            }
        }
        return false;
    }

    private static View target(View v, int x, int y) {
        int[] p = new int[2];
        v.getLocationOnScreen(p);
        if (v.getVisibility() != View.VISIBLE || x < p[0] || y < p[1] || x >= p[0] + v.getWidth() || y >= p[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = target(((ViewGroup) v).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static String name(View view) {
        return view.getResources().getResourceEntryName(view.getId());
    }
}
