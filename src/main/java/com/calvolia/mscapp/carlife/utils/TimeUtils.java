package com.calvolia.mscapp.carlife.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** 现在 yyyy-MM-dd HH:mm:ss */
    public static String getTime1() {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date());
    }

    /** 两个时间(yyyy-MM-dd HH:mm:ss)之差, unit: "d" 天, "h" 小时, "m" 分钟; 不能解析时为 "0" */
    public static String getTimeDifference(String start, String end, String unit) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(FORMAT, Locale.CHINA);
            long diff = f.parse(end).getTime() - f.parse(start).getTime();
            long minutes = diff / 60000;
            if ("d".equals(unit)) return String.valueOf(minutes / (24 * 60));
            if ("h".equals(unit)) return String.valueOf(minutes / 60);
            return String.valueOf(minutes);
        } catch (Exception e) {
            return "0";
        }
    }

    /** Calendar.DAY_OF_WEEK 的中文, 如 周一 */
    public static String getDayOfWeek(int dayOfWeek) {
        String[] days = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        return dayOfWeek >= Calendar.SUNDAY && dayOfWeek <= Calendar.SATURDAY ? days[dayOfWeek - 1] : "";
    }
}
