package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.PersonalRoutes;
import backend.State;

/** One car: from my cars, its insurance tab shows the policies' numbers and end dates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PersonalAppMyCarActivityTest {

    private static Map<String, Object> policy(String risk, String code, String no, String end) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("riskName", risk);
        p.put("riskCode", code);
        p.put("policyNo", no);
        p.put("endDate", end);
        p.put("companyName", "阳光保险公司");
        return p;
    }

    @Test
    public void theInsuranceTabShowsThePolicies() throws Exception {
        freshBackend();
        State.User user = login("13900000191");
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("licenseNo", "京A12345");
        car.put("vehicleType", "奥迪 A4L 2.0T");
        car.put("vehicleFrameNo", "LSV1234567890");
        car.put("engineNo", "EN123");
        car.put("isSelected", "yes");
        List<Map<String, Object>> policies = new ArrayList<>();
        policies.add(policy("交强险", "0507", "PDZA0001", "2027-01-01 00:00:00"));
        policies.add(policy("商业险", "0510", "PDAA0002", "2027-02-01 00:00:00"));
        car.put("insuranceInfo", policies);
        Backend.state().of(PersonalRoutes.Personal.class).carsOf(user.phone).add(car);

        PersonalMyDearCarActivity mine = Robolectric.buildActivity(PersonalMyDearCarActivity.class).setup().get();
        final ListView list = (ListView) mine.findViewById(R.id.personal_mydearcar_content_lv);
        waitUntil("car list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent one = shadowOf(mine).getNextStartedActivity();
        assertEquals("breakrule", one.getStringExtra("type"));

        PersonalAppMyCarActivity car1 = Robolectric.buildActivity(PersonalAppMyCarActivity.class, one).setup().get();
        car1.findViewById(R.id.home_person_mycar_chexian_ll).performClick();
        assertEquals("PDZA0001", ((TextView) car1.findViewById(R.id.home_person_mycar_center_qiangxian_num_tv)).getText().toString());
        assertEquals("PDAA0002", ((TextView) car1.findViewById(R.id.home_person_mycar_center_shangxian_num_tv)).getText().toString());
        assertEquals("2027-02-01", ((TextView) car1.findViewById(R.id.home_person_mycar_center_shangxian_date_tv)).getText().toString());
    }
}
