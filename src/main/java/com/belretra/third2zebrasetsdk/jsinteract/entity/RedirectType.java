/*
 * String constants naming redirect kinds. Each value equals its own field name, so a type string
 * sent in a request must match that text exactly.
 */
package com.belretra.third2zebrasetsdk.jsinteract.entity;

import android.support.annotation.Keep;

@Keep
public interface RedirectType {
    public static final String WX_PAY = "WX_PAY";
    public static final String KV_READ = "KV_READ";
    public static final String KV_WRITE = "KV_WRITE";
    public static final String PDF = "PDF";
    public static final String OCR = "OCR";
    public static final String MONEY_PAY = "MONEY_PAY";
    public static final String BUTLER_SETTING = "BUTLER_SETTING";
    public static final String ROM_SETTING = "ROM_SETTING";
    public static final String SETTING ="SETTING";
}
