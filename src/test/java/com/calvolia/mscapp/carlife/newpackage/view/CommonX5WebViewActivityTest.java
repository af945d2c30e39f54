package com.calvolia.mscapp.carlife.newpackage.view;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.newpackage.OpenScreens;
import com.calvolia.mscapp.carlife.newpackage.ui.repair.RepairResultActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.suiping.SuipingActivity6;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.NewpackageRoutes;
import backend.PolicyRoutes;

/** The in-app web page: the e-policy PDF, the links a page loads (pay, camera, leave), its buttons and its script bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CommonX5WebViewActivityTest {

    @Rule
    public final OpenScreens screens = new OpenScreens();

    private CommonX5WebViewActivity page;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void setUp() {
        freshBackend();
        WXAPIFactory.SENT.clear();
    }

    @After
    public void tearDown() {
        WXAPIFactory.wxAppInstalled = false;
    }

    private void open(Intent intent) {
        page = screens.open(CommonX5WebViewActivity.class, intent);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // the page is built just after the screen
        webView = (WebView) ((ViewGroup) page.findViewById(R.id.webView1)).getChildAt(0);
        client = shadowOf(webView).getWebViewClient();
    }

    private String title() {
        return ((TextView) page.findViewById(R.id.x5_web_title)).getText().toString();
    }

    @Test
    public void theEPolicyIsFetchedAndShownInThePdfViewer() throws Exception {
        Backend.state().of(NewpackageRoutes.Np.class).addInsurerPolicy("陕A12345", "610101199001011234",
                "PDZA202603010001", "0507", "2027-03-01");
        String url = "http://policy-service.example/WebContent/epolicy/PDZA202603010001.pdf";
        open(new Intent().putExtra("url", url).putExtra("title", "电子保单"));
        assertEquals("电子保单", title());
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // the page's request for the document
        client.shouldInterceptRequest(webView, url);
        String viewer = "file:///android_asset/pdfjs/web/viewer.html?file=";
        waitUntil("viewer", () -> shadowOf(webView).getLastLoadedUrl().startsWith(viewer));
        File saved = new File(shadowOf(webView).getLastLoadedUrl().substring(viewer.length()));
        assertEquals("invoice.pdf", saved.getName());
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("electronic policy PDZA202603010001"));

        client.onPageFinished(webView, "file:///android_asset/pdfjs/web/viewer.html");
        assertEquals("javascript:setWebViewFlag()", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aPagesWeChatPayGetsItsPrepayFromTheOrdersServerAndGoesToWeChat() throws Exception {
        PolicyRoutes.Orders orders = Backend.state().of(PolicyRoutes.Orders.class);
        orders.unpaid.put("NC20261215001", new String[]{"意外险", "99.00"});
        open(new Intent().putExtra("url", "http://mall.example/WebContent/product/accident.html").putExtra("title", "意外险"));
        String pay = "http://mall.example/pay.html?start_wxpay=" + URLEncoder.encode("{\"orderName\":\"意外险\",\"orderPrice\":\"99.00\","
                + "\"orderUrl\":\"http://mall.example/WebContent/WxPrepayServlet\",\"orderNo\":\"NC20261215001\"}", "UTF-8");

        // no WeChat on the phone
        assertTrue(client.shouldOverrideUrlLoading(webView, pay));
        waitUntil("no WeChat", () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        WXAPIFactory.wxAppInstalled = true;
        assertTrue(client.shouldOverrideUrlLoading(webView, pay));
        waitUntil("pay request", () -> !WXAPIFactory.SENT.isEmpty());
        PayReq req = (PayReq) WXAPIFactory.SENT.get(0);
        assertEquals(orders.prepaid.get("NC20261215001"), req.prepayId);
        assertEquals("NC20261215001", req.extData);
        assertFalse(page.isFinishing());
        EventBus.getDefault().post(new MessageEvent("微信支付成功"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void onlyTheScreenCrackPageOpensTheCameraAndOnlyWithItsPermissions() {
        String camera = "http://h5.example/suiping/0penCamera?flag=zhongbao";
        open(new Intent().putExtra("url", "http://h5.example/other.html").putExtra("title", "活动"));
        assertFalse(client.shouldOverrideUrlLoading(webView, camera));

        open(new Intent().putExtra("url", "http://h5.example/suiping/index.html").putExtra("title", "碎屏险"));
        assertTrue(client.shouldOverrideUrlLoading(webView, camera));
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(perms.length, shadowOf(page).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(page).getNextStartedActivity().getAction());

        shadowOf(page.getApplication()).grantPermissions(perms);
        page.onRequestPermissionsResult(1668, perms, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        org.robolectric.shadows.ShadowActivity.IntentForResult photo = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(SuipingActivity6.class.getName(), photo.intent.getComponent().getClassName());
        assertEquals(1001, photo.requestCode);
    }

    @Test
    public void aFinishedNonCarPaymentLeavesForTheDealsAndOtherLinksLoadInThePage() {
        open(new Intent().putExtra("url", "http://mall.example/WebContent/product/home.html"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://mall.example/WebContent/product/detail.html"));
        assertFalse(page.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://mall.example/paid.html?insFlag=moreins"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void closingTheRepairTrialOpensItsResultAndThePageScriptCanLeave() {
        open(new Intent().putExtra("url", "http://h5.example/repair/trial.html").putExtra("isZixiuLipei", true)
                .putExtra("shangfuMini", "300").putExtra("shangfuMax", "900"));
        page.findViewById(R.id.close).performClick();
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(RepairResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("300", result.getStringExtra("shangfuMini"));
        assertEquals("900", result.getStringExtra("shangfuMax"));
        assertTrue(page.isFinishing());

        open(new Intent().putExtra("url", "http://h5.example/any.html"));
        ((CommonX5WebViewActivity.AndroidtoJs) shadowOf(webView).getJavascriptInterface("android")).back();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theShareTitleBarSharesThePagesLink() {
        OnekeyShare.lastShared = null;
        open(new Intent().putExtra("url", "http://news.example/article/7.html").putExtra("type", "标题分享")
                .putExtra("shareUrl", "http://news.example/share/7.html?a=1&amp;b=2").putExtra("shareTitle", "用车小知识")
                .putExtra("shareDes", "第7期").putExtra("sharePicUrl", "http://news.example/7.png"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_share_title).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rl_common_title).getVisibility());
        page.findViewById(R.id.iv_wechat).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("用车小知识", OnekeyShare.lastShared.getTitle());
        assertEquals("http://news.example/share/7.html?a=1&b=2", OnekeyShare.lastShared.getUrl());
        assertEquals("http://news.example/7.png", OnekeyShare.lastShared.getImageUrl());
    }
}
