/*
 * Maps lower-case manufacturer names to a fixed set of phone brand constants and tests whether the
 * running device is a HUAWEI one. Names not in the set fall back to DEFAULT.
 */
package com.belretra.drive.bean;

import android.os.Build;

/**
 * 系统品牌
 */
public enum  Brand {
    DEFAULT, XIAOMI, HUAWEI, SAMSUNG, MEIZU, OPPO, VIVO, LENOVO, ZTE, LETV;

    /**
     * Matching is exact and case-sensitive, so "Xiaomi" returns DEFAULT and callers must
     * lower-case first. A null argument also returns DEFAULT, because every comparison calls
     * equals on the literal.
     */
    public static Brand get(String broad){
        if("xiaomi".equals(broad)){
            return XIAOMI;
        }
        if("huawei".equals(broad)){
            return HUAWEI;
        }
        if("samsung".equals(broad)){
            return SAMSUNG;
        }
        if("meizu".equals(broad)){
            return MEIZU;
        }
        if("oppo".equals(broad)){
            return OPPO;
        }
        if("vivo".equals(broad)){
            return VIVO;
        }
        if("lenovo".equals(broad)){
            return LENOVO;
        }
        if("zte".equals(broad)){
            return ZTE;
        }
        if("letv".equals(broad)){
            return LETV;
        }
        return DEFAULT;
    }

    public static boolean isHUAWEI(){
        // The manufacturer is lower-cased before comparing, so "HUAWEI" and "Huawei" both return
        // true.
        final String broad = Build.MANUFACTURER.toLowerCase();
        if("huawei".equals(broad)){
            return true;
        }
        return false;
    }
}
