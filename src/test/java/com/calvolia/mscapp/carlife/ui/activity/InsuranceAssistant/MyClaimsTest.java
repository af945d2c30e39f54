package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import backend.Backend;
import backend.WebRoutes;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;

/** Claims hub → 我的理赔: choose the car, then its claims as the claims service holds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyClaimsTest {

    @Before
    public void setUp() {
        freshBackend();
        Contant.userCode = "U42";
        WebRoutes.Claims claims = Backend.state().of(WebRoutes.Claims.class);
        WebRoutes.Car car = claims.bind("U42", "京A12345");
        car.policies.put("P-JQ-1", "0507");
        car.policies.put("P-SY-1", "0510");
        WebRoutes.Claim claim = new WebRoutes.Claim();
        claim.caseNo = "C1";
        claim.licenseNo = "京A12345";
        claim.caseTime = "2026-12-01 09:30";
        claim.place = "北京北京朝阳区建国路";
        claims.claims.add(claim);
    }

    @Test
    public void myClaimsListsTheClaimsOfTheChosenCar() throws Exception {
        final InsuranceAssistantActivity hub = Robolectric.buildActivity(InsuranceAssistantActivity.class).setup().get();
        hub.findViewById(R.id.iv_my_claims).performClick();
        waitUntil("car choice", () -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent choose = shadowOf(hub).getNextStartedActivity();
        assertEquals(InsuranceAssistantCarRadioActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(1, ((ArrayList<?>) choose.getSerializableExtra("mList")).size());

        InsuranceAssistantCarRadioActivity radio = Robolectric.buildActivity(InsuranceAssistantCarRadioActivity.class, choose).setup().get();
        radio.findViewById(R.id.btn_confirm).performClick();
        shadowOf(hub).receiveResult(choose, shadowOf(radio).getResultCode(), shadowOf(radio).getResultIntent());

        Intent open = shadowOf(hub).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(MyClaimActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("P-JQ-1", open.getStringExtra("fPolicyNo"));

        final MyClaimActivity myClaims = Robolectric.buildActivity(MyClaimActivity.class, open).setup().get();
        final RecyclerView list = (RecyclerView) myClaims.findViewById(R.id.rv_recyclerview);
        waitUntil("claims list", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
