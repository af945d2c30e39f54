package com.calvolia.mscapp.carlife.baseutil;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * 汉字转拼音(pinyin4j)
 */
public class HanZiToPinYinUtils {

    /** 一个汉字的拼音(带声调符号); 非汉字原样返回 */
    public static String toPinYin(char c) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
            return all == null || all.length == 0 ? String.valueOf(c) : all[0];
        } catch (Exception e) {
            return String.valueOf(c);
        }
    }

    /** 字符串的拼音(小写, 无声调), 如 "北京" 为 "beijing" */
    public static String StringtoPinYin(String s) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            try {
                String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
                sb.append(all == null || all.length == 0 ? String.valueOf(c) : all[0]);
            } catch (Exception e) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
