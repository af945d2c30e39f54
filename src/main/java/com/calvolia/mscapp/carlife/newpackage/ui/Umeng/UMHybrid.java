package com.calvolia.mscapp.carlife.newpackage.ui.Umeng;

import android.content.Context;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;

/**
 * Lets H5 pages record Umeng statistics: the web containers pass every link they are asked to
 * load, and links of the form "umeng:onEvent:eventId", "umeng:onPageStart:page" or
 * "umeng:onPageEnd:page" are recorded. Every other link is left alone.
 */
public class UMHybrid {
    private static final String SCHEME = "umeng:";
    private static UMHybrid instance;
    private final Context context;

    private UMHybrid(Context context) {
        this.context = context;
    }

    public static synchronized UMHybrid getInstance(Context context) {
        if (instance == null) {
            instance = new UMHybrid(context.getApplicationContext());
        }
        return instance;
    }

    public void execute(String url, WebView webView) {
        if (url == null || !url.startsWith(SCHEME)) {
            return;
        }
        String[] call = url.substring(SCHEME.length()).split(":", 2);
        if (call.length < 2 || call[1].isEmpty()) {
            return;
        }
        switch (call[0]) {
            case "onEvent":
                MobclickAgent.onEvent(context, call[1]);
                break;
            case "onPageStart":
                MobclickAgent.onPageStart(call[1]);
                break;
            case "onPageEnd":
                MobclickAgent.onPageEnd(call[1]);
                break;
            default:
                break;
        }
    }
}
