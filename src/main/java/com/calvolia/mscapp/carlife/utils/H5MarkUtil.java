package com.calvolia.mscapp.carlife.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动页埋点: 事件名为页面的 key 加动作, 如 "春节活动-点击分享"
 */
public enum H5MarkUtil {
    instance;

    private String key;
    /** 0 首次进入, 1 再次进入 */
    private int intoType;

    public void init(String key, int intoType) {
        this.key = key;
        this.intoType = intoType;
    }

    public void mark(Context context, String action) {
        if (TextUtils.isEmpty(key)) return;
        ZhugeSDK.getInstance().track(context, key + action);
    }

    /** 带操作类型与进入方式的埋点 */
    public void mark(Context context, String type, String action) {
        if (TextUtils.isEmpty(key)) return;
        JSONObject properties = new JSONObject();
        try {
            properties.put("类型", type);
            properties.put("进入", intoType == 0 ? "首次进入" : "再次进入");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().track(context, key + action, properties);
    }
}
