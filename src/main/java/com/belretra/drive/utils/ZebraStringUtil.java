package com.belretra.drive.utils;

public class ZebraStringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * A uid is usable when it holds something other than blanks and is not the text "null".
     */
    public static boolean isValidUid(String uid) {
        return isNotBlank(uid) && !"null".equalsIgnoreCase(uid.trim());
    }
}
