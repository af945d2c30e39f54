package com.belretra.drive.sign;

import com.belretra.sign.MD5Util;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters with the app secret: MD5 of "k1=v1&k2=v2...&secret" over the keys in
 * alphabetical order (the sign key itself excluded).
 */
public class RequestSigner {

    public static String sign(Map<String, String> params, String secret) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        builder.append(secret);
        return MD5Util.md5Encode(builder.toString(), "utf-8");
    }
}
