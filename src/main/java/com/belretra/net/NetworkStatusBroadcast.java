/*
 * Receives connectivity broadcasts and recomputes the network state without a ping. It stores the
 * result in GlobalSwitch.netState and passes it to each registered NetEventHandle.
 */
package com.belretra.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belretra.drive.constants.GlobalSwitch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络状态改变广播
 */
public class NetworkStatusBroadcast extends BroadcastReceiver {
    private static NetworkStatusBroadcast networkStatusBroadcast;
    /**
     * The copy-on-write list lets handlers add or remove themselves while onReceive iterates,
     * without a ConcurrentModificationException. A handler added twice is called twice, and
     * removeNetHandler drops one occurrence at a time.
     */
    public List<NetEventHandle> ehList = new CopyOnWriteArrayList<>();

    public synchronized static NetworkStatusBroadcast getInstance() {
        if (networkStatusBroadcast == null) {
            networkStatusBroadcast = new NetworkStatusBroadcast();
        }
        return networkStatusBroadcast;
    }

    /**
     * 注册网络状态改变事件
     */
    public void addNetHandler(NetEventHandle eventHandle) {
        ehList.add(eventHandle);
    }

    /**
     * 移除网络状态改变事件
     */
    public void removeNetHandler(NetEventHandle eventHandle) {
        ehList.remove(eventHandle);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored and the state is queried fresh. The global field is
        // set before any handler runs, so handlers can read it.
        NetWorkUtils.NetState state = NetWorkUtils.checkNetwork(context);
        GlobalSwitch.netState = state;

        for (NetEventHandle event : ehList) {
            event.netState(state);
        }
    }

}
