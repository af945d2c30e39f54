package com.calvolia.mscapp.carlife.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;

/**
 * Plain H5 page: loads the "url" extra under the "title_name" title (or the page's own title),
 * goes back inside the page before closing, and hands tel: links to the dialer.
 * Extras: url, title_name, type.
 */
public class WebViewActivity extends Activity {

    protected WebView mWebView;
    protected TextView mTitle;
    protected String mUrl;
    protected String mTitleName;
    protected String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_new);
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mTitleName = intent.getStringExtra("title_name");
        mType = intent.getStringExtra("type");
        mTitle = (TextView) findViewById(R.id.title_name);
        if (!TextUtils.isEmpty(mTitleName)) {
            mTitle.setText(mTitleName);
        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.web_post);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString() + ";CarLife");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(mTitleName) && !TextUtils.isEmpty(title)) {
                    mTitle.setText(title);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overrideUrl(view, url);
            }
        });
        if (!TextUtils.isEmpty(mUrl)) {
            loadPage(mUrl.trim());
        }
    }

    /** Loads the first page. */
    protected void loadPage(String url) {
        mWebView.loadUrl(url);
    }

    /** A link the page opens: true when handled here instead of loading it. */
    protected boolean overrideUrl(WebView view, String url) {
        if (url.startsWith("tel:")) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            return true;
        }
        view.loadUrl(url);
        return true;
    }

    protected void goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
