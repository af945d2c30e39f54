package com.zebra.location.commons.utils;

import java.io.File;

public class FileUtil {

    /**
     * The log file to write next: the current one while it is below maxSizeMb, else a new file in
     * dir named by the time and the process suffix.
     */
    public static String getLogFilePath(String currentPath, String dir, String suffix, float maxSizeMb) {
        if (currentPath != null && currentPath.length() > 0) {
            File current = new File(currentPath);
            if (!current.exists() || current.length() < maxSizeMb * 1024 * 1024) {
                return currentPath;
            }
        }
        new File(dir).mkdirs();
        return dir + System.currentTimeMillis() + suffix + ".log";
    }
}
