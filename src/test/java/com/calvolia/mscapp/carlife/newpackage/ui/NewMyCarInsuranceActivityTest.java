package com.calvolia.mscapp.carlife.newpackage.ui;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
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

import backend.Backend;
import backend.NewpackageRoutes;

/** One car's page, opened from the car tab with the car as listed: its policies and its violations. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NewMyCarInsuranceActivityTest {

    private static final String CAR = "{licenseNo:'陕A12345',insuranceInfo:[{licenseNo:'陕A12345',riskCode:'0507',riskName:'商业险',startDate:'2026-05-01',"
            + "policyNo:'P0001',companyName:'示例保险',endDate:'2027-05-01'}],"
            + "violation:{records:[{code:'1',time:'2026-11-02 10:00',status:'0'},{code:'2',time:'2026-11-03 10:00',status:'0'}]}}";

    private static NewMyCarInsuranceActivity open(String title) {
        Intent intent = new Intent().putExtra("data", new Gson().fromJson(CAR, InstanceDataBean.class))
                .putExtra("type", title.equals("车险") ? "instance" : "breakrule").putExtra("title", title);
        return Robolectric.buildActivity(NewMyCarInsuranceActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCarsPoliciesAndViolations() throws Exception {
        freshBackend();
        login("13900000071");
        NewMyCarInsuranceActivity policies = open("车险");
        assertEquals("陕A12345", ((TextView) policies.findViewById(R.id.car_lisence)).getText().toString());
        assertEquals(1, ((RecyclerView) policies.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        NewMyCarInsuranceActivity violations = open("违章");
        assertEquals(2, ((ListView) violations.findViewById(R.id.home_person_mycar_Illega_page_lv)).getAdapter().getCount());
    }

    @Test
    public void aSunshinePolicyWithALongNumberOpensItsElectronicPolicy() throws Exception {
        freshBackend();
        login("13900000072");
        String policyNo = "PDZA202603010009000000000000000012";
        Backend.state().of(NewpackageRoutes.Np.class).addInsurerPolicy("陕A12345", "", policyNo, "0507", "2027-05-01");
        Intent intent = new Intent().putExtra("data", new Gson().fromJson(CAR.replace("policyNo:'P0001'",
                "policyNo:'" + policyNo + "',companyCode:'YGBX'"), InstanceDataBean.class))
                .putExtra("type", "instance").putExtra("title", "车险");
        final NewMyCarInsuranceActivity policies = Robolectric.buildActivity(NewMyCarInsuranceActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) policies.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        waitUntil("electronic policy", () -> shadowOf(policies).peekNextStartedActivity() != null);
        assertEquals("http://policy-service.example/WebContent/epolicy/" + policyNo + ".pdf",
                shadowOf(policies).getNextStartedActivity().getStringExtra("url"));
    }
}
