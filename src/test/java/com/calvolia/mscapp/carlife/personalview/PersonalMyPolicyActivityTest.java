package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.NewpackageRoutes;
import backend.PersonalRoutes;
import backend.State;

/** Policies: car and other policies are listed and open their electronic policy, or else their details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PersonalMyPolicyActivityTest {

    @Test
    public void aPolicyOpensItsElectronicPolicy() throws Exception {
        freshBackend();
        State.User user = login("13900000181");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", 1);
        p.put("policyNo", "PDZA202601010001");
        p.put("riskCode", "0507");
        p.put("riskcName", "交强险");
        p.put("companyCode", "YGBX");
        p.put("companyName", "阳光保险公司");
        p.put("licenseNo", "京A12345");
        p.put("carownerCode", user.userCode);
        p.put("startDate", "2026-01-01");
        p.put("endDate", "2027-01-01");
        Backend.state().of(PersonalRoutes.Personal.class).policiesOf("insuranceInfo", user.phone).add(p);
        Backend.state().of(NewpackageRoutes.Np.class).addInsurerPolicy("京A12345", "110101199001011234",
                "PDZA202601010001", "0507", "2027-01-01");

        final PersonalMyPolicyActivity policies = Robolectric.buildActivity(PersonalMyPolicyActivity.class).setup().get();
        final ListView list = (ListView) policies.findViewById(R.id.mypolicy_carpolicy_lv_personal);
        waitUntil("policies", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitUntil("electronic policy", () -> shadowOf(policies).peekNextStartedActivity() != null);
        Intent page = shadowOf(policies).getNextStartedActivity();
        assertEquals("http://policy-service.example/WebContent/epolicy/PDZA202601010001.pdf", page.getStringExtra("url"));
        assertEquals("电子保单", page.getStringExtra("title"));
    }

    @Test
    public void aPaidPolicyWithoutAnElectronicCopyOpensItsDetails() throws Exception {
        freshBackend();
        State.User user = login("13900000182");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("policyNo", "PDAA202601010002");
        p.put("riskcName", "商业险");
        p.put("licenseNo", "京A54321");
        p.put("startDate", "2026-01-01 00:00:00");
        p.put("endDate", "2027-01-01 00:00:00");
        p.put("insuredName", "张三");
        p.put("identifyType", "01");
        p.put("brandName", "奥迪 A4L");
        p.put("itemKindGroup", Collections.singletonList(Collections.singletonMap("itemKind", Arrays.asList(
                kind("车辆损失险", "2100"), kind("第三者责任险", "1200"), kind("合计", "3300")))));
        Backend.state().of(PersonalRoutes.Personal.class).policiesOf("carPaid", user.phone).add(p);

        final PersonalMyPolicyActivity policies = Robolectric.buildActivity(PersonalMyPolicyActivity.class).setup().get();
        final ListView list = (ListView) policies.findViewById(R.id.mypolicy_carpolicy_lv_personal);
        waitUntil("policies", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitUntil("details", () -> shadowOf(policies).peekNextStartedActivity() != null);
        Intent details = shadowOf(policies).getNextStartedActivity();
        assertEquals(PersonalPolicyDetailActivity.class.getName(), details.getComponent().getClassName());

        final PersonalPolicyDetailActivity detail = Robolectric.buildActivity(PersonalPolicyDetailActivity.class, details).setup().get();
        final TextView plate = (TextView) detail.findViewById(R.id.policydetail_personal_chepaino_tv);
        waitUntil("policy details", () -> "京A54321".equals(plate.getText().toString()));
        assertEquals(1, countText(detail.getWindow().getDecorView(), "第三者责任险"));
    }

    @Test
    public void anOtherPolicyOpensItsElectronicPolicy() throws Exception {
        freshBackend();
        State.User user = login("13900000183");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("policyNo", "PEAA202601010003");
        p.put("productName", "意外险");
        p.put("riskcName", "意外险");
        p.put("startDate", "2026-01-01");
        p.put("endDate", "2027-01-01");
        p.put("premium", "100");
        Backend.state().of(PersonalRoutes.Personal.class).policiesOf("otherPaid", user.phone).add(p);
        Backend.state().of(NewpackageRoutes.Np.class).addInsurerPolicy("", "110101199001011234",
                "PEAA202601010003", "2701", "2027-01-01");

        final PersonalMyPolicyActivity policies = Robolectric.buildActivity(PersonalMyPolicyActivity.class).setup().get();
        policies.findViewById(R.id.mypolicy_otherpolicy_tv_personal).performClick();
        final ListView list = (ListView) policies.findViewById(R.id.mypolicy_otherpolicy_lv_personal);
        waitUntil("other policies", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitUntil("electronic policy", () -> shadowOf(policies).peekNextStartedActivity() != null);
        assertEquals("http://policy-service.example/WebContent/epolicy/PEAA202601010003.pdf",
                shadowOf(policies).getNextStartedActivity().getStringExtra("url"));
    }

    private static Map<String, Object> kind(String name, String premium) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("kindName", name);
        m.put("premium", premium);
        return m;
    }

    private static int countText(View v, String text) {
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString()) ? 1 : 0;
        int n = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += countText(((ViewGroup) v).getChildAt(i), text);
        }
        return n;
    }
}
