package com.calvolia.mscapp.carlife.UBI.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.calvolia.mscapp.carlife.UBI.bean.UBIInsertBean;
import com.calvolia.mscapp.carlife.UBI.bean.UBIIntegraInsert;
import com.calvolia.mscapp.carlife.UBI.bean.UserEChargeBean;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.UrlConfig;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.utils.DES;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;

/**
 * Calls of the safe-driving (UBI) panel: the driver's score and income, the user's account
 * (before the purchase page opens) and the upload of one finished trip. Replies come to the
 * caller's handler; data arrives DES-encrypted.
 */
public class UBIHttp {

    public static final String UBI_INSERT = UrlConfig.BASECONFIG + "/rest/car/through/ubiInsert";

    private Context context;
    private HttpUtils httpUtils;

    public UBIHttp(Context context) {
        this.context = context;
        httpUtils = new HttpUtils(30000);
        httpUtils.configCurrentHttpCacheExpiry(0);
    }

    /** Score and income of the user: msg 10038 with a UBIIntegraInsert, 10039 when it fails. */
    public void getubiIntegraInsert(final Handler handler) {
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("carOwnerCode", DES.urlEncrypt(Contant.userCode));
        send(UrlConfig.ubiIntegraInsert, params, handler, 10038, 10039, UBIIntegraInsert.class);
    }

    /** The user's account: msg 16 with a UserEChargeBean, 17 when it fails. */
    public void getUserEcharge(final Handler handler) {
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("carOwnerCode", DES.urlEncrypt(Contant.userCode));
        send(UrlConfig.USERECHARGE, params, handler, Macro.CODESUCCESS, Macro.CODEFAILED, UserEChargeBean.class);
    }

    /** The user's driving record (score, mileage, points): msg 16 with a UBIInsertBean, 17 when it fails. */
    public void getCarUBISearch(final Handler handler) {
        send(UrlConfig.CARUBISEARCH + DES.urlEncrypt(Contant.userCode), new RequestParams("UTF-8"), handler, Macro.CODESUCCESS, Macro.CODEFAILED,
                UBIInsertBean.class);
    }

    /** Uploads one trip: msg 10036 with the stored UBIInsertBean's JSON, 10037 when it fails. */
    public void getUBIInsert(final Handler handler, String ubiKey, String duration, String mileage, String ubiJF,
                             String score, String totalubiJF, String totalMileage, String phone) {
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("carOwnerCode", DES.urlEncrypt(Contant.userCode));
        params.addBodyParameter("ubiKey", DES.urlEncrypt(ubiKey));
        params.addBodyParameter("duration", DES.urlEncrypt(duration));
        params.addBodyParameter("mileage", DES.urlEncrypt(mileage));
        params.addBodyParameter("ubiJF", DES.urlEncrypt(ubiJF));
        params.addBodyParameter("score", DES.urlEncrypt(score));
        params.addBodyParameter("totalubiJF", DES.urlEncrypt(totalubiJF));
        params.addBodyParameter("totalMileage", DES.urlEncrypt(totalMileage));
        params.addBodyParameter("phone", DES.urlEncrypt(phone));
        send(UBI_INSERT, params, handler, 10036, 10037, null);
    }

    private void send(String url, RequestParams params, final Handler handler, final int ok, final int fail,
                      final Class<?> type) {
        httpUtils.configCookieStore(Contant.cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Message msg = handler.obtainMessage();
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.optInt("ret") == 0 && "success".equals(jsonObject.optString("message"))) {
                        String data = DES.urlDecrypt(jsonObject.optString("data"));
                        msg.what = ok;
                        msg.obj = type == null ? data : JSON.parseObject(data, type);
                    } else {
                        msg.what = fail;
                        msg.obj = jsonObject.optString("message");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = fail;
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(HttpException error, String s) {
                Message msg = handler.obtainMessage();
                msg.what = fail;
                msg.obj = s;
                handler.sendMessage(msg);
            }
        });
    }
}
