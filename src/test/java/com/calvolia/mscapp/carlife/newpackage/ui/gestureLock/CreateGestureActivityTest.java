package com.calvolia.mscapp.carlife.newpackage.ui.gestureLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.http.HttpBiz;
import com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.Replies;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


import backend.Backend;
import backend.State;

/** Drawing a new gesture password (opened from the gesture settings) and logging in with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CreateGestureActivityTest {
    private static final String PHONE = "13800000021";
    private State.User user;
    private CreateGestureActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        Contant.cookieStore = null;
        user = Backend.state().userFor(PHONE);
        Contant.userCode = user.userCode;
        Contant.userName = PHONE;
        activity = Robolectric.buildActivity(CreateGestureActivity.class).setup().get();
    }

    private void draw(int... cells) {
        GesturePad.draw(activity, cells);
    }

    private String message() {
        return ((TextView) activity.findViewById(R.id.messageTv)).getText().toString();
    }

    @Test
    public void gestureDrawnTwiceIsSavedAndThenLogsIn() throws Exception {
        draw(0, 0, 1, 0, 2, 0, 2, 1);
        assertEquals("请再次绘制手势密码", message());
        draw(0, 0, 1, 0, 2, 0, 2, 1);
        waitUntil("saved", () -> activity.isFinishing());

        assertEquals("0367", user.data.get("gesturePassword"));
        assertEquals("yes", PreferenceUtil.getInstance(activity).getString("GestureState", ""));
        assertEquals(2002, shadowOf(activity).getResultCode());

        Replies replies = new Replies();
        new HttpBiz(activity).setGestureLoging(PHONE, "0367", replies.handler);
        assertEquals(20, replies.next().what);
    }

    @Test
    public void shortOrUnmatchedGesturesAreRefused() throws Exception {
        draw(0, 0, 0, 1, 0, 2);
        assertTrue(message().contains("至少连接4个点"));

        draw(0, 0, 0, 1, 0, 2, 1, 2);
        draw(0, 0, 1, 1, 2, 2, 2, 1);
        assertEquals("与上次绘制不一致，请重新绘制", message());

        ShadowLooper.idleMainLooper();
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertNull(user.data.get("gesturePassword"));
        assertEquals(1002, shadowOf(activity).getResultCode());
    }
}
