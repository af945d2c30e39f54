package com.calvolia.mscapp.carlife.claims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.lipei.activity.LipeiBanliActivity;
import com.calvolia.mscapp.carlife.web.WebLiPeiJinDuActivity;
import com.calvolia.mscapp.carlife.web.WebViewActivity;
import com.calvolia.mscapp.carlife.webpost.WebPostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.WebRoutes;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;

/** Older claims hub: phone report dials the insurer's claim line the service gives; the other options open their pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ClaimsActivityTest {

    @Test
    public void phoneReportDialsTheInsurersClaimLine() throws Exception {
        freshBackend();
        Contant.userCode = "U42";
        WebRoutes.Claims claims = Backend.state().of(WebRoutes.Claims.class);
        claims.reportLines.clear();
        claims.reportLines.put("示例财险", "95510");

        ClaimsActivity hub = Robolectric.buildActivity(ClaimsActivity.class).setup().get();
        hub.findViewById(R.id.iv_mobile_num).performClick();
        waitUntil("phone dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lipeibl_info_tv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("识别到您是示例财险用户，是否拨打95510报案？",
                ((TextView) dialog.findViewById(R.id.dialog_lipeibl_info_tv)).getText().toString());
        dialog.findViewById(R.id.callphone_insure_tv).performClick();
        Intent dial = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95510", dial.getData().toString());
    }

    private static WebView web(android.app.Activity page) {
        return (WebView) page.findViewById(R.id.web_post);
    }

    @Test
    public void theOtherOptionsOpenTheirPagesAndTheGuide() throws Exception {
        freshBackend();
        ClaimsActivity hub = Robolectric.buildActivity(ClaimsActivity.class).setup().get();

        hub.findViewById(R.id.iv_call_mun).performClick();
        Intent report = shadowOf(hub).getNextStartedActivity();
        assertEquals(WebPostActivity.class.getName(), report.getComponent().getClassName());
        WebPostActivity reportPage = Robolectric.buildActivity(WebPostActivity.class, report).setup().get();
        assertEquals("车险报案", ((TextView) reportPage.findViewById(R.id.title_name)).getText().toString());
        assertEquals(report.getStringExtra("url"), shadowOf(web(reportPage)).getLastLoadedUrl());

        hub.findViewById(R.id.iv_claims_query).performClick();
        Intent progress = shadowOf(hub).getNextStartedActivity();
        WebLiPeiJinDuActivity progressPage = Robolectric.buildActivity(WebLiPeiJinDuActivity.class, progress).setup().get();
        assertEquals("理赔进度查询", ((TextView) progressPage.findViewById(R.id.title_name)).getText().toString());
        assertEquals("http://m.insurer.example/mobile/claimservice/claim!claimProgress.action",
                shadowOf(web(progressPage)).getLastLoadedUrl());

        // a plain page: links load in place, phone numbers go to the dialer
        hub.findViewById(R.id.iv_rescue).performClick();
        Intent rescue = shadowOf(hub).getNextStartedActivity();
        WebViewActivity rescuePage = Robolectric.buildActivity(WebViewActivity.class, rescue).setup().get();
        WebViewClient client = shadowOf(web(rescuePage)).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web(rescuePage), "http://pw.insurer.example/WxEngine/rescue/apply.html"));
        assertEquals("http://pw.insurer.example/WxEngine/rescue/apply.html", shadowOf(web(rescuePage)).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web(rescuePage), "tel:95510"));
        assertEquals("tel:95510", shadowOf(rescuePage).getNextStartedActivity().getData().toString());

        hub.findViewById(R.id.iv_claims_guide).performClick();
        Intent guide = shadowOf(hub).getNextStartedActivity();
        assertEquals(LipeiBanliActivity.class.getName(), guide.getComponent().getClassName());
        LipeiBanliActivity steps = Robolectric.buildActivity(LipeiBanliActivity.class, guide).setup().get();
        steps.findViewById(R.id.lipei_banli_shenhe_ll).performClick();
        Dialog step = ShadowDialog.getLatestDialog();
        assertEquals("理赔审核", ((TextView) step.findViewById(R.id.dialog_lipeibl_title_tv)).getText().toString());
        step.findViewById(R.id.dialog_lipeibl_insure_tv).performClick();
        assertFalse(step.isShowing());
    }
}
