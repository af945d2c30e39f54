/*
 * Greys the text from the first occurrence of a substring through to the end.
 */
package com.calvolia.mscapp.carlife.newpackage.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 字符串部分变色工具
 */

public class SpannableStringBuilderUtil {

    /**
     * 获取  SpannableStringBuilder，从 index 首次出现处到末尾显示为灰色
     * @param strAddress 字符串
     * @param index 变色起始的子串
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder getSpannable(String strAddress ,String index ){
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(strAddress);
        // "ABCxyz" with index "x" colours positions 3 to 6. If index is absent, indexOf gives -1
        // and setSpan throws.
        spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999"))
                , strAddress.indexOf(index), strAddress.length()
                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableBuilder;
    }
}
