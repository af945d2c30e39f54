package com.calvolia.mscapp.carlife.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.personalview.PersonalTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The weather page: the located city's coming days, and another city picked from the weather city list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WeatherActivityTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void pick(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void theLocatedCitysWeatherShowsAndAnotherCityCanBePicked() throws Exception {
        PersonalTestSupport.freshBackend();
        Cost.curCity = "北京";
        Cost.wCity = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherActivity.class);
        intent.putExtra("provinceName", "北京市");
        final WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
        PersonalTestSupport.waitUntil("weather", () -> text(weather, R.id.weather_info_weatherfi_tv).length() > 0);
        assertEquals("北京", text(weather, R.id.weather_location_tv));
        assertEquals(View.VISIBLE, weather.findViewById(R.id.weather_xianxing_tv).getVisibility());

        weather.findViewById(R.id.weather_location_ll).performClick();
        Intent pickCity = shadowOf(weather).getNextStartedActivity();
        assertEquals(WeatherCityListActivity.class.getName(), pickCity.getComponent().getClassName());
        final WeatherCityListActivity cities = Robolectric.buildActivity(WeatherCityListActivity.class, pickCity).setup().get();
        final ListView provinces = (ListView) cities.findViewById(R.id.city_list_lv);
        PersonalTestSupport.waitUntil("provinces", () -> provinces.getAdapter() != null && provinces.getAdapter().getCount() > 0);
        pick(provinces, 1);
        final ListView cityList = (ListView) cities.findViewById(R.id.city_namelist_lv);
        PersonalTestSupport.waitUntil("cities", () -> cityList.getAdapter() != null && cityList.getAdapter().getCount() > 0);
        pick(cityList, 0);
        assertTrue(cities.isFinishing());
        assertEquals(1004, shadowOf(cities).getResultCode());
        Intent picked = shadowOf(cities).getResultIntent();

        shadowOf(weather).receiveResult(pickCity, 1004, picked);
        final String name = picked.getStringExtra("cityname");
        PersonalTestSupport.waitUntil("picked city's weather", () -> name.equals(text(weather, R.id.weather_location_tv)));
        assertEquals(name, Cost.wCity);
    }
}
