/*
 * Writes GPS points, motion samples and timestamped debug messages as text lines under an
 * external-storage root, and offers helpers to size, rename, delete and overwrite files there.
 * init must run first: it stores the Context that the storage check needs and replaces
 * ROOT_PATH_SD with a package-specific root, so paths built before it point at the default folder.
 * Most writes go through checkSDCardAvailable, create missing parent folders and the file, and log
 * rather than throw on failure. The debug writers are synchronized on the class and share
 * debugLogFile, whose path LabUtils.checkFile may change between calls.
 */
package com.belretra.drive.remotedebug;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.belretra.drive.constants.UploadConstants;
import com.belretra.drive.laboratory.LabUtils;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.model.Motion;
import com.belretra.drive.utils.LogUtil;
import com.belretra.drive.utils.ZebraPermissionChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ZebraFileUtil {
    /**
     * Stays null until init; checkSDCardAvailable passes it to the permission check, and the
     * String writeFileToSD does nothing while it is null.
     */
    private static Context ctx;
    /**
     * Files read or written before init resolve under this default root, which lacks the package
     * name.
     */
    public static String ROOT_PATH_SD = Environment.getExternalStorageDirectory() + "/zebrasdk/";
    /**
     * Holds the current debug log path; it starts empty and the two message-only
     * writeDebugFileToSD overloads replace it with whatever LabUtils.checkFile returns.
     */
    private static String debugLogFile = "";

    public static void init(Context context) {
        ctx = context;
        ROOT_PATH_SD = Environment.getExternalStorageDirectory() + "/" + context.getPackageName() + "/zebrasdk/";
    }

    /**
     * 写入GPS位置点和传感器数据到SD卡.
     *
     * @param fileName fileName
     */
    public static void writeData2File(String fileName, List<GpsLocationBean> gpsLocationList, List<Motion> motionList) {
        /*
         * 写入GPS数据
         */
        String gpsFileName = fileName + "_gps";
        // Points go to fileName_gps and samples to fileName_motion, each appended as one line in
        // list order; null entries are skipped by the writers.
        for (GpsLocationBean bean : gpsLocationList) {
            writeLocationToSD(gpsFileName, bean);
        }
        /*
         * 写入传感器数据
         */
        String motionFileName = fileName + "_motion";
        for (Motion motion : motionList) {
            writeMotionToSD(motionFileName, motion);
        }
    }

    /**
     * 写入GPS位置点到SD卡.
     *
     * @param fileName fileName
     */
    private static void writeLocationToSD(String fileName, GpsLocationBean gpsLocationBean) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        if (gpsLocationBean == null) {
            return;
        }
        // lat, lon, speed, bearing, time, formatted time
        String line = gpsLocationBean.getG_lat() + "," + gpsLocationBean.getG_lon() + ","
                + gpsLocationBean.getG_speed() + "," + gpsLocationBean.getG_bearing() + ","
                + gpsLocationBean.getG_time() + "," + dateFormat.format(Long.valueOf(gpsLocationBean.getG_time()))
                + "\n";
        writeFileToSD(fileName, line, true);
    }

    /**
     * 写入传感器数据到SD卡.
     *
     * @param fileName fileName
     * @param motion   motion
     */
    private static void writeMotionToSD(String fileName, Motion motion) {
        if (motion == null) {
            return;
        }
        // One line per sample with 13 comma-separated values in the getter order shown, no header,
        // always appended.
        String msg = motion.getCollectTime() + "," + motion.getAx() + "," + motion.getAy() + "," + motion.getAz() + "," + motion.getLax()
                + "," + motion.getLay() + "," + motion.getLaz() + "," + motion.getAccelerationX() + "," + motion.getAccelerationY() + ","
                + motion.getAccelerationZ() + "," + motion.getMx() + "," + motion.getMy() + "," + motion.getMz() + "\n";
        writeFileToSD(fileName, msg, true);

    }

    /**
     * Joins the values after the timestamp with commas and drops the last comma before the
     * newline: "t" with {1.0, 2.5} gives "t,1.0,2.5\n", and an empty array gives "t\n".
     */
    public static String getValuesString(String timestamp, double[] array) {
        StringBuilder value = new StringBuilder(timestamp + ",");
        for (double v : array) {
            value.append(v).append(",");
        }
        value.setLength(value.length() - 1);
        value.append("\n");
        return value.toString();
    }

    /**
     * Returns null both when storage is unavailable and when the file is missing, so callers
     * cannot tell the two apart.
     */
    public static File getFile(String fileName) {
        if (!checkSDCardAvailable()) {
            return null;
        }
        File file = new File(ROOT_PATH_SD + fileName);
        if (file.exists()) {
            return file;
        } else {
            return null;
        }
    }

    /**
     * With append false an existing file is truncated before msg is written; the path is relative
     * to ROOT_PATH_SD.
     */
    public static void writeFileToSD(String fileName, String msg, boolean append) {
        if (null == ctx) {
            return;
        }
        if (!checkSDCardAvailable()) {
            return;
        }
        PrintWriter mPrinterWriter = null;
        try {

            File mFile = new File(ROOT_PATH_SD + fileName);
            if (!mFile.exists()) {
                File folder = mFile.getParentFile();
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                mFile.createNewFile();
            }
            FileWriter mFileWriter = new FileWriter(mFile, append);
            mPrinterWriter = new PrintWriter(mFileWriter);
            mPrinterWriter.print(msg);
            mPrinterWriter.flush();
        } catch (Exception ex) {
            Log.e("FileWriter", "Error on writeFilToSD.", ex);
        } finally {
            if (mPrinterWriter != null) {
                mPrinterWriter.close();
            }
        }
    }

    /**
     * Unlike the String overload it has no null check on ctx of its own; the bytes are written as
     * given, with no line separator added.
     */
    public static void writeFileToSD(String fileName, byte[] data, boolean append) {
        if (!checkSDCardAvailable()) {
            return;
        }
        FileOutputStream fos = null;
        try {
            File file = new File(ROOT_PATH_SD + fileName);
            if (!file.exists()) {
                File folder = file.getParentFile();
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                file.createNewFile();
            }
            fos = new FileOutputStream(file, append);
            fos.write(data);
        } catch (Exception ex) {
            Log.e("FileWriter", "Error on writeFilToSD.", ex);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 写入debug 到SD卡.
     *
     * @param msg
     */

    public static synchronized void writeDebugFileToSD(String msg) {
        if (!LogUtil.isLogable()) {
            return;
        }
        PrintWriter mPrinterWriter = null;
        boolean hasCheckSDCard = false;
        try {
            hasCheckSDCard = checkSDCardAvailable();
            if (hasCheckSDCard) {
                // The target is resolved again before each write, so a message can land in a
                // different file from the previous one when checkFile returns a new path; the
                // class lock serialises this with the other writeDebugFileToSD overloads.
                debugLogFile = LabUtils.checkFile(debugLogFile, ROOT_PATH_SD + "debug/", "drive_debug", 0.2f);
                File mFile = new File(debugLogFile);
                if (!mFile.exists()) {
                    File folder = mFile.getParentFile();
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    mFile.createNewFile();
                }
                FileWriter mFileWriter = new FileWriter(mFile, true);
                mPrinterWriter = new PrintWriter(mFileWriter);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                // Each entry is a 14-digit local timestamp, a colon, the message and a newline.
                mPrinterWriter.print(dateFormat.format(new Date()) + ":" + msg + "\n");
                mPrinterWriter.flush();
            }

        } catch (Exception ex) {
            Log.e("FileWriter", "Error on writeFilToSD.", ex);
        } finally {
            // Closing the PrintWriter also closes the FileWriter it wraps.
            if (hasCheckSDCard && mPrinterWriter != null) {
                mPrinterWriter.close();
            }
        }
    }

    /**
     * 写入debug 到SD卡.
     *
     * @param msg
     * @param printLog
     * @param tag
     */
    public static synchronized void writeDebugFileToSD(String msg, boolean printLog, String tag) {
        if (!LogUtil.isLogable()) {
            return;
        }
        PrintWriter mPrinterWriter = null;
        boolean hasCheckSDCard = false;
        try {
            hasCheckSDCard = checkSDCardAvailable();
            if (hasCheckSDCard) {
                // Same file and rotation as the one-argument overload, so messages from both
                // interleave in one debug log in call order.
                debugLogFile = LabUtils.checkFile(debugLogFile, ROOT_PATH_SD + "debug/", "drive_debug", 0.2f);
                File mFile = new File(debugLogFile);
                if (!mFile.exists()) {
                    File folder = mFile.getParentFile();
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    mFile.createNewFile();
                }
                FileWriter mFileWriter = new FileWriter(mFile, true);
                mPrinterWriter = new PrintWriter(mFileWriter);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                mPrinterWriter.print(dateFormat.format(new Date()) + ":" + msg + "\n");
                mPrinterWriter.flush();
            }

        } catch (Exception ex) {
            Log.e("FileWriter", "Error on writeFilToSD.", ex);
        } finally {
            if (hasCheckSDCard && mPrinterWriter != null) {
                mPrinterWriter.close();
            }
        }

    }

    /**
     * Writes to debug/<fileName>.log directly instead of the rotating debugLogFile; since the name
     * ends in .log, LogUploader.uploadDebugFiles, which wants _DONE, never sends it.
     */
    public static synchronized void writeDebugFileToSD(String fileName, String multiMsg) {
        if (!LogUtil.isLogable()) {
            return;
        }
        boolean hasCheckSDCard = checkSDCardAvailable();
        if (hasCheckSDCard) {
            String file = ROOT_PATH_SD + "debug/" + fileName + ".log";
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String msg = dateFormat.format(new Date()) + ":" + multiMsg + "\n";
            writeContentToFile(file, msg);
        }
    }

    /**
     * 写入指定文件
     *
     * @param file
     * @param msg
     */
    public static void writeContentToFile(String file, String msg) {
        // Takes a full path, not one under ROOT_PATH_SD, and always appends.
        if (!checkSDCardAvailable()) {
            return;
        }
        PrintWriter mPrinterWriter = null;
        try {
            File mFile = new File(file);
            if (!mFile.exists()) {
                File folder = mFile.getParentFile();
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                mFile.createNewFile();
            }
            FileWriter mFileWriter = new FileWriter(mFile, true);
            mPrinterWriter = new PrintWriter(mFileWriter);

            mPrinterWriter.print(msg);
            mPrinterWriter.flush();
        } catch (Exception ex) {
            Log.e("FileWriter", "Error on writeFilToSD.", ex);
        } finally {
            if (mPrinterWriter != null) {
                mPrinterWriter.close();
            }
        }
    }

    /**
     * Description:判断文件是否存在
     */

    public static boolean isFileExist(String fileName) {
        // The path is relative to ROOT_PATH_SD and the result is true for a directory as well as a
        // file; storage availability is not checked.
        File file = new File(ROOT_PATH_SD + fileName);
        file.isFile();
        return file.exists();
    }

    /**
     * Creates missing parent folders, then the directory itself; the File is returned whether or
     * not mkdir succeeded, and null only when an exception is thrown.
     */
    public static File createSDDir(String dirName) {
        File dir = null;
        try {
            dir = new File(ROOT_PATH_SD + dirName);
            if (!dir.exists()) {
                File folder = dir.getParentFile();
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                dir.mkdir();
            }
            return dir;
        } catch (Exception ex) {
            Log.e("FileWriter", "Error on create Dir.", ex);
            return null;
        }
    }

    /**
     * 检测SDCard是否存在，是否可存储
     *
     * @return
     */
    public static boolean checkSDCardAvailable() {
        // Permission is checked before mount state; without WRITE_EXTERNAL_STORAGE the mount state
        // is never read and every write guarded by this check becomes a no-op.
        if (!ZebraPermissionChecker.checkPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }

        final boolean sdCardExist = Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
        return sdCardExist;
    }

    /**
     * 取得文件或目录的大小.
     *
     * @return 文件或目录的大小, 单位:M
     */
    public static double getSize(File file) {
        // Returns 0 for a missing file or unavailable storage instead of failing.
        if (!checkSDCardAvailable() || !file.exists()) {
            return 0;
        }
        // Locale.US fixes the decimal separator to a dot so Double.valueOf can parse the formatted
        // text; a locale with a comma separator would make it throw NumberFormatException.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        df.applyPattern("######0.00");
        // A single file is rounded to two decimals in MB, so 1,572,864 bytes gives 1.5. A
        // directory total sums unrounded sizes and is rounded once.
        return Double.valueOf(df.format(getRawSize(file)));
    }

    /**
     * Recurses through directories, converting bytes by dividing by 1024 twice; an unreadable
     * directory, where listFiles returns null, counts as 0.
     */
    private static double getRawSize(File file) {
        if (file.isFile()) {
            return file.length() / 1024.0 / 1024.0;
        }
        double ss = 0;
        File[] fl = file.listFiles();
        for (int i = 0; fl != null && i < fl.length; i++) {
            ss += getRawSize(fl[i]);
        }
        return ss;
    }

    /**
     * Recursively deletes plain files but keeps those whose names start with the GPS prefixes and
     * any file named synctime; directories themselves, even emptied ones, are left in place.
     */
    public static void deleteFile(File oldPath) {
        if (oldPath.isDirectory()) {
            File[] files = oldPath.listFiles();
            for (File file : files) {
                deleteFile(file);
            }
        } else {
            if (oldPath.getName().startsWith(UploadConstants.GPS_FILE_PRE)
                    || oldPath.getName().startsWith(UploadConstants.GPS_FINISH_PRE + UploadConstants.GPS_FILE_PRE)) {
                return;
            }
            if ("synctime".equals(oldPath.getName())) {
                return;
            }
            oldPath.delete();
        }
    }

    /**
     * Depth-first; stops at the first child that cannot be deleted and returns false, leaving
     * earlier deletions done and the rest of the tree in place.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * The path is relative to ROOT_PATH_SD; a missing file or any exception is silently ignored.
     */
    public static void deleteFile(String path) {
        try {
            File f = new File(ROOT_PATH_SD + path);
            if (f.exists()) {
                f.delete();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Both names are relative to ROOT_PATH_SD; nothing happens when the source is missing.
     */
    public static void renameFile(String file, String distFile) {
        try {
            File f = new File(ROOT_PATH_SD + file);
            if (f.exists()) {
                f.renameTo(new File(ROOT_PATH_SD + distFile));
            }
        } catch (Exception ex) {
        }
    }

    public static void writeFileTOSDFist(String path, String msg) {
        RandomAccessFile randomFile = null;
        try {
            // 打开一个随机访问文件流，按读写方式
            randomFile = new RandomAccessFile(ROOT_PATH_SD + path, "rw");
            // 将写文件指针移到文件头。
            randomFile.seek(0);
            // Overwrites from the start without truncating, so a shorter msg leaves the old tail
            // after it; writeBytes keeps only the low byte of each char, and the file is created
            // if missing but its folder is not.
            randomFile.writeBytes(msg);
        } catch (Exception e) {
            Log.e("data_upload", e.getMessage(), e);
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
