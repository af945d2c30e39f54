package com.calvolia.mscapp.carlife.newpackage.ui;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.AnnualTrialActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.test.MojiTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The manager, annual-trial form and 24-hour weather test screens open as written. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StubScreensTest {

    @Test
    public void smallScreensOpen() throws Exception {
        freshBackend();
        assertNotNull(Robolectric.buildActivity(MyManagerActivity.class).setup().get());

        AnnualTrialActivity trial = Robolectric.buildActivity(AnnualTrialActivity.class).setup().get();
        trial.findViewById(R.id.ll_local).performClick();

        MojiTestActivity moji = Robolectric.buildActivity(MojiTestActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, moji.findViewById(R.id.indexHorizontalScrollView).getVisibility());
    }
}
