package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.NewpackageRoutes;
import backend.PersonalRoutes;
import backend.State;

/** Policies: the user's car policy is listed and opens its electronic policy. */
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
}
