// Stand-in for the Baidu push SDK (vendor SDK, not rebuilt): there is no push service, so it never
// reports a connection.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    public static boolean isConnected(Context context) {
        return false;
    }
}
