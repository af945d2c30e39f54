/*
 * Turns connectivity-change broadcasts into a string callback: NetUtils decides whether the device
 * is connected, and the registered HomeNetworkStateListener receives "isnet" or "nonet". Other
 * actions are ignored. The listener must be set before the first connectivity broadcast, because
 * onReceive invokes it directly.
 */
package com.calvolia.mscapp.carlife.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvolia.mscapp.carlife.baseutil.NetUtils;

/**
 * 网络监听广播以及监听
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    public NetworkStateReceiver() {
        super();
    }

    /**
     * Single public listener slot; a later setHomeNetworkStateListener call replaces the earlier
     * listener.
     */
    public NetworkStateReceiver.HomeNetworkStateListener homeNetworkStateListener;

    public void setHomeNetworkStateListener(
            NetworkStateReceiver.HomeNetworkStateListener homeNetworkStateListener) {
        this.homeNetworkStateListener = homeNetworkStateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            //监听网络来处理重连广播
            boolean b = NetUtils.isNetworkConnected(context); //获取当前网络连接状态
            if (b) {
                // 通知监听者网络已连接
                String isnet = "isnet";
                homeNetworkStateListener.HomeNetworkState(isnet);
            } else {
                // 通知监听者网络已断开
                String nonet = "nonet";
                homeNetworkStateListener.HomeNetworkState(nonet);
            }
        }
    }

    /**
     * Called once per connectivity broadcast with exactly one of two strings: "isnet" when
     * connected, "nonet" otherwise.
     */
    public interface HomeNetworkStateListener {
        void HomeNetworkState(String state);
    }
}
