package com.calvolia.mscapp.carlife.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.personalview.PersonalTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.State;

/** The older home page: a logged-in user signs in for the day's points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MainActivityTest {

    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void signingInTurnsTheRowToTomorrow() throws Exception {
        PersonalTestSupport.freshBackend();
        State.User user = PersonalTestSupport.login("13800000071");
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PersonalTestSupport.waitUntil("sign-in row", () -> "今日签到".equals(text(home, R.id.home_qiandao_tv)));

        home.findViewById(R.id.home_qiandao_ll).performClick();
        PersonalTestSupport.waitUntil("signed in", () -> "明日签到".equals(text(home, R.id.home_qiandao_tv)));
        assertNotNull(user.data.get("lastSignDate"));
        assertEquals("1", user.data.get("continuousDay"));
    }
}
