/*
 * Rates a weather reading on a six-level scale, from superior (1) to destory (6). The reading
 * holds a condition name, a wind level and a temperature, and each gets its own rating from
 * getWeatherStep, getWindStep and getTempStep. getComprehensiveStep takes the worse of the
 * condition and wind ratings, then lets temperature lift the result to one level below its own
 * rating. isSW flags readings whose combined rating is worse than bad. The Weather enum pairs each
 * condition name with a numeric code and a Chinese label.
 */
package com.belretra.drive.model;

import java.io.Serializable;
import java.util.Date;

public class WeatherBean implements Serializable {

    /**
     * Stored and returned only; no rating method reads it.
     */
    private Date date;
    public int temperature;//气温
    /**
     * Matched by getWeatherStep against literal names that equal the Weather constant names.
     */
    public String weather;//天气编号
    public int wind;//风力

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setWind(int wind) {
        this.wind = wind;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getWind() {
        return wind;
    }

    public String getWeather() {
        return weather;
    }


    public WeatherBean() {
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    /**
     * True only for a combined step of 5 (scurviness) or 6 (destory).
     */
    public boolean isSW(){
        return getComprehensiveStep().step > WeatherStep.bad.step;
    }

    /**
     * 天气评分
     */
    public WeatherStep getWeatherStep() {
        // A string not listed below leaves this null; a null weather throws NullPointerException,
        // because Java's switch on a String requires a non-null value.
        WeatherStep step = null;
        switch (weather){
            case "Sunny":
            case "Cloudy":
                step = WeatherStep.superior;
                break;
            case "Overcast":
            case "Shower":
                step = WeatherStep.good;
                break;
            case "Thundershower":
            case "Light_rain":
            case "Light_to_moderate_rain":
            case "Unknown":
            case "Sleet":
            case "Haze":
            case "Dust":
                step = WeatherStep.general;
                break;
            case "Thundershowerwithhail":
            case "Moderate_rain":
            case "Heavy_rain":
            case "Storm":
            case "Ice_rain":
            case "Snow_flurry":
            case "Light_snow":
            case "Moderate_snow":
            case "Foggy":
            case "Moderate_to_heavy_rain":
            case "Heavy_rain_to_storm":
            case "Light_to_moderate_snow":
            case "Sand":
            case "Duststorm":
                step = WeatherStep.bad;
                break;
            case "Sandstorm":
            case "Moderate_to_heavy_snow":
            case "Storm_to_heavy_storm":
            case "Heavy_snow":
            case "Heavy_storm":
                step = WeatherStep.scurviness;
                break;
            case "Severe_storm":
            case "Snowstorm":
            case "Heavy_to_severe_storm":
            case "Heavy_snow_to_snowstorm":
                step = WeatherStep.destory;
                break;
            default:
                break;
        }
        return step;
    }

    /**
     * Bands: below 4 superior, 4–5 good, 6–7 general, 8–9 bad, exactly 10 scurviness, above 10
     * destory; negative levels fall into the first band.
     */
    public WeatherStep getWindStep() {
        int y = getWind();
        if (y < 4) {
            return WeatherStep.superior;
        } else if (y >= 4 && y < 6) {
            return WeatherStep.good;
        } else if (y >= 6 && y < 8) {
            return WeatherStep.general;
        } else if (y >= 8 && y < 10) {
            return WeatherStep.bad;
        } else if (y == 10) {
            return WeatherStep.scurviness;
        } else if (y > 10) {
            return WeatherStep.destory;
        }
        return null;
    }

    public WeatherStep getTempStep() {
        int c = getTemperature();
        // Bands are tried from narrowest to widest and the first match wins: -5 misses the first
        // three and returns bad, and 32 returns general.
        if (c >= 15 && c <= 25) {
            //15-25
            return WeatherStep.superior;
        } else if (c >= 10 && c <= 30) {
            //10-14 26-30
            return WeatherStep.good;
        } else if (c >= 0 && c <= 33) {
            //0-9 31-33
            return WeatherStep.general;
        } else if (c >= -15 && c <= 40) {
            //-15至-1 34至40
            return WeatherStep.bad;
        } else if (c >= -30 && c <= 44) {
            //-30至-16 41至44
            return WeatherStep.scurviness;
        } else {
            //-30以下 45以上 灾难性
            return WeatherStep.destory;
        }
    }

    /**
     * 获取天气+温度+风力综合评级
     */
    public WeatherStep getComprehensiveStep(){
        // Example: weather good (2) and wind bad (4) give bad (4); temperature destory (6) exceeds
        // 4 + 1, so the result becomes step 5, scurviness. A temperature of scurviness (5) would
        // leave bad in place.
        WeatherStep w = getWeatherStep() ;
        WeatherStep win = getWindStep();
        WeatherStep result;
        if(w.step > win.step){
            result = w;
        }else{
            result = win;
        }
        WeatherStep t = getTempStep();
        if(t.step > result.step + 1){
            result = WeatherStep.get(t.step - 1);
        }
        return result;
    }

    /**
     * A higher step means worse conditions; every comparison in this class uses the step number,
     * not the constant order.
     */
    public enum WeatherStep {
        superior(1),//优秀
        good(2),//良好
        general(3),//一般
        bad(4),//糟糕
        scurviness(5),//凄惨
        destory(6);//毁灭

        int step;

        WeatherStep(int step){
            this.step = step;
        }

        /**
         * Linear search over the six values; any number outside 1–6 returns null, though
         * getComprehensiveStep only asks for steps 2 to 5.
         */
        public static WeatherStep get(int step) {
            WeatherStep[] values = WeatherStep.values();
            for(WeatherStep v : values){
                if(v.step == step){
                    return v;
                }
            }
            return null;
        }
    }

    /**
     * The rating methods do not read these codes or labels; only the constant names match the
     * strings used in getWeatherStep.
     */
    public enum Weather {
        Sunny(0, "晴"),
        Cloudy(1, "多云"),
        Overcast(2, "阴"),
        Shower(3, "阵雨"),
        Thundershower(4, "雷阵雨"),
        Thundershowerwithhail(5, "雷阵雨伴有冰雹"),
        Sleet(6, "雨夹雪"),
        Light_rain(7, "小雨"),
        Moderate_rain(8, "中雨"),
        Heavy_rain(9, "大雨"),
        Storm(10, "暴雨"),
        Heavy_storm(11, "大暴雨"),
        Severe_storm(12, "特大暴雨"),
        Snow_flurry(13, "阵雪"),
        Light_snow(14, "小雪"),
        Moderate_snow(15, "中雪"),
        Heavy_snow(16, "大雪"),
        Snowstorm(17, "暴雪"),
        Foggy(18, "雾"),
        Ice_rain(19, "冻雨"),
        Duststorm(20, "沙尘暴"),
        Light_to_moderate_rain(21, "小到中雨"),
        Moderate_to_heavy_rain(22, "中到大雨"),
        Heavy_rain_to_storm(23, "大到暴雨"),
        Storm_to_heavy_storm(24, "暴雨到大暴雨"),
        Heavy_to_severe_storm(25, "大暴雨到特大暴雨"),
        Light_to_moderate_snow(26, "小到中雪"),
        Moderate_to_heavy_snow(27, "中到大雪"),
        Heavy_snow_to_snowstorm(28, "大到暴雪"),
        Dust(29, "浮尘"),
        Sand(30, "扬沙"),
        Sandstorm(31, "强沙尘暴"),
        Haze(53, "霾"),
        Unknown(99, "无");

        int code;
        String name;

        Weather(int code, String name) {
            this.code = code;
            this.name = name;
        }
    }
}
