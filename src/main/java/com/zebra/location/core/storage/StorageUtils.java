/*
 * Finds the directory where location records are kept on external storage and lists the plain
 * files in a subdirectory of it. getStorageDir picks either the first app-specific external files
 * directory or a package-named folder under the shared external storage root, the latter only when
 * write permission is held and media is mounted. listFilesInDir builds on getStorageDir and wraps
 * its outcome in a ZLSResult.
 */
package com.zebra.location.core.storage;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import com.zebra.location.commons.upload.record.Record;
import com.zebra.location.commons.constants.Config;
import com.zebra.location.commons.utils.AppLog;
import com.zebra.location.core.api.ZLSResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageUtils {

    /**
     * cache目录
     */
    private static Map<Record.RecordType,File> cacheDirs = new HashMap<>();

    /**
     * 判断扩展存储是否可用
     * @param context 上下文
     * @return 是否可用
     */
    public static boolean isExternalStorageAvailable(Context context){
        // checkPermission returns PERMISSION_GRANTED (0) only when granted; any other value
        // reports storage unavailable without looking at the mount state.
        if(context.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", android.os.Process.myPid(), android.os.Process.myUid()) != 0){
            return false;
        }
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so read-only or removed media returns false.
        boolean isAvailabel = state.equals(Environment.MEDIA_MOUNTED);
        return isAvailabel;
    }

    /**
     * 获取存储工作目录
     *
     * @param context
     * @return
     */
    public static File getStorageDir(Context context) {
        if (context == null) {
            return null;
        }
        File fileDir = null;
        // This branch skips the permission and mount checks and returns null when
        // getExternalFilesDirs yields a null or empty array.
        if (Config.HIDE_LOCAL_STORAGE) {
            File[] files = ContextCompat.getExternalFilesDirs(context, null);
            if (files != null && files.length > 0) {
                fileDir = files[0];
            }
        } else {
            if(!isExternalStorageAvailable(context)){
                return null;
            }
            // Path is <external root>/<package name>/<LOC value>; it is not created here.
            fileDir = new File(Environment.getExternalStorageDirectory() + "/" + context.getPackageName() + "/" + Record.RecordType.LOC.getValue());
        }
        return fileDir;
    }

    public static ZLSResult<List<File>> listFilesInDir(Context context, String directorys) {
        File fileDir = getStorageDir(context);
        // A null directory means no usable storage, so a failed result carries the reason.
        if(fileDir == null){
            AppLog.error("ZLS-STORAGE","can not open external storage");
            return ZLSResult.createFailed("can not open external storage");
        }
        List<File> paths = new ArrayList<>();
            File dir = new File(fileDir,context.getPackageName()+"/"+directorys);
            // A missing or empty directory is a success with no payload rather than an empty list,
            // so callers must handle both forms.
            if(!dir.exists()){
                return ZLSResult.createSuccess();
            }
            File[] files = dir.listFiles();
            if(files == null || files.length <=0){
                return ZLSResult.createSuccess();
            }
            for (File f : files) {
                // Subdirectories are skipped and not searched.
                if (f.isFile()) paths.add(f);
            }
            // 返回所有文件
            return ZLSResult.createSuccess(paths);
    }
}
