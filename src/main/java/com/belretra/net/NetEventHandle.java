/*
 * Callback that receives each network state computed by NetworkStatusBroadcast.
 */
package com.belretra.net;

public interface NetEventHandle {
    /**
     * 网络状态变化
     */
    void netState(NetWorkUtils.NetState netState);
}
