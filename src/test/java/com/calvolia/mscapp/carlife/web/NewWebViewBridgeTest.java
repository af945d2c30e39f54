package com.calvolia.mscapp.carlife.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.checkruleview.CheckRuleActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.ui.MailBingingActivity;
import com.calvolia.mscapp.carlife.ui.activity.Zebra.ZebraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main H5 container's URL bridge: which screen each link a page opens reaches, in which order, and the JavaScript it calls back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NewWebViewBridgeTest {

    private NewWebViewActivity page;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void setUp() {
        Intent open = new Intent().putExtra("url", "http://h5.example/activity/main.html").putExtra("title_name", "活动");
        page = Robolectric.buildActivity(NewWebViewActivity.class, open).setup().get();
        webView = (WebView) page.findViewById(R.id.web_post);
        client = shadowOf(webView).getWebViewClient();
        while (shadowOf(page).getNextStartedActivity() != null) {
            // the permission request of the page's file chooser
        }
    }

    private Intent open(String url) {
        assertTrue(url, client.shouldOverrideUrlLoading(webView, url));
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void linksReachTheirScreensAndTheFirstMatchingKeyWins() {
        assertEquals(ZebraActivity.class.getName(),
                open("http://h5.example/trip.html?jumphistoryxingcheng").getComponent().getClassName());

        // "goBindCar&engineOilCard" is checked before the plain "goBindCar"
        Intent oil = open("http://h5.example/x.html?engineOilCard=1&goBindCar");
        assertEquals(PersonalAddCarActivity.class.getName(), oil.getComponent().getClassName());
        assertEquals("oilBindCar", oil.getStringExtra("type"));
        Intent bind = open("http://h5.example/x.html?goBindCar&bindCarSource=springGift&t=1");
        assertEquals("springGift", bind.getStringExtra("bindCarSource"));

        assertEquals(Intent.ACTION_DIAL, open("tel:95500").getAction());
        assertEquals(CheckRuleActivity.class.getName(),
                open("http://h5.example/chaweizhang.html/?bindCarSource=giftPacks").getComponent().getClassName());
        Intent mail = open("http://h5.example/login?start_login?userName=a@mail.example&uid=u77");
        assertEquals(MailBingingActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals("u77", mail.getStringExtra("uid"));

        // the app's own scheme is swallowed without opening anything
        assertNull(open("carlife-ver1://home"));
    }

    @Test
    public void aTravelAppLinkOpensTheAppOnlyWhereItIsInstalled() throws Exception {
        String link = "intent://travel/product?id=9#Intent;scheme=tuniuapp;package=com.travel.example;end";
        assertNull(open(link));

        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.travel.example";
        app.activityInfo.name = "com.travel.example.ProductActivity";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(Intent.parseUri(link, Intent.URI_INTENT_SCHEME), app);
        Intent opened = open(link);
        assertEquals("tuniuapp://travel/product?id=9", opened.getDataString());
        assertEquals("com.travel.example", opened.getPackage());
    }

    @Test
    public void everyFinishedPageIsToldItRunsInTheApp() {
        client.onPageFinished(webView, "http://h5.example/activity/main.html");
        assertEquals("javascript:setWebViewFlag()", shadowOf(webView).getLastLoadedUrl());
    }
}
