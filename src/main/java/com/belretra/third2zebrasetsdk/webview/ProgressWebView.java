package com.belretra.third2zebrasetsdk.webview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The web view of the SDK's pages (banma_webview_layout).
 */
public class ProgressWebView extends ZebraJSWebView {

    public ProgressWebView(Context context) {
        super(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
