/*
 * Keeps one process-wide map of cookie name/value pairs for HTTP requests and turns it into a
 * "key=value;" string. The first getInstance call stores the context and seeds the platform,
 * request origin, device and version entries through setCookies. getCookies then fills a missing
 * token from the login preference file and a missing device from the device identifier. That
 * device fallback reads mContext, so getInstance must run first. The map is static and concurrent
 * and is shared by all callers.
 */
package com.belretra.io.cookie;

import android.content.Context;

import com.belretra.client.ZebraDrive;
import com.belretra.drive.utils.ZebraDeviceUtils;
import com.belretra.drive.utils.ZebraSharedPreferenceUtil;
import com.belretra.drive.utils.ZebraStringUtil;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * http 请求需要设置的参数 （cookie类参数）
 *
 */
    public class ZebraCookieStore {

    public final static String KEEP_ALIVE = "_WYB_ALIVE";
    public final static String PLATFORM = "_WYB_PLATFORM";
    public final static String TOKEN = "_WYB_TOKEN";
    public final static String DEVICE = "_WYB_DEVICE";
    public final static String VERSION = "_APP_VERSION";
    public final static String OPER_SYS_VERSION = "_WYB_OPER_SYS_VERSION";
    public final static String MOBILE_TYPE = "_WYB_MOBILE_TYPE";
    public final static String BRAND = "_WYB_BRAND";
    public final static String APP_CHANNEL = "_WYB_CHANNEL";
    public final static String REQUEST_FROM = "_WYB_REQUEST_FROM"; //sdk和app

    /** 使用配置文件名 **/
    public final static String FLE_SDK = "zebrasdk_file";
    /** 登录保存配置文件名 **/
    public final static String LOGIN_FILE = "zebrasdk_lginInfo";
    /** 本地用户信息文本 **/
    public final static String SDK_USERINFO = "sdk_userinfo";
    /** banma应用id **/
    public final static String APP_ID = "BANMA";

    //cookie体
    private static final Map<String, String> cookies = new ConcurrentHashMap<String, String>();

    /**
     * Read by getCookies for the device fallback; it stays null until the first getInstance call.
     */
    private static Context mContext;
    private static ZebraCookieStore INSTANCE;

    private ZebraCookieStore(Context context) {
        mContext = context;
    }

    public static ZebraCookieStore getInstance(Context context) {
        // Only the first context is kept and seeding runs once; later calls return the same
        // instance and ignore their argument.
        if (INSTANCE == null) {
            INSTANCE = new ZebraCookieStore(context);
            ZebraCookieStore.setCookies(ZebraDeviceUtils.getDeviceIdentifier(context));
        }
        return INSTANCE;
    }

    public static String getCookies() {

        // Checked on every call, so a token saved to the login file after startup is picked up as
        // long as the in-memory token is absent or empty.
        if (!cookies.containsKey(TOKEN) || ZebraStringUtil.isEmpty(cookies.get(TOKEN))) {
            ZebraCookieStore.setCookie(ZebraCookieStore.TOKEN, ZebraSharedPreferenceUtil.getValue(LOGIN_FILE, TOKEN));
        }
        if (!cookies.containsKey(DEVICE) || ZebraStringUtil.isBlank(cookies.get(DEVICE))) { //当请求未设置device的时候，使用sdk默认的
            ZebraCookieStore.setCookie(ZebraCookieStore.DEVICE, ZebraDeviceUtils.getDeviceIdentifier(mContext));
        }

        // With entries PLATFORM=android and TOKEN=abc this yields
        // "_WYB_PLATFORM=android;_WYB_TOKEN=abc;", with a trailing semicolon. Order follows
        // ConcurrentHashMap iteration, not insertion.
        StringBuilder buffer = new StringBuilder();
        Iterator iterator = cookies.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = (Map.Entry<String, String>) iterator.next();
            buffer.append(next.getKey()).append("=").append(next.getValue());
            buffer.append(";");
        }
        return buffer.toString();
    }

    public static void setCookies(String device) {
        ZebraCookieStore.setCookie(PLATFORM, "android");
        // Set to "app" only when the configured appid equals "BANMA"; any other appid gives "sdk".
        ZebraCookieStore.setCookie(REQUEST_FROM, APP_ID.equals(ZebraDrive.getInstance().getAppid())? "app":"sdk");
        ZebraCookieStore.setCookie(DEVICE, device);
        // Values are URL-encoded so that characters such as spaces cannot break the cookie string;
        // a model "Pixel 7" becomes "Pixel+7". If anything throws, the rest of these four entries
        // stay unset.
        try {
            ZebraCookieStore.setCookie(VERSION, URLEncoder.encode("1.8.2"));
            ZebraCookieStore.setCookie(OPER_SYS_VERSION, URLEncoder.encode(android.os.Build.VERSION.RELEASE));
            ZebraCookieStore.setCookie(MOBILE_TYPE, URLEncoder.encode(android.os.Build.MODEL));
            ZebraCookieStore.setCookie(BRAND, URLEncoder.encode(android.os.Build.MANUFACTURER.toLowerCase()));
        } catch (Exception e) {
        }
    }

    public static void setCookie(String key, String value) {
        // ConcurrentHashMap rejects a null key or value with NullPointerException.
        cookies.put(key, value);
    }
}
