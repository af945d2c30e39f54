/*
 * Appends timestamped debug lines to files under logDir and reports storage sizes. init should run
 * first: it stores the context, moves logDir under the package name and derives a per-process file
 * suffix. Until init runs, writeDebugLog at most echoes to logcat. writeDebugLog asks FileUtil for
 * the log path on every call and keeps the answer in debugLogPath. writeNamedLog builds a fixed
 * debug/<name>.log path and hands the text to appendToFile. Each write and size query first checks
 * through ExternalStorageUtil that external storage is writable.
 */
package com.zebra.location.commons.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 调试日志输出工具类。
 * 提供日志写入文件、目录大小计算、写入可用性检测等功能。
 */
public class DebugLogger {
    /** 日志根目录，默认为外部存储的 "/loc/"。 */
    public static String logDir = Environment.getExternalStorageDirectory()
            + "/loc/";

    /**
     * Set only by init; while it is null, writeDebugLog skips the file write.
     */
    private static Context appContext;
    /**
     * Starts empty and holds the last path returned by FileUtil.getLogFilePath, which
     * writeDebugLog passes back on its next call.
     */
    private static volatile String debugLogPath = "";
    /**
     * Per-process part of the debug file name, from buildLogFileName; empty until init runs.
     */
    private static String processSuffix = "";

    /**
     * 初始化日志配置，设置日志输出目录。
     *
     * @param context 应用上下文
     */
    public static void init(Context context) {
        appContext = context;
        // Replaces the default, so logs go under <external storage>/<package name>/loc/ from here
        // on.
        logDir = Environment.getExternalStorageDirectory() + "/"
                + context.getPackageName()
                + "/loc/";
        processSuffix = buildLogFileName(context);
    }


    /**
     * 同步写入调试日志到文件。
     * 仅在调试模式开启且外部存储可写时生效。
     *
     * @param data   日志内容
     * @param isShow 是否同时输出到 logcat
     * @param tag    日志标签
     */
    public static synchronized void writeDebugLog(final String data, final boolean isShow, String tag) {
        // The logcat echo happens before any check, so it still works before init or when the file
        // write is skipped.
        if (isShow) {
            AppLog.info(tag, data);
        }

        // The file write continues only when init has run and AppLog.isDebugOff() returns true.
        if (appContext == null || !AppLog.isDebugOff()) {
            return;
        }


        if (!ExternalStorageUtil.isExternalStorageWritable(appContext)) {
            return;
        }
        FileWriter fw = null;
        PrintWriter pw = null;
        try {
            // The helper receives the previous path, the debug directory and the process suffix,
            // and whatever path it returns is kept and passed back as input next time.
            String tmpPath = FileUtil.getLogFilePath(debugLogPath, logDir + "debug/", processSuffix, 0.2f);
            debugLogPath = tmpPath;

            File f = new File(tmpPath);
            // Missing parent directories and the file are created first, then the file is opened
            // with append set to true, so earlier lines are kept.
            if (!f.exists()) {
                File parent = f.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                f.createNewFile();
            }
            fw = new FileWriter(f, true);
            pw = new PrintWriter(fw);
            //写入时间：
            String timeTag = new SimpleDateFormat("yyyyMMddHHmmss")
                    .format(new Date());
            // Each line is a 14-digit yyyyMMddHHmmss local time, a colon and the data.
            pw.print(timeTag + ":" + data + "\n");
            pw.flush();
        } catch (Exception e) {
            Log.e("FileWriter", "Error on writeFilToSD.", e);
        } finally {
            // Closing the PrintWriter also closes the FileWriter it wraps.
            if (pw != null) {
                pw.close();
            }
        }

        return;

    }

    /**
     * 将指定名称的日志内容写入文件。
     *
     * @param fileName 日志文件名（不含路径和扩展名）
     * @param data     日志内容
     */
    public static synchronized void writeNamedLog(final String fileName, final String data) {
        if (AppLog.isDebugOff()) {
            if (ExternalStorageUtil.isExternalStorageWritable(appContext)) {
                // Output always goes to <logDir>debug/<fileName>.log, for example debug/gps.log
                // for fileName "gps", and is appended to on every call.
                String logPath = DebugLogger.logDir
                        + "debug/" + fileName + ".log";
                String timeTag = new SimpleDateFormat("yyyyMMddHHmmss")
                        .format(new Date());
                String writeData = timeTag + ":" + data + "\n";
                DebugLogger.appendToFile(logPath, writeData);
            }
        }
    }

    /**
     * 将内容追加写入指定路径的文件。
     * 如果文件不存在，会自动创建文件及其父目录。
     *
     * @param path 目标文件路径
     * @param data 待写入的内容
     */
    public static void appendToFile(String path, String data) {
        // This method takes no lock itself; calls made through writeNamedLog hold the class lock,
        // but direct calls do not.
        if (!ExternalStorageUtil.isExternalStorageWritable(appContext)) {
            return;
        }

        FileWriter fw = null;
        PrintWriter pw = null;
        try {
            File f = new File(path);
            if (!f.exists()) {
                File parent = f.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                f.createNewFile();
            }
            fw = new FileWriter(f, true);
            pw = new PrintWriter(fw);
            // The data is written exactly as given, with no timestamp or newline added.
            pw.print(data);
            pw.flush();
        } catch (Exception e) {
            Log.e("FileWriter", "Error on writeFilToSD.", e);
        } finally {
            if (pw != null) {
                pw.close();
            }
        }

        return;
    }

    /**
     * 获取指定目录的大小（单位 MB）。
     *
     * @param path 目标目录
     * @return 目录大小（MB）
     */
    public static double getSizeMb(File path) {
        if (!ExternalStorageUtil.isExternalStorageWritable(appContext)) {
            return 0;
        }

        if (!path.exists()) return 0;

        if (path.isFile()) {
            DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
            format.applyPattern("######0.00");
            // Locale.US keeps the decimal separator a dot so Double.valueOf can parse the text;
            // for example, 1572864 bytes is 1.5 MB, formatted as "1.50" and returned as 1.5.
            return Double.valueOf(format.format(path.length() / 1024d / 1024d));
        }

        // A directory sums its files unrounded and its subdirectories' totals, and the sum is
        // rounded to two decimals.
        double size = 0;
        File[] files = path.listFiles();
        // listFiles returns null when the directory cannot be listed, which counts as 0 MB.
        if (files == null) return 0;
        for (File file : files) {
            // A subdirectory recurses, which rechecks storage and rounds its own total before that
            // total is added.
            size += file.isFile() ? file.length() / 1024d / 1024d : getSizeMb(file);
        }

        DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        format.applyPattern("######0.00");
        return Double.valueOf(format.format(size));
    }

    /**
     * 检查外部存储是否可写，可用于判断日志功能是否已启用。
     *
     * @return true 表示外部存储可写（日志功能可用），false 表示不可用
     */
    public static boolean isEnabled() {
        return ExternalStorageUtil.isExternalStorageWritable(appContext);
    }

    /**
     * A process named pkg:remote gives collision_debug_remote; a process with no colon, or one
     * that is not found, gives collision_debug_main.
     */
    private static String buildLogFileName(Context context) {
        String processName = getProcessName(context);
        if (!TextUtils.isEmpty(processName)) {
            return "collision_debug_" + processName;
        }
        return "collision_debug_main";
    }

    private static String getProcessName(Context context) {
        int myPid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process's entry by pid; if none matches, processName stays empty.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == myPid) {
                processName = process.processName;
                break;
            }
        }
        // Only the text after the first colon is kept, so the main process, whose name has no
        // colon, yields an empty string.
        int separatorIndex = processName.indexOf(":");
        if (separatorIndex >= 0) {
            return processName.substring(separatorIndex + 1);
        }
        return "";
    }
}
