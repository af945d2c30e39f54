package com.calvolia.mscapp.carlife.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

/** Insurance purchase pages: the user's code joins the address; the car-type page hands its choice back. */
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
}
