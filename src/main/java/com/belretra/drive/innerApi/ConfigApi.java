/*
 * Fetches remote configuration through two GET requests that share the load_config tag, one for
 * the configuration's version and one for its full content. Both pass the response through
 * parse2JSON, so the caller receives a result object holding the JSON value, code and message.
 */
package com.belretra.drive.innerApi;

import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.model.ZebraResult;
import com.belretra.io.ZebraHttpClient;
import com.belretra.io.model.ZebraHttpRequest;
import com.belretra.io.model.ZebraHttpResponse;

/**
 * 配置信息
 */
public class ConfigApi {

    /**
     * 获取配置的版本号
     */
    public static ZebraResult<JSONObject> getConfigVersion() {
        ZebraHttpRequest zebraHttpRequest = new ZebraHttpRequest("load_config", "config/version");
        ZebraHttpResponse response = ZebraHttpClient.syncGet(zebraHttpRequest);
        return ZebraHttpClient.parse2JSON(response);
    }

    /**
     * 拉取最新的配置信息
     */
    public static ZebraResult<JSONObject> loadConfig() {
        ZebraHttpRequest zebraHttpRequest = new ZebraHttpRequest("load_config", "config/load");
        ZebraHttpResponse response = ZebraHttpClient.syncGet(zebraHttpRequest);
        return ZebraHttpClient.parse2JSON(response);
    }
}
