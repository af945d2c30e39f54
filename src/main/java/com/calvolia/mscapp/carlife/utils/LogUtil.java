/*
 * Wraps android.util.Log behind a single static DEBUG switch that starts off and is turned on only
 * by openLog. When the switch is on and tag and message are non-null, each level method first
 * hands the text to writeToLog, which appends it to a per-tag file at a fixed external path if
 * OUT_TO_FILE is set. It then forwards to the matching Log call and returns that call's result.
 * When the switch is off, each level method returns 0 and touches neither logcat nor files.
 */
package com.calvolia.mscapp.carlife.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {
    /**
     * Public and mutable; setting it false keeps logcat output but stops the per-tag files.
     */
    public static boolean OUT_TO_FILE = true;

    private static boolean DEBUG = false;

    public static void openLog() {
        DEBUG = true;
    }

    public static void clearLogFile() {

    }


    public static void writeToLog(String tag, String msg) {
        if (OUT_TO_FILE) {
            LogUtil.writeDriveLogToSD(tag, msg);
        }
    }

    public synchronized static void writeDriveLogToSD(String tag, String content) {
        PrintWriter printWriter = null;
        try {
            if (checkSDCardAvailable()) {
                // A fixed absolute path, independent of LogFile.ROOT_PATH_SD and its init, so tag
                // net always lands in tag_net.log in this folder.
                String ROOT_PATH_SD = "/mnt/sdcard/debug666/logcat/";
                File file = new File(ROOT_PATH_SD + "tag_" + tag + ".log");
                if (!file.exists()) {
                    File dir = file.getParentFile();
                    if (!dir.exists())
                        dir.mkdirs();
                    file.createNewFile();
                }
                FileWriter fileoutputstream = new FileWriter(file, true);
                printWriter = new PrintWriter(fileoutputstream);
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                printWriter.print(df.format(new Date()) + ":" + content + "\n");
                printWriter.flush();
            }
        } catch (Exception e) {
            Log.e("FileWriter", "Error on writeFilToSD.", e);
        } finally {
            if (printWriter != null)
                printWriter.close();
        }
    }

    public static boolean checkSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState());
    }

    public static int v(String tag, String msg) {
        if (isLogable(tag, msg)) {
            writeToLog(tag, msg);
            // Returns Log's result, the number of bytes written; 0 marks a skipped call.
            return Log.v(tag, msg);
        }
        return 0;
    }

    public static int v(String tag, String msg, Throwable tr) {
        if (isLogable(tag, msg)) {
            // The throwable's message is appended after a space, and a null message appears as the
            // text null; tr itself must not be null, or getMessage throws.
            writeToLog(tag, msg + " " + tr.getMessage());
            return Log.v(tag, msg, tr);
        }
        return 0;
    }

    public static int d(String tag, String msg) {

        if (isLogable(tag, msg)) {
            writeToLog(tag, msg);
            return Log.d(tag, msg);
        }
        return 0;
    }

    public static int d(String tag, String msg, Throwable tr) {

        if (isLogable(tag, msg)) {
            writeToLog(tag, msg + " " + tr.getMessage());
            return Log.d(tag, msg, tr);
        }

        return 0;
    }

    public static void showError(Exception e) {

    }

    public static boolean isLogable(String tag, String msg) {
        // Both tag and msg must be non-null; a null message skips logging instead of reaching Log.
        return logSwitch() && tag != null && msg != null;
    }


    public static boolean isLogable() {

        return logSwitch();
    }

    private static boolean logSwitch() {
        return DEBUG;
    }

    public static int i(String tag, String msg) {

        if (isLogable(tag, msg)) {
            writeToLog(tag, msg);
            return Log.i(tag, msg);
        }
        return 0;
    }

    public static int i(String tag, String msg, Throwable tr) {

        if (isLogable(tag, msg)) {
            writeToLog(tag, msg + " " + tr.getMessage());
            return Log.i(tag, msg, tr);
        }
        return 0;
    }

    public static int w(String tag, String msg) {

        if (isLogable(tag, msg)) {
            writeToLog(tag, msg);
            return Log.w(tag, msg);
        }
        return 0;
    }

    public static int w(String tag, String msg, Throwable tr) {

        if (isLogable(tag, msg)) {
            writeToLog(tag, msg + " " + tr.getMessage());
            return Log.w(tag, msg, tr);
        }
        return 0;
    }

    public static int w(String tag, Throwable tr) {

        // Unlike the other overloads, the message comes from the throwable, so a throwable whose
        // getMessage is null is not logged at all.
        if (isLogable(tag, tr.getMessage())) {
            writeToLog(tag, tr.getMessage());
            return Log.w(tag, tr);
        }
        return 0;
    }

    public static int e(String tag, String msg) {

        if (isLogable(tag, msg)) {
            writeToLog(tag, msg);
            return Log.e(tag, msg);
        }
        return 0;
    }

    public static int e(String tag, String msg, Throwable tr) {

        if (isLogable(tag, msg)) {
            writeToLog(tag, msg + " " + tr.getMessage());
            return Log.e(tag, msg, tr);
        }
        return 0;
    }

    public static String getStackTraceString(Throwable tr) {
        if (isLogable()) {

            return Log.getStackTraceString(tr);
        }
        // Returns a single space, not an empty string, when logging is off.
        return " ";
    }

    public static int println(int priority, String tag, String msg) {

        // Only the switch is checked here, so a null tag or msg reaches writeToLog and
        // Log.println.
        if (isLogable()) {
            writeToLog(tag, msg);
            return Log.println(priority, tag, msg);
        }
        return 0;
    }

    public static void logE(String tag, String msg) {
        if (TextUtils.isEmpty(tag))
            return;
    }
}
