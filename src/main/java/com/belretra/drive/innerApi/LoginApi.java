/*
 * Registers an SDK user with the server asynchronously and hands back the server's user id. The
 * request carries the app id, the user's uid and whichever optional profile fields are non-empty,
 * signed with the app secret. Progress, errors and completion are reported through a
 * LoginCallback, which may be null.
 */
package com.belretra.drive.innerApi;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.belretra.client.ZebraDrive;
import com.belretra.drive.bean.ZebraUser;
import com.belretra.drive.callback.LoginCallback;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.sign.RequestSigner;
import com.belretra.drive.utils.LogUtil;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.io.ZebraHttpCallback;
import com.belretra.io.ZebraHttpClient;
import com.belretra.io.model.ZebraHttpRequest;
import com.belretra.io.model.ZebraHttpResponse;

import java.util.HashMap;

/**
 * 用户登录
 */
public class LoginApi {
    private static final String LOG_TAG = "LoginApiUtil";

    public static void login(final ZebraUser user, final LoginCallback<String> callback) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("appId", ZebraDrive.getInstance().getAppid());
        paramMap.put("uid", user.uid);
        if (TextUtils.isEmpty(user.username)) {

        }
        if (!TextUtils.isEmpty(user.nick)) {
            paramMap.put("nick", user.nick);
        }
        if (!TextUtils.isEmpty(user.logo)) {
            paramMap.put("logo", user.logo);
        }
        if (!TextUtils.isEmpty(user.phone)) {
            paramMap.put("phone", user.phone);
        }
        if (!TextUtils.isEmpty(user.carNo)) {
            paramMap.put("carNo", user.carNo);
        }
        // extInfo is sent as one JSON string under a single key, not as separate parameters.
        if (!ZebraCollectionUtil.isEmpty(user.extInfo)) {
            paramMap.put("extInfo", JSONObject.toJSONString(user.extInfo));
        }
        // 对数据加签名
        String sign = RequestSigner.sign(paramMap, ZebraDrive.getInstance().getAppSecret());
        // The sign is computed before it is put in the map, so it covers only the fields added
        // above; any parameter put after this line is not covered by it.
        paramMap.put("sign", sign);

        // onProgress fires on the calling thread before the request is sent.
        if (callback != null) {
            callback.onProgress();
        }
        ZebraHttpClient.asyncPost(
                new ZebraHttpRequest("request_sdk_login", "sdk/register/regist4SKD", paramMap),
                new ZebraHttpCallback() {
                    @Override
                    public void onFailed(ZebraHttpResponse response) {
                        try {
                            // On failure the body is still parsed so the server's code and message
                            // reach the caller; if parsing throws, code -1 with a generic message
                            // is reported instead.
                            ZebraResult<JSONObject> result = ZebraHttpClient.parse2JSON(response);
                            if (callback != null) {
                                callback.onError(result.getRc(), result.getMsg());
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onError(-1, "客户端请求异常");
                            }
                            LogUtil.d(LOG_TAG, "reponse = " + response.toString());
                        }
                    }

                    @Override
                    public void onSuccess(ZebraHttpResponse response) {
                        try {

                            // The user id is read from value.info.uuid; a missing value or info
                            // object throws and ends in the catch below, which reports -1.
                            JSONObject result = ZebraHttpClient.parse2JSON(response).getValue()
                                    .getJSONObject("info");
                            String uid = result.getString("uuid");
                            if (callback != null) {
                                callback.onComplete(uid);
                                // The response is logged here only when a callback is present.
                                LogUtil.d(LOG_TAG, "reponse = " + response.toString());
                            }

                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onError(-1, "客户端请求异常");
                            }
                            LogUtil.d(LOG_TAG, "reponse = " + response.toString());
                        }
                    }
                });
    }

}
