package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;
import com.amap.api.location.AMapLocation;
import com.pelderio.video.activity.UI_Video;
import com.pelderio.video.dock.ClaimCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.WebPayRoutes;
import backend.WebRoutes;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;

/** Online report: the hub's estimates, the report form's checks, then the confirmed report as the claims service stores it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OnlineReportTest {

    private ReportActivity form;

    @Before
    public void setUp() {
        freshBackend();
        Contant.userCode = "U42";
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("北京市");
        fix.setCity("北京市");
        fix.setDistrict("朝阳区");
        fix.setAddress("北京市朝阳区建国路1号");
        Cost.location = fix;
        WebRoutes.Car car = Backend.state().of(WebRoutes.Claims.class).bind("U42", "京A12345");
        car.policies.put("P-JQ-1", "0507");
        Intent open = new Intent().putExtra("inInsurance", "true").putExtra("licenseNo", "京A12345")
                .putExtra("fPolicyNo", "P-JQ-1").putExtra("sPolicyNo", "");
        form = Robolectric.buildActivity(ReportActivity.class, open).setup().get();
    }

    private void fill(int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private void submit() {
        form.findViewById(R.id.btn_online_report).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theFormAsksForEachMissingFieldAndForMobileNumbers() {
        // time and city come filled from the current fix; the place does not
        submit();
        assertEquals("请完善详细地址信息后再提交报案", ShadowToast.getTextOfLatestToast());
        fill(R.id.tv_time, "");
        fill(R.id.tv_place, "建国路1号");
        submit();
        assertEquals("请完善时间信息后再提交报案", ShadowToast.getTextOfLatestToast());
        fill(R.id.tv_time, "2026-12-15 08:30");
        submit();
        assertEquals("请完善原因信息后再提交报案", ShadowToast.getTextOfLatestToast());
        fill(R.id.tv_why_info, "碰撞");
        fill(R.id.tv_damage_situation_info, "本车损坏");
        fill(R.id.tv_out_danger_situation_info, "与其他车相碰，无人伤");
        fill(R.id.tv_report_name_info, "张三");
        fill(R.id.tv_report_phone_info, "1380000");
        submit();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** The form filled in full and sent: the confirm screen it opens. */
    private ConfirmReportActivity confirmScreen() {
        fill(R.id.tv_license_plate, "京A 12345");
        fill(R.id.tv_time, "2026-12-15 08:30");
        fill(R.id.tv_province_city, "北京市北京市朝阳区");
        fill(R.id.tv_place, "建国路1号");
        fill(R.id.tv_why_info, "碰撞");
        fill(R.id.tv_damage_situation_info, "本车损坏");
        fill(R.id.tv_out_danger_situation_info, "与其他车相碰，无人伤");
        fill(R.id.tv_report_name_info, "张三");
        fill(R.id.tv_report_phone_info, "13800000042");
        fill(R.id.tv_identity_info, "驾驶员");
        fill(R.id.tv_driving_name_info, "张三");
        fill(R.id.tv_driving_phone_info, "13800000042");
        submit();
        Intent confirm = shadowOf(form).getNextStartedActivity();
        assertEquals(ConfirmReportActivity.class.getName(), confirm.getComponent().getClassName());
        return Robolectric.buildActivity(ConfirmReportActivity.class, confirm).setup().get();
    }

    @Test
    public void aConfirmedReportIsStoredAsAClaimOfTheCar() throws Exception {
        ConfirmReportActivity confirmScreen = confirmScreen();
        confirmScreen.findViewById(R.id.tv_online_report).performClick();
        final WebRoutes.Claims claims = Backend.state().of(WebRoutes.Claims.class);
        waitUntil("report stored", () -> !claims.claims.isEmpty());
        WebRoutes.Claim claim = claims.claims.get(0);
        assertEquals("京A12345", claim.licenseNo);
        assertEquals("P-JQ-1", claim.policyNo);
        assertEquals("2026-12-15 08:30:00", claim.caseTime);

        // the case number, and on to my claims
        waitUntil("report number", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_Report_title_text) != null);
        Dialog reported = ShadowDialog.getLatestDialog();
        assertEquals(claim.caseNo, ((TextView) reported.findViewById(R.id.dialog_Report_title_text)).getText().toString());
        reported.findViewById(R.id.dialog_insure_tv).performClick();
        Intent mine = shadowOf(confirmScreen).getNextStartedActivity();
        assertEquals(MyClaimActivity.class.getName(), mine.getComponent().getClassName());
        final RecyclerView list = (RecyclerView) Robolectric.buildActivity(MyClaimActivity.class, mine).setup().get()
                .findViewById(R.id.rv_recyclerview);
        waitUntil("my claims", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aReportOnAPolicyTheServiceDoesNotHoldIsRefused() throws Exception {
        ConfirmReportActivity confirmScreen = confirmScreen();
        Backend.state().of(WebRoutes.Claims.class).cars.get("U42").get(0).policies.clear();
        confirmScreen.findViewById(R.id.tv_online_report).performClick();
        waitUntil("refused", () -> "未查询到该车辆的有效保单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.state().of(WebRoutes.Claims.class).claims.isEmpty());
    }

    @Test
    public void theOneTapClaimOfferHandsTheReporterToTheVideoSurvey() throws Exception {
        Contant.userName = "13800000042";
        ConfirmReportActivity confirmScreen = confirmScreen();
        // the offer the confirm screen has for a report that qualifies for the one-tap claim
        confirmScreen.showConfirmReportDialog("C9", "1");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_insure_tv).performClick();
        Intent haste = shadowOf(confirmScreen).getNextStartedActivity();
        assertEquals(HasteClaimActivity.class.getName(), haste.getComponent().getClassName());
        assertTrue(form.isFinishing());

        HasteClaimActivity oneTap = Robolectric.buildActivity(HasteClaimActivity.class, haste).setup().get();
        assertEquals("13800000042", ((TextView) oneTap.findViewById(R.id.tv_report_phone_info)).getText().toString());
        ClaimCall call = new ClaimCall(oneTap);
        try {
            oneTap.findViewById(R.id.btn_confirm).performClick();
            ClaimCall.await(() -> shadowOf(oneTap).peekNextStartedActivity() != null);
            Intent video = shadowOf(oneTap).getNextStartedActivity();
            assertEquals(UI_Video.class.getName(), video.getComponent().getClassName());
            assertTrue(call.server.loggedIn.contains("13800000042"));
        } finally {
            call.stop();
        }
    }

    @Test
    public void theHubsOnlineReportEstimatesTheDamageAndThePremiumRiseBeforeTheForm() throws Exception {
        Backend.state().of(WebRoutes.Claims.class).cars.get("U42").get(0).province = "北京市";
        final InsuranceAssistantActivity hub = Robolectric.buildActivity(InsuranceAssistantActivity.class).setup().get();
        hub.findViewById(R.id.iv_report).performClick();
        waitUntil("online report", () -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(OnlineReportActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<OnlineReportActivity> controller = Robolectric.buildActivity(OnlineReportActivity.class, open).setup();
        final OnlineReportActivity report = controller.get();

        // 车损测算: the assessor's page opens on a new case, files its estimate, and the user comes back
        report.findViewById(R.id.ll_car_damage_measure).performClick();
        waitUntil("estimate page", () -> shadowOf(report).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult page = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(CommonX5WebViewActivity.class.getName(), page.intent.getComponent().getClassName());
        Uri estimatePage = Uri.parse(page.intent.getStringExtra("url"));
        assertEquals("京A12345", estimatePage.getQueryParameter("vehicle"));
        assertEquals("beijing", estimatePage.getQueryParameter("area"));
        Backend.state().of(WebPayRoutes.WebPay.class).estimate(estimatePage.getQueryParameter("caseid"),
                estimatePage.getQueryParameter("customerid"), "3000", "4200", "1800", "2600");
        shadowOf(report).receiveResult(page.intent, Activity.RESULT_OK, null);
        controller.pause().resume();
        final TextView shop = (TextView) report.findViewById(R.id.tv_4s_shop);
        waitUntil("estimate shown", () -> shop.getText().length() > 0);
        assertEquals("￥3000 - 4200", shop.getText().toString());

        // 保费上涨测算 from the car's policy premium
        report.findViewById(R.id.ll_premiums_rise_measurement).performClick();
        ShadowActivity.IntentForResult trial = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(1129, trial.requestCode);
        final PremiumsRiseMeasurementActivity rise = Robolectric.buildActivity(PremiumsRiseMeasurementActivity.class, trial.intent).setup().get();
        ((TextView) rise.findViewById(R.id.tv_commercial_insurance_cost)).setText("4000");
        ((TextView) rise.findViewById(R.id.et_historical_situation_danger)).setText("新车/过户/上年有出险记录");
        ((TextView) rise.findViewById(R.id.et_policy_report_number)).setText("已报案1次");
        rise.findViewById(R.id.bt_trial).performClick();
        final TextView range = (TextView) rise.findViewById(R.id.tv_premium_amplitude);
        waitUntil("estimate", () -> range.getText().length() > 0);
        rise.findViewById(R.id.tv_online_report).performClick();
        shadowOf(report).receiveResult(trial.intent, shadowOf(rise).getResultCode(), shadowOf(rise).getResultIntent());
        assertEquals("5000 — 5400元", ((TextView) report.findViewById(R.id.tv_buoyancy_lines)).getText().toString());

        while (shadowOf(report).getNextStartedActivityForResult() != null) {
            // the screens opened so far
        }
        ShadowLooper.idleMainLooper(); // the next frame: the click before it is over
        report.findViewById(R.id.btn_online_report).performClick();
        Intent form = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(ReportActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("P-JQ-1", form.getStringExtra("fPolicyNo"));
        controller.destroy();
    }
}
