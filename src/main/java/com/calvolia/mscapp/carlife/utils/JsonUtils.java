package com.calvolia.mscapp.carlife.utils;

import org.json.JSONObject;

/**
 * 接口返回 {ret, message, data} 的读取
 */
public class JsonUtils {

    /** ret 为 0 时成功 */
    public static boolean isSuccess(String result) throws Exception {
        return new JSONObject(result).optInt("ret", -1) == 0;
    }

    /** 字段的文本, 没有时为 "" */
    public static String getFiledData(String result, String field) throws Exception {
        return new JSONObject(result).optString(field, "");
    }

    public static String getResponseMessage(String result) throws Exception {
        return new JSONObject(result).optString("message", "");
    }
}
