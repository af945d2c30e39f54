package com.calvolia.mscapp.carlife.web;

/**
 * Claim progress query page; opened without extras.
 */
public class WebLiPeiJinDuActivity extends WebViewActivity {

    static final String PROGRESS_URL = "http://m.insurer.example/mobile/claimservice/claim!claimProgress.action";

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        if (getIntent().getStringExtra("url") == null) {
            getIntent().putExtra("url", PROGRESS_URL);
            getIntent().putExtra("title_name", "理赔进度查询");
        }
        super.onCreate(savedInstanceState);
    }
}
