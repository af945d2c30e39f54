package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.personal.bean.CarModel;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.PersonalRoutes;
import backend.Reply;
import backend.State;

/** My cars: cars added through the add-car screen are listed, one made default, one deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PersonalMyDearCarActivityTest {

    private State.User user;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        user = login("13900000031");
    }

    private List<Map<String, Object>> cars() {
        return Backend.state().of(PersonalRoutes.Personal.class).carsOf(user.phone);
    }

    private void addCar(String plate) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalAddCarActivity.class);
        intent.putExtra("isAddCar", true);
        final Activity add = Robolectric.buildActivity(PersonalAddCarActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.add_car_plate_et)).setText(plate);
        ((EditText) add.findViewById(R.id.add_car_frame_et)).setText("LSV123456789" + plate.substring(5));
        ((EditText) add.findViewById(R.id.add_car_engine_et)).setText("EN" + plate.substring(5));
        add.findViewById(R.id.add_car_save_bt).performClick();
        waitUntil("car saved", add::isFinishing);
        ShadowActivity shadow = shadowOf(add);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        InstanceDataBean saved = (InstanceDataBean) shadow.getResultIntent().getSerializableExtra("data");
        assertEquals(plate, saved.getLicenseNo());
    }

    /** Taps the swipe menu item (0 default, 1 delete) of a row. */
    private static void menu(ListView list, int row, int item) {
        ViewGroup swipeRow = (ViewGroup) list.getAdapter().getView(row, null, list);
        ((ViewGroup) swipeRow.getChildAt(1)).getChildAt(item).performClick();
    }

    @Test
    public void addedCarsAreListedAndCanBeMadeDefaultOrDeleted() throws Exception {
        addCar("京A12345");
        addCar("京B67890");
        assertEquals(2, cars().size());

        PersonalMyDearCarActivity mine = Robolectric.buildActivity(PersonalMyDearCarActivity.class).setup().get();
        final ListView list = (ListView) mine.findViewById(R.id.personal_mydearcar_content_lv);
        waitUntil("car list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        menu(list, 1, 0);
        waitUntil("default set", () -> "京B67890".equals(cars().get(0).get("licenseNo")));
        assertEquals("yes", cars().get(0).get("isSelected"));
        waitUntil("list reloaded", () -> "京B67890".equals(((InstanceDataBean) list.getAdapter().getItem(0)).getLicenseNo()));

        menu(list, 1, 1);
        waitUntil("car deleted", () -> cars().size() == 1);
        assertEquals("京B67890", cars().get(0).get("licenseNo"));
    }

    @Test
    public void aCarAddedFromMyCarsTakesTheModelOfTheOldSearch() throws Exception {
        PersonalMyDearCarActivity mine = Robolectric.buildActivity(PersonalMyDearCarActivity.class).setup().get();
        mine.findViewById(R.id.personal_mydearcar_titleback_add_iv).performClick();
        Intent addIntent = shadowOf(mine).getNextStartedActivity();
        final PersonalAddCarActivity add = Robolectric.buildActivity(PersonalAddCarActivity.class, addIntent).setup().get();
        add.findViewById(R.id.add_car_model_search_tv).performClick();
        Intent searchIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        PersonalCarModelActivity search = Robolectric.buildActivity(PersonalCarModelActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.carmodel_addcar_et)).setText("奥迪");
        search.findViewById(R.id.search_carmodel_addcar_tv).performClick();
        final ListView models = (ListView) search.findViewById(R.id.carmodel_addcar_lv);
        // the list has a header and a footer row
        waitUntil("models found", () -> models.getAdapter() != null && models.getAdapter().getCount() == 7);
        models.performItemClick(models.getAdapter().getView(2, null, models), 2, 2);
        assertEquals(1003, shadowOf(search).getResultCode());
        shadowOf(add).receiveResult(searchIntent, 1003, shadowOf(search).getResultIntent());
        assertEquals("奥迪A4L 1.4T 自动舒适型", ((android.widget.TextView) add.findViewById(R.id.add_car_model_tv)).getText().toString());

        ((EditText) add.findViewById(R.id.add_car_plate_et)).setText("京C24680");
        ((EditText) add.findViewById(R.id.add_car_frame_et)).setText("LSV12345678924680");
        ((EditText) add.findViewById(R.id.add_car_engine_et)).setText("EN24680");
        add.findViewById(R.id.add_car_save_bt).performClick();
        waitUntil("car saved", add::isFinishing);
        assertEquals("奥迪A4L 1.4T 自动舒适型", cars().get(0).get("vehicleType"));
        assertEquals("yes", cars().get(0).get("isSelected"));
    }

    @Test
    public void loadingMoreModelsAddsTheNextPageBelowTheFirst() throws Exception {
        // the server's second page of the search holds one model more
        Map<String, Object> more = new HashMap<>();
        more.put("carName", "奥迪A6L 2.0T 自动豪华型");
        Backend.route("POST", "carlife.carinsurer.example", "/rest/third/fuzzyQuery", r -> "1".equals(r.param("page"))
                ? Reply.ok(Collections.singletonList(more)) : PersonalRoutes.modelSearch(r, String.valueOf(r.param("vehicleName"))));
        try {
            PersonalCarModelActivity search = Robolectric.buildActivity(PersonalCarModelActivity.class).setup().get();
            ((EditText) search.findViewById(R.id.carmodel_addcar_et)).setText("奥迪");
            search.findViewById(R.id.search_carmodel_addcar_tv).performClick();
            final ListView models = (ListView) search.findViewById(R.id.carmodel_addcar_lv);
            waitUntil("first page", () -> models.getAdapter() != null && models.getAdapter().getCount() == 7);
            search.onLoadMore();
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
            waitUntil("next page", () -> models.getAdapter().getCount() == 8);
            assertEquals("奥迪A4L 1.4T 手动进取型", ((CarModel) models.getAdapter().getItem(1)).getCarName());
            assertEquals("奥迪A6L 2.0T 自动豪华型", ((CarModel) models.getAdapter().getItem(6)).getCarName());
        } finally {
            Backend.stop();
        }
    }

    @Test
    public void aModelOrDateLeftUnchosenIsSavedEmpty() throws Exception {
        addCar("京A12345");
        assertEquals("", cars().get(0).get("vehicleType"));
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), PersonalAddCarActivity.class);
        edit.putExtra("isEditCar", true);
        edit.putExtra("licenseNo", "京A12345");
        edit.putExtra("vehicleFrameNo", "LSV12345678912345");
        edit.putExtra("engineNo", "EN12345");
        final Activity editing = Robolectric.buildActivity(PersonalAddCarActivity.class, edit).setup().get();
        editing.findViewById(R.id.add_car_save_bt).performClick();
        waitUntil("car saved", editing::isFinishing);
        assertEquals("", cars().get(0).get("regdate"));
        assertEquals("", cars().get(0).get("vehicleType"));
    }

    @Test
    public void theFormRefusesAShortPlate() {
        assertNotNull(PersonalAddCarActivity.check("京A123", "LSV1", "EN1"));
        assertNotNull(PersonalAddCarActivity.check("京A12345", "", "EN1"));
        assertNull(PersonalAddCarActivity.check("京A12345", "LSV1", "EN1"));
    }
}
