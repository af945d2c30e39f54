package com.calvolia.mscapp.carlife.newpackage.ui;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntilLater;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.personalview.PersonalTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.PersonalRoutes;
import backend.State;

/** The home screen's tabs for a logged-in user, signing in from the home tab, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NewHomeActivityTest {

    private NewHomeActivity home;

    @Before
    public void setUp() throws Exception {
        PersonalTestSupport.freshBackend();
    }

    /** The text of the shown view with this id (tabs hide the views of the others), or "". */
    private String text(int id) {
        View view = shown(home.getWindow().getDecorView(), id);
        return view == null ? "" : String.valueOf(((TextView) view).getText());
    }

    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theTabsShowTheUsersCarProductsAndAccountAndTheHomeTabSignsIn() throws Exception {
        State.User user = PersonalTestSupport.login("13800000061");
        user.name = "13800000061";
        PersonalRoutes.setPoints(user, 1200);
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("licenseNo", "浙A12345");
        car.put("provinceName", "浙江省");
        car.put("cityName", "杭州市");
        Backend.state().of(PersonalRoutes.Personal.class).carsOf("13800000061").add(car);

        home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        waitUntilLater("car on the home tab", () -> "浙A12345".equals(text(R.id.tv_car_number)));
        waitUntilLater("sign-in state", () -> "签到".equals(text(R.id.tv_sign_in)));
        home.findViewById(R.id.tv_sign_in).performClick();
        waitUntilLater("signed in", () -> "已签到".equals(text(R.id.tv_sign_in)));

        home.findViewById(R.id.car).performClick();
        waitUntilLater("car tab", () -> "浙A 12345".equals(text(R.id.new_car_num)));

        home.findViewById(R.id.mall).performClick();
        waitUntilLater("deals tab", () -> "优惠".equals(text(R.id.title)));
        final RecyclerView products = (RecyclerView) home.findViewById(R.id.recyclerView);
        waitUntilLater("products", () -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);

        home.findViewById(R.id.mine).performClick();
        waitUntilLater("account", () -> "138****0061".equals(text(R.id.personal_center_phone_tv)));
        assertEquals("1200", text(R.id.mycenter_scoreinfo_tv));
    }

    @Test
    public void theCarTabOpensTheInsuranceOfACarAddedOnTheForm() throws Exception {
        PersonalTestSupport.login("13800000062");
        PersonalTestSupport.addCar("京A54321");
        home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.car).performClick();
        waitUntilLater("car tab", () -> "京A 54321".equals(text(R.id.new_car_num)));
        home.findViewById(R.id.car_my_chexian).performClick();
        Intent insurance = shadowOf(home).getNextStartedActivity();
        assertEquals(NewMyCarInsuranceActivity.class.getName(), insurance.getComponent().getClassName());
        assertEquals("车险", insurance.getStringExtra("title"));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否确定退出", ((TextView) dialog.findViewById(R.id.dialog_info_text)).getText().toString());
        dialog.findViewById(R.id.dialog_close).performClick();
        assertTrue(home.isFinishing());
    }
}
