/*
 * Writes debug and sensor data as text files under a root folder on external storage, and offers
 * helpers to find, size, rename and delete files there. Most writers resolve their target as
 * ROOT_PATH_SD plus a relative name, create missing parent folders and the file, then open a
 * FileWriter, print, flush and close in a finally block; failures are logged rather than thrown.
 * ROOT_PATH_SD is shared static state, so init should run before the first write, or files land in
 * the default folder without the package name. The location and motion writers format one
 * comma-separated line per sample and append it.
 */
package com.calvolia.mscapp.carlife.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.drive.constants.UploadConstants;
import com.belretra.drive.laboratory.LabUtils;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.model.Motion;
import com.belretra.drive.utils.ZebraStringUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogFile {

    private static Context ctx;
    /**
     * 保存日志的根目录
     */
    public static String ROOT_PATH_SD = Environment.getExternalStorageDirectory()
            + "/LogFile/";

    /**
     * Empty until the single-argument writeMotionToSD picks a timestamped name; once set, each
     * later call appends to that same file, so clearing it back to blank is what starts a new
     * file.
     */
    public static String SENSOR_FILTER_NAME = "";

    /**
     * Path of the current debug log, passed back into LabUtils.checkFile on each
     * writeDebugFileToSD(String) call and replaced by its result; only read and written inside
     * that synchronized method.
     */
    private static String debugLogFile = "";

    //外部初始化调用   初始化上下文    存储路径
    public static void init(Context context) {
        ctx = context;
        // Replaces the default root with <external storage>/<package name>/LogFile/; paths already
        // built from the old root are not updated.
        ROOT_PATH_SD = Environment.getExternalStorageDirectory()
                + "/" + context.getPackageName() + "/LogFile/";
    }

    //将信息写入SD卡    信息有：纬度、经度、车速、方向、时间（毫秒）、时间（时间格式）写入文件
    public static void writeLocationToSD(String FileName, GpsLocationBean locationResult) {
        // Nothing is written unless GlobalSwitch reports debug mode and external storage is
        // mounted read/write; a null location is skipped without any log.
        if (GlobalSwitch.isDebug() && checkSDCardAvailable()) {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            if (locationResult != null) {
                StringBuffer sb = new StringBuffer();
                // One line per fix with six columns: lat, lon, speed, bearing, raw time, then the
                // same time formatted as yyyyMMddHHmmss.
                sb.append(locationResult.getG_lat())
                        .append(",")
                        .append(locationResult.getG_lon())
                        .append(",")
                        .append(locationResult.getG_speed())
                        .append(",")
                        .append(locationResult.getG_bearing())
                        .append(",")
                        .append(locationResult.getG_time())
                        .append(",")
                        .append(df.format(locationResult.getG_time()))
                        .append("\n");
                // Append mode, so repeated fixes accumulate in the file named by the caller.
                writeFileToSD(FileName, sb.toString(), true);
            }
        }
    }

    //将运动状态的数据写入SD卡
    public static void writeMotionToSD(String FileName, Motion motion) {
        if (GlobalSwitch.isDebug() && checkSDCardAvailable()) {
            if (motion != null) {
                StringBuffer sb = new StringBuffer();
                // Thirteen columns: collect time, then the ax/ay/az, lax/lay/laz, acceleration
                // X/Y/Z and mx/my/mz triples, in that fixed order.
                sb.append(motion.getCollectTime())
                        .append(",")
                        .append(motion.getAx())
                        .append(",")
                        .append(motion.getAy())
                        .append(",")
                        .append(motion.getAz())
                        .append(",")
                        .append(motion.getLax())
                        .append(",")
                        .append(motion.getLay())
                        .append(",")
                        .append(motion.getLaz())
                        .append(",")
                        .append(motion.getAccelerationX())
                        .append(",")
                        .append(motion.getAccelerationY())
                        .append(",")
                        .append(motion.getAccelerationZ())
                        .append(",")
                        .append(motion.getMx())
                        .append(",")
                        .append(motion.getMy())
                        .append(",")
                        .append(motion.getMz())
                        .append("\n");

                writeFileToSD(FileName, sb.toString(), true);
            }
        }
    }


    /**
     * Builds the same thirteen-column line as the two-argument overload, but the target file name
     * is chosen here rather than by the caller.
     */
    public static void writeMotionToSD(Motion motion) {
        if (GlobalSwitch.isDebug() && checkSDCardAvailable()) {
            if (motion != null) {
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                StringBuffer sb = new StringBuffer();
                sb.append(motion.getCollectTime())
                        .append(",")
                        .append(motion.getAx())
                        .append(",")
                        .append(motion.getAy())
                        .append(",")
                        .append(motion.getAz())
                        .append(",")
                        .append(motion.getLax())
                        .append(",")
                        .append(motion.getLay())
                        .append(",")
                        .append(motion.getLaz())
                        .append(",")
                        .append(motion.getAccelerationX())
                        .append(",")
                        .append(motion.getAccelerationY())
                        .append(",")
                        .append(motion.getAccelerationZ())
                        .append(",")
                        .append(motion.getMx())
                        .append(",")
                        .append(motion.getMy())
                        .append(",")
                        .append(motion.getMz())
                        .append("\n");

                // The first call, or the first after SENSOR_FILTER_NAME is cleared, names the file
                // sensor_filter followed by a 14-digit yyyyMMddHHmmss stamp and .csv; later calls
                // reuse that name even when the second has changed.
                if (ZebraStringUtil.isBlank(SENSOR_FILTER_NAME)) {
                    SENSOR_FILTER_NAME = "sensor_filter" + df.format(new Date()) + ".csv";
                }
                writeFileToSD(SENSOR_FILTER_NAME, sb.toString(), true);
            }
        }
    }


    /**
     * Builds tag,v1,v2,...\n with no trailing comma. Example: tag "t" and {1.0, 2.5} append "t,",
     * "1.0," and "2.5,", and the final cut gives "t,1.0,2.5\n".
     */
    public static String getValuesString(String tag, double[] values) {

        // time valueX valueY valueZ
        final StringBuilder builder = new StringBuilder(tag + ",");

        for (double i : values) {
            builder.append(i);
            builder.append(",");
        }
        // Removes the last comma; with an empty array that comma is the one after the tag, so the
        // result is just "t\n".
        builder.setLength(builder.length() - 1);
        builder.append("\n");
        return builder.toString();
    }

    public static void deleteFileFromUri(Uri fileUri) {
        try {
            // Uses the Uri's path as an absolute file path, not one relative to ROOT_PATH_SD; a
            // Uri without a path makes the File constructor throw, and the catch prints that.
            File file = new File(fileUri.getPath());
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns null when storage is not mounted or nothing exists at ROOT_PATH_SD + path; a
     * directory also counts as existing.
     */
    public static File getFile(String path) {
        if (!checkSDCardAvailable()) return null;
        File file = new File(ROOT_PATH_SD + path);
        if (file.exists()) {
            return file;
        } else {
            return null;
        }
    }

    /**
     * @param path    相对于 ROOT_PATH_SD 的文件路径
     * @param content 往文件写的内容
     */
    public static void writeFileToSD(String path, StringBuffer content) {
        // Always appends; the StringBuffer is turned into a String once and printed whole.
        if (!checkSDCardAvailable()) return;
        PrintWriter printWriter = null;
        try {
            File file = new File(ROOT_PATH_SD + path);
            // The parent is not null here because each path starts with ROOT_PATH_SD; mkdirs
            // builds the whole missing chain before the file is created.
            if (!file.exists()) {
                File dir = file.getParentFile();
                if (!dir.exists())
                    dir.mkdirs();
                file.createNewFile();
            }
            FileWriter fileoutputstream = new FileWriter(file, true);
            printWriter = new PrintWriter(fileoutputstream);
            String data = content.toString();
            printWriter.print(data);
            printWriter.flush();
        } catch (Exception e) {
            Log.e("FileWriter", "Error on writeFilToSD.", e);
        } finally {
            // Closing the PrintWriter also closes the FileWriter under it; if the FileWriter
            // constructor threw, printWriter is still null and nothing is open.
            if (printWriter != null)
                printWriter.close();
        }
    }

    /**
     * @param path    相对于 ROOT_PATH_SD 的文件路径
     * @param content 往文件写的内容
     */
    public static void writeFileToSD(String path, String content) {
        // Same steps as the StringBuffer overload, always in append mode.
        if (!checkSDCardAvailable()) return;
        PrintWriter printWriter = null;
        try {
            File file = new File(ROOT_PATH_SD + path);
            if (!file.exists()) {
                File dir = file.getParentFile();
                if (!dir.exists())
                    dir.mkdirs();
                file.createNewFile();
            }
            FileWriter fileoutputstream = new FileWriter(file, true);
            printWriter = new PrintWriter(fileoutputstream);
            printWriter.print(content);
            printWriter.flush();
        } catch (Exception e) {
            Log.e("FileWriter", "Error on writeFilToSD.", e);
        } finally {
            if (printWriter != null)
                printWriter.close();
        }
    }


    public static void writeFileToSD(String path, String content, boolean append) {
        if (!checkSDCardAvailable()) return;
        PrintWriter printWriter = null;
        try {
            File file = new File(ROOT_PATH_SD + path);
            if (!file.exists()) {
                File dir = file.getParentFile();
                if (!dir.exists())
                    dir.mkdirs();
                file.createNewFile();
            }
            // With append false the file is truncated and content is written from the start; the
            // file is created beforehand either way, so empty content with append false leaves an
            // empty file.
            FileWriter fileoutputstream = new FileWriter(file, append);
            printWriter = new PrintWriter(fileoutputstream);
            printWriter.print(content);
            printWriter.flush();
        } catch (Exception e) {
            Log.e("FileWriter", "Error on writeFilToSD.", e);
        } finally {
            if (printWriter != null)
                printWriter.close();
        }
    }

    /**
     * Synchronized on the class, like the other debug and drive log writers, so concurrent calls
     * do not interleave lines or race on debugLogFile.
     */
    public synchronized static void writeDebugFileToSD(String content) {
        PrintWriter printWriter = null;
        try {
            // Gated by the isLogable of the LogUtil named by its full package path, a different
            // class from the LogUtil in this package, plus the storage check; when either fails
            // the call does nothing.
            if (com.belretra.drive.utils.LogUtil.isLogable() && checkSDCardAvailable()) {
                // The returned path becomes the file written below and is kept for the next call;
                // what checkFile does with the old path, the debug folder, the drive_debug base
                // name and 0.2f is decided outside this class.
                debugLogFile = LabUtils.checkFile(debugLogFile, ROOT_PATH_SD + "debug/", "drive_debug", 0.2f);
                File file = new File(debugLogFile);
                if (!file.exists()) {
                    File dir = file.getParentFile();
                    if (!dir.exists())
                        dir.mkdirs();
                    file.createNewFile();
                }
                FileWriter fileoutputstream = new FileWriter(file, true);
                printWriter = new PrintWriter(fileoutputstream);
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                // Each entry sits on its own line as stamp:content, e.g. the message start becomes
                // 14 digits, a colon, start and a newline.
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


    public synchronized static void writeDebugFileToSD(String path, String content) {
        if (!checkSDCardAvailable()) return;
        PrintWriter printWriter = null;
        try {
            // Unlike the one-argument overload, no log switch is checked, and the caller's name
            // picks the file debug/<path>.log directly.
            File file = new File(ROOT_PATH_SD + "debug/" + path + ".log");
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
        } catch (Exception e) {
            Log.e("FileWriter", "Error on writeFilToSD.", e);
        } finally {
            if (printWriter != null)
                printWriter.close();
        }
    }

    public synchronized static void writeDriveLogToSD(String tag, String content) {
        PrintWriter printWriter = null;
        try {
            if (checkSDCardAvailable()) {
                // One file per tag under debug/logcat, e.g. tag gps writes
                // debug/logcat/tag_gps.log, and the folders are created on first use.
                File file = new File(ROOT_PATH_SD + "debug/logcat/tag_" + tag + ".log");
                if (!file.exists()) {
                    File dir = file.getParentFile();
                    if (!dir.exists())
                        dir.mkdirs();
                    file.createNewFile();
                }
                FileWriter fileoutputstream = new FileWriter(file, true);
                printWriter = new PrintWriter(fileoutputstream);
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                printWriter.print(df.format(new Date()) + ":"+ content + "\n");
                printWriter.flush();
            }
        } catch (Exception e) {
            Log.e("FileWriter", "Error on writeFilToSD.", e);
        } finally {
            if (printWriter != null)
                printWriter.close();
        }
    }


    public static boolean isFileExist(String path) {
        File file = new File(ROOT_PATH_SD + path);
        file.isFile();
        // True for a directory too, since only exists() decides the result.
        return file.exists();
    }

    /**
     * Creates ROOT_PATH_SD + dirPath with its parents; the File is returned whether or not mkdir
     * succeeded, and null comes back only when an exception is caught.
     */
    public static File createSDDir(String dirPath) {
        try {
            File file = new File(ROOT_PATH_SD + dirPath);
            if (!file.exists()) {
                File dir = file.getParentFile();
                if (!dir.exists())
                    dir.mkdirs();
                file.mkdir();
            }
            return file;
        } catch (Exception e) {
            Log.e("FileWriter", "Error on create Dir.", e);

        }
        return null;
    }

    public static boolean checkSDCardAvailable() {
        // True only for Environment.MEDIA_MOUNTED; a read-only mount reports
        // MEDIA_MOUNTED_READ_ONLY and counts as unavailable.
        return Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState());
    }

    /**
     * Sizes are in megabytes, rounded to two decimals. Example: 1,572,864 bytes gives 1.5; a
     * folder's files are summed before rounding, so small files still count.
     */
    public static double getSize(File f) {
        // A missing file or unmounted storage yields 0 rather than an error.
        if (!checkSDCardAvailable() || !f.exists()) return 0;
        if (f.isFile()) {
            double ss = (double) f.length() / 1024 / 1024;
            // Locale.US symbols keep '.' as the decimal separator, so Double.valueOf can parse the
            // formatted text whatever the device locale.
            DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
            return Double.valueOf(df.format(ss));
        } else {
            double size = 0;
            for (File f1 : f.listFiles()) {
                // Files directly in this folder add unrounded megabytes, but subfolders add their
                // already rounded total; a subfolder holding only 1,000 bytes adds 0.00, while the
                // same file placed directly here adds about 0.00095.
                size += f1.isFile() ? (double) f1.length() / 1024 / 1024 : getSize(f1);
            }
            DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
            return Double.valueOf(df.format(size));
        }
    }

    public static void deleteFile(File f) {
        // Walks the tree depth-first and deletes only files; directories, even emptied ones, stay
        // in place.
        if (f.isDirectory()) {
            for (File fil : f.listFiles()) {
                deleteFile(fil);
            }
        } else {

            // GPS 数据文件和同步时间文件保留，其余删除
            if (f.getName().startsWith(UploadConstants.GPS_FILE_PRE) || f.getName().startsWith(UploadConstants.GPS_FINISH_PRE + UploadConstants.GPS_FILE_PRE)
                    || "synctime".equals(f.getName())) {

            } else {
                // Reached for each other file, including ones whose names contain a GPS prefix
                // somewhere other than the start.
                f.delete();
            }
        }
    }

    public static void deleteFile(String f) {
        try {
            // The path is relative to ROOT_PATH_SD; File.delete removes a directory only if it is
            // empty, and exceptions are swallowed without logging.
            File file = new File(ROOT_PATH_SD + f);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    public static void renameFile(String oldFile, String newFile) {
        try {
            File file = new File(ROOT_PATH_SD + oldFile);
            if (file.exists()) {
                // Both names are relative to ROOT_PATH_SD; nothing happens if the source is
                // missing, and renameTo's result is not checked, so a failed rename is silent.
                file.renameTo(new File(ROOT_PATH_SD + newFile));
            }
        } catch (Exception e) {
        }
    }

    public static void writeFileTOSDFist(String path, String content) {
        RandomAccessFile randomFile = null;
        try {
            // Mode rw creates the file if it is missing but not its parent folder, and there is no
            // storage check, so a missing folder surfaces as an exception logged under
            // data_upload.
            randomFile = new RandomAccessFile(ROOT_PATH_SD + path, "rw");
            // Overwrites bytes in place from offset 0 without truncating: writing "XY" into a file
            // holding "abcdef" leaves "XYcdef".
            randomFile.seek(0);
            // writeBytes keeps only the low eight bits of each char, so each character becomes one
            // byte.
            randomFile.writeBytes(content);
        } catch (Exception e) {
            Log.e("data_upload", e.getMessage(), e);
        } finally {
            try {
                if (randomFile != null) {
                    randomFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
