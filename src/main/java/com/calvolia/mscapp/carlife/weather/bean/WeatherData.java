package com.calvolia.mscapp.carlife.weather.bean;

import java.io.Serializable;

/**
 * 一天的天气(第一条带当前城市与日期)
 */
public class WeatherData implements Serializable {

    private String currentCity;
    private String currentDate;
    private String date;
    private String dayPictureUrl;
    private String temperature;
    private String weather;
    private String wind;

    public String getCurrentCity() {
        return currentCity;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getDate() {
        return date;
    }

    public String getDayPictureUrl() {
        return dayPictureUrl;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }

    public String getWind() {
        return wind;
    }
}
