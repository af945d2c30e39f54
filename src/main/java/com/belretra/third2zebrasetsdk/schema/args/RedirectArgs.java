/*
 * Reads redirect parameters from a fastjson JSONObject by fixed key names and lists the page types
 * a redirect can name. These helpers take the fastjson JSONObject type, not the org.json type that
 * SchemaHelper passes to handlers.
 */
package com.belretra.third2zebrasetsdk.schema.args;

import android.support.annotation.Keep;

import com.alibaba.fastjson.JSONObject;

@Keep
public class RedirectArgs extends SchemaArgs {
    /**
     * Each constant's value equals its name; the trailing comments describe the page it stands
     * for.
     */
    public interface Type {
        String LOGIN = "LOGIN";//登录注册页面
        String BIND_PHONE = "BIND_PHONE";//绑定手机号页面
        String USER_GUIDE = "USER_GUIDE";//用户指南
        String DRIVE_HISTORY = "DRIVE_HISTORY";//司驾时光
        String TRACE_MAKE = "TRACE_MAKE";//生成行驶轨迹
        String TRACE_SELECT = "TRACE_SELECT";//选择行驶轨迹
        String TRACK_MAIN = "TRACK_MAIN";//行驶轨迹主页面
        String BANMA_SCORE = "BANMA_SCORE";//绊马分详情
        String DRIVED_GUIDE = "DRIVED_GUIDE";//到底指南
        String ALL_ORDERS = "ALL_ORDERS";//查看全部订单

        String MONEY_CASH = "MONEY_CASH";//保证金押金
        String MONEY_INSURE = "MONEY_INSURE";//保证金保险
        String MY_COUPON = "MY_COUPON";//我的优惠券
        String OPEN_PRIVACY = "OPEN_PRIVACY";//开通定向权限
        String OPEN_GPS = "OPEN_GPS";//开通GPS定位
        String CAR_ADD = "CAR_ADD";//添加爱车
    }

    /**
     * fastjson's getString returns null when the key is absent instead of throwing.
     */
    public static String getPage(JSONObject jsonObject) {
        return jsonObject.getString("page");
    }

    /**
     * @return PackageName
     */
    public static String getSystemPkg(JSONObject jsonObject) {
        return jsonObject.getString("systemPkg");
    }

    /**
     * @return Activity
     */
    public static String getActivity(JSONObject jsonObject) {
        // Like the other getters here, this one converts a non-string value to its string form
        // through fastjson rather than rejecting it.
        return jsonObject.getString("activity");
    }

    public static String getAct(JSONObject jsonObject) {
        return jsonObject.getString("act");
    }

    public static String getCategory(JSONObject jsonObject) {
        return jsonObject.getString("category");
    }

    public static String getAppName(JSONObject jsonObject) {
        return jsonObject.getString("appName");
    }

}
