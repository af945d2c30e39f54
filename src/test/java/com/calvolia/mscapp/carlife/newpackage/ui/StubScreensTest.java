package com.calvolia.mscapp.carlife.newpackage.ui;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.newpackage.ui.test.MojiTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The 24-hour weather test screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StubScreensTest {

    @Test
    public void theMojiTestScreenHidesItsHourStrip() throws Exception {
        freshBackend();
        MojiTestActivity moji = Robolectric.buildActivity(MojiTestActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, moji.findViewById(R.id.indexHorizontalScrollView).getVisibility());
    }
}
