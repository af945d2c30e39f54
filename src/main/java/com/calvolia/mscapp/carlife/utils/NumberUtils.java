package com.calvolia.mscapp.carlife.utils;

/**
 * 号码格式校验
 */
public class NumberUtils {

    /** 11位手机号, 1 开头 */
    public static boolean isMobileNum(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /** 只含字母和数字(如身份证号) */
    public static boolean isLetterAndAlphabet(String s) {
        return s != null && s.matches("[0-9A-Za-z]+");
    }

    public static boolean isEmail(String s) {
        return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** 银行卡号: 16-19 位数字且通过 Luhn 校验 */
    public static boolean checkBankCard(String card) {
        if (card == null || !card.matches("\\d{16,19}")) return false;
        int sum = 0;
        boolean twice = false;
        for (int i = card.length() - 1; i >= 0; i--) {
            int d = card.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }
}
