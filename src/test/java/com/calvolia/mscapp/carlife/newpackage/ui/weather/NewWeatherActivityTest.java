package com.calvolia.mscapp.carlife.newpackage.ui.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.baseutil.Cost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import com.calvolia.mscapp.carlife.newpackage.ui.welfare.CompanyIntroductionActivityTest;

/** The weather page of the located city: now, the next hours, the coming days, the restriction. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NewWeatherActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.reset();
        Cost.wCity = "";
        Cost.curCity = "北京市";
        CompanyIntroductionActivityTest.enableClicks();
    }

    @Test
    public void showsTheCitysWeatherAndSwitchesToTheComingDays() throws Exception {
        NewWeatherActivity activity = Robolectric.buildActivity(NewWeatherActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        TextView now = (TextView) activity.findViewById(R.id.tv_temperature_now);
        TextView restriction = (TextView) activity.findViewById(R.id.tv_control);
        TextView today = (TextView) activity.findViewById(R.id.tv_weather_now);
        // the four replies: now, the next hours, the restriction and the coming days (today's weather)
        for (int i = 0; i < 500 && (list.getAdapter().getItemCount() == 0
                || now.getText().length() == 0
                || restriction.getText().length() == 0
                || today.getText().length() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // 北京 today: 晴, 10 ~ 18℃
        assertEquals("14", now.getText().toString());
        assertEquals(24, list.getAdapter().getItemCount());
        assertTrue(restriction.getText().length() > 0);

        activity.findViewById(R.id.tv_future_weather).performClick();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("晴", today.getText().toString());
    }
}
