/*
 * Classifies the device's active connection into a NetState by reading ConnectivityManager and,
 * for mobile links, the telephony subtype. It can also confirm reachability by running a single
 * system ping. checkNetwork is the entry point: it calls getConnectedType and, when asked,
 * downgrades the result to NET_NO if the ping fails. The ping runs a child process and waits for
 * it, so any caller that requests it blocks until the command exits.
 */
package com.belretra.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetWorkUtils {

    /**
     * 获取网络状态
     */
    public static NetState checkNetwork(final Context context, boolean isCheckPing) {
        NetState result = NetState.NET_UNKNOWN;

        if (context != null) {
            result = getConnectedType(context);
            if (isCheckPing && result != NetState.NET_NO) {
                //检查是否能ping通服务器，如果ping不通服务器，也算是NO
                boolean pingIsTrue = ping("www.baidu.com");
                if (!pingIsTrue) {
                    result = NetState.NET_NO;
                }
            }
        }

        return result;
    }

    /**
     * 获取网络状态
     */
    public static NetState checkNetwork(final Context context) {
        return checkNetwork(context, false);
    }

    public static NetState getConnectedType(Context context) {
        // Starts as NET_NO, so no active network, or one that is not both connected and available,
        // returns NET_NO.
        NetState stateCode = NetState.NET_NO;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected() && ni.isAvailable()) {
            switch (ni.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    // Mobile subtypes are grouped by generation; any subtype not listed here falls
                    // to NET_UNKNOWN rather than NET_NO.
                    switch (ni.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            stateCode = NetState.NET_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            stateCode = NetState.NET_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            stateCode = NetState.NET_4G;
                            break;
                        default:
                            stateCode = NetState.NET_UNKNOWN;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    stateCode = NetState.NET_WIFI;
                    break;
                // Connection types other than mobile and WiFi also give NET_UNKNOWN.
                default:
                    stateCode = NetState.NET_UNKNOWN;
            }
        }
        return stateCode;
    }

    public static final boolean ping(String ip) {
        Runtime runtime = Runtime.getRuntime();
        Process process;
        int status;
        try {
            // -c 1 sends a single packet, and waitFor blocks until the process ends; exit status 0
            // means a reply came back. Any throwable, including an interrupt, is reported as
            // unreachable.
            process = runtime.exec("ping -c 1 -t 100 " + ip);
            status = process.waitFor();
        } catch (Throwable e) {
            return false;
        }
        return status == 0;
    }

    public enum NetState {
        NET_NO, NET_2G, NET_3G, NET_4G, NET_WIFI, NET_UNKNOWN
    }
}
