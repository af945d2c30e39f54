/*
 * Reads share fields (title, content, pic, link, type) from a fastjson JSONObject by fixed keys.
 * Each getter returns null when its key is missing.
 */
package com.belretra.third2zebrasetsdk.schema.args;

import android.support.annotation.Keep;

import com.alibaba.fastjson.JSONObject;

@Keep
public class ShareArgs extends SchemaArgs {

    /**
     * shareImg is the only share type declared.
     */
    public static enum Type {
        shareImg
    }

    public static String getTitle(JSONObject jsonObject) {
        return jsonObject.getString("title");
    }

    public static String getContent(JSONObject jsonObject) {
        return jsonObject.getString("content");
    }

    public static String getPic(JSONObject jsonObject) {
        return jsonObject.getString("pic");
    }

    public static String getLink(JSONObject jsonObject) {
        return jsonObject.getString("link");
    }

    public static String getType(JSONObject jsonObject) {
        return jsonObject.getString("type");
    }
}
