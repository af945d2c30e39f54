package com.calvolia.mscapp.carlife.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calvolia.mscapp.carlife.web.NewWebViewActivity;

/**
 * 活动页入口: 以网页打开活动地址
 */
public enum H5Entry {
    instance;

    /**
     * @param headType 网页标题栏样式
     * @param item     活动项(福利列表项或红包活动), 可为 null
     */
    public void switchUrl(Context context, String url, int headType, Object item) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, NewWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("headType", headType);
        context.startActivity(intent);
    }
}
