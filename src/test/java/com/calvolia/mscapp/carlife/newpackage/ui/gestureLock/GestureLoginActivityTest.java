package com.calvolia.mscapp.carlife.newpackage.ui.gestureLock;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.newpackage.OpenScreens;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.State;

/** Logging in by drawing the gesture, from the login screen of a phone that has one set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GestureLoginActivityTest {
    private static final String PHONE = "13800000022";

    @Rule
    public final OpenScreens screens = new OpenScreens();

    private State.User user;
    private PersonalLoginActivity login;
    private Intent gesture;
    private GestureLoginActivity page;

    @Before
    public void setUp() {
        freshBackend();
        user = Backend.state().userFor(PHONE);
        user.data.put("gesturePassword", "0367");
        PreferenceUtil prefs = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setString("GestureState", "yes");
        prefs.setString("userPhoneNum", PHONE);
        login = screens.open(PersonalLoginActivity.class);
        gesture = shadowOf(login).getNextStartedActivityForResult().intent;
        page = screens.open(GestureLoginActivity.class, gesture);
    }

    private String message() {
        return ((TextView) page.findViewById(R.id.messageTv)).getText().toString();
    }

    @Test
    public void theSavedGestureLogsIn() throws Exception {
        assertEquals("138****0022", ((TextView) page.findViewById(R.id.phone_number)).getText().toString());
        GesturePad.draw(page, 0, 0, 1, 0, 2, 0, 2, 1);
        waitUntil("logged in", () -> page.isFinishing());

        assertEquals(PHONE, Contant.userName);
        assertEquals(user.userCode, Contant.userCode);
        assertEquals(10001, shadowOf(page).getResultCode());
        shadowOf(login).receiveResult(gesture, 10001, new Intent());
        assertTrue(login.isFinishing());
    }

    @Test
    public void anotherGestureIsRefusedWithTheServersWord() throws Exception {
        GesturePad.draw(page, 0, 0, 0, 1, 0, 2, 1, 2);
        waitUntil("refused", () -> "手势密码错误".equals(message()));

        assertFalse(page.isFinishing());
        assertEquals("", Contant.userName);
        // the next stroke starts over from the default prompt
        GesturePad.draw(page, 0, 0);
        assertEquals("请绘制手势密码", message());
    }
}
