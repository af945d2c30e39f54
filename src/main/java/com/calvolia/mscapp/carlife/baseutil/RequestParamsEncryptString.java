package com.calvolia.mscapp.carlife.baseutil;

import android.util.Log;

import com.lidroid.xutils.http.RequestParams;

import org.apache.http.NameValuePair;

/**
 * 请求日志: 地址与表单参数
 */
public class RequestParamsEncryptString {

    private static final String TAG = "HttpRequest";

    public void logHttpRequest(String url, RequestParams params) {
        StringBuilder sb = new StringBuilder(url);
        if (params != null) {
            char sep = url.contains("?") ? '&' : '?';
            for (NameValuePair p : params.getBodyParams()) {
                sb.append(sep).append(p.getName()).append('=').append(p.getValue());
                sep = '&';
            }
        }
        Log.d(TAG, sb.toString());
    }
}
