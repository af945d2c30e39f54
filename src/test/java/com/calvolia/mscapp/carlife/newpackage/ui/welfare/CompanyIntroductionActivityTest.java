package com.calvolia.mscapp.carlife.newpackage.ui.welfare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The company intro opened from a welfare item: calling the company after confirming. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CompanyIntroductionActivityTest {

    @Test
    public void phoneButtonAsksThenOpensTheDialer() throws Exception {
        enableClicks();
        CompanyIntroductionActivity activity = Robolectric.buildActivity(CompanyIntroductionActivity.class,
                new Intent()).setup().get();
        assertEquals("示例公司", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        activity.findViewById(R.id.iv_company_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("10086", ((TextView) dialog.findViewById(R.id.core_dialog_title)).getText().toString());
        dialog.findViewById(R.id.core_dialog_positive).performClick();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getData().toString());
    }
    /** ButterKnife's click debouncing is static: a click whose re-enable never ran (in an earlier test) would swallow ours. */
    public static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
