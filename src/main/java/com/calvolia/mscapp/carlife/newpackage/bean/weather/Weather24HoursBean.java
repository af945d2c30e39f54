package com.calvolia.mscapp.carlife.newpackage.bean.weather;

import java.io.Serializable;
import java.util.List;

/** 24-hour forecast reply. */
public class Weather24HoursBean implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<HourlyBean> hourly;

        public List<HourlyBean> getHourly() {
            return hourly;
        }

        public void setHourly(List<HourlyBean> hourly) {
            this.hourly = hourly;
        }

        public static class HourlyBean implements Serializable {
            private String hour;
            private String temp;
            private String iconDay;
            private String iconNight;

            public String getHour() {
                return hour;
            }

            public void setHour(String hour) {
                this.hour = hour;
            }

            public String getTemp() {
                return temp;
            }

            public void setTemp(String temp) {
                this.temp = temp;
            }

            public String getIconDay() {
                return iconDay;
            }

            public void setIconDay(String iconDay) {
                this.iconDay = iconDay;
            }

            public String getIconNight() {
                return iconNight;
            }

            public void setIconNight(String iconNight) {
                this.iconNight = iconNight;
            }
        }
    }
}
