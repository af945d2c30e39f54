/*
 * Links handlers through nextHandler; GpsQueueProcessor chains a speed filter whose getType is
 * KIND_ONE before a bearing filter returning KIND_TWO.
 */
package com.belretra.drive.service;

import com.belretra.drive.model.GpsLocationBean;

import java.util.List;

/**
 * 定位点处理接口
 */

public abstract interface GpsPointHandler {
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;

    List<GpsLocationBean> flush();

    void push(GpsLocationBean currentGps);

    GpsPointHandler nextHandler();

    int getType();
}
