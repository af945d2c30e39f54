/*
 * Fetches current weather for a city and district through a GET request and returns the reply
 * parsed as JSON.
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
 * 获取天气信息
 */
public class WeatherApi {


    /**
     * 获取天气信息
     *
     * @param city     城市
     * @param district 地区
     * @return Result
     */
    public static ZebraResult<JSONObject> getWeather(String city, String district) {
        Map<String, String> param = ZebraCollectionUtil.newHashMap();
        // Both parameters are put in the map whether or not they hold a value.
        param.put("city", city);
        param.put("district", district);
        ZebraHttpRequest zebraHttpRequest = new ZebraHttpRequest("request_weather", "weather/real", param);
        ZebraHttpResponse response = ZebraHttpClient.syncGet(zebraHttpRequest);
        return ZebraHttpClient.parse2JSON(response);

    }
}
