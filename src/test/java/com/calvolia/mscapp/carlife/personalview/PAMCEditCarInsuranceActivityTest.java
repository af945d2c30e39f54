package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.lvfq.pickerview.lib.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.PersonalRoutes;
import backend.State;

/** Editing a car's policy: another insurer and number are saved to the car. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PAMCEditCarInsuranceActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theEditedPolicyIsSavedToTheCar() throws Exception {
        freshBackend();
        State.User user = login("13900000231");
        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("riskName", "交强险");
        policy.put("riskCode", "0507");
        policy.put("policyNo", "PDZA0001");
        policy.put("companyName", "阳光保险公司");
        policy.put("companyCode", "1");
        policy.put("licenseNo", "京A12345");
        policy.put("endDate", "2027-01-01 00:00:00");
        List<Map<String, Object>> policies = new ArrayList<>();
        policies.add(policy);
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("licenseNo", "京A12345");
        car.put("vehicleId", "9");
        car.put("insuranceInfo", policies);
        Backend.state().of(PersonalRoutes.Personal.class).carsOf(user.phone).add(car);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PAMCEditCarInsuranceActivity.class);
        intent.putExtra("carbean", JSON.parseObject(JSON.toJSONString(car), InstanceDataBean.class));
        intent.putExtra("position", "0");
        intent.putExtra("timebus", "2027-06-30 23:59:59");
        PAMCEditCarInsuranceActivity edit = Robolectric.buildActivity(PAMCEditCarInsuranceActivity.class, intent).setup().get();
        for (int i = 0; i < 50; i++) { // the insurers load with the screen
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        edit.findViewById(R.id.fl_choose_company).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = picker.getContentView();
        ((WheelView) content.findViewById(R.id.wv_option)).setCurrentItem(1);
        content.findViewById(R.id.btnSubmit).performClick();
        ((EditText) edit.findViewById(R.id.home_person_mycar_myeditinsurance_strong_number_et)).setText("PDZA0099");
        edit.findViewById(R.id.home_person_mycar_myeditinsurance_save_ib).performClick();
        List<Map<String, Object>> saved = (List<Map<String, Object>>) car.get("insuranceInfo");
        waitUntil("saved", () -> "PDZA0099".equals(saved.get(0).get("policyNo")));
        assertEquals("人保财险", saved.get(0).get("companyName"));
        assertEquals("2027-06-30 23:59:59", saved.get(0).get("endDate"));
        waitUntil("done", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }
}
