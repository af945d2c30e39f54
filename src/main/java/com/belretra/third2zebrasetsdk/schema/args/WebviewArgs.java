/*
 * Reads webview fields from an org.json JSONObject. Unlike the fastjson getters, org.json's
 * getString throws JSONException when a key is missing.
 */
package com.belretra.third2zebrasetsdk.schema.args;

import android.support.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class WebviewArgs extends SchemaArgs {

    /**
     * DefaultSchemaHandler compares the "type" value against SET_TITLE and H5 using equals.
     */
    public static class Type {
        public static String SET_TITLE = "SET_TITLE";
        public static String TRADE = "TRADE";
        public static String H5 = "H5";
    }

    public static String getUrl(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("url");
    }

    public static String getType(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("type");
    }

    public static String getTitle(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("title");
    }
}
