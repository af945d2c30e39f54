/*
 * Uploads finished log files from external storage to the monitor/logUpload endpoint and deletes
 * each one once the server accepts it. uploadAll runs only if the network check passes. It sends
 * files from the logs folder and, only in debug builds, from the debug folder. Both scans stop as
 * soon as GlobalSwitch.netState is no longer WiFi. uploadFile reads a file, joins its lines,
 * compresses and posts them, so a failed upload leaves the file in place for the next run.
 */
package com.belretra.drive.remotedebug;

import android.util.Log;

import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.drive.laboratory.LabUtils;
import com.belretra.drive.utils.ZebraGZipUtils;
import com.belretra.drive.utils.ZebraStringUtil;
import com.belretra.io.ZebraHttpClient;
import com.belretra.io.model.ZebraHttpRequest;
import com.belretra.net.ConnectionHelper;
import com.belretra.net.NetWorkUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class LogUploader {

    /**
     * Returns without scanning when the network check fails; the debug folder is scanned only
     * after the logs folder and only while GlobalSwitch.isDebug() is true.
     */
    public static void uploadAll() {
        if (!ConnectionHelper.getInstance().checkNetwork(true)) {
            return;
        }
        uploadLogFiles();
        if (GlobalSwitch.isDebug()) {
            uploadDebugFiles();
        }
    }

    public static void uploadLogFiles() {
        File[] files = LabUtils.getFiles(ZebraFileUtil.ROOT_PATH_SD + "logs/");
        if (files == null || files.length <= 0) {
            return;
        }

        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (!file.getName().startsWith("WYB-")) {
                continue;
            }
            // Checked before every upload, not once per scan, so losing WiFi midway ends the whole
            // loop and leaves the remaining files untouched.
            if (GlobalSwitch.netState != NetWorkUtils.NetState.NET_WIFI) {
                return;
            }
            uploadFile(file);
        }
    }

    public static void uploadDebugFiles() {
        File[] files = LabUtils.getFiles(ZebraFileUtil.ROOT_PATH_SD + "debug/");
        if (files == null || files.length <= 0) {
            return;
        }

        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            // Only names ending in _DONE are sent, so files written by
            // ZebraFileUtil.writeDebugFileToSD(fileName, multiMsg), which end in .log, are skipped
            // here.
            if (!file.getName().endsWith("_DONE")) {
                continue;
            }
            if (GlobalSwitch.netState != NetWorkUtils.NetState.NET_WIFI) {
                return;
            }
            uploadFile(file);
        }
    }

    public static void uploadFile(File file) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = reader.readLine();
            if (ZebraStringUtil.isBlank(line)) {
                file.delete();
                return;
            }
            StringBuilder builder = new StringBuilder(line);
            String nextLine;
            // Lines are rejoined with "\n" and no trailing newline, so for a file with lines a and
            // b the payload is "a\nb".
            while ((nextLine = reader.readLine()) != null) {
                builder.append("\n");
                builder.append(nextLine);
            }
            // a file holding only its first line is deleted without upload
            if (builder.toString().equals(line)) {
                file.delete();
                return;
            }
            byte[] content = ZebraGZipUtils.compress(builder.toString().getBytes());
            ZebraHttpRequest zebraHttpRequest = new ZebraHttpRequest("log_upload", "monitor/logUpload", content);
            // The file is deleted only when the parsed response reports success; any other result
            // or an exception keeps it for a later retry.
            if (ZebraHttpClient.parse2JSON(ZebraHttpClient.syncPostStream(zebraHttpRequest)).isSuccess()) {
                file.delete();
            }
        } catch (Exception e) {
            Log.e("DATA_UPLOAD_TAG", e.getMessage(), e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
    }
}
