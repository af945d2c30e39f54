/*
 * Plain data holder for one JS action: its name, its string arguments and an optional callback
 * descriptor.
 */
package com.belretra.third2zebrasetsdk.jsinteract;

import android.support.annotation.Keep;

import java.util.Map;

@Keep
public class ZebraAction {

    public String action;
    public Map<String, String> args;
    public Callback callback;

    public static class Callback {

        public String action;
        public String type;
    }
}
