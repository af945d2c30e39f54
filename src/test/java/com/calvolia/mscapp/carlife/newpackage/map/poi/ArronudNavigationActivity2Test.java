package com.calvolia.mscapp.carlife.newpackage.map.poi;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.newpackage.ui.NewHomeActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.test.TestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Nearby search: the mine tab's test entrance looks for petrol stations around the fix; a tap returns one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ArronudNavigationActivity2Test {

    @After
    public void tearDown() {
        PoiSearch.POIS.clear();
    }

    private static PoiItem poi(String name, double lat, double lon, String type) {
        PoiItem poi = new PoiItem(name, new LatLonPoint(lat, lon), name, "路边");
        poi.setTypeDes(type);
        return poi;
    }

    @Test
    public void theStationsAroundTheFixAreListedNearestFirstAndATapReturnsThatOne() throws Exception {
        freshBackend();
        login("13900000082");
        PoiSearch.POIS.add(poi("远处加油站", 34.30, 108.90, "加油站"));
        PoiSearch.POIS.add(poi("近处加油站", 34.221, 108.90, "加油站"));
        PoiSearch.POIS.add(poi("路边停车场", 34.221, 108.90, "停车场"));
        PoiSearch.POIS.add(poi("外省加油站", 30.27, 120.13, "加油站"));

        final NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("陕西省");
        fix.setCity("西安市");
        fix.setLatitude(34.22);
        fix.setLongitude(108.90);
        AMapLocationClient.deliver(fix);
        home.findViewById(R.id.mine).performClick();
        waitUntil("mine tab", () -> home.findViewById(R.id.ceshi) != null);
        home.findViewById(R.id.ceshi).performClick();
        TestActivity entrance = Robolectric.buildActivity(TestActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView screens = (ListView) ((ViewGroup) entrance.findViewById(android.R.id.content)).getChildAt(0);
        screens.performItemClick(null, 3, 3);
        Intent open = shadowOf(entrance).getNextStartedActivity();

        final ArronudNavigationActivity2 nearby = Robolectric.buildActivity(ArronudNavigationActivity2.class, open).setup().get();
        final ListView list = (ListView) nearby.findViewById(R.id.arround_navidation_lv);
        waitUntil("stations listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals(View.GONE, nearby.findViewById(R.id.loading_layout).getVisibility());
        assertEquals("加油站", ((TextView) nearby.findViewById(R.id.arround_navidation_title_tv)).getText().toString());
        // header, two stations, footer
        assertEquals("近处加油站", ((PoiItem) list.getAdapter().getItem(1)).getTitle());

        list.performItemClick(null, 1, 1);
        assertTrue(nearby.isFinishing());
        assertEquals(1005, shadowOf(nearby).getResultCode());
        Intent chosen = shadowOf(nearby).getResultIntent();
        assertEquals("近处加油站", chosen.getStringExtra("name"));
        assertEquals(34.221, chosen.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(108.90, chosen.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("end", chosen.getStringExtra("type"));
    }
}
