/*
 * Picks the collector wait from the context's network type: Wi-Fi gets COLLECTOR_WAIT_LOW even if
 * NetworkUtil would call it fast, other fast networks get COLLECTOR_WAIT_HIGH, and everything else
 * gets LOW.
 */
package com.zebra.location.core.service.locate2;

import com.zebra.location.commons.constants.Config;
import com.zebra.location.commons.utils.NetworkUtil;

/**
 * 网络等待时间策略
 */

public class NetWaitTimeStrategy implements WaitTimeStrategy {
    @Override
    public long getWaitTime(LocateContext context) {
        if(NetworkUtil.NetworkType.NET_WIFI == context.getNetType()){
            return Config.COLLECTOR_WAIT_LOW;
        }
        if(NetworkUtil.isFastNetwork(context.getNetType())){
            return Config.COLLECTOR_WAIT_HIGH;
        }
        return Config.COLLECTOR_WAIT_LOW;
    }
}
