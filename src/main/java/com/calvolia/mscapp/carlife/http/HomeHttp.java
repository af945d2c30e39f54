package com.calvolia.mscapp.carlife.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.PCRequestParams;
import com.calvolia.mscapp.carlife.base.UrlConfig;
import com.calvolia.mscapp.carlife.basebean.BaoAnBean;
import com.calvolia.mscapp.carlife.basebean.HealthCheckBean;
import com.calvolia.mscapp.carlife.basebean.HomePagerImageCach;
import com.calvolia.mscapp.carlife.basebean.PagerImage;
import com.calvolia.mscapp.carlife.basebean.UserSignBean;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.PrefenceCookieStore;
import com.calvolia.mscapp.carlife.baseutil.RequestParamsEncryptString;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.personal.bean.CamsDiccontentBean;
import com.calvolia.mscapp.carlife.personal.bean.CarModel;
import com.calvolia.mscapp.carlife.personal.bean.CarModelNewItemBean;
import com.calvolia.mscapp.carlife.personal.bean.CommonProblemsZaiXianBean;
import com.calvolia.mscapp.carlife.personal.bean.MyZaiXianBean;
import com.calvolia.mscapp.carlife.personal.bean.ReMenCarModel;
import com.calvolia.mscapp.carlife.personal.bean.CarModelNew;
import com.calvolia.mscapp.carlife.personal.bean.CarModelNewBanBenBean;
import com.calvolia.mscapp.carlife.personal.bean.CarModelNewDangWeiBean;
import com.calvolia.mscapp.carlife.personal.bean.CarModelNewPaiLiangBean;
import com.calvolia.mscapp.carlife.utils.DES;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页及各页面的接口. 结果交给调用方的 HttpActionHandle(动作名 + 原始返回), 或 Handler(消息号 + 数据).
 */
public class HomeHttp {

    public static final String ACTION_bankCardList = "bankCardList";
    public static final String addBankCard = "addBankCard";
    public static final String sendSmsWithBankCard = "sendSmsWithBankCard";
    public static final String serachHisFriend = "serachHisFriend";
    public static final String serachMyFriendList = "serachMyFriendList";
    public static final String serachMyFriendPolicyList = "serachMyFriendPolicyList";
    public static final String serachMyRebateIntegral = "serachMyRebateIntegral";

    private final Context context;
    private final HttpActionHandle actionHandle;
    private final HttpUtils httpUtils;
    private final RequestParamsEncryptString globalUtils = new RequestParamsEncryptString();
    private final Gson gson = new Gson();

    public HomeHttp(Context context) {
        this(context, null);
    }

    public HomeHttp(Context context, HttpActionHandle actionHandle) {
        this.context = context;
        this.actionHandle = actionHandle;
        httpUtils = new HttpUtils(30000);
        httpUtils.configCurrentHttpCacheExpiry(0);
    }

    // ---------------------------------------------------------------- sending

    /** 带版本号与会话 cookie 的参数 */
    private PCRequestParams params() {
        PCRequestParams params = new PCRequestParams(context);
        params.addBodyParameter("versionNo", DES.urlEncrypt(SystemUtil.getAppVersion()));
        return params;
    }

    private void useCookies() {
        if (Contant.cookieStore == null) {
            PrefenceCookieStore saved = new PrefenceCookieStore(context);
            if (!saved.getCookieStore().toString().equals("[]")) {
                Contant.cookieStore = saved.getCookieStore();
            }
        }
        if (Contant.cookieStore != null) {
            httpUtils.configCookieStore(Contant.cookieStore);
        }
    }

    private void send(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        useCookies();
        globalUtils.logHttpRequest(url, params);
        httpUtils.send(method, url, params, callBack);
    }

    /** 原始返回交给 handle 的 handleActionSuccess, 网络失败交给 handleActionError */
    private void action(HttpMethod method, String url, RequestParams params, final HttpActionHandle handle,
                        final String action) {
        send(method, url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                if (handle != null) handle.handleActionStart(action, null);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (handle == null) return;
                handle.handleActionSuccess(action, responseInfo.result);
                handle.handleActionFinish(action, null);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (handle == null) return;
                handle.handleActionError(action, msg);
                handle.handleActionFinish(action, null);
            }
        });
    }

    /** 从返回中取出交给页面的数据; 返回 null 时按失败处理 */
    private interface Parser {
        Object parse(JSONObject json) throws Exception;
    }

    /** 原始返回(不论 ret) */
    private static final Parser RAW = new Parser() {
        @Override
        public Object parse(JSONObject json) {
            return json.toString();
        }
    };

    /**
     * 结果以消息交给 handler: "请登录!" 为 72, 解析成功为 ok(obj 为数据), 失败或网络异常为 fail(obj 为说明)
     */
    private void message(HttpMethod method, String url, RequestParams params, Handler handler, int ok, int fail,
                         Parser parser) {
        message(method, url, params, handler, ok, fail, fail, parser);
    }

    /** 同上, 但网络异常为 error */
    private void message(HttpMethod method, String url, RequestParams params, final Handler handler, final int ok,
                         final int fail, final int error, final Parser parser) {
        send(method, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Object data = null;
                String message = null;
                try {
                    JSONObject json = new JSONObject(result);
                    message = json.optString("message");
                    if (Reply.isLogin(json)) {
                        post(handler, Macro.RELOGIN, message);
                        return;
                    }
                    data = RAW == parser ? result : parser.parse(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (RAW == parser) data = result;
                }
                if (data == null) {
                    post(handler, fail, TextUtils.isEmpty(message) ? "获取数据失败" : message);
                } else {
                    post(handler, ok, data);
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                post(handler, error, msg);
            }
        });
    }

    private static void post(Handler handler, int what, Object obj) {
        if (handler == null) return;
        Message msg = handler.obtainMessage(what, obj);
        handler.sendMessage(msg);
    }

    /** 返回的判断 */
    static final class Reply {
        static boolean isLogin(JSONObject json) {
            return "请登录!".equals(json.optString("message"));
        }

        static boolean isSuccess(JSONObject json) {
            return json.optInt("ret", -1) == 0;
        }

        /** data: 加密时先解密 */
        static String data(JSONObject json) {
            String data = json.optString("data");
            if (TextUtils.isEmpty(data) || data.startsWith("{") || data.startsWith("[")) return data;
            String plain = DES.urlDecrypt(data);
            return TextUtils.isEmpty(plain) ? data : plain;
        }
    }

    /** ret 为 0 时, data 按 type 解析 */
    private Parser list(final Type type) {
        return new Parser() {
            @Override
            public Object parse(JSONObject json) {
                if (!Reply.isSuccess(json)) return null;
                return gson.fromJson(Reply.data(json), type);
            }
        };
    }

    private static String des(String s) {
        return DES.urlEncrypt(s == null ? "" : s);
    }

    private static String desUserCode() {
        return DES.urlEncrypt(Contant.userCode);
    }

    // ---------------------------------------------------------------- start / update / login screen

    /** 启动时检查新版本: 原始返回(ret 0 有新版本, 1 没有)交给 handle */
    public void checkNewUpData(HttpActionHandle handle, String action, String versionCode) {
        PCRequestParams params = params();
        params.addBodyParameter("versionCode", versionCode);
        action(HttpMethod.POST, UrlConfig.CHECKUPDATAAPK, params, handle, action);
    }

    /** 设置页检查更新: 98 有新版本(obj 为[下载地址, 更新说明...], arg1 为强制更新标志), 134 已是最新, 133 失败 */
    public void checkUpData(final Handler handler, String versionCode) {
        PCRequestParams params = params();
        params.addBodyParameter("versionCode", versionCode);
        send(HttpMethod.POST, UrlConfig.CHECKUPDATAAPK, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    if (json.optInt("ret", -1) == 1) {
                        post(handler, Macro.CHECKUPDATAALREADUPDATA, json.optString("message"));
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    List<String> list = new ArrayList<String>();
                    list.add(data.getString("downLoadAndroidURL"));
                    JSONArray notes = data.getJSONArray("ModifyInfo");
                    for (int i = 0; i < notes.length(); i++) {
                        list.add(notes.getString(i));
                    }
                    Message msg = handler.obtainMessage(Macro.CHECKUPDATA, list);
                    msg.arg1 = Integer.parseInt(data.getString("updateFlag"));
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    post(handler, Macro.CHECKUPDATAFAILD, null);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                post(handler, Macro.CHECKUPDATAFAILD, msg);
            }
        });
    }

    /** 登录页: 是否需要图形验证等配置 */
    public void showCode(HttpActionHandle handle, String action) {
        PCRequestParams params = params();
        params.addBodyParameter("configName", "showCode");
        action(HttpMethod.POST, UrlConfig.showCode, params, handle, action);
    }

    /** 设置或清除手势密码(state 为 "no" 时清除) */
    public void insertGesturePassword(String action, String gesturePassword, String state) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        params.addBodyParameter("gesturePassword", des(gesturePassword));
        params.addBodyParameter("gestureState", state);
        action(HttpMethod.POST, UrlConfig.insertGesturePassword, params, actionHandle, action);
    }

    // ---------------------------------------------------------------- home, banner, sign-in

    /** 轮播图(type 1 首页, 2 积分商城): 99 成功(obj 为 List<HomePagerImageCach.DataBean> / List<PagerImage>), 33 失败 */
    public void getMainPagerImage(Handler handler, String type) {
        message(HttpMethod.GET, UrlConfig.MAINIMAGE + type, null, handler, Macro.PAGERIMAGESUCCESS, Macro.BANNERHOMEFAIL,
                list("1".equals(type) ? new TypeToken<List<HomePagerImageCach.DataBean>>() {
                }.getType() : new TypeToken<List<PagerImage>>() {
                }.getType()));
    }

    /** 今日限行: 结果存入 Cost.limitLine, 24 通知; 没有数据时为 "null" */
    public void getLimitLine(Handler handler) {
        String url = UrlConfig.LIMITLINE + com.calvolia.mscapp.carlife.baseutil.DateUtil.getCurrentDate()
                + "&city=" + des(Cost.curCity);
        message(HttpMethod.GET, url, null, handler, Macro.LIMITSUCCESS, Macro.LIMITSUCCESS, new Parser() {
            @Override
            public Object parse(JSONObject json) {
                String line = Reply.isSuccess(json) ? Reply.data(json) : "";
                Cost.limitLine = TextUtils.isEmpty(line) ? "null" : line;
                return Cost.limitLine;
            }
        });
    }

    /** 签到信息: 37 成功(obj 为 UserSignBean), 38 失败 */
    public void userSignInfo(Handler handler) {
        message(HttpMethod.GET, UrlConfig.GETUSERSIGNINFO + desUserCode(), null, handler, Macro.USERSIGNSUCCESS, Macro.USERSIGNTFAILED, new Parser() {
            @Override
            public Object parse(JSONObject json) {
                if (!Reply.isSuccess(json)) return null;
                return gson.fromJson(Reply.data(json), UserSignBean.class);
            }
        });
    }

    /** 签到: 25 成功(随后刷新签到信息), 17 失败 */
    public void getSign(Handler handler, String integralCode, String continuousDay) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        params.addBodyParameter("integralCode", integralCode);
        params.addBodyParameter("continuousDay", continuousDay);
        message(HttpMethod.POST, UrlConfig.SIGN, params, handler, Macro.SIGNCITYSUCCESS, Macro.CODEFAILED,
                new Parser() {
                    @Override
                    public Object parse(JSONObject json) {
                        return Reply.isSuccess(json) ? json.optString("message") : null;
                    }
                });
    }

    /** 积分商城开关: 145 成功(obj 为 "yes"/"no"), 146 失败 */
    public void scoreExchangeOpenAndDown(Handler handler) {
        message(HttpMethod.GET, UrlConfig.SCOREOPENANDDOWN, null, handler, Macro.SCORESWITCHSUC, Macro.SCORESWITCHFAI, new Parser() {
            @Override
            public Object parse(JSONObject json) {
                return Reply.isSuccess(json) ? Reply.data(json) : null;
            }
        });
    }

    /** 首页保单/省份开关: 调用方给出消息号, obj 为原始返回 */
    public void getBaoDan(Handler handler, int what, String desUserCode, String desPhone) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode);
        params.addBodyParameter("mobile", desPhone);
        params.addBodyParameter("actionType", "searchValidatePolicy");
        message(HttpMethod.POST, UrlConfig.searchValidatePolicy, params, handler, what, what, RAW);
    }

    /** 莫吉天气(实时), 原始返回交给构造时的 handle */
    public void getMojiWeather_current(String action) {
        mojiWeather(UrlConfig.weather_current, action);
    }

    public void getMojiWeather_xianxing(String action) {
        mojiWeather(UrlConfig.weather_xianxing, action);
    }

    public void getMojiWeather_15day(String action) {
        mojiWeather(UrlConfig.weather_15day, action);
    }

    public void getMojiWeather_24h(String action) {
        mojiWeather(UrlConfig.weather_24h, action);
    }

    private void mojiWeather(String url, String action) {
        RequestParams params = new RequestParams("UTF-8");
        String city = TextUtils.isEmpty(Cost.wCity) ? Cost.curCity : Cost.wCity;
        params.addBodyParameter("city", city == null ? "" : city);
        action(HttpMethod.POST, url, params, actionHandle, action);
    }

    /** 非车险商城列表 */
    public void getNewFeiChe(HttpActionHandle handle, String action, String type) {
        PCRequestParams params = params();
        params.addBodyParameter("type", type);
        action(HttpMethod.POST, UrlConfig.NewFeiChe, params, handle, action);
    }

    /** 上善俱乐部列表 */
    public void getShangShan(HttpActionHandle handle, String action, String page) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        params.addBodyParameter("page", page);
        action(HttpMethod.POST, UrlConfig.ShangShan, params, handle, action);
    }

    /** 加入上善俱乐部, 结果以动作 "addShangShan" 交给构造时的 handle */
    public void addShangShan(String id) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        params.addBodyParameter("id", id);
        action(HttpMethod.POST, UrlConfig.addShangShan, params, actionHandle, "addShangShan");
    }

    // ---------------------------------------------------------------- cities

    /** 省市区列表(type 2 省市, 3 省市区), 带本地缓存的版本号 */
    public void serachCommonAddress(HttpActionHandle handle, String action, String cacheVersionNo, String type,
                                    boolean encrypt) {
        PCRequestParams params = params();
        params.addBodyParameter("cacheVersionNo", cacheVersionNo);
        params.addBodyParameter("type", type);
        action(HttpMethod.POST, UrlConfig.serachCommonAddress, params, handle, action);
    }

    /** 违章查询城市信息(按城市或车牌前缀): 1068, obj 为原始返回 */
    public void CxyCityInfoServlet(Handler handler, boolean showLoading, String provinceName, String cityName,
                                   String cityCode, String licenseNo, String actionType) {
        PCRequestParams params = params();
        params.addBodyParameter("actionType", actionType);
        params.addBodyParameter("provinceName", provinceName);
        params.addBodyParameter("cityName", cityName);
        params.addBodyParameter("cityCode", cityCode);
        params.addBodyParameter("licenseNo", licenseNo);
        message(HttpMethod.POST, UrlConfig.CxyCityInfoServlet, params, handler, Macro.CxyCityInfoServlet, Macro.CxyCityInfoServlet, RAW);
    }

    /** 报案省市区(flag: 省/市/区), 原始返回交给 handle */
    public void reportCityServlet(HttpActionHandle handle, String action, boolean showLoading, String flag,
                                  String province, String city) {
        PCRequestParams params = params();
        params.addBodyParameter("actionType", flag);
        params.addBodyParameter("province", province);
        params.addBodyParameter("city", city);
        action(HttpMethod.POST, UrlConfig.reportCityServlet, params, handle, action);
    }

    // ---------------------------------------------------------------- welfare

    /** 精选福利: 1113 成功(obj 为原始返回), 1114 失败 */
    public void getWelfareList(Handler handler) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        params.addBodyParameter("province", SystemUtil.getProvince());
        message(HttpMethod.POST, UrlConfig.get_welfare_list_test, params, handler, Macro.GETWELFARELISTSUCCESS, Macro.GETWELFARELISTFAILED, RAW);
    }

    /** 福利中心: 10102 成功, 10103 失败 */
    public void getWelfareInfo(Handler handler) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        params.addBodyParameter("province", SystemUtil.getProvince());
        message(HttpMethod.POST, UrlConfig.welfare_info, params, handler, Macro.GETWELFAREINFOSUCCESS, Macro.GETWELFAREINFOFAIL, RAW);
    }

    /** 我的福利: 1115 成功, 1116 失败 */
    public void getMyWelfare(Handler handler) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        message(HttpMethod.POST, UrlConfig.get_my_welfare_test, params, handler, Macro.GETMYWELFARESUCCESS, Macro.GETMYWELFAREFAILED, RAW);
    }

    /** 福利详情: 1117 成功, 1118 失败 */
    public void getWelfareDetails(Handler handler, String id, String status) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        params.addBodyParameter("id", id);
        params.addBodyParameter("status", status);
        message(HttpMethod.POST, UrlConfig.get_welfare_detail_test, params, handler, Macro.GETWELFAREDETAISSUCCESS, Macro.GETWELFAREDETAISFAILED, RAW);
    }

    /** 门店详情: 1119 成功, 1120 失败 */
    public void getStoreDetails(Handler handler, String id, String province) {
        PCRequestParams params = params();
        params.addBodyParameter("id", id);
        params.addBodyParameter("province", province);
        message(HttpMethod.POST, UrlConfig.get_store_detail_test, params, handler, Macro.GETSTOREDETAISSUCCESS, Macro.GETSTOREDETAISFAILED, RAW);
    }

    /** 福利可用门店: 1121 成功, 1122 失败 */
    public void getStoreList(Handler handler, String id, String city) {
        PCRequestParams params = params();
        params.addBodyParameter("id", id);
        params.addBodyParameter("city", city);
        message(HttpMethod.POST, UrlConfig.get_store_list_test, params, handler, Macro.GETSTORELISTSUCCESS, Macro.GETSTORELISTFAILED, RAW);
    }

    /** 兑换福利: 1123 成功, 1124 失败 */
    public void couponExchange(Handler handler, String cdk, String id, String licenseNo) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        params.addBodyParameter("cdk", cdk);
        params.addBodyParameter("id", id);
        params.addBodyParameter("licenseNo", licenseNo);
        message(HttpMethod.POST, UrlConfig.coupon_exchange, params, handler, Macro.COUPONEXCHANGESUCCESS, Macro.COUPONEXCHANGEFAILED, RAW);
    }

    /** 福利城市: 1125 成功, 1126 失败 */
    public void getWelfareCity(Handler handler, String province) {
        PCRequestParams params = params();
        params.addBodyParameter("province", province);
        message(HttpMethod.POST, TextUtils.isEmpty(province) ? UrlConfig.get_welfare_province_test
                : UrlConfig.get_welfare_city_test, params, handler, Macro.GETWELFARECITYSUCCESS, Macro.GETWELFARECITYFAILED, RAW);
    }

    /** 已领取福利的使用凭证: 1130 成功, 1131 失败 */
    public void getUserWelfare(Handler handler, String cdk) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        params.addBodyParameter("cdk", cdk);
        message(HttpMethod.POST, UrlConfig.get_user_welfare, params, handler, Macro.GETUSERWELFARESUCCESS, Macro.GETUSERWELFAREFAILED, RAW);
    }

    // ---------------------------------------------------------------- cars

    /** 车辆年检档案 */
    public void serachVehiclefile(String licenseNo, String userCode, HttpActionHandle handle) {
        PCRequestParams params = params();
        params.addBodyParameter("licenseNo", des(licenseNo));
        params.addBodyParameter("carOwnerCode", des(userCode));
        action(HttpMethod.POST, UrlConfig.serachVehiclefile, params, handle, String.valueOf(Macro.GETCLDASUCCESS));
    }

    public void InsertVehiclefile(String registDate, String lastDate, String kinds, String nextDate, String licenseNo,
                                  String userCode, String id, HttpActionHandle handle, String mobile) {
        vehiclefile(UrlConfig.insertVehiclefile, String.valueOf(Macro.INSERTCLDASUCCESS), registDate, lastDate, kinds, nextDate,
                licenseNo, userCode, id, handle, mobile);
    }

    public void updateVehiclefile(String registDate, String lastDate, String kinds, String nextDate, String licenseNo,
                                  String userCode, String id, HttpActionHandle handle, String mobile) {
        vehiclefile(UrlConfig.updateVehiclefile, String.valueOf(Macro.EDITCLDASUCCESS), registDate, lastDate, kinds, nextDate,
                licenseNo, userCode, id, handle, mobile);
    }

    private void vehiclefile(String url, String action, String registDate, String lastDate, String kinds,
                             String nextDate, String licenseNo, String userCode, String id, HttpActionHandle handle,
                             String mobile) {
        PCRequestParams params = params();
        params.addBodyParameter("registDate", registDate);
        params.addBodyParameter("lastDate", lastDate);
        params.addBodyParameter("kinds", kinds);
        params.addBodyParameter("nextDate", nextDate);
        params.addBodyParameter("licenseNo", des(licenseNo));
        params.addBodyParameter("carOwnerCode", des(userCode));
        params.addBodyParameter("id", id);
        params.addBodyParameter("mobile", des(mobile));
        action(HttpMethod.POST, url, params, handle, action);
    }

    /** 按车架号查询车型品牌 */
    public void getNewChoiceBrand(HttpActionHandle handle, String action, String brandName, String familyName,
                                  String vehicleName, String licenseNo, String engineNo, String frameNo,
                                  String pageNo) {
        PCRequestParams params = params();
        params.addBodyParameter("brandName", brandName);
        params.addBodyParameter("familyName", familyName);
        params.addBodyParameter("vehicleName", vehicleName);
        params.addBodyParameter("licenseNo", licenseNo);
        params.addBodyParameter("engineNo", engineNo);
        params.addBodyParameter("frameNo", frameNo);
        params.addBodyParameter("pageNo", pageNo);
        action(HttpMethod.POST, UrlConfig.getNewChoiceBrand, params, handle, action);
    }

    /** 车辆品牌列表: 261 成功(obj 为 List<CarModelNew>), 262 失败 */
    public void getVehicleModelForNew(Handler handler) {
        message(HttpMethod.GET, UrlConfig.CARINFOLISTNEW, null, handler, Macro.CARLISTNEWSUC, Macro.CARLISTNEWFAI,
                list(new TypeToken<List<CarModelNew>>() {
                }.getType()));
    }

    /** 热门品牌: 263 成功(obj 为 List<ReMenCarModel>), 264 失败 */
    public void getReMenCarList(Handler handler) {
        message(HttpMethod.GET, UrlConfig.INSERTCARINFONEW, null, handler, Macro.CARLISTREMENSUC, Macro.CARLISTREMENFAI,
                list(new TypeToken<List<ReMenCarModel>>() {
                }.getType()));
    }

    /** 品牌下的车系: 265 成功(obj 为 List<CarModelNewItemBean>), 272 失败 */
    public void getCarMode(String brandName, Handler handler) {
        PCRequestParams params = params();
        params.addBodyParameter("brandName", brandName);
        message(HttpMethod.POST, UrlConfig.CARINFOCEHUA, params, handler, Macro.CARLISTCEHUASUC, Macro.CARLISTCEHUAFAI,
                list(new TypeToken<List<CarModelNewItemBean>>() {
                }.getType()));
    }

    /** 车系下的车型: 265 成功(obj 为 List<CarModelNewItemBean>), 272 失败 */
    public void getCarForNewCeHua(String familyName, String familyId, Handler handler) {
        PCRequestParams params = params();
        params.addBodyParameter("familyName", familyName);
        params.addBodyParameter("familyId", familyId);
        message(HttpMethod.POST, UrlConfig.CARINFOCEHUA, params, handler, Macro.CARLISTCEHUASUC, Macro.CARLISTCEHUAFAI,
                list(new TypeToken<List<CarModelNewItemBean>>() {
                }.getType()));
    }

    /** 按名称查车型(分页): 16 成功(obj 为 List<CarModel>), 17 未找到, 72 需重新登录 */
    public void getVehicleModel(int page, String name, Handler handler) {
        PCRequestParams params = params();
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("vehicleName", name);
        message(HttpMethod.POST, UrlConfig.CAR_MODE, params, handler, Macro.CODESUCCESS, Macro.CODEFAILED,
                list(new TypeToken<List<CarModel>>() {
                }.getType()));
    }

    /** 保险公司字典: 100 成功(obj 为 List<CamsDiccontentBean>), 17 失败 */
    public void getCamsdicContentAll(Handler handler) {
        message(HttpMethod.GET, UrlConfig.CAMSDICCONTENTALL, null, handler, 100, Macro.CODEFAILED,
                list(new TypeToken<List<CamsDiccontentBean>>() {
                }.getType()));
    }

    /** 车型(排量): 273 成功(obj 为 List<CarModelNewPaiLiangBean>), 274 失败 */
    public void getCarForNewPaiLiang(String brandId, String name, String xingHaoId, Handler handler) {
        PCRequestParams params = params();
        params.addBodyParameter("brandId", brandId);
        params.addBodyParameter("name", name);
        params.addBodyParameter("familyId", xingHaoId);
        message(HttpMethod.POST, UrlConfig.CARINFOPAILIANG, params, handler, Macro.CARLISTPAILIANGSUC, Macro.CARLISTPAILIANGFAI,
                list(new TypeToken<List<CarModelNewPaiLiangBean>>() {
                }.getType()));
    }

    /** 车型(档位): 275 成功(obj 为 List<CarModelNewDangWeiBean>), 276 失败 */
    public void getCarForNewDangWei(String brandId, String name, String xingHaoId, String paiLiang, Handler handler) {
        PCRequestParams params = params();
        params.addBodyParameter("brandId", brandId);
        params.addBodyParameter("name", name);
        params.addBodyParameter("familyId", xingHaoId);
        params.addBodyParameter("displacement", paiLiang);
        message(HttpMethod.POST, UrlConfig.CARINFODANGWEI, params, handler, Macro.CARLISTDANGWEISUC, Macro.CARLISTDANGWEIFAI,
                list(new TypeToken<List<CarModelNewDangWeiBean>>() {
                }.getType()));
    }

    /** 车型(版本): 277 成功(obj 为 List<CarModelNewBanBenBean>), 278 失败 */
    public void getCarForNewBanBen(String brandId, String name, String xingHaoId, String paiLiang, String dangWei,
                                   Handler handler) {
        PCRequestParams params = params();
        params.addBodyParameter("brandId", brandId);
        params.addBodyParameter("name", name);
        params.addBodyParameter("familyId", xingHaoId);
        params.addBodyParameter("displacement", paiLiang);
        params.addBodyParameter("gearbox", dangWei);
        message(HttpMethod.POST, UrlConfig.CARINFOBANBEN, params, handler, Macro.CARLISTBANBENSUC, Macro.CARLISTBANBENFAI,
                list(new TypeToken<List<CarModelNewBanBenBean>>() {
                }.getType()));
    }

    // ---------------------------------------------------------------- bank cards, friends (action handle)

    public void bankCardList(String userCode, String action) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", des(userCode));
        action(HttpMethod.POST, UrlConfig.BankCardList, params, actionHandle, action);
    }

    public void addBankCard(String userCode, String provinceCode, String provinceName, String cityCode,
                            String cityName, String bankShortName, String bankName, String branchName,
                            String bankAccount, String accountName, String idCard, String mobile, String code,
                            String bankLogo, String bankBackGround, String isDefault, String action) {
        PCRequestParams params = bankParams(userCode, provinceCode, provinceName, cityCode, cityName, bankShortName,
                bankName, branchName, bankAccount, accountName, idCard, mobile, code, bankLogo, bankBackGround,
                isDefault);
        action(HttpMethod.POST, UrlConfig.AddBankCard, params, actionHandle, action);
    }

    public void updateUserBankById(String userCode, String provinceCode, String provinceName, String cityCode,
                                   String cityName, String bankId, String bankShortName, String bankName,
                                   String branchName, String bankAccount, String accountName, String idCard,
                                   String mobile, String code, String bankLogo, String bankBackGround,
                                   String isDefault, String action) {
        PCRequestParams params = bankParams(userCode, provinceCode, provinceName, cityCode, cityName, bankShortName,
                bankName, branchName, bankAccount, accountName, idCard, mobile, code, bankLogo, bankBackGround,
                isDefault);
        params.addBodyParameter("id", bankId);
        action(HttpMethod.POST, UrlConfig.updateUserBankById, params, actionHandle, action);
    }

    private PCRequestParams bankParams(String userCode, String provinceCode, String provinceName, String cityCode,
                                       String cityName, String bankShortName, String bankName, String branchName,
                                       String bankAccount, String accountName, String idCard, String mobile,
                                       String code, String bankLogo, String bankBackGround, String isDefault) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", des(userCode));
        params.addBodyParameter("provinceCode", provinceCode);
        params.addBodyParameter("provinceName", provinceName);
        params.addBodyParameter("cityCode", cityCode);
        params.addBodyParameter("cityName", cityName);
        params.addBodyParameter("bankShortName", bankShortName);
        params.addBodyParameter("bankName", bankName);
        params.addBodyParameter("branchName", branchName);
        params.addBodyParameter("bankAccount", des(bankAccount));
        params.addBodyParameter("accountName", des(accountName));
        params.addBodyParameter("idCard", des(idCard));
        params.addBodyParameter("mobile", des(mobile));
        params.addBodyParameter("code", code);
        params.addBodyParameter("bankLogo", bankLogo);
        params.addBodyParameter("bankBackGround", bankBackGround);
        params.addBodyParameter("isDefault", isDefault);
        return params;
    }

    /** 绑卡短信验证码 */
    public void sendSmsWithBankCard(String phone, String action) {
        PCRequestParams params = params();
        params.addBodyParameter("phone", des(phone));
        action(HttpMethod.POST, UrlConfig.sendSmsWithBankCard, params, actionHandle, action);
    }

    public void serachMyFriendList(String userCode, String action) {
        friends(UrlConfig.SerachMyFriendList, userCode, action);
    }

    public void serachHisFriend(String userCode, String action) {
        friends(UrlConfig.SerachHisFriend, userCode, action);
    }

    public void serachMyFriendPolicyList(String userCode, String action) {
        friends(UrlConfig.SerachMyFriendPolicyList, userCode, action);
    }

    public void serachMyRebateIntegral(String userCode, String action) {
        friends(UrlConfig.SerachMyRebateIntegral, userCode, action);
    }

    private void friends(String url, String userCode, String action) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", des(userCode));
        action(HttpMethod.POST, url, params, actionHandle, action);
    }

    // ---------------------------------------------------------------- help, feedback

    /** 常见问题: 10043 成功(obj 为 List<MyZaiXianBean>), 10045 没有数据, 10044 网络异常 */
    public void commonProblems(String userCode, Handler handler) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", des(userCode));
        message(HttpMethod.POST, UrlConfig.CommonProblems, params, handler, Macro.COMMONPROBLEMSSUCCESS,
                Macro.COMMONPROBLEMSNULL, Macro.COMMONPROBLEMSFAI, list(new TypeToken<List<MyZaiXianBean>>() {
                }.getType()));
    }

    /** 在线问答入口: 10046 成功(obj 为 List<CommonProblemsZaiXianBean>), 10048 没有数据, 10047 网络异常 */
    public void commonProblemsZaiXian(Handler handler) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        message(HttpMethod.POST, UrlConfig.commonProblemsZaiXian, params, handler,
                Macro.COMMONPROBLEMSZAIXIANSUCCESS, Macro.COMMONPROBLEMSZAIXIANNULL, Macro.COMMONPROBLEMSZAIXIANFAI,
                list(new TypeToken<List<CommonProblemsZaiXianBean>>() {
                }.getType()));
    }

    public void FeedbackConfig(String userCode, HttpActionHandle handle) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", des(userCode));
        action(HttpMethod.POST, UrlConfig.FeedbackConfig, params, handle, String.valueOf(Macro.FEEDBACKSUCCESS));
    }

    public void InsertUserSuggest(String userCode, String suggestId, String suggestion, HttpActionHandle handle) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", des(userCode));
        params.addBodyParameter("suggestId", suggestId);
        params.addBodyParameter("suggestion", suggestion);
        action(HttpMethod.POST, UrlConfig.UserSuggest, params, handle, String.valueOf(Macro.USERSUGGESTSUCCESS));
    }

    // ---------------------------------------------------------------- claims, insurance assistant

    /** 报案电话: 32 成功(obj 为 List<BaoAnBean>), 69 失败 */
    public void getInsatncePhoneInfo(Handler handler) {
        message(HttpMethod.GET, UrlConfig.INSURANCEPHONEINFO, null, handler, Macro.BAOANYSUCCESS, Macro.BAOANFAILED,
                list(new TypeToken<List<BaoAnBean>>() {
                }.getType()));
    }

    /** 绑定车辆: 1130 成功(obj 为原始返回), 1133 失败 */
    public void getSearchBindingCar(Handler handler) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        message(HttpMethod.POST, UrlConfig.searchBindingCar, params, handler, Macro.SEARCHBINDINGCARSUCCESS, 1133, RAW);
    }

    /** 保费上涨测算: 1132 成功(obj 为原始返回), 1133 失败 */
    public void getSearchEstimatedpremium(Handler handler, String commercialCost, String dangerHistory,
                                          String reportNumber, String hasClaim) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        params.addBodyParameter("commercialInsuranceCost", commercialCost);
        params.addBodyParameter("historicalSituationDanger", dangerHistory);
        params.addBodyParameter("policyReportNumber", reportNumber);
        params.addBodyParameter("yesOrNo", hasClaim);
        message(HttpMethod.POST, UrlConfig.searchEstimatedpremium, params, handler, Macro.PREMIUMSRISEMEASUREMENTSUCCESS, Macro.PREMIUMSRISEMEASUREMENTFAILED, RAW);
    }

    /** 理赔进度: 1132, obj 为原始返回 */
    public void getTimelineTest(Handler handler, String data) {
        PCRequestParams params = params();
        params.addBodyParameter("data", data);
        message(HttpMethod.POST, UrlConfig.get_timeline_test, params, handler, Macro.GETTIMELINESUCCESS, Macro.GETTIMELINEFAILED, RAW);
    }

    /** 理赔评价: 1135 成功, 1136 失败 */
    public void getInsertClaimEvaluation(Handler handler, String caseNo, String serviceScore, String evaluation,
                                         String garageScore, String garage) {
        PCRequestParams params = params();
        params.addBodyParameter("caseNo", caseNo);
        params.addBodyParameter("serviceScore", serviceScore);
        params.addBodyParameter("claimsServiceEvaluation", evaluation);
        params.addBodyParameter("garageScore", garageScore);
        params.addBodyParameter("garage", garage);
        message(HttpMethod.POST, UrlConfig.insertClaimEvaluation, params, handler, Macro.INSERTCLAIMEVALUATIONSUCCESS, Macro.INSERTCLAIMEVALUATIONFAILED, RAW);
    }

    /** 理赔资料上传(图片地址以逗号分隔): 1143 成功, 1144 失败 */
    public void uploadClaimImages(Handler handler, String caseNo, String licenseNo, String imgUrls) {
        PCRequestParams params = params();
        params.addBodyParameter("caseNo", caseNo);
        params.addBodyParameter("licenseNo", licenseNo);
        params.addBodyParameter("imgUrl", imgUrls);
        message(HttpMethod.POST, UrlConfig.uploadImg, params, handler, 1143, 1144, OK_RAW);
    }

    /** 赔款确认: 1145 成功, 1146 失败 */
    public void confirmPayInfo(Handler handler, String caseNo, String licenseNo) {
        PCRequestParams params = params();
        params.addBodyParameter("caseNo", caseNo);
        params.addBodyParameter("licenseNo", licenseNo);
        message(HttpMethod.POST, UrlConfig.confirmPayInfo, params, handler, 1145, 1146, OK_RAW);
    }

    /** 报案列表: 1141 成功, 1142 失败 */
    public void queryCaseList(Handler handler, String licenseNo, String firstPolicyNo, String secondPolicyNo) {
        PCRequestParams params = params();
        params.addBodyParameter("licenseNo", licenseNo);
        params.addBodyParameter("fPolicyNo", firstPolicyNo);
        params.addBodyParameter("sPolicyNo", secondPolicyNo);
        message(HttpMethod.POST, UrlConfig.queryCaseList, params, handler, Macro.QUERYCASELISTSUCCESS, Macro.QUERYCASELISTFAILED, RAW);
    }

    /** 提交报案: 1139 成功, 1140 失败 */
    public void submitInsure(Handler handler, String licenseNo, String policyNo, String time, String province,
                             String city, String town, String place, String why, String damage, String outDanger,
                             String reportName, String reportPhone, String identity, String drivingName,
                             String drivingPhone, String lon, String lat) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        params.addBodyParameter("licenseNo", licenseNo);
        params.addBodyParameter("policyNo", policyNo);
        params.addBodyParameter("caseTime", time);
        params.addBodyParameter("caseProvince", province);
        params.addBodyParameter("caseCity", city);
        params.addBodyParameter("caseTown", town);
        params.addBodyParameter("place", place);
        params.addBodyParameter("why", why);
        params.addBodyParameter("damageSituation", damage);
        params.addBodyParameter("outDangerSituation", outDanger);
        params.addBodyParameter("reportName", reportName);
        params.addBodyParameter("reportPhone", reportPhone);
        params.addBodyParameter("identity", identity);
        params.addBodyParameter("drivingName", drivingName);
        params.addBodyParameter("drivingPhone", drivingPhone);
        params.addBodyParameter("caseLon", lon);
        params.addBodyParameter("caseLat", lat);
        message(HttpMethod.POST, UrlConfig.submitInsure, params, handler, Macro.SUBMITINSURESUCCESS, Macro.SUBMITINSUREFAILED, RAW);
    }

    /** 闪赔协议(按案件号) */
    public void getProtocol(String action, String caseNo) {
        PCRequestParams params = params();
        params.addBodyParameter("actionType", "getProtocol");
        params.addBodyParameter("caseNo", caseNo);
        action(HttpMethod.POST, UrlConfig.CompensateServletNew, params, actionHandle, action);
    }

    /** 闪赔协议(按手机号) */
    public void getNewProtocol(String action, String phone) {
        PCRequestParams params = params();
        params.addBodyParameter("actionType", "getNewProtocol");
        params.addBodyParameter("phone", des(phone));
        action(HttpMethod.POST, UrlConfig.CompensateServletNew, params, actionHandle, action);
    }

    /** 闪赔协议签名图片 */
    public void getProtocolImage(String action, String caseNo, String cloudUrl, String imageName) {
        PCRequestParams params = params();
        params.addBodyParameter("actionType", "getProtocolImage");
        params.addBodyParameter("caseNo", caseNo);
        params.addBodyParameter("cloudUrl", cloudUrl);
        params.addBodyParameter("imageName", imageName);
        action(HttpMethod.POST, UrlConfig.CompensateServletNew, params, actionHandle, action);
    }

    // ---------------------------------------------------------------- health consulting

    /** ret 为 0 时的原始返回 */
    private static final Parser OK_RAW = new Parser() {
        @Override
        public Object parse(JSONObject json) {
            return Reply.isSuccess(json) ? json.toString() : null;
        }
    };

    /** 健康咨询登录: 10050 成功(obj 为原始返回), 10051 未成功(obj 为说明), 10052 网络异常 */
    public void HealthConsulting(Handler handler, String phone) {
        PCRequestParams params = params();
        params.addBodyParameter("mobile", des(phone));
        message(HttpMethod.POST, UrlConfig.HealthConsulting, params, handler, Macro.HEALTHCONSULTINGSUCCESS,
                Macro.HEALTHCONSULTINGNULL, Macro.HEALTHCONSULTINGFAI, OK_RAW);
    }

    /** 问题评价: 10059 成功(obj 为原始返回), 10060 未成功(obj 为说明), 10061 网络异常 */
    public void cyevaluation(Handler handler, String data) {
        PCRequestParams params = params();
        params.addBodyParameter("data", data);
        message(HttpMethod.POST, UrlConfig.cyevaluation, params, handler, Macro.CYEVALUATIONSUCCESS,
                Macro.CYEVALUATIONNULL, Macro.CYEVALUATIONFAI, OK_RAW);
    }

    /** 提问历史: 10068 成功(obj 为 HealthCheckBean), 10069 没有数据, 10070 网络异常 */
    public void questionHistory(Handler handler, String data, String signs) {
        PCRequestParams params = params();
        params.addBodyParameter("data", data);
        params.addBodyParameter("signs", signs);
        message(HttpMethod.POST, UrlConfig.questionHistory, params, handler, Macro.QUESTIONHISTORYSUCCESS,
                Macro.QUESTIONHISTORYNULL, Macro.QUESTIONHISTORYFAI, new Parser() {
                    @Override
                    public Object parse(JSONObject json) {
                        if (!Reply.isSuccess(json)) return null;
                        return gson.fromJson(Reply.data(json), HealthCheckBean.class);
                    }
                });
    }

    // ---------------------------------------------------------------- promotion

    /** 推广员互动工具 */
    public void getSearchEmployeeChannelConfig(HttpActionHandle handle, String action) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        action(HttpMethod.POST, UrlConfig.searchEmployeeChannelConfig, params, handle, action);
    }

    /** 推广二维码: 10105 成功(obj 为原始返回), 10107 失败 */
    public void getQRcodeUrl(Handler handler, String number, String channelCode, String name, String channel) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        params.addBodyParameter("tmcode", number);
        params.addBodyParameter("channelcode", channelCode);
        params.addBodyParameter("username", name);
        params.addBodyParameter("channel", channel);
        message(HttpMethod.POST, UrlConfig.getQRcodeUrl, params, handler, Macro.QRCODEURLSUCCESS, Macro.QRCODEURLFAIL, RAW);
    }

    /** 推广记录统计: 10092 成功, 10093 失败 */
    public void getSerachRecordCount(Handler handler, String year, String month) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        params.addBodyParameter("year", year);
        params.addBodyParameter("month", month);
        message(HttpMethod.POST, UrlConfig.serachRecordCount, params, handler, Macro.RESULTSTHEQUERYSUCCESS, Macro.RESULTSTHEQUERYNULL, RAW);
    }

    /** 推广记录列表: 10095 成功, 10094 失败 */
    public void getSerachRecordList(Handler handler, String year, String month, String pages, String rows) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", desUserCode());
        params.addBodyParameter("year", year);
        params.addBodyParameter("month", month);
        params.addBodyParameter("pages", pages);
        params.addBodyParameter("rows", rows);
        message(HttpMethod.POST, UrlConfig.serachRecordList, params, handler, Macro.RESULTSTHEQUERYSUCCESS2, Macro.RESULTSTHEQUERYFAIL, RAW);
    }

    /** 推广记录详情: 10089 成功, 10091 失败 */
    public void getSerachRecordDetails(Handler handler, String carownerCode, String mobile) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", carownerCode);
        params.addBodyParameter("mobile", mobile);
        message(HttpMethod.POST, UrlConfig.serachRecordDetails, params, handler, Macro.RESULTSTHEQUERYINFOSUCCESS, Macro.RESULTSTHEQUERYINFOFAIL, RAW);
    }
}
