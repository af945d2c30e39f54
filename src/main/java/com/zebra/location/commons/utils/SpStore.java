package com.zebra.location.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences file ZLS keeps its values in.
 */
public class SpStore {
    private static final SpStore INSTANCE = new SpStore();
    private SharedPreferences preferences;

    public static SpStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
