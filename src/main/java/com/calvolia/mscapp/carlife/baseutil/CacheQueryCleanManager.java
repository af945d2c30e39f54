package com.calvolia.mscapp.carlife.baseutil;

import android.content.Context;

import java.io.File;

/**
 * 清除应用缓存(内部与外部缓存目录)
 */
public class CacheQueryCleanManager {

    public static void clearCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteChildren(f);
            f.delete();
        }
    }
}
