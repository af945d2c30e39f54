/*
 * Holds the cache mode used when starting location; the mode may be null.
 */
package com.zebra.location.core.model;

import com.zebra.location.commons.constants.CacheMode2;

/**
 * 记录开启定位参数的包装实体
 */
public class LocateConfig {

    /**
     * 缓存模式
     */
    private CacheMode2 workMode;

    public LocateConfig() {

    }

    public LocateConfig(CacheMode2 workMode) {
        this.workMode = workMode;
    }

    public CacheMode2 getWorkMode() {
        return workMode;
    }

    public void setWorkMode(CacheMode2 workMode) {
        this.workMode = workMode;
    }

    @Override
    public String toString() {
        // Prints OFF for a null mode, while getWorkMode still returns null.
        return "[" + (workMode != null ? workMode : CacheMode2.OFF) + "]";
    }

}
