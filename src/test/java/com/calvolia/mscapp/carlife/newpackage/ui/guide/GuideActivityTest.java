package com.calvolia.mscapp.carlife.newpackage.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.newpackage.ui.NewHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The first-run guide. The splash screen keeps it switched off (its first-run flag is forced off and
 * the guide carries no pages), so this opens it directly: skipping it leads to the home screen for good.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GuideActivityTest {

    @Test
    public void skippingTheGuideOpensTheHomeScreenAndLeavesTheGuide() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(0, ((ViewPager) guide.findViewById(R.id.welcome_viewpager)).getAdapter().getCount());

        guide.findViewById(R.id.close).performClick();
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(NewHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
