// Stand-in for the Baidu map SDK initializer (vendor SDK, not rebuilt): there is no engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
