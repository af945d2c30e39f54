package com.calvolia.mscapp.carlife.newpackage.ui;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.google.gson.Gson;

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

/** Adding another company's compulsory policy from one car's insurance page stores it on the car; the page then shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddInsuranceActivityTest {

    @Test
    public void compulsoryPolicyIsSavedOnTheCar() throws Exception {
        freshBackend();
        State.User user = login("13900000073");
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("licenseNo", "陕A54321");
        car.put("vehicleId", "7");
        car.put("insuranceInfo", new ArrayList<Map<String, Object>>());
        Backend.state().of(PersonalRoutes.Personal.class).carsOf(user.phone).add(car);

        // the car's insurance page, as the car tab opens it: no policy yet; its 我在其他公司承保
        Intent page0 = new Intent().putExtra("data", new Gson().fromJson(new Gson().toJson(car), InstanceDataBean.class))
                .putExtra("type", "instance").putExtra("title", "车险");
        final NewMyCarInsuranceActivity insurance = Robolectric.buildActivity(NewMyCarInsuranceActivity.class, page0).setup().get();
        assertEquals(View.VISIBLE, insurance.findViewById(R.id.ll_no_baodan_all).getVisibility());
        insurance.findViewById(R.id.ll_add_other_insurance).performClick();
        Intent intent = shadowOf(insurance).getNextStartedActivityForResult().intent;
        final AddInsuranceActivity activity = Robolectric.buildActivity(AddInsuranceActivity.class, intent).setup().get();
        waitUntil("companies", () -> activity.getCoverCompanyData() != null);
        View page = activity.findViewById(R.id.rb_compulsory_insurance).getRootView();
        ((TextView) page.findViewById(R.id.tv_cover_company)).setText("示例财险");
        ((TextView) page.findViewById(R.id.tv_expiration_time)).setText("2027-06-01 24:00:00");
        ((TextView) page.findViewById(R.id.et_policy_number)).setText("JQ2026001");
        activity.findViewById(R.id.ib_save).performClick();

        waitUntil("saved", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> policies = (List<Map<String, Object>>) car.get("insuranceInfo");
        assertEquals(1, policies.size());
        assertEquals("JQ2026001", policies.get(0).get("policyNo"));
        assertEquals("交强险", policies.get(0).get("riskName"));
        assertEquals("2027-06-01 23:59:59", policies.get(0).get("endDate"));

        // back on the page, which asks for the car again and shows the policy
        shadowOf(insurance).receiveResult(intent, Activity.RESULT_OK, null);
        waitUntil("page refreshed", () -> insurance.findViewById(R.id.ll_no_baodan_all).getVisibility() == View.GONE);
        assertEquals(1, ((RecyclerView) insurance.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
