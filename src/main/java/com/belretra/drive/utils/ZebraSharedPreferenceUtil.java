/*
 * Reads and writes string values in Android SharedPreferences through a static context that init
 * must set first. Until init has run, every read returns "" and every write does nothing. Methods
 * without a file argument use DEFAULT_FILE.
 */
package com.belretra.drive.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ZebraSharedPreferenceUtil {
    /**
     * The context is shared by every method, and init replaces it for all callers.
     */
    public static Context ctx = null;

    public static final String DEFAULT_FILE = "sdk_share_data";
    public static final String LATELY_DRIVE_FILE = "latelydrive";
    public static final String EMPTY = "";
    public static final String CONFIG_IS_MANUAL_END = "configIsManualEnd";
    public static final String CONFIG_FILE = "configFile";
    public static final String CONFIG_VERSION = "configVersion";
    public static final String switches = "switches";
    public static final String DRIVING_PATH_SWITCH = "drivingPathSwitch";

    public static void init(Context context){
        ctx = context;
    }

    public static String getValue(String key){
        return getValue(DEFAULT_FILE,key);
    }

    public static String getValueWithDefault(String key,String defaultValue){
        String tempValue = getValue(key);
        // A blank stored value counts as absent, so the default is returned instead.
        if(ZebraStringUtil.isBlank(tempValue)){
            return defaultValue;
        }
        return tempValue;
    }

    public static String getValueWithDefault(String path,String key,String defaultValue){
        String tempValue = getValue(path,key);
        if(ZebraStringUtil.isBlank(tempValue)){
            return defaultValue;
        }
        return tempValue;
    }
    public static String getValue(String file, String key){
        if (ctx == null || ZebraStringUtil.isEmpty(file) || ZebraStringUtil.isEmpty(key)){
            return EMPTY;
        }
        SharedPreferences sp = ctx.getSharedPreferences(file,Context.MODE_PRIVATE);
        if(sp == null){
            return EMPTY;
        }
        // A missing key reads as EMPTY, so a stored "" and a missing key look the same.
        return sp.getString(key,EMPTY);
    }

    public static void putValue(String key, String value){
        putValue(DEFAULT_FILE,key,value);
    }

    public static void putValue(String file, String key, String value){
        if (ctx == null || ZebraStringUtil.isEmpty(file) || ZebraStringUtil.isEmpty(key)){
            return;
        }

        SharedPreferences sp = ctx.getSharedPreferences(file,Context.MODE_PRIVATE);
        if(sp == null){
            return;
        }
        SharedPreferences.Editor editor =  sp.edit();
        editor.putString(key,value);
        // commit writes synchronously and blocks until the data is saved. Its success flag is not
        // checked.
        editor.commit();
    }

    public static String getValueWithInit(String key, String defaultValue) {
        return getValueWithInit(DEFAULT_FILE, key, defaultValue);
    }

    public static String getValueWithInit(String file, String key, String defaultValue){
        if (ctx == null || ZebraStringUtil.isEmpty(file) || ZebraStringUtil.isEmpty(key)){
            return EMPTY;
        }
        SharedPreferences sp = ctx.getSharedPreferences(file,Context.MODE_PRIVATE);
        if(sp == null){
            return EMPTY;
        }
        String result = sp.getString(key,EMPTY);
        // An empty stored value is replaced by the default, which is written back so later plain
        // reads see it. Without a context this method returns "" rather than the default.
        if (EMPTY.equals(result)) {
            ZebraSharedPreferenceUtil.putValue(file, key, defaultValue);
            result = defaultValue;
        }
        return result;
    }
}
