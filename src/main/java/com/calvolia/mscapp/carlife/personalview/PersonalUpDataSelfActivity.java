/*
 * Shows a web page whose address comes from the "updataurl" intent extra in a WebView, or shows a
 * short toast when that extra is missing or empty. The back key steps back through the page's
 * history before it leaves the screen.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 功能：更新页面
 *
 */
@ContentView(R.layout.activity_personal_up_data_self)
public class PersonalUpDataSelfActivity extends Activity {
    @ViewInject(R.id.activity_gengxin_wbv)
    private WebView gengxin_wbv;

    private String upDataUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so that gengxin_wbv is filled before init() uses it.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        ActivityUtil.pushActivtity(this);
        init();
    }

    private void init() {

        upDataUrl = getIntent().getStringExtra("updataurl");
        Log.i("tag", "upDataUrl web view===" + upDataUrl);
        // Both null and "" count as no address, so nothing is loaded in either case.
        if (upDataUrl != null && !upDataUrl.equals("")) {
            gengxin_wbv.loadUrl(upDataUrl);

            WebSettings webSettings = gengxin_wbv.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            //设置内置缩放控件
            webSettings.setBuiltInZoomControls(true);
            //隐藏原生的缩放控件
            webSettings.setDisplayZoomControls(false);

            webSettings.setLoadWithOverviewMode(true);
            // With overview mode, a wide page is scaled down to fit the screen width at first, and
            // the user can then zoom in.
            webSettings.setUseWideViewPort(true);
        } else {
            Toast.makeText(this, "未找到更新网址", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is used here only while the WebView has history. On the first page it falls
        // through to the default handling, which leaves the Activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && gengxin_wbv.canGoBack()) {
            gengxin_wbv.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
