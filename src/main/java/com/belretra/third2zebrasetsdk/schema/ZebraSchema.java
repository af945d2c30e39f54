/*
 * Holds the parts of one parsed schema URI. getSchemaPath classifies the URI by its path suffix,
 * and getSchemaArgs turns the "args" query value into a JSONObject for that path.
 */
package com.belretra.third2zebrasetsdk.schema;

import android.support.annotation.Keep;

import com.belretra.third2zebrasetsdk.schema.path.SchemaPath;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

@Keep
public class ZebraSchema {

    String scheme;
    String hostVersion;
    String path;
    String query;
    /**
     * A Hashtable rejects null keys and values, so every stored parameter must be non-null.
     */
    Map<String, String> args;

    public ZebraSchema() {
        args = new Hashtable<>();
    }

    /**
     * Any failure, including a missing or malformed "args" value, is caught and returns null; an
     * unknown path also returns null.
     */
    public JSONObject getSchemaArgs() {
        String extraInfo = args.get(SchemaParser.ARGS_KEY);
        JSONObject jsonObject = null;
        try {
            switch (getSchemaPath()) {
                case redirect:
                    jsonObject = new JSONObject(extraInfo);
                    break;
                case setting:
                    jsonObject = new JSONObject(extraInfo);
                    break;
                case share:
                    jsonObject = new JSONObject(extraInfo);
                    break;
                case webview:
                    jsonObject = new JSONObject(extraInfo);
                    break;
            }
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * Compares path suffixes with each constant's toString() in the order redirect, setting,
     * share, webview, and the first match wins. A path that matches none of them yields unkown.
     */
    public SchemaPath getSchemaPath() {
        if (path.endsWith(SchemaPath.redirect.toString())) {
            return SchemaPath.redirect;
        } else if (path.endsWith(SchemaPath.setting.toString())) {
            return SchemaPath.setting;
        } else if (path.endsWith(SchemaPath.share.toString())) {
            return SchemaPath.share;
        } else if (path.endsWith(SchemaPath.webview.toString())) {
            return SchemaPath.webview;
        } else {
            return SchemaPath.unkown;
        }

    }
}
