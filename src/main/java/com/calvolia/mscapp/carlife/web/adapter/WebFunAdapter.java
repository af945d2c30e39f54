/*
 * Routes URLs from a WebView to a fixed list of LabelListener handlers, and broadcasts activity
 * results and HTTP replies to all of them. The constructor registers the listeners and then calls
 * the init hook. intercept scans the listeners in registration order and hands the URL to the
 * first one with a matching label, returning true so the caller can treat the URL as handled.
 */
package com.calvolia.mscapp.carlife.web.adapter;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.web.listener.CheckRuleListener;
import com.calvolia.mscapp.carlife.web.listener.CouponsListener;
import com.calvolia.mscapp.carlife.web.listener.EngineOilCardListener;
import com.calvolia.mscapp.carlife.web.listener.GoBindCarListener;
import com.calvolia.mscapp.carlife.web.listener.HistoryStrokeListener;
import com.calvolia.mscapp.carlife.web.listener.InterceptListener;
import com.calvolia.mscapp.carlife.web.listener.JiuyuanListener;
import com.calvolia.mscapp.carlife.web.listener.LabelListener;
import com.calvolia.mscapp.carlife.web.listener.MyOrderListener;
import com.calvolia.mscapp.carlife.web.listener.OcrListener;
import com.calvolia.mscapp.carlife.web.listener.RPBindCarListener;
import com.calvolia.mscapp.carlife.web.listener.RPDrawListener;
import com.calvolia.mscapp.carlife.web.listener.TelListener;
import com.calvolia.mscapp.carlife.web.listener.TuniuListener;

import java.util.ArrayList;
import java.util.List;

public class WebFunAdapter {

    /**
     * Joins label parts that must all appear in the URL; split takes it as a regex, where & has no
     * special meaning.
     */
    public static final String SEPARATOR = "&";
    private List<LabelListener> labels = new ArrayList<>();

    public WebFunAdapter(Activity activity, OkHttpUtils mOkHttpUtils, WebView mWebView) {
        initListener(activity, mOkHttpUtils, mWebView);
        init();
    }

    /**
     * Order decides priority: EngineOilCardListener's goBindCar&engineOilCard sits before
     * GoBindCarListener's goBindCar, so a URL containing both reaches the oil-card handler, and
     * swapping them would send it to GoBindCarListener. Called from the constructor, so an
     * override runs before subclass fields are initialized.
     */
    protected void initListener(Activity activity, OkHttpUtils mOkHttpUtils, WebView mWebView) {
        addLabel(new OcrListener(activity, mOkHttpUtils, mWebView));
        addLabel(new HistoryStrokeListener(activity));
        addLabel(new CouponsListener(activity));
        addLabel(new RPBindCarListener(activity));
        addLabel(new TuniuListener(activity));
        addLabel(new RPDrawListener(activity));
        addLabel(new EngineOilCardListener(activity));
        addLabel(new GoBindCarListener(activity));
        addLabel(new TelListener(activity));
        addLabel(new CheckRuleListener(activity));
        addLabel(new MyOrderListener(activity));
        addLabel(new JiuyuanListener(activity));
        addLabel(new InterceptListener());
    }

    protected void init() {

    }

    /**
     * Returns false only when no label of any listener matches; a null url throws
     * NullPointerException as soon as a label is checked.
     */
    public boolean intercept(String url) {
        for (LabelListener listener : labels) {
            for (String label : listener.getLable()) {
                if (checkUrl(label, url)) {
                    listener.response(url);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Plain labels match as a case-insensitive substring: label gomycard matches .../goMyCard?x=1.
     */
    private boolean checkUrl(String s, String url) {
        boolean isExec = false;
        if (s.contains(SEPARATOR)) {
            isExec = checkMultipleUrl(url, s);
        } else {
            if (url.toLowerCase().contains(s.toLowerCase()))
                isExec = true;
        }
        return isExec;
    }

    /**
     * Every &-separated part must appear, in any order and in any case; e.g.
     * goBindCar&engineOilCard matches ?engineOilCard=1&goBindCar=1 but not ?goBindCar=1.
     */
    private boolean checkMultipleUrl(String url, String s) {
        boolean isExec = true;
        for (String temp : s.split(SEPARATOR)) {
            if (!url.toLowerCase().contains(temp.toLowerCase())) {
                isExec = false;
                break;
            }
        }
        return isExec;
    }

    /**
     * Forwarded to every listener, not only the one that launched the activity, so each listener
     * must check requestCode itself.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (LabelListener listener : labels) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onOkHttpSuccess(String actionName, String result) {
        for (LabelListener listener : labels) {
            listener.onOkHttpSuccess(actionName, result);
        }
    }

    private void addLabel(LabelListener listener) {
        labels.add(listener);
    }

}
