package com.calvolia.mscapp.carlife.ui.fragment;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.UrlConfig;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.newpackage.ui.NewMyCarInsuranceActivity;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.PersonalRoutes;
import backend.State;

/** The home screen's car cards: the user's cars from the service, each card's buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CarFragmentTest {

    @Test
    public void theUsersCarIsACardWhoseButtonsOpenTheirScreens() throws Exception {
        freshBackend();
        Cost.curCity = "北京";
        State.User user = login("13800000092");
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("licenseNo", "京A12345");
        car.put("inInsurance", "false");
        car.put("wzTimes", 2);
        car.put("insuranceInfo", new ArrayList<>());
        Backend.state().of(PersonalRoutes.Personal.class).carsOf(user.phone).add(car);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ViewPager cards = (ViewPager) home.findViewById(R.id.car_pager);
        // one car: its card and the add-a-car card
        waitUntil("cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2
                && cards.findViewById(R.id.weizhang) != null);
        TextView plate = (TextView) cards.findViewById(R.id.tv_plate_num);
        assertEquals("京A12345", plate.getText().toString());

        cards.findViewById(R.id.weizhang).performClick();
        Intent violations = shadowOf(home).getNextStartedActivity();
        assertEquals(NewMyCarInsuranceActivity.class.getName(), violations.getComponent().getClassName());
        assertEquals("违章", violations.getStringExtra("title"));
        assertEquals("京A12345", ((InstanceDataBean) violations.getSerializableExtra("data")).getLicenseNo());

        cards.findViewById(R.id.e_daijia).performClick();
        Intent daijia = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonX5WebViewActivity.class.getName(), daijia.getComponent().getClassName());
        assertEquals(UrlConfig.edaijia, daijia.getStringExtra("url"));

        cards.findViewById(R.id.ll_wisdom_parking).performClick();
        assertEquals("https://dsf.etcp.cn/sinosig/login", shadowOf(home).getNextStartedActivity().getStringExtra("url"));

        cards.setCurrentItem(1);
        waitUntil("add card", () -> cards.getChildCount() == 2);
        cards.getChildAt(1).performClick();
        Intent add = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonalAddCarActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("isAddCar", false));
    }
}
