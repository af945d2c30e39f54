package com.calvolia.mscapp.carlife.baseutil;

import android.content.Context;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.calvolia.mscapp.carlife.basebean.CityModel;
import com.calvolia.mscapp.carlife.checkrule.bean.CheckProBean;
import com.calvolia.mscapp.carlife.personal.bean.UserInfoBean;

import java.util.List;

/**
 * 运行中共享的状态: 定位、城市、天气、分享、用户信息
 */
public class Cost {
    /** 定位结果 */
    public static AMapLocation location;
    public static double startX;
    public static double startY;
    public static String address = "";
    public static String provinceStr = "";
    public static String city = "";
    public static String district = "";
    public static String curProvince = "";
    public static String curCity = "";
    public static String curDistrict = "";
    public static String locationCity = "";
    /** 用户选择的天气城市 */
    public static String wCity = "";
    public static String historyCity = "";
    public static String historyprovince = "";
    public static String historyCityWeather = "";
    public static String historyProvinceWeather = "";
    /** 天气城市列表缓存 */
    public static List<CityModel> weatherCity;
    /** 违章查询省份列表 */
    public static List<CheckProBean> citys;
    public static PoiInfo poiInfo;
    public static String limitLine;
    public static String cleanCarIndex;
    public static String shareUrl;
    public static String shareImage;
    public static int bannerPosition;
    public static UserInfoBean userBean;
    public static String carOwnerName = "";
    public static String LicenseNo = "";
    public static String RED_PACKET = "";
    /** 红包入口的福利项 */
    public static Object DATA_BEAN;
    public static String MOVE_CAR_URL = "";
    public static String wisdomDispatchUrl = "";
    /** 登录后首页、爱车、我的页需要刷新 */
    public static boolean homeShouldClear;
    public static boolean carShouldClear;
    public static boolean mineShouldClear;
    public static boolean OCRLogin;

    /** 网络错误提示 */
    public static void mtoast(Context context) {
        Toast.makeText(context, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
