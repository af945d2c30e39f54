/*
 * Formats with Locale.US, so digits and separators ignore the device locale.
 */
package com.belretra.utils;

import java.util.Locale;

public class StringFormatUtil
{

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
