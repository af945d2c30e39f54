/*
 * Looks up weather for an address's city and district through WeatherApi and maps the returned
 * info JSON into a WeatherBean. Returns null when either field is blank, the call fails, or info
 * is blank or the literal text null.
 */
package com.belretra.drive.service;

import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.innerApi.WeatherApi;
import com.belretra.drive.model.AddressBean;
import com.belretra.drive.model.WeatherBean;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.utils.ZebraStringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获取城市天气
 */
@Deprecated
public class WeatherFetcher {
    public WeatherBean fetchWeather(AddressBean addressBean) {
        if (addressBean == null || ZebraStringUtil.isBlank(addressBean.getCity())
                || ZebraStringUtil.isBlank(addressBean.getDistrict())) {
            return null;
        }

        ZebraResult<JSONObject> result = WeatherApi.getWeather(
                addressBean.getCity(),
                addressBean.getDistrict()
        );

        if (!result.isSuccess()) {
            return null;
        }

        String data = result.getValue().getString("info");
        if (ZebraStringUtil.isBlank(data) || "null".equals(data)) {
            return null;
        }

        JSONObject object = JSONObject.parseObject(data);
        String weather = object.getString("weather");
        // getInteger returns a boxed Integer, so unboxing into int throws here if temperature or
        // windy is absent from the info object.
        int temperature = object.getInteger("temperature");
        int windy = object.getInteger("windy");
        String date = object.getString("date");

        WeatherBean bean = new WeatherBean();
        bean.setWeather(weather);
        bean.setTemperature(temperature);
        bean.setWind(windy);
        // Any parse failure, including a null date, falls back to the current time rather than
        // failing the lookup.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        try {
            bean.setDate(format.parse(date));
        } catch (Exception e) {
            bean.setDate(new Date());
        }

        return bean;
    }
}
