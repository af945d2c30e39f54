package com.calvolia.mscapp.carlife.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 中文参数的 UTF-8 编码
 */
public class ConversionUtf8 {

    public static String Utf8encode(String s) {
        if (s == null) return "";
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
