package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.web.WebViewActivity;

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
import backend.WebRoutes;

/** One car, from my cars: the insurance tab shows the policies; the violation tab the plate's records. */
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

    /** A car of the user's, opened from my cars the way a tap on its row does. */
    private static PersonalAppMyCarActivity openCar(State.User user, List<Map<String, Object>> policies) throws Exception {
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("licenseNo", "京A12345");
        car.put("vehicleType", "奥迪 A4L 2.0T");
        car.put("vehicleFrameNo", "LSV1234567890");
        car.put("engineNo", "EN123");
        car.put("isSelected", "yes");
        car.put("insuranceInfo", policies);
        Backend.state().of(PersonalRoutes.Personal.class).carsOf(user.phone).add(car);

        PersonalMyDearCarActivity mine = Robolectric.buildActivity(PersonalMyDearCarActivity.class).setup().get();
        final ListView list = (ListView) mine.findViewById(R.id.personal_mydearcar_content_lv);
        waitUntil("car list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent one = shadowOf(mine).getNextStartedActivity();
        assertEquals("breakrule", one.getStringExtra("type"));
        return Robolectric.buildActivity(PersonalAppMyCarActivity.class, one).setup().get();
    }

    @Test
    public void theInsuranceTabShowsThePolicies() throws Exception {
        freshBackend();
        State.User user = login("13900000191");
        List<Map<String, Object>> policies = new ArrayList<>();
        policies.add(policy("交强险", "0507", "PDZA0001", "2027-01-01 00:00:00"));
        policies.add(policy("商业险", "0510", "PDAA0002", "2027-02-01 00:00:00"));
        PersonalAppMyCarActivity car1 = openCar(user, policies);
        car1.findViewById(R.id.home_person_mycar_chexian_ll).performClick();
        assertEquals("PDZA0001", ((TextView) car1.findViewById(R.id.home_person_mycar_center_qiangxian_num_tv)).getText().toString());
        assertEquals("PDAA0002", ((TextView) car1.findViewById(R.id.home_person_mycar_center_shangxian_num_tv)).getText().toString());
        assertEquals("2027-02-01", ((TextView) car1.findViewById(R.id.home_person_mycar_center_shangxian_date_tv)).getText().toString());
    }

    @Test
    public void theViolationTabListsTheRecordsAndOpensTheirPayment() throws Exception {
        freshBackend();
        State.User user = login("13900000192");
        Backend.state().of(WebRoutes.Violations.class).vehicle("京A12345", "LSV1234567890", "EN123")
                .record("2026-12-01 08:00:00", "长安街", "闯红灯", "200", "6");
        PersonalAppMyCarActivity car1 = openCar(user, new ArrayList<>());
        ListView records = (ListView) car1.findViewById(R.id.home_person_mycar_Illega_page_lv);
        assertEquals(1, records.getAdapter().getCount());
        View row = records.getAdapter().getView(0, null, records);
        assertEquals("长安街闯红灯", ((TextView) row.findViewById(R.id.home_person_mycarIllega_item_local_tv)).getText().toString());
        row.findViewById(R.id.Violation_pay).performClick();
        Intent page = shadowOf(car1).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("https://bl.cx580.com/illegal?user_id=13900000192"
                + "&user_from=APP_ID_PLACEHOLDER&carnumber=京A12345&carcode=LSV1234567890&cardrive=EN123&token="));
    }
}
