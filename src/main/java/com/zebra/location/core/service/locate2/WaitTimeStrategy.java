/*
 * Contract for deriving a wait duration from a LocateContext.
 */
package com.zebra.location.core.service.locate2;

/**
 * 定位策略等待时间接口，子类实现
 */

public interface WaitTimeStrategy {
    public long getWaitTime(LocateContext context);
}
