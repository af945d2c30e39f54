package com.calvolia.mscapp.carlife.webpost;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.calvolia.mscapp.carlife.web.WebViewActivity;

/**
 * H5 login page (the "url" extra). When the page signs in it opens a start_login link with
 * userName, uid and determineUserName (the name DES-encrypted); they go back to the login screen
 * as result 10040.
 */
public class WebLoginActivity extends WebViewActivity {

    public static final int RESULT_LOGIN = 10040;

    @Override
    protected boolean overrideUrl(WebView view, String url) {
        if (url.contains("start_login")) {
            Uri uri = Uri.parse(url);
            Intent data = new Intent();
            data.putExtra("userName", uri.getQueryParameter("userName"));
            data.putExtra("uid", uri.getQueryParameter("uid"));
            data.putExtra("determineUserName", uri.getQueryParameter("determineUserName"));
            setResult(RESULT_LOGIN, data);
            finish();
            return true;
        }
        return super.overrideUrl(view, url);
    }
}
