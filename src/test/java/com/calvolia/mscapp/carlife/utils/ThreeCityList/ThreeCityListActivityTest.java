package com.calvolia.mscapp.carlife.utils.ThreeCityList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.personalview.PersonalTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The report form's place picker: province, then city, then district, handed back as the result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ThreeCityListActivityTest {

    private static void pick(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static void laidOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void pickingProvinceCityAndDistrictReturnsTheThreeNames() throws Exception {
        PersonalTestSupport.freshBackend();
        Activity activity = Robolectric.buildActivity(ThreeCityListActivity.class).setup().get();
        final ListView provinces = (ListView) activity.findViewById(R.id.province_list_lv);
        PersonalTestSupport.waitUntil("provinces", () -> provinces.getAdapter() != null);
        assertEquals(2, provinces.getAdapter().getCount());
        laidOut(provinces);
        pick(provinces, 0);

        final ListView cities = (ListView) activity.findViewById(R.id.city_namelist_lv);
        PersonalTestSupport.waitUntil("cities", () -> cities.getAdapter() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.city_list_province_ll).getVisibility());
        assertEquals(2, cities.getAdapter().getCount());
        laidOut(cities);
        pick(cities, 0);

        final ListView districts = (ListView) activity.findViewById(R.id.district_list_city_lv);
        PersonalTestSupport.waitUntil("districts", () -> districts.getAdapter() != null);
        laidOut(districts);
        pick(districts, 1);

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("浙江省", result.getStringExtra("province"));
        assertEquals("杭州市", result.getStringExtra("city"));
        assertEquals("滨江区", result.getStringExtra("district"));
    }
}
