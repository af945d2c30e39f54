/*
 * Reads the driving mode from the server and updates one driving configuration entry. Reading uses
 * a GET parsed by parse2JSONV1 into a string result; updating posts a form parameter and parses
 * the reply as JSON.
 */
package com.belretra.drive.innerApi;

import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.io.ZebraHttpClient;
import com.belretra.io.model.ZebraHttpRequest;
import com.belretra.io.model.ZebraHttpResponse;

import java.util.Map;

/**
 * 驾驶模式上报 & 获取
 */
public class DriveModeApi {

    /**
     * 获取驾乘模式
     *
     * @return {@code ZebraResult} 驾乘模式信息
     */
    public static ZebraResult<String> getDriveMode() {
        return ZebraHttpClient.parse2JSONV1(ZebraHttpClient.syncGet(new ZebraHttpRequest("drive_mode_get", "drive/config/get/v2")));
    }


    /**
     * 更新驾驶模式
     *
     * @param key   type
     * @param value value
     * @return Result
     */
    public static ZebraResult<JSONObject> updateDriveConfig(String key, String value) {
        Map<String, String> param = ZebraCollectionUtil.newHashMap();
        // The configs value is a one-entry JSON object built by concatenation; for key mode and
        // value 1 it reads { "mode":"1"}.
        param.put("configs", "{ \"" + key + "\":\"" + value + "\"}");
        ZebraHttpRequest zebraHttpRequest = new ZebraHttpRequest("drive_mode_put", "drive/config/update", param);
        ZebraHttpResponse response = ZebraHttpClient.syncPost(zebraHttpRequest);
        return ZebraHttpClient.parse2JSON(response);
    }
}
