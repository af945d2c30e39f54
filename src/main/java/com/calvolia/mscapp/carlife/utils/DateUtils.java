package com.calvolia.mscapp.carlife.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式
 */
public class DateUtils {

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** 把 date 从 from 格式换成 to 格式, 不能解析时原样返回 */
    public static String changeFormat(String date, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.CHINA).format(new SimpleDateFormat(from, Locale.CHINA).parse(date));
        } catch (Exception e) {
            return date;
        }
    }
}
