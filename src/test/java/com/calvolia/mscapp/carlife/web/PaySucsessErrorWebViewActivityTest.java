package com.calvolia.mscapp.carlife.web;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.personalview.PersonalMyOrderActivity;
import com.calvolia.mscapp.carlife.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.PolicyRoutes;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;

/**
 * The driving-accident cover's pay result: the purchase page (opened as the safe-driving screen
 * opens it) shows the success or failure page after WeChat pay, and that page's own links.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PaySucsessErrorWebViewActivityTest {

    private static final String SUCCESS = "http://ecarowner.carinsurer.example/WebContent/cams/html5/drivingrisk/main/success.html";
    private static final String FAILURE = "http://ecarowner.carinsurer.example/WebContent/cams/html5/drivingrisk/main/error.html";

    /** Opened pages, destroyed after each test so that none stays subscribed to the pay result. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        freshBackend();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
        WXAPIFactory.wxAppInstalled = false;
        WXAPIFactory.payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    }

    /** WeChat's answer to the page's pay request, as WeChat opens the app's entry screen. */
    private Intent wechatAnswer;

    /** The cover's purchase page as the safe-driving screen opens it, after the page asked for WeChat pay. */
    private NewWebViewActivity purchasePage(String type, int payErrCode) throws Exception {
        Backend.state().of(PolicyRoutes.Orders.class).unpaid.put("P2026121500017", new String[]{"驾乘险", "30"});
        WXAPIFactory.wxAppInstalled = true;
        WXAPIFactory.payErrCode = payErrCode;
        Intent open = new Intent().putExtra("type", type)
                .putExtra("url", "http://ecarowner.carinsurer.example/WebContent/cams/html5/drivingrisk/main/index.html")
                .putExtra("paySuccessUrl", SUCCESS).putExtra("payFailureUrl", FAILURE);
        ActivityController<NewWebViewActivity> purchase = Robolectric.buildActivity(NewWebViewActivity.class, open).setup();
        opened.add(purchase);
        NewWebViewActivity page = purchase.get();
        while (shadowOf(page).getNextStartedActivity() != null) {
            // the page's file chooser permission request
        }
        WebView web = (WebView) page.findViewById(R.id.web_post);
        String order = "{\"orderName\":\"驾乘险\",\"orderPrice\":\"30\",\"orderUrl\":\"http://pay.carinsurer.example/order/prepay\",\"orderNo\":\"P2026121500017\"}";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://ecarowner.carinsurer.example/pay.html?start_wxpay&order=" + URLEncoder.encode(order, "UTF-8")));
        waitUntil("WeChat's answer", () -> shadowOf(page).peekNextStartedActivity() != null);
        wechatAnswer = shadowOf(page).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wechatAnswer.getComponent().getClassName());
        return page;
    }

    /** WeChat hands its answer to the app's entry screen. */
    private void wechatAnswers() {
        opened.add(Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer).setup());
    }

    private PaySucsessErrorWebViewActivity open(Intent intent) {
        ActivityController<PaySucsessErrorWebViewActivity> c = Robolectric.buildActivity(PaySucsessErrorWebViewActivity.class, intent).setup();
        opened.add(c);
        PaySucsessErrorWebViewActivity page = c.get();
        while (shadowOf(page).getNextStartedActivity() != null) {
            // nothing else is opened at start
        }
        return page;
    }

    @Test
    public void aPaidCoverShowsItsOrderPageWhoseLinksReachTheApp() throws Exception {
        NewWebViewActivity page = purchasePage("驾乘险", BaseResp.ErrCode.ERR_OK);
        wechatAnswers();
        assertTrue(page.isFinishing());
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(PaySucsessErrorWebViewActivity.class.getName(), result.getComponent().getClassName());

        PaySucsessErrorWebViewActivity paid = open(result);
        WebView web = (WebView) paid.findViewById(R.id.web_post);
        assertEquals(SUCCESS + "?ext1=P2026121500017", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(web, "tel:95510"));
        Intent call = shadowOf(paid).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:95510"), call.getData());

        assertTrue(client.shouldOverrideUrlLoading(web, "http://ecarowner.carinsurer.example/myOrderNoCar.html"));
        Intent orders = shadowOf(paid).getNextStartedActivity();
        assertEquals(PersonalMyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("MyOtherOrder", orders.getStringExtra("type"));

        assertTrue(client.shouldOverrideUrlLoading(web, "carlife-ver1://home"));
        assertFalse(client.shouldOverrideUrlLoading(web, SUCCESS + "?detail=1"));
        assertNull(shadowOf(paid).getNextStartedActivity());
    }

    @Test
    public void aFailedPaymentShowsTheFailurePageOnlyForTheCover() throws Exception {
        NewWebViewActivity page = purchasePage("驾乘险", BaseResp.ErrCode.ERR_COMM);
        wechatAnswers();
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(FAILURE, result.getStringExtra("url"));
        tearDown();
        opened.clear();

        NewWebViewActivity other = purchasePage("活动", BaseResp.ErrCode.ERR_OK);
        wechatAnswers();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void aLoginLinkGoesBackToTheLoginScreenUnlessItIsAMailAccount() {
        PaySucsessErrorWebViewActivity paid = open(new Intent().putExtra("type", "驾乘险").putExtra("url", SUCCESS));
        WebView web = (WebView) paid.findViewById(R.id.web_post);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://ecarowner.carinsurer.example/login?start_login?userName=13900000081&uid=u81"));
        assertTrue(paid.isFinishing());
        assertEquals(10040, shadowOf(paid).getResultCode());
        assertEquals("13900000081", shadowOf(paid).getResultIntent().getStringExtra("userName"));
        assertEquals("u81", shadowOf(paid).getResultIntent().getStringExtra("uid"));
    }

    @Test
    public void aCancelledImagePickGivesThePageNoFile() {
        PaySucsessErrorWebViewActivity paid = open(new Intent().putExtra("type", "驾乘险").putExtra("url", SUCCESS));
        WebView web = (WebView) paid.findViewById(R.id.web_post);
        final List<Object> given = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> given.add(value), null);
        shadowOf(paid).receiveResult(shadowOf(paid).getNextStartedActivity(), android.app.Activity.RESULT_CANCELED, null);
        assertEquals(1, given.size());
        assertNull(given.get(0));
    }
}
