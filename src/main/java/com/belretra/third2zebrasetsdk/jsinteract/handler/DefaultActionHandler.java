/*
 * Stores a Context but overrides nothing, so both actions still return null.
 */
package com.belretra.third2zebrasetsdk.jsinteract.handler;

import android.content.Context;

public class DefaultActionHandler extends ActionHandler {

    private final Context mContext;

    public DefaultActionHandler(Context context) {
        mContext = context;
    }

}
