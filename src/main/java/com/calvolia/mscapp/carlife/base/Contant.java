package com.calvolia.mscapp.carlife.base;

import org.apache.http.client.CookieStore;

/**
 * 全局常量与登录状态
 */
public class Contant {
    /** 当前用户编码(carOwnerCode) */
    public static String userCode = "";
    /** 当前用户手机号 */
    public static String userName = "";
    public static String userChannel = "";
    /** 未读消息数的存储键 */
    public static String NO_READ_MSG = "NO_READ_MSG_";
    /** 登录会话的cookie */
    public static CookieStore cookieStore;

    /** PreferenceUtil 的键 */
    public static final String newUserCode = "newUserCode";
    public static final String newUserPhone = "newUserPhone";
    public static final String castId = "castId";
    public static final String carlist_data = "carlist_data";

    /** 默认车辆所在省市与车牌 */
    public static String DEFAULT_PROVINCENAME = "";
    public static String DEFAULT_CITYNAME = "";
    public static String DEFAULT_LICENSENO = "";
    /** 福利所在省份 */
    public static String WELFAREPROVINCE = "";
    public static String NEW_WELFAREPROVINCE = "";
    public static boolean GETWELFARELISTFROMBINDCAR = false;
    /** 是否推广员 */
    public static boolean IS_PROMOTER = false;
    /** 可绑定车辆上限 */
    public static final int MAX_CAR_NUM = 5;
    /** 相册可选图片数 */
    public static int num = 1;
    /** 选中的车型 */
    public static Object carModel;
}
