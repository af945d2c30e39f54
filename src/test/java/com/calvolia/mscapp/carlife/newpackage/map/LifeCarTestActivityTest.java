package com.calvolia.mscapp.carlife.newpackage.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.newpackage.ui.OutletsNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Navigating to a coupon's store and to a business outlet hands the point to a map app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LifeCarTestActivityTest {

    @Test
    public void storeNavigationOpensTheMapAtTheStore() {
        // as the coupon detail opens it
        Intent open = new Intent().putExtra("name", "车之美洗车中心")
                .putExtra("latitude", 34.2).putExtra("longitude", 108.9);
        LifeCarTestActivity activity = Robolectric.buildActivity(LifeCarTestActivity.class, open).setup().get();
        assertEquals("车之美洗车中心", ((TextView) activity.findViewById(R.id.tv_target_name)).getText().toString());

        activity.findViewById(R.id.btn_navigation).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getData().toString().startsWith("geo:34.2,108.9?q=34.2,108.9("));
    }

    @Test
    public void outletNavigationReadsTheOutletsTextCoordinates() {
        // as a row of the outlets list opens it
        Intent open = new Intent().putExtra("latticepointname", "雁塔营业厅").putExtra("detailaddress", "科技路1号")
                .putExtra("latitude", "34.22").putExtra("longitude", "108.89").putExtra("juli", "1.2km");
        OutletsNavigationActivity activity = Robolectric.buildActivity(OutletsNavigationActivity.class, open).setup().get();
        assertEquals("科技路1号    距您1.2km", ((TextView) activity.findViewById(R.id.tv_target_desc)).getText().toString());

        activity.findViewById(R.id.btn_navigation).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("geo:34.22,108.89"));
    }
}
