/*
 * Mutable snapshot of the inputs the locate strategies read: whether Wi-Fi is on, the network
 * type, whether a cache exists, and the last locate time. EventLocateStrategy reads the cache flag
 * and last locate time, and NetWaitTimeStrategy reads the network type. clone and copy both build
 * a new instance through the constructor, so changing a copy's fields does not touch the original.
 */
package com.zebra.location.core.service.locate2;

import com.zebra.location.commons.utils.NetworkUtil;

/**
 * 定位策略上下文
 */

public class LocateContext implements Cloneable{
    /**
     * WIFI是否打开
     */
    private boolean wifiEnabled;
    /**
     * 当前网络类型
     */
    private NetworkUtil.NetworkType netType;
    /**
     * 是否有缓存
     */
    private boolean cache;
    /**
     * 上次定位时间
     */
    private long lastLocateTime;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy instead of Object.clone, so the result is a fresh instance whose
        // netType reference is shared with this one.
        return copy();
    }

    public LocateContext(boolean wifiEnabled, NetworkUtil.NetworkType netType, boolean cache, long lastLocateTime) {
        this.wifiEnabled = wifiEnabled;
        this.netType = netType;
        this.cache = cache;
        this.lastLocateTime = lastLocateTime;
    }

    public boolean getWifiEnabled() {
        return wifiEnabled;
    }

    public void setWifiEnabled(boolean wifiEnabled) {
        this.wifiEnabled = wifiEnabled;
    }

    public NetworkUtil.NetworkType getNetType() {
        return netType;
    }

    public void setNetType(NetworkUtil.NetworkType netType) {
        this.netType = netType;
    }

    public boolean getCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public long getLastLocateTime() {
        return lastLocateTime;
    }

    /**
     * Compared against System.currentTimeMillis when deciding whether to downgrade NO_CACHE, so it
     * must be epoch milliseconds.
     */
    public void setLastLocateTime(long lastLocateTime) {
        this.lastLocateTime = lastLocateTime;
    }

    /**
     * Only calls the constructor; the declared CloneNotSupportedException still has to be handled
     * by callers.
     */
    public LocateContext copy() throws CloneNotSupportedException {
        return new LocateContext(this.getWifiEnabled(),this.netType,this.cache,this.lastLocateTime);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Field order differs from declaration order, with netType last; a null netType prints as
        // NET_UNKNOWN, e.g. "[true,false,5000,NET_UNKNOWN]".
        sb.append("[")
                .append(wifiEnabled)
                .append(",")
                .append(cache)
                .append(",")
                .append(lastLocateTime)
                .append(",")
                .append(netType !=null ? netType : NetworkUtil.NetworkType.NET_UNKNOWN)
                .append("]");
        return sb.toString();
    }
}
