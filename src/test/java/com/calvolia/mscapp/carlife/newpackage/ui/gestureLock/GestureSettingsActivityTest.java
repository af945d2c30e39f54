package com.calvolia.mscapp.carlife.newpackage.ui.gestureLock;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.newpackage.OpenScreens;
import com.calvolia.mscapp.carlife.personalview.PersonalSettingActivity;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.State;

/** The gesture lock settings (from the settings screen): turning it off clears it, on draws one, redrawing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GestureSettingsActivityTest {

    @Rule
    public final OpenScreens screens = new OpenScreens();

    private State.User user;
    private GestureSettingsActivity gesture;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        user = login("13800000023");
        user.data.put("gesturePassword", "0367");
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setString("GestureState", "yes");
        PersonalSettingActivity settings = screens.open(PersonalSettingActivity.class);
        settings.findViewById(R.id.personal_setting_gesture_lock).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(GestureSettingsActivity.class.getName(), opened.getComponent().getClassName());
        gesture = screens.open(GestureSettingsActivity.class, opened);
        // a plain start stands in the queue of starts for a result too (code -1)
        shadowOf(settings).getNextStartedActivityForResult();
    }

    private boolean on() {
        return ((SwitchButton) gesture.findViewById(R.id.switch_button)).isChecked();
    }

    private int editRow() {
        return gesture.findViewById(R.id.rl_edit_password).getVisibility();
    }

    /** Taps the switch row and lets the switch's animation end (it reports the change then). */
    private void tapSwitch() {
        gesture.findViewById(R.id.rl_switch_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private String gestureState() {
        return PreferenceUtil.getInstance(gesture).getString("GestureState", "");
    }

    @Test
    public void offClearsTheGestureOnDrawsANewOneAndItCanBeRedrawn() throws Exception {
        assertTrue(on());
        assertEquals(View.VISIBLE, editRow());

        tapSwitch();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
        waitUntil("cleared", () -> !user.data.containsKey("gesturePassword") && "no".equals(gestureState()));
        waitUntil("edit row hidden", () -> editRow() == View.INVISIBLE);
        assertEquals("no", gestureState());
        assertFalse(on());

        tapSwitch();
        ShadowActivity.IntentForResult create = shadowOf(gesture).getNextStartedActivityForResult();
        assertEquals(CreateGestureActivity.class.getName(), create.intent.getComponent().getClassName());
        assertEquals(1001, create.requestCode);
        shadowOf(gesture).receiveResult(create.intent, 2002, null);
        assertTrue(on());
        assertEquals(View.VISIBLE, editRow());

        gesture.findViewById(R.id.rl_edit_password).performClick();
        ShadowActivity.IntentForResult redraw = shadowOf(gesture).getNextStartedActivityForResult();
        assertEquals(CreateGestureActivity.class.getName(), redraw.intent.getComponent().getClassName());
        assertEquals(10003, redraw.requestCode);
    }

    @Test
    public void cancellingTheCloseOrTheNewDrawingLeavesTheGestureAsItWas() throws Exception {
        tapSwitch();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialog_insure_tv).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(on());
        assertEquals(View.VISIBLE, editRow());
        assertNull(shadowOf(gesture).getNextStartedActivityForResult());
        assertEquals("0367", user.data.get("gesturePassword"));
        assertEquals("yes", gestureState());

        // off for real, then on: backing out of drawing a new one turns the switch off again, asking nothing
        tapSwitch();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
        waitUntil("cleared", () -> !user.data.containsKey("gesturePassword") && "no".equals(gestureState()));
        tapSwitch();
        ShadowActivity.IntentForResult create = shadowOf(gesture).getNextStartedActivityForResult();
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(gesture).receiveResult(create.intent, 1002, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(on());
        assertEquals(View.INVISIBLE, editRow());
        assertTrue(before == ShadowDialog.getLatestDialog());
        assertNull(shadowOf(gesture).getNextStartedActivityForResult());
    }
}
