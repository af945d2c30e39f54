/*
 * Splits a URI string with android.net.Uri into scheme, host, path and raw query, and copies each
 * query parameter into the schema's args map.
 */
package com.belretra.third2zebrasetsdk.schema;

import android.net.Uri;

import java.util.Set;

public class SchemaParser {

    public static final String ARGS_KEY = "args";       //写死一个args的K值


    public static ZebraSchema parseMessage(String content) {
        Uri uri = Uri.parse(content);
        ZebraSchema schema = new ZebraSchema();
        schema.scheme = uri.getScheme();
        schema.hostVersion = uri.getHost();
        schema.path = uri.getPath();
        schema.query = uri.getQuery();
        Set<String> set = uri.getQueryParameterNames();
        // getQueryParameter returns only the first value of a repeated key, so later duplicates
        // are dropped.
        for (String key : set) {
            String value = uri.getQueryParameter(key);
            schema.args.put(key, value);
        }
        return schema;
    }

}
