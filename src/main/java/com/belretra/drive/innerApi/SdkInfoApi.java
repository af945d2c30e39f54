/*
 * Fetches the SDK configuration for an app id with a GET request and converts the returned string
 * into an SdkInfo.
 */
package com.belretra.drive.innerApi;

import com.alibaba.fastjson.JSON;
import com.belretra.drive.model.SdkInfo;
import com.belretra.drive.model.ZebraResult;
import com.belretra.io.ZebraHttpClient;
import com.belretra.io.model.ZebraHttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK信息配置
 */
public class SdkInfoApi {

    /**
     * 拉取SDK配置信息
     *
     * @param appid appid
     * @return {@link ZebraResult}
     */
    public static ZebraResult<SdkInfo> getSdkInfo(String appid) {
        Map<String, String> param = new HashMap<>();
        param.put("appId", appid);

        ZebraHttpRequest zebraHttpRequest = new ZebraHttpRequest("", "appConfig/getSDKInfo", param);
        ZebraResult<String> result = ZebraHttpClient.parse2JSONV1(ZebraHttpClient.syncGet(zebraHttpRequest));
        if (result.isSuccess()) {
            // fastjson maps the value's JSON fields onto SdkInfo by name.
            return ZebraResult.createSuccess(JSON.parseObject(result.getValue(), SdkInfo.class));
        } else {
            // On failure nothing is parsed; the message, code and isHttpException flag are passed
            // through unchanged.
            return ZebraResult.createError(result.getMsg(), result.getRc(), result.isHttpException());
        }
    }
}
