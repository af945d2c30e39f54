package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.personal.bean.CarModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The 4-step car-model picker of the add-car screen: brand, series and model, engine size, gearbox, version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PersonalCarModelNewOneActivityTest {

    private static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Waits for the list, taps a row and returns the screen it opens. */
    private static Intent pick(Activity screen, int listId, int position) throws Exception {
        final ListView list = (ListView) screen.findViewById(listId);
        waitUntil("list", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        click(list, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void thePickedVersionBecomesTheCarModel() throws Exception {
        freshBackend();
        ActivityController<PersonalAddCarActivity> addCar = Robolectric.buildActivity(PersonalAddCarActivity.class).setup();
        addCar.get().findViewById(R.id.add_car_model_tv).performClick();
        Intent picker = shadowOf(addCar.get()).getNextStartedActivity();
        addCar.pause();
        PersonalCarModelNewOneActivity one = Robolectric.buildActivity(PersonalCarModelNewOneActivity.class, picker).setup().get();
        final ListView brands = (ListView) one.findViewById(R.id.personal_carmodel_new_car_lv);
        waitUntil("brands", () -> brands.getAdapter() != null && brands.getAdapter().getCount() == 7);
        click(brands, 2); // header, "A", "奥迪"
        final ListView drawer = (ListView) one.findViewById(R.id.personal_carmodel_new_car_sliding_lv);
        waitUntil("series", () -> drawer.getAdapter() != null && drawer.getAdapter().getCount() == 2);
        final Object firstSeries = drawer.getAdapter();
        click(drawer, 0);
        waitUntil("models", () -> drawer.getAdapter() != firstSeries);
        click(drawer, 0);
        Intent two = shadowOf(one).getNextStartedActivity();
        assertEquals("奥迪A4L", two.getStringExtra("name"));

        Intent three = pick(Robolectric.buildActivity(PersonalCarModelNewTwoPaiLiangActivity.class, two).setup().get(),
                R.id.carmodel_addcar_new_pailiang_lv, 0);
        Intent four = pick(Robolectric.buildActivity(PersonalCarModelNewThreeDangWeiActivity.class, three).setup().get(),
                R.id.carmodel_addcar_new_dangwei_lv, 1);
        assertEquals("自动", four.getStringExtra("dangwei"));
        pick(Robolectric.buildActivity(PersonalCarModelNewFourBanBenActivity.class, four).setup().get(),
                R.id.carmodel_addcar_new_banben_lv, 0);

        CarModel picked = (CarModel) Contant.carModel;
        assertEquals("奥迪A4L 2019款 1.4T 自动舒适型 289800", picked.getCarName());
        assertEquals("VC2", picked.getKey());
        addCar.resume();
        assertEquals(picked.getCarName(), ((TextView) addCar.get().findViewById(R.id.add_car_model_tv)).getText().toString());
    }
}
