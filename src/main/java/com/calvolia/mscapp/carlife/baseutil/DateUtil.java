package com.calvolia.mscapp.carlife.baseutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_CN = "yyyy年MM月dd日";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String s, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(s);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static String addDays(String s, String pattern, int days) {
        Date d = parse(s, pattern);
        if (d == null) return s;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, days);
        return format(c.getTime(), pattern);
    }

    /** 今天 yyyy-MM-dd */
    public static String getCurrentDate() {
        return format(new Date(), DATE);
    }

    /** 现在 HH:mm */
    public static String getCurrentTime() {
        return format(new Date(), "HH:mm");
    }

    public static String getCurrentDateTime() {
        return format(new Date(), DATE);
    }

    public static String getCurrentDateTime2() {
        return format(new Date(), DATE_CN);
    }

    public static String getCurrentDateForYiPin() {
        return format(new Date(), DATE_TIME);
    }

    /** date(yyyy-MM-dd) 之后 days 天 */
    public static String getChangedDateTime(String date, int days) {
        return addDays(date, DATE, days);
    }

    /** date(yyyy年MM月dd日) 之后 days 天 */
    public static String getChangedDateTime2(String date, int days) {
        return addDays(date, DATE_CN, days);
    }

    /** 天气预报: date(yyyy-MM-dd) 之后第 days 天, 显示为 MM月dd日 */
    public static String getChangedDate(String date, int days) {
        Date d = parse(addDays(date, DATE, days), DATE);
        return d == null ? date : format(d, "MM月dd日");
    }

    /** 两个日期(yyyy-MM-dd)相差超过一天时为 true */
    public static boolean getTimeMinius(String time, String now) {
        Date t = parse(time, DATE), n = parse(now, DATE);
        if (t == null || n == null) return true;
        return n.getTime() - t.getTime() >= 24L * 3600 * 1000;
    }

    /** 消息时间(yyyy-MM-dd HH:mm:ss): 今天的显示时分, 否则显示月日 */
    public static String getMessageData(String dateTime) {
        Date d = parse(dateTime, DATE_TIME);
        if (d == null) return dateTime;
        return getCurrentDate().equals(format(d, DATE)) ? format(d, "HH:mm") : format(d, "MM-dd HH:mm");
    }

    /** 消息时间(yyyy-MM-dd HH:mm:ss): 今天/昨天/日期 */
    public static String getMessageData_new(String dateTime) {
        Date d = parse(dateTime, DATE_TIME);
        if (d == null) return dateTime;
        String day = format(d, DATE);
        if (getCurrentDate().equals(day)) return "今天 " + format(d, "HH:mm");
        if (getChangedDateTime(day, 1).equals(getCurrentDate())) return "昨天 " + format(d, "HH:mm");
        return format(d, "yyyy-MM-dd");
    }
}
