package com.belretra.third2zebrasetsdk.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belretra.third2zebrasetsdk.jsinteract.ActionHelper;
import com.belretra.third2zebrasetsdk.jsinteract.ZebraAction;
import com.belretra.third2zebrasetsdk.schema.SchemaHelper;
import com.belretra.third2zebrasetsdk.schema.ZebraSchema;

/**
 * WebView with the SDK's JS bridge: the page calls ZebraJSBridge.postMessage with a JSON action
 * ({"action":...}) or a schema URI, which reach the observer.
 */
public class ZebraJSWebView extends WebView {

    public interface JsObserver {
        void onSchema(ZebraSchema schema);

        void onAction(ZebraAction action);
    }

    private JsObserver jsObserver;

    public ZebraJSWebView(Context context) {
        super(context);
    }

    public ZebraJSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJsObserver(JsObserver observer) {
        this.jsObserver = observer;
        addJavascriptInterface(new Bridge(), "ZebraJSBridge");
    }

    private class Bridge {
        @JavascriptInterface
        public void postMessage(final String message) {
            if (jsObserver == null || message == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (message.trim().startsWith("{")) {
                        jsObserver.onAction(ActionHelper.parserRequestAction(message));
                    } else {
                        jsObserver.onSchema(SchemaHelper.parser(message));
                    }
                }
            });
        }
    }
}
