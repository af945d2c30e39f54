/*
 * Wraps Android SharedPreferences in static helpers that read, write, remove and clear typed
 * values in a named private preferences file, with key-name constants defined alongside. Every
 * method depends on the shared static ctx, so init must be called with a Context before any read
 * or write; until then getters return fallback values and writers do nothing. Each call opens the
 * file by name in MODE_PRIVATE after checking ctx, the file name and, where one is taken, the key
 * with StringUtils.isEmpty. String writes, removals and clears use commit, while boolean and float
 * writes use apply.
 */
package com.belretra.third2zebrasetsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @description 对SharePrederences的封装类,Api兼容(静态方法调用)
 */
public class SharePrederencesUtils {
    public static final String userName = "username";// 用户名

    public static final String password = "password";// 密码

    public static final String password_openim = "password_openim";// 云旺密码

    public static final String userNick = "nick";// 用户昵称

    public static final String openim_tags = "openim_tags";// 云旺标签

    public static final String userID = "userId";// 用户ID

    public static final String phoneNumber = "phoneNumber";// 手机号码

    public static final String EMPRT_STR = "";// 空字符串，禁止修改！

    public static final String logoUri = "logoUri";// 用户头像Uri

    public static final String logoSetted = "setted";// logo是否设置

    public static final String passwordSetted = "passwordSetted";// 用户密码是否设置

    public static final String WB_UID = "wb_uid";// 微博第三方的UID

    public static final String WX_OPENID = "wx_openid";// 微信第三方的UID

    public static final String USER_EXT_CONFIG = "userExtConfig";// 用户额外的配置信息

    /**
     * Static context shared by every method; while it is null, each getter returns its fallback
     * and each writer returns without touching storage.
     */
    public static Context ctx = null;

    /**
     * @param context 用于获取SharedPreferences的Context
     * @description 初始化SP工具类
     */
    public static void init(Context context) {
        // The Context is held as given in a static field for as long as the class stays loaded, or
        // until init is called again.
        ctx = context;
    }

    /**
     * @param filename sharepreference的文件名
     * @param key      指定的值的key
     * @return sharepreference中的值
     * @description 获取指定的key值
     */
    public static String getValue(String filename, String key) {
        // Early return when there is no context or the file name or key is empty; the same guard
        // opens every accessor below.
        if (ctx == null || StringUtils.isEmpty(filename)
                || StringUtils.isEmpty(key)) {
            return EMPRT_STR;
        }
        SharedPreferences sp = ctx.getSharedPreferences(filename,
                Context.MODE_PRIVATE);

        if (sp == null) {
            return EMPRT_STR;
        }
        // A missing key yields the empty string, so callers cannot tell a missing key from a
        // stored empty string.
        return sp.getString(key, EMPRT_STR);
    }

    /**
     * @param key 指定的值的key
     * @return sharepreference中的值
     * @description 获取指定的key值
     */
    public static long getLongValue(String filename, String key) {
        if (ctx == null || StringUtils.isEmpty(filename)
                || StringUtils.isEmpty(key)) {
            return 0;
        }
        SharedPreferences sp = ctx.getSharedPreferences(filename,
                Context.MODE_PRIVATE);

        if (sp == null) {
            return 0;
        }
        // Reads with getLong, so a value stored under this key as another type makes the platform
        // throw ClassCastException; a missing key gives 0.
        return sp.getLong(key, 0);
    }

    /**
     * @param filename 配置文件SP
     * @param key      key值
     * @param defvalue 默认的值
     * @description 获取指定的key值，如果没有该key值，则使用defvalue指定default值
     */
    public static String getValue(String filename, String key, String defvalue) {
        if (ctx == null || StringUtils.isEmpty(filename)
                || StringUtils.isEmpty(key)) {
            // When this guard fails the result is the empty string, not defvalue; defvalue is
            // returned only when the file is open and the key is absent.
            return EMPRT_STR;
        }
        SharedPreferences sp = ctx.getSharedPreferences(filename,
                Context.MODE_PRIVATE);

        if (sp == null) {
            return EMPRT_STR;
        }
        return sp.getString(key, defvalue);
    }

    public static boolean getBoolean(String filename, String key) {
        if (ctx == null || StringUtils.isEmpty(filename)
                || StringUtils.isEmpty(key)) {
            return false;
        }
        SharedPreferences sp = ctx.getSharedPreferences(filename,
                Context.MODE_PRIVATE);

        if (sp == null) {
            return false;
        }
        // A missing key reads as false, the same result as a failed guard.
        return sp.getBoolean(key, false);
    }

    /**
     * @param key 指定的值的key
     * @return sharepreference中的值
     * @description 获取指定的key值 如果没有key则这里先设置
     */
    public static String getValueWithInit(String filename, String key,
                                          String value) {
        if (ctx == null || StringUtils.isEmpty(filename)
                || StringUtils.isEmpty(key)) {
            return EMPRT_STR;
        }
        SharedPreferences sp = ctx.getSharedPreferences(filename,
                Context.MODE_PRIVATE);

        if (sp == null) {
            return EMPRT_STR;
        }
        // Reads with an empty default so a missing key and a stored empty string both count as
        // unset. Example: key absent and value "abc" gives "abc", which is also written; key
        // holding "xyz" gives "xyz" and nothing is written.
        String result = sp.getString(key, "");
        if ("".equals(result)) {
            // putValue reopens the file and repeats the same guards before committing
            // synchronously.
            putValue(filename, key, value);
            return value;
        } else {
            return result;
        }
    }

    /**
     * @param key   指定的值的key
     * @param value 指定的Value
     * @description 将指定键值对存入Sp
     */
    public static void putValue(String filename, String key, String value) {

        if (ctx == null || StringUtils.isEmpty(filename)
                || StringUtils.isEmpty(key)) {
            return;
        }

        SharedPreferences sp = ctx.getSharedPreferences(filename,
                Context.MODE_PRIVATE);

        if (sp == null) {
            return;
        }

        // 获取Editor
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread and reports success, which is ignored
        // here; the value is on disk when the method returns.
        editor.commit();
    }

    /**
     * @param key   指定的值的key
     * @param value 指定的Boolean值
     */
    public static void putValueofBoolean(String filename, String key, Boolean value) {

        if (ctx == null || StringUtils.isEmpty(filename)
                || StringUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences sp = ctx.getSharedPreferences(filename,
                Context.MODE_PRIVATE);

        if (sp == null) {
            return;
        }

        // 获取Editor
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after this call already sees the new value.
        editor.apply();
    }

    public static void putValueofFloat(String filename, String key, Float value) {

        if (ctx == null || StringUtils.isEmpty(filename)
                || StringUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences sp = ctx.getSharedPreferences(filename,
                Context.MODE_PRIVATE);

        if (sp == null) {
            return;
        }

        // 获取Editor
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static float getValueofFloat(String filename, String key, float defvalue) {

        if (ctx == null || StringUtils.isEmpty(filename)
                || StringUtils.isEmpty(key)) {
            // Guard failures return -1 rather than defvalue; defvalue is returned only for a
            // missing key in an open file.
            return -1;
        }

        SharedPreferences sp = ctx.getSharedPreferences(filename,
                Context.MODE_PRIVATE);
        if (sp == null) {
            return -1;
        }
        return sp.getFloat(key, defvalue);
    }

    /**
     * @param key 指定的值的key
     */
    public static void delValue(String filename, String key) {
        if (ctx == null || StringUtils.isEmpty(filename)
                || StringUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences sp = ctx.getSharedPreferences(filename,
                Context.MODE_PRIVATE);
        if (sp == null) {
            return;
        }
        // 获取Editor
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        // Removing an absent key is a no-op; commit still runs synchronously.
        editor.commit();
    }

    /**
     * @description 清空配置
     */
    public static void clear(String filename) {
        if (ctx == null || StringUtils.isEmpty(filename)) {
            return;
        }
        SharedPreferences sp = ctx.getSharedPreferences(filename,
                Context.MODE_PRIVATE);
        if (sp == null) {
            return;
        }
        // 获取Editor
        SharedPreferences.Editor editor = sp.edit();
        // Empties every key in this one file only; other preference files are untouched.
        editor.clear();
        editor.commit();
    }

}
