package com.calvolia.mscapp.carlife.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 接口数据用的 Gson(保留 null 字段, 日期格式 yyyy-MM-dd HH:mm:ss)
 */
public class MyGsonBuilder {

    public Gson createGson() {
        return new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }
}
