package com.calvolia.mscapp.carlife.newpackage.utils;

import java.util.regex.Pattern;

/**
 * 表单校验：中文姓名、身份证号
 */
public class Validator {
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$|^\\d{15}$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /** 是否全为汉字 */
    public static boolean isChinese(String s) {
        return s != null && CHINESE.matcher(s).matches();
    }

    /** 是否为身份证号（18位时校验末位校验码） */
    public static boolean isIDCard(String s) {
        if (s == null || !ID_CARD.matcher(s).matches()) {
            return false;
        }
        if (s.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(s.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
