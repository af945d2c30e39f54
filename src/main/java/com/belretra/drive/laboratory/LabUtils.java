/*
 * File helpers for the laboratory recorders. They roll data files over by size, mark finished
 * files with the _DONE suffix and cap each directory at 100 files. They also append CSV lines for
 * GPS fixes and motion samples, and list a directory for upload. Each file's first line is the
 * type name given at creation. Writes append and do nothing when the SD card check fails. Paths
 * are joined by plain concatenation, so directory arguments must end with a separator.
 */
package com.belretra.drive.laboratory;

import android.util.Log;

import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.model.Motion;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.drive.utils.ZebraStringUtil;
import com.belretra.net.NetWorkUtils;
import com.belretra.utils.FileUtils;
import com.belretra.utils.StringFormatUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.List;

/**
 * 实验室工具箱
 */
public class LabUtils {

    /**
     * Marks a file as finished; DataUploader sends only names ending with it, and completeLast
     * skips names containing it anywhere.
     */
    public static final String FILE_END = "_DONE";

    /**
     * 检查文件大小
     *
     * @param filePath      文件绝对路劲
     * @param collectPath 采集数据目录
     * @param collectType 采集数据类型
     * @param MB 文件最大size
     * @return 可继续写入的文件路径
     */
    public static String checkFile(String filePath, String collectPath, String collectType, float MB) {
        // With no current file a new one is always started.
        if (ZebraStringUtil.isBlank(filePath)) {
            return initNewFile(collectPath, collectType);
        } else {
            File directory = new File(filePath);
            double size = ZebraFileUtil.getSize(directory);
            // A non-positive limit falls back to 0.2, and the comparison is strict: with MB 0 a
            // size of 0.2 keeps the file while 0.25 starts a new one. Units follow
            // ZebraFileUtil.getSize.
            if (size > (MB <= 0 ? 0.2f : MB)) {
                return initNewFile(collectPath, collectType);
            } else {
                return filePath;
            }
        }
    }

    /**
     * 文件落盘 & 添加后缀”_DONE“标识
     */
    public static void completeLast(String path, String fileStart) {
        File dir = new File(path);
        if (!dir.exists()) {
            return;
        }

        File[] fileList = dir.listFiles();
        if (fileList != null && fileList.length > 0) {

            for (int i = 0; i < fileList.length; i++) {
                String fileName = fileList[i].getName();
                // Only names starting with fileStart are touched; with fileStart GPS, GPS_123
                // becomes GPS_123_DONE.
                if (!fileName.startsWith(fileStart)) {
                    continue;
                }
                if (fileName.indexOf(FILE_END) == -1) {
                    // The new name is path plus the old name, so the file stays in its directory
                    // only when path ends with a separator.
                    fileList[i].renameTo(new File(path + fileName + FILE_END));
                }
            }
        }

        return;

    }

    /**
     * 删除过多的文件文件
     */
    public static void removeMoreFiles(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return;
        }

        List<File> fileList = FileUtils.getFileSortByTime(path);
        if (fileList != null && fileList.size() > 0) {
            // Keeps the last 100 entries in the order getFileSortByTime returns; with 130 entries
            // the first 30 are considered, and a directory among them is counted but not deleted.
            if (fileList.size() > 100) {
                int rmCount = fileList.size() - 100;
                for (int i = 0; i < rmCount; i++) {
                    if (fileList.get(i).isFile()) {
                        fileList.get(i).delete();
                    }
                }
            }
        }
        return;
    }

    public static String initNewFile(String path, String fileStart) {
        // Order matters: old files are pruned, then any still-open file of this type gets _DONE so
        // it becomes uploadable. Only then is the new file created; created earlier, completeLast
        // would rename it at once.
        removeMoreFiles(path);
        completeLast(path, fileStart);
        // Path /data/gps/ with fileStart GPS gives /data/gps/GPS_ followed by the current
        // milliseconds.
        String newFile = path + fileStart + "_" + System.currentTimeMillis();
        // The header line is the type that DataUploader.uploadFile reads first and checks.
        write(newFile, fileStart + "\n");
        return newFile;
    }

    public static void write(String path, String content) {
        // 检查
        if (!ZebraFileUtil.checkSDCardAvailable()) {
            return;
        }

        // 写入文件
        PrintWriter pw = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                File dir = file.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file.createNewFile();
            }

            // Append mode; each call opens and closes the file, and errors are logged rather than
            // thrown.
            FileWriter fw = new FileWriter(file, true);
            pw = new PrintWriter(fw);
            pw.print(content);
            pw.flush();
        } catch (Exception e) {
            Log.e("FileWriter", "Error on writeFilToSD.", e);
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }

    public static void writeLocationToFile(String targetFile, GpsLocationBean gpsLocationBean) {
        // 检查
        if (!ZebraFileUtil.checkSDCardAvailable()) {
            return;
        }

        if (gpsLocationBean == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        // One CSV line per fix: time, latitude, longitude, speed, bearing, radius, then 1 when the
        // global network state is Wi-Fi, else 0.
        sb.append(gpsLocationBean.getG_time()).append(",");
        sb.append(gpsLocationBean.getG_lat()).append(",");
        sb.append(gpsLocationBean.getG_lon()).append(",");
        sb.append(gpsLocationBean.getG_speed()).append(",");
        sb.append(gpsLocationBean.getG_bearing()).append(",");
        sb.append(gpsLocationBean.getRadius()).append(",");
        sb.append(GlobalSwitch.netState == NetWorkUtils.NetState.NET_WIFI ? 1 : 0).append("\n");

        write(targetFile, sb.toString());

    }

    public static void writeMotionToFile(String path, List<Motion> motionList) {
        // 检查
        if (!ZebraFileUtil.checkSDCardAvailable()) {
            return;
        }

        if (ZebraCollectionUtil.isEmpty(motionList)) {
            return;
        }

        // Each sample becomes one CSV line of 19 columns, the collect time followed by 18 readings
        // at six decimals. Each line is written with its own open, append and close.
        for (Motion motion : motionList) {
            StringBuilder sb = new StringBuilder();
            sb.append(motion.getCollectTime()).append(",");
            sb.append(getFormatNumber(motion.getAx())).append(",");
            sb.append(getFormatNumber(motion.getAy())).append(",");
            sb.append(getFormatNumber(motion.getAz())).append(",");

            sb.append(getFormatNumber(motion.getLax())).append(",");
            sb.append(getFormatNumber(motion.getLay())).append(",");
            sb.append(getFormatNumber(motion.getLaz())).append(",");
            sb.append(getFormatNumber(motion.getAccelerationX())).append(",");
            sb.append(getFormatNumber(motion.getAccelerationY())).append(",");
            sb.append(getFormatNumber(motion.getAccelerationZ())).append(",");

            sb.append(getFormatNumber(motion.getMx())).append(",");
            sb.append(getFormatNumber(motion.getMy())).append(",");
            sb.append(getFormatNumber(motion.getMz())).append(",");
            sb.append(getFormatNumber(motion.getGravityX())).append(",");
            sb.append(getFormatNumber(motion.getGravityY())).append(",");
            sb.append(getFormatNumber(motion.getGravityZ())).append(",");
            sb.append(getFormatNumber(motion.getGyroscopeX())).append(",");
            sb.append(getFormatNumber(motion.getGyroscopeY())).append(",");
            sb.append(getFormatNumber(motion.getGyroscopeZ())).append("\n");
            write(path, sb.toString());
        }
    }

    public static void writeBehaviorData(String targetFile, String data) {
        // 检查
        if (!ZebraFileUtil.checkSDCardAvailable()) {
            return;
        }

        // Nothing is added to data, so the caller supplies any line breaks.
        if (ZebraStringUtil.isEmpty(data)) {
            return;
        }
        write(targetFile, data);
    }

    public static File[] getFiles(String path) {
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            return dir.listFiles();
        }
        // Null when the path is missing or not a directory; listFiles itself may also return null.
        return null;
    }

    public static String getFormatNumber(double value) {
        // The %.6f pattern gives six digits after the point.
        return StringFormatUtil.format("%.6f", value);
    }
}
