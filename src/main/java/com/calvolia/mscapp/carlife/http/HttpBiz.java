package com.calvolia.mscapp.carlife.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.PCRequestParams;
import com.calvolia.mscapp.carlife.base.UrlConfig;
import com.calvolia.mscapp.carlife.basebean.CityModel;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.PrefenceCookieStore;
import com.calvolia.mscapp.carlife.baseutil.RequestParamsEncryptString;
import com.calvolia.mscapp.carlife.db.BaseDBService;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.weather.bean.WeatherData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;

import java.util.List;

/**
 * 登录、验证码、天气与城市列表接口
 */
public class HttpBiz {

    private final Context context;
    private final HttpUtils httpUtils;
    private final RequestParamsEncryptString globalUtils = new RequestParamsEncryptString();

    public HttpBiz(Context context) {
        this.context = context;
        httpUtils = new HttpUtils(30000);
        httpUtils.configCurrentHttpCacheExpiry(0);
    }

    public HttpUtils getHttpUtils() {
        return httpUtils;
    }

    /** 会话 cookie: 没有时新建本地保存的 cookie 存储 */
    private void useCookies() {
        if (Contant.cookieStore == null) {
            Contant.cookieStore = new PrefenceCookieStore(context).getCookieStore();
        }
        httpUtils.configCookieStore(Contant.cookieStore);
    }

    /** 一次请求的结果 */
    private interface Reply {
        void onResult(JSONObject json) throws Exception;

        void onError(String message);
    }

    private void send(HttpRequest.HttpMethod method, String url, RequestParams params, final Reply reply) {
        useCookies();
        globalUtils.logHttpRequest(url, params);
        httpUtils.send(method, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    reply.onResult(new JSONObject(responseInfo.result));
                } catch (Exception e) {
                    e.printStackTrace();
                    reply.onError(null);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                reply.onError(msg);
            }
        });
    }

    private static void send(Handler handler, int what, Object obj) {
        if (handler == null) return;
        Message msg = handler.obtainMessage(what, obj);
        handler.sendMessage(msg);
    }

    private PCRequestParams params() {
        PCRequestParams params = new PCRequestParams(context);
        params.addBodyParameter("versionNo", DES.urlEncrypt(SystemUtil.getAppVersion()));
        return params;
    }

    /** 短信验证码: 16 已发送(obj 为提示), 17 失败(obj 为原因), 10037 网络异常 */
    public void setCode(String phone, final Handler handler) {
        setCode(phone, handler, "0");
    }

    /** type "1" 为语音验证码 */
    public void setCode(String phone, final Handler handler, String type) {
        String url = UrlConfig.LOGIN_VERIFICATION_CODE + DES.urlEncrypt(phone) + "&type=" + type;
        send(HttpRequest.HttpMethod.GET, url, null, new Reply() {
            @Override
            public void onResult(JSONObject json) {
                if (json.optInt("ret", -1) == 0) {
                    send(handler, Macro.CODESUCCESS, json.optString("data"));
                } else {
                    send(handler, Macro.CODEFAILED, json.optString("message", "获取验证码失败"));
                }
            }

            @Override
            public void onError(String message) {
                send(handler, Macro.YANZHENGMAERROR, message);
            }
        });
    }

    /** 登录成功: 记下用户编码、手机号与渠道; 20 成功, 73 失败(obj 为原因) */
    private Reply loginReply(final Handler handler, final int errorWhat) {
        return new Reply() {
            @Override
            public void onResult(JSONObject json) throws Exception {
                if (json.optInt("ret", -1) != 0) {
                    send(handler, Macro.LOGINFAILED, json.optString("message"));
                    return;
                }
                JSONObject user = new JSONObject(DES.urlDecrypt(json.optString("data")));
                Contant.userCode = user.optString("carownerCode");
                Contant.userName = user.optString("mobile");
                Contant.userChannel = user.optString("userChannel");
                Contant.NO_READ_MSG = "NO_READ_MSG_" + Contant.userName;
                send(handler, Macro.LOGIN_SUCCESS, Contant.userName);
            }

            @Override
            public void onError(String message) {
                send(handler, errorWhat, "网络异常，请稍后重试");
            }
        };
    }

    /** 手机号+短信验证码登录(新号码即注册) */
    public void setLoging(String phone, EditText codeEditText, Handler handler) {
        PCRequestParams params = params();
        params.addBodyParameter("mobile", DES.urlEncrypt(phone));
        params.addBodyParameter("code", DES.urlEncrypt(codeEditText.getText().toString().trim()));
        send(HttpRequest.HttpMethod.POST, UrlConfig.LOGIN, params, loginReply(handler, Macro.LOGINFAILED));
    }

    /** 网页投保带回的用户编码登录 */
    public void setHLoging(String userName, String userCode, Handler handler) {
        PCRequestParams params = params();
        params.addBodyParameter("mobile", DES.urlEncrypt(userName));
        params.addBodyParameter("carownerCode", DES.urlEncrypt(userCode));
        send(HttpRequest.HttpMethod.POST, UrlConfig.LOGIN, params, loginReply(handler, Macro.LOGINFAILED));
    }

    /** 手势密码登录; 1169 网络超时 */
    public void setGestureLoging(String phone, String gesturePassword, Handler handler) {
        PCRequestParams params = params();
        params.addBodyParameter("mobile", DES.urlEncrypt(phone));
        params.addBodyParameter("gesturePassword", DES.urlEncrypt(gesturePassword));
        send(HttpRequest.HttpMethod.POST, UrlConfig.gestureLogin, params, loginReply(handler, Macro.LOGINTIMEOUT));
    }

    /** 官网联合登录: 绑定官网账号 uid 与手机号并登录 */
    public void WebMobileLogin(Handler handler, String mobile, String uid) {
        PCRequestParams params = params();
        params.addBodyParameter("mobile", DES.urlEncrypt(mobile));
        params.addBodyParameter("uid", DES.urlEncrypt(uid));
        send(HttpRequest.HttpMethod.POST, UrlConfig.URL_LOGIN_MOBILE, params, loginReply(handler, Macro.LOGINFAILED));
    }

    /** 官网联合登录页地址: 10030 成功(obj 为地址), 10031 失败 */
    public void getWebLogin(final Handler handler) {
        send(HttpRequest.HttpMethod.GET, UrlConfig.URL_WEB_LOGIN, null, new Reply() {
            @Override
            public void onResult(JSONObject json) {
                String url = json.optString("data");
                if (json.optInt("ret", -1) == 0 && !TextUtils.isEmpty(url)) {
                    send(handler, Macro.WEB_LOGIN_SUC, url);
                } else {
                    send(handler, Macro.WEB_LOGIN_FAIL, json.optString("message"));
                }
            }

            @Override
            public void onError(String message) {
                send(handler, Macro.WEB_LOGIN_FAIL, message);
            }
        });
    }

    /** 登录轨迹(登录方式), 不关心结果 */
    public void UserLoginTrackServlet2(boolean isLogin) {
        PCRequestParams params = params();
        params.addBodyParameter("carOwnerCode", DES.encrypt(Contant.userCode));
        params.addBodyParameter("loginType", isLogin ? "login" : "logout");
        send(HttpRequest.HttpMethod.POST, UrlConfig.UserLoginTrackServlet, params, new Reply() {
            @Override
            public void onResult(JSONObject json) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /** 城市天气: 16 成功(obj 为 List<WeatherData>), 18 失败, 19 无数据 */
    public void getWeather(String city, final Handler handler) {
        String url = UrlConfig.BASECONFIG + "/rest/third/weather?city=" + DES.urlEncrypt(city);
        send(HttpRequest.HttpMethod.GET, url, null, new Reply() {
            @Override
            public void onResult(JSONObject json) {
                List<WeatherData> list = json.optInt("ret", -1) != 0 ? null : new Gson().<List<WeatherData>>fromJson(
                        json.optString("data", "[]"), new TypeToken<List<WeatherData>>() {
                        }.getType());
                if (list == null || list.isEmpty()) {
                    send(handler, Macro.CODENODATA, null);
                } else {
                    send(handler, Macro.CODESUCCESS, list);
                }
            }

            @Override
            public void onError(String message) {
                send(handler, Macro.CODEEXCEPTION, message);
            }
        });
    }

    private void cityList(String url, final Handler handler, final int what) {
        send(HttpRequest.HttpMethod.GET, url, null, new Reply() {
            @Override
            public void onResult(JSONObject json) {
                if (json.optInt("ret", -1) != 0) {
                    send(handler, Macro.CODEFAILED, json.optString("message"));
                    return;
                }
                List<CityModel> list = new Gson().fromJson(json.optString("data", "[]"),
                        new TypeToken<List<CityModel>>() {
                        }.getType());
                send(handler, what, list);
            }

            @Override
            public void onError(String message) {
                send(handler, Macro.CODEEXCEPTION, message);
            }
        });
    }

    /** 天气省份列表: 16 成功(obj 为 List<CityModel>), 17 失败, 18 网络异常 */
    public void getCityWeather(Handler handler) {
        cityList(UrlConfig.BASECONFIG + "/rest/third/weatherCity", handler, Macro.CODESUCCESS);
    }

    /** 省份下的天气城市: 23 成功(obj 为 List<CityModel>) */
    public void getproCityWeather(String provinceId, Handler handler) {
        cityList(UrlConfig.BASECONFIG + "/rest/third/weatherCity?proid=" + provinceId, handler, Macro.CITYSUCCESS);
    }

    /** 违章查询城市列表, 以今天的日期缓存到本地 */
    public void getQueryIllegalCitylist(final Handler handler) {
        PCRequestParams params = params();
        params.addBodyParameter("carownerCode", DES.urlEncrypt(Contant.userCode));
        send(HttpRequest.HttpMethod.POST, UrlConfig.CITY_LIST_URL_NEW, params, new Reply() {
            @Override
            public void onResult(JSONObject json) {
                if (json.optInt("ret", -1) == 0) {
                    String data = DES.urlDecrypt(json.optString("data"));
                    if (!TextUtils.isEmpty(data)) {
                        new BaseDBService(context).saveQueryIllegaCity(data);
                    }
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
