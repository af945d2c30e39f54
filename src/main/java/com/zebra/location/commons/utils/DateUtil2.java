package com.zebra.location.commons.utils;

public class DateUtil2 {

    /**
     * This time yesterday.
     */
    public static long getYesterdayMillis() {
        return System.currentTimeMillis() - 24L * 60 * 60 * 1000;
    }
}
