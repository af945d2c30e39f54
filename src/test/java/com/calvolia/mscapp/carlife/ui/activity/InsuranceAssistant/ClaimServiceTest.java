package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.newpackage.map.LifeCarTestActivity;
import com.calvolia.mscapp.carlife.view.StarBar;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.calvolia.mscapp.carlife.web.WebViewActivity;
import com.calvolia.mscapp.carlife.webpost.WebPostActivity;
import com.pelderio.video.activity.UI_Video;
import com.pelderio.video.dock.ClaimCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import backend.Backend;
import backend.WebRoutes;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;

/** The claims hub's tiles: premium-rise estimate, service evaluation, one-tap claim (video survey) and the pages it opens. */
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

    @Test
    public void inServiceHoursTheOneTapClaimStartsTheVideoSurveyForTheGivenPhone() throws Exception {
        Contant.userName = "13800000042";
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is now about noon, within the service's 8:30–18:00
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = 12 - utcHour;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", offset)));
        final InsuranceAssistantActivity hub = Robolectric.buildActivity(InsuranceAssistantActivity.class).setup().get();
        ClaimCall call = new ClaimCall(hub);
        try {
            hub.findViewById(R.id.iv_compensate).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("13800000042", ((TextView) ask.findViewById(R.id.ey_phone)).getText().toString());
            ask.findViewById(R.id.dialog_insure_tv).performClick();
            ClaimCall.await(() -> shadowOf(hub).peekNextStartedActivity() != null);
            assertEquals(UI_Video.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
            assertTrue(call.server.loggedIn.contains("13800000042"));
        } finally {
            call.stop();
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theHubsOtherTilesOpenTheirScreens() {
        InsuranceAssistantActivity hub = Robolectric.buildActivity(InsuranceAssistantActivity.class).setup().get();
        int[] tiles = {R.id.iv_premiums_rise_measurement, R.id.iv_correcting, R.id.iv_account_management, R.id.iv_mandate,
                R.id.iv_insurance_service, R.id.iv_statement_claim};
        Class<?>[] screens = {LifeCarTestActivity.class, WebTouBaoActivity.class, WebViewActivity.class, WebViewActivity.class,
                WebViewActivity.class, WebPostActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            ShadowLooper.idleMainLooper(); // one click a frame
            hub.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        ShadowLooper.idleMainLooper();
        hub.findViewById(R.id.iv_phone_report).performClick();
        assertEquals("您是否需要拨打示例保险00000报案电话？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lipeibl_info_tv)).getText().toString());
    }

    @Test
    public void thePhoneReportOpensTheDialerWithTheReportLine() throws Exception {
        InsuranceAssistantActivity hub = Robolectric.buildActivity(InsuranceAssistantActivity.class).setup().get();
        hub.findViewById(R.id.iv_phone_report).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.callphone_insure_tv).performClick();
        assertEquals("tel:00000", shadowOf(hub).getNextStartedActivity().getData().toString());
    }
}
