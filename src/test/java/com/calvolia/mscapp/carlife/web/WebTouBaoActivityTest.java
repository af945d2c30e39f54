package com.calvolia.mscapp.carlife.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

import backend.Backend;
import backend.State;
import backend.PolicyRoutes;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;

/** Insurance purchase pages: the user's code joins the address; the car-type page hands its choice back; the H5 login; WeChat pay of an order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebTouBaoActivityTest {

    @Test
    public void theFinancePageIsOpenedForTheUser() {
        Contant.userCode = "U42";
        WebTouBaoActivity page = Robolectric.buildActivity(WebTouBaoActivity.class, new Intent()
                .putExtra("type", "HelpToWebTouBao").putExtra("url", "http://licai.example/index.html?accountNo=")).setup().get();
        WebView web = (WebView) page.findViewById(R.id.toubao_webs_webview);
        assertEquals("http://licai.example/index.html?accountNo=U42", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theChosenCarTypeGoesBackToTheBrandScreen() throws Exception {
        WebTouBaoActivity page = Robolectric.buildActivity(WebTouBaoActivity.class, new Intent()
                .putExtra("type", "NewChoiceBrand").putExtra("url", "http://quote.example/ncar/carInformation/carInformation.html")).setup().get();
        WebView web = (WebView) page.findViewById(R.id.toubao_webs_webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://quote.example/ncar/carInformation/start_carType?carinfo=" + URLEncoder.encode("大众朗逸 1.6L 自动舒适版", "UTF-8"));
        assertTrue(page.isFinishing());
        assertEquals(1065, shadowOf(page).getResultCode());
        assertEquals("大众朗逸 1.6L 自动舒适版", shadowOf(page).getResultIntent().getStringExtra("carinfo"));
    }

    @Test
    public void theH5LoginSignsTheUserInAndKeepsTheirCode() throws Exception {
        freshBackend();
        final State.User user = Backend.state().userFor("13800000055");
        // as the claims hub opens 自助批改
        final WebTouBaoActivity page = Robolectric.buildActivity(WebTouBaoActivity.class, new Intent().putExtra("type", "InsuranceAssistant")
                .putExtra("url", "https://unapptest.insurer.example/WxEngine/mobilePage/selfcorrection/selfcorrection_index.html")).setup().get();
        WebView web = (WebView) page.findViewById(R.id.toubao_webs_webview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://unapptest.insurer.example/WxEngine/h5login?carownerId=" + user.userCode + "&mobile=13800000055"));
        final PreferenceUtil prefs = PreferenceUtil.getInstance(page);
        waitUntil("signed in", () -> user.userCode.equals(prefs.getString(Contant.newUserCode, "")));
        assertEquals("13800000055", prefs.getString(Contant.newUserPhone, ""));
    }

    @Test
    public void anOrderPaidWithWeChatClosesThePurchasePageAndACancelledOneDoesNot() throws Exception {
        freshBackend();
        Backend.state().of(PolicyRoutes.Orders.class).unpaid.put("TB2026121500003", new String[]{"车险", "1280"});
        WXAPIFactory.wxAppInstalled = true;
        WXAPIFactory.SENT.clear();
        ActivityController<WebTouBaoActivity> controller = Robolectric.buildActivity(WebTouBaoActivity.class, new Intent()
                .putExtra("type", "HomeToWebTouBao").putExtra("url", "http://quote.example/ncar/insuredConfirm/insuredConfirm.html")).setup();
        final WebTouBaoActivity page = controller.get();
        try {
            final WebView web = (WebView) page.findViewById(R.id.toubao_webs_webview);
            // the purchase page loads once the user's charge query has answered
            waitUntil("page loaded", () -> shadowOf(web).getWebViewClient() != null);
            String pay = "http://quote.example/pay.html?start_wxpay&order=" + URLEncoder.encode("{\"orderName\":\"车险\",\"orderPrice\":\"1280\","
                    + "\"orderUrl\":\"http://pay.carinsurer.example/order/prepay\",\"orderNo\":\"TB2026121500003\"}", "UTF-8");
            // an order the orders' server does not hold never reaches WeChat
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pay.replace("TB2026121500003", "TB2026121500099")));
            waitUntil("refused", () -> "获取订单失败".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(WXAPIFactory.SENT.isEmpty());
            for (int errCode : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_OK}) {
                WXAPIFactory.payErrCode = errCode;
                assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pay));
                waitUntil("WeChat's answer", () -> shadowOf(page).peekNextStartedActivity() != null
                        && WXPayEntryActivity.class.getName().equals(shadowOf(page).peekNextStartedActivity().getComponent().getClassName()));
                Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(page).getNextStartedActivity()).setup();
                assertEquals(errCode == BaseResp.ErrCode.ERR_OK, page.isFinishing());
            }
        } finally {
            controller.destroy();
            WXAPIFactory.wxAppInstalled = false;
            WXAPIFactory.payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        }
    }
}
