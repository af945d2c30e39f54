package com.calvolia.mscapp.carlife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.basebean.ProvincesCityBean;
import com.calvolia.mscapp.carlife.personalview.PersonalTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The violation check's city picker: province, then city, whose query rules come back as the result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CityListActivityTest {

    private static void pick(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void pickingACityReturnsItWithItsQueryRules() throws Exception {
        PersonalTestSupport.freshBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityListActivity.class);
        intent.putExtra("type", "CheckRule");
        final CityListActivity activity = Robolectric.buildActivity(CityListActivity.class, intent).setup().get();
        final ListView provinces = (ListView) activity.findViewById(R.id.city_list_lv);
        PersonalTestSupport.waitUntil("provinces", () -> provinces.getAdapter() != null && provinces.getAdapter().getCount() > 0);
        pick(provinces, 0);
        String province = ((TextView) activity.findViewById(R.id.city_list_province_tv)).getText().toString();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.city_list_province_ll).getVisibility());

        ListView cities = (ListView) activity.findViewById(R.id.city_namelist_lv);
        pick(cities, 0);
        PersonalTestSupport.waitUntil("result", activity::isFinishing);
        assertEquals(1001, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(province, ((ProvincesCityBean.DataBean.CommonAddressBean) result.getSerializableExtra("province")).getProvinceName());
        assertNotNull(result.getSerializableExtra("city"));
        assertNotNull(result.getSerializableExtra("cxyCityInfoServletBean"));
        assertTrue(province.length() > 0);
    }
}
