package com.calvolia.mscapp.carlife.webpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.utils.DES;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** H5 login: the page's start_login link goes back to the login screen as result 10040. */
@RunWith(RobolectricTestRunner.class)
public class WebLoginActivityTest {

    @Test
    public void theSignedInPageHandsNameUidAndCheckBackToTheLoginScreen() {
        Intent open = new Intent().putExtra("url", "http://ecarowner.carinsurer.example/WebContent/cams/html5/unionLogin/login.html?token=t1");
        WebLoginActivity page = Robolectric.buildActivity(WebLoginActivity.class, open).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.web_post);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://ecarowner.carinsurer.example/WebContent/cams/html5/unionLogin/login.html?token=t1", shadow.getLastLoadedUrl());

        // an ordinary link stays in the page
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://ecarowner.carinsurer.example/next.html"));
        assertEquals("http://ecarowner.carinsurer.example/next.html", shadow.getLastLoadedUrl());

        String check = DES.urlEncrypt("13800000042");
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView,
                "http://ecarowner.carinsurer.example/start_login?userName=13800000042&uid=u9&determineUserName=" + check);
        assertTrue(page.isFinishing());
        assertEquals(10040, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("13800000042", result.getStringExtra("userName"));
        assertEquals("u9", result.getStringExtra("uid"));
        assertEquals("13800000042", DES.decrypt(result.getStringExtra("determineUserName")));
    }
}
