package com.pelderio.library.device;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private static PreferenceStore instance = null;
    private SharedPreferences preferences;

    /**
     * Every value lives in the private "VideoPara" preferences file.
     */
    public PreferenceStore(Context paramContext) {
        preferences = paramContext.getSharedPreferences("VideoPara", Context.MODE_PRIVATE);
    }

    /**
     * The first Context wins, and later calls ignore their argument.
     */
    public static synchronized PreferenceStore getInstance(Context paramContext) {
        if (instance == null) {
            instance = new PreferenceStore(paramContext);
        }
        return instance;
    }

    /**
     * commit() writes to disk synchronously and blocks the caller; its result is dropped.
     */
    public void putInt2(String paramString, int paramInt) {
        preferences.edit().putInt(paramString, paramInt).commit();
    }

    public void putString2(String paramString1, String paramString2) {
        preferences.edit().putString(paramString1, paramString2).commit();
    }

    public boolean getBoolean(String paramString, boolean paramBoolean) {
        return preferences.getBoolean(paramString, paramBoolean);
    }

    public int getInt(String paramString, int paramInt) {
        return preferences.getInt(paramString, paramInt );
    }

    public String getString(String paramString1, String paramString2) {
        return preferences.getString(paramString1, paramString2);
    }
}
