package com.zebra.location.commons.utils;

import android.content.Context;

import com.belretra.net.NetWorkUtils;

/**
 * ZLS view of the network type, read through the SDK's NetWorkUtils.
 */
public class NetworkUtil {

    public enum NetworkType {
        NET_NO, NET_2G, NET_3G, NET_4G, NET_WIFI, NET_UNKNOWN
    }

    public static NetworkType getNetworkType(Context context) {
        return NetworkType.valueOf(NetWorkUtils.checkNetwork(context).name());
    }

    public static boolean isCellular(NetworkType type) {
        return type == NetworkType.NET_2G || type == NetworkType.NET_3G || type == NetworkType.NET_4G;
    }

    public static boolean isFastNetwork(NetworkType type) {
        return type == NetworkType.NET_3G || type == NetworkType.NET_4G || type == NetworkType.NET_WIFI;
    }
}
