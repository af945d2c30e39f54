package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.view.StarBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.WebRoutes;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;

/** Premium-rise estimate and service evaluation, answered by the claims service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ClaimServiceTest {

    @Before
    public void setUp() {
        freshBackend();
        Contant.userCode = "U42";
    }

    @Test
    public void twoReportedClaimsRaiseNextYearsPremium() throws Exception {
        Intent open = new Intent().putExtra("type", "OnlineReport").putExtra("inInsurance", "true").putExtra("sumPremium", "4000");
        final PremiumsRiseMeasurementActivity screen = Robolectric.buildActivity(PremiumsRiseMeasurementActivity.class, open).setup().get();
        ((EditText) screen.findViewById(R.id.tv_commercial_insurance_cost)).setText("4000");
        ((TextView) screen.findViewById(R.id.et_historical_situation_danger)).setText("新车/过户/上年有出险记录");
        ((TextView) screen.findViewById(R.id.et_policy_report_number)).setText("已报案2次");
        screen.findViewById(R.id.bt_trial).performClick();
        final TextView range = (TextView) screen.findViewById(R.id.tv_premium_amplitude);
        waitUntil("estimate", () -> range.getText().length() > 0);
        assertEquals("6000 — 6400元", range.getText().toString());
    }

    @Test
    public void anEvaluationIsKeptWithItsClaim() throws Exception {
        WebRoutes.Claim claim = new WebRoutes.Claim();
        claim.caseNo = "C7";
        claim.licenseNo = "京A12345";
        final WebRoutes.Claims claims = Backend.state().of(WebRoutes.Claims.class);
        claims.claims.add(claim);

        ServiceEvaluationActivity screen = Robolectric.buildActivity(ServiceEvaluationActivity.class,
                new Intent().putExtra("caseNo", "C7")).setup().get();
        ((StarBar) screen.findViewById(R.id.starBar_claims_service_evaluation)).setStarMark(4);
        ((StarBar) screen.findViewById(R.id.starBar_garage)).setStarMark(5);
        ((EditText) screen.findViewById(R.id.et_claims_service_evaluation)).setText("查勘员很快到场");
        ((EditText) screen.findViewById(R.id.et_garage)).setText("修得不错");
        screen.findViewById(R.id.btn_submit_questions).performClick();
        waitUntil("evaluation stored", () -> claim.evaluation != null);
        assertEquals("4", claim.serviceScore);
        assertEquals("查勘员很快到场", claim.evaluation);
    }
}
