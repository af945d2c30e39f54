package com.calvolia.mscapp.carlife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.newpackage.ui.NewHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The welcome pages: only the last one leads on to the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WelcomeActivityTest {

    @Test
    public void theLastPageOpensTheHomeScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // the first two pages lead nowhere
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertNull(shadowOf(welcome).getNextStartedActivity());

        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertEquals(NewHomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
