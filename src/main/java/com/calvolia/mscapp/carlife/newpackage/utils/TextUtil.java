/*
 * Shortens text to its first four characters plus "...", optionally prefixed with "-", and returns
 * "" for null or empty input.
 */
package com.calvolia.mscapp.carlife.newpackage.utils;

import android.text.TextUtils;

public class TextUtil {

    public static String textIsEmpty(String content, boolean isAppearLine) {
        if (!TextUtils.isEmpty(content) && isAppearLine) {
            // With the prefix, "abcdef" becomes "-abcd..." and "abc" becomes "-abc".
            return "-".concat(content.length() > 4 ? content.substring(0, 4).concat("...") : content);
        } else if (!TextUtils.isEmpty(content) && !isAppearLine) {
            return content.length() > 4 ? content.substring(0, 4).concat("...") : content;
        } else {
            return "";
        }
    }
}
