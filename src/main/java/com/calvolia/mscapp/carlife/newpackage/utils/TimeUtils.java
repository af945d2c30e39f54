/*
 * Picks a Chinese greeting for the current hour of day. A single formatter shared by all calls is
 * created on the first call. Any exception is printed, and the greeting then stays "".
 */
package com.calvolia.mscapp.carlife.newpackage.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    private static SimpleDateFormat sdf = null;
    public static String getStringFromCurrentTime() {
        String str="";
        try {
            if (sdf == null) {
                sdf = new SimpleDateFormat("HH:mm:ss");
            }
            String str_time = sdf.format(new Date(System.currentTimeMillis()));
            if (!TextUtils.isEmpty(str_time)) {
                String[] array = str_time.split(":");
                // The leading zero is dropped so the hour matches the case labels, for example
                // "08" becomes "8".
                String pre_time = String.valueOf(array[0].charAt(0));
                if ("0".equals(pre_time)) {
                    str_time = String.valueOf(array[0].charAt(1));
                } else {
                    str_time = array[0];
                }
            }
            // HH gives hours 00 to 23, so midnight becomes "0", which matches no case and leaves
            // the result ""; hours 18 to 2 count as evening.
            switch (str_time) {
                case "3":
                case "4":
                case "5":
                case "6":
                case "7":
                    str = "早上好,";
                    break;
                case "8":
                case "9":
                case "10":
                    str = "上午好,";
                    break;
                case "11":
                case "12":
                    str = "中午好,";
                    break;
                case "13":
                case "14":
                case "15":
                case "16":
                case "17":
                    str = "下午好,";
                    break;
                case "18":
                case "19":
                case "20":
                case "21":
                case "22":
                case "23":
                case "24":
                case "1":
                case "2":
                    str = "晚上好,";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
