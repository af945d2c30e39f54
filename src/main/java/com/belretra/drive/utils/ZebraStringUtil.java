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
     * A uid may hold letters, digits, '_' and '-' only (no blanks or other special characters).
     */
    public static boolean isValidUid(String uid) {
        return isNotEmpty(uid) && uid.matches("[A-Za-z0-9_\\-]+");
    }
}
