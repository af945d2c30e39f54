/*
 * Answers a yes/no connectivity question from a lazily created shared instance. The instance holds
 * the first context passed to register and gets the actual state from NetWorkUtils, optionally
 * confirmed by a ping.
 */
package com.belretra.net;

import android.content.Context;

/**
 * 网络连接提示工具类
 */
public class ConnectionHelper {

    private static ConnectionHelper instance;
    private Context context;

    private boolean isNetworkOk = true;

    private ConnectionHelper() {
    }

    public static ConnectionHelper getInstance() {
        if (instance == null) {
            instance = new ConnectionHelper();
        }
        return instance;
    }

    /**
     * Only the first non-null context is stored; once one is held, later calls are ignored.
     */
    public void register(Context mContext) {
        if (context == null) {
            this.context = mContext;
        }
    }

    public boolean checkNetwork() {
        return checkNetwork(false);
    }

    /**
     * Before register, this reports connected. After it, only NET_NO yields false, so NET_UNKNOWN
     * and every connected type count as usable.
     */
    public boolean checkNetwork(boolean needPing) {
        if (context == null) {
            return true;
        }
        NetWorkUtils.NetState netState = NetWorkUtils.checkNetwork(context, needPing);
        if (netState == NetWorkUtils.NetState.NET_NO) {
            return false;
        }
        if (netState == NetWorkUtils.NetState.NET_NO) {
            return false;
        }
        return true;
    }  
}
