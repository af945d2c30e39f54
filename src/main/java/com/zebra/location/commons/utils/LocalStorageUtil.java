/*
 * Reads and writes string settings in Android SharedPreferences and keeps a uid in a plain file.
 * getStringValue and saveString always use the private zls_share_data file, while
 * getStringFromPrefs and putStringToPrefs take any preference file name. saveUid and readUid share
 * the path <StorageUtils.getStorageDir>/<package name>/zls_uuid, so a value written by one is read
 * back by the other.
 */
package com.zebra.location.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zebra.location.core.storage.StorageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import com.belretra.drive.utils.ZebraStringUtil;

public class LocalStorageUtil {
    /**
     * Preference file name used by getSharedPrefs, getStringValue and saveString.
     */
    final static String SHARE_DATA_NAME = "zls_share_data";


    public static SharedPreferences getSharedPrefs(Context context) {
        // With no context, the method returns null instead of throwing.
        if (context == null)
            return null;

        SharedPreferences prefs = context.getSharedPreferences(SHARE_DATA_NAME,
                Context.MODE_PRIVATE);

        return prefs;
    }


    public static String getStringValue(Context context, String key) {
        return LocalStorageUtil.getStringFromPrefs(context, SHARE_DATA_NAME,
                key);
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        String value = getStringValue(context, key);
        // getStringFromPrefs returns an empty string for a missing key, so a missing key, like any
        // value ZebraStringUtil.isBlank rejects, falls back to defaultValue.
        if (ZebraStringUtil.isBlank(value)) {
            value = defaultValue;
        }
        return value;
    }

    /***
     * Get prepared data from appropriate Share Preferences file.
     *
     * @param preferenceName Name of the SharedPreferences file holding the key-value pairs.
     */
    public static String getStringFromPrefs(Context context, String preferenceName, String key) {
        // A null context or an empty file name or key yields an empty string, the same result as a
        // key that is not stored.
        if (context == null || ZebraStringUtil.isEmpty(preferenceName) ||
                ZebraStringUtil.isEmpty(key))
            return "";

        SharedPreferences prefs = context.getSharedPreferences(preferenceName,
                Context.MODE_PRIVATE);

        if (prefs != null) {
            return prefs.getString(key, "");
        } else {
            return "";
        }
    }


    public static void saveString(Context context, String key, String value) {
        LocalStorageUtil.putStringToPrefs(context, SHARE_DATA_NAME, key, value);
    }

    /**
     * Add a new string pairs to appropriate SharePreferences.
     */
    static public void putStringToPrefs(Context context, String preferenceName, String key, String value) {
        // Invalid arguments are ignored silently, which matches the empty-string result on the
        // read side.
        if (context == null || ZebraStringUtil.isEmpty(preferenceName) ||
                ZebraStringUtil.isEmpty(key))
            return;

        SharedPreferences prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            // commit writes synchronously before returning; its boolean result is ignored.
            editor.commit();
        }

        return;
    }

    /***
     * 将uid值存储到指定的文件。
     */
    public static void saveUid(String uid, Context context) {
        File root = StorageUtils.getStorageDir(context);
        // Without a storage directory, nothing is written and only an error is logged.
        if (root == null) {
            AppLog.error("ZLS-STORAGE", "can not open external storage for save uid");
            return;
        }

        FileWriter fw = null;
        PrintWriter pw = null;
        try {
            File f = new File(root, context.getPackageName() + "/zls_uuid");
            if (!f.exists()) {
                File parent = f.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                f.createNewFile();
            }
            // The file is opened with append set to false, so each save replaces the previous uid.
            fw = new FileWriter(f, false);
            pw = new PrintWriter(fw);
            pw.print(uid);
            pw.flush();
        } catch (Exception e) {
            AppLog.error("ZLS-STORAGE", "can not create file for save uid");
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
        return;
    }

    public static String readUid(Context context) {
        File root = StorageUtils.getStorageDir(context);
        if (root == null) {
            AppLog.error("ZLS-UPLOAD", "can not open external storage for get uid");
            return "";
        }

        String uid = "";
        BufferedReader br = null;
        try {
            File f = new File(root, context.getPackageName() + "/zls_uuid");
            if (!f.exists()) {
                AppLog.error("ZLS-UPLOAD", f.getAbsolutePath() + " no exist");
                return "";
            }
            AppLog.error("ZLS-UPLOAD", f.getAbsolutePath() + " exist");
            br = new BufferedReader(new FileReader(f));
            // Only the first line is read; for an empty file readLine returns null, and that null
            // is returned as is.
            uid = br.readLine();
        } catch (Exception e) {
            // Failures are logged, and the method returns whatever uid holds, which is an empty
            // string if the read never happened.
            AppLog.error("ZLS-UPLOAD", "can not open file for get uid");
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        return uid;
    }


}
