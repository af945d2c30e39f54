/*
 * Fetches SDK metadata for an app key from the server and turns the JSON reply into a SdkInfo
 * wrapped in a ZLSResult. The request goes out through LocationNetClient as a GET with the appId
 * parameter. A network failure is returned as a failed result carrying the client's message.
 */
package com.zebra.location.core.registration;

import com.zebra.location.core.api.ZLSResult;
import com.zebra.location.core.model.NetResult;
import com.belretra.drive.model.SdkInfo;
import com.zebra.location.core.storage.net.LocationNetClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 信息获取器。从服务端获取 SDK 的有效期等元信息。
 */
public class SdkInfoFetcher {
    /**
     * 从服务端获取 SDK 信息。
     *
     * @param appKey 应用标识
     * @return 包含 SDK 有效期信息的结果
     */
    public static ZLSResult<SdkInfo> fetchSdkInfo(String appKey) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appKey);
        NetResult result = LocationNetClient.getInstance().getWithParams(LocationNetClient.driveBaseUrl, "appConfig/getSDKInfo", params);
        if (result.isSuccess()) {
            SdkInfo cdkInfo = new SdkInfo();
            try {
                JSONObject jsonObject = new JSONObject(result.getDataStr());
                // Each field is copied only when the key is present, so absent fields keep their
                // SdkInfo defaults.
                if (jsonObject.has("startTime")) {
                    cdkInfo.setStartTime(jsonObject.getLong("startTime"));
                }

                if (jsonObject.has("endTime")) {
                    cdkInfo.setEndTime(jsonObject.getLong("endTime"));
                }

                if (jsonObject.has("appId")) {
                    cdkInfo.setAppId(jsonObject.getString("appId"));
                }


            } catch (JSONException e) {
                // A JSON error is only printed; the method still returns success with whatever
                // fields were set before the error.
                e.printStackTrace();
            }


            return ZLSResult.createSuccess(cdkInfo);
        }
        return ZLSResult.createFailed(result.getMsg());
    }
}
