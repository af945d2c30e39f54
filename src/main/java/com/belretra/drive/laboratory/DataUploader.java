/*
 * Uploads finished laboratory files from the GPS and sensor directories. Each file is checked by
 * its header line, gzip-compressed whole and posted as a stream, then deleted on success or when
 * it holds nothing to send.
 */
package com.belretra.drive.laboratory;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.utils.ZebraGZipUtils;
import com.belretra.drive.utils.ZebraStringUtil;
import com.belretra.io.ZebraHttpClient;
import com.belretra.io.model.ZebraHttpRequest;
import com.belretra.net.NetWorkUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * 实验室采集数据上传
 */
public class DataUploader {

    public static void uploadAll() {
        uploadDirectory(GpsRecorder.GPS_DIR);
        uploadDirectory(SensorBehaviorIdentifier.SENSOR_DIR);
    }

    private static void uploadDirectory(String path) {
        File[] fileList = LabUtils.getFiles(path);
        if (fileList != null && fileList.length > 0) {
            for (int i = 0; i < fileList.length; i++) {
                File file = fileList[i];
                String fileName = file.getName();
                // Only files renamed with the _DONE suffix are sent, so a file still being written
                // is skipped.
                if (fileName.endsWith(LabUtils.FILE_END)) {
                    // Wi-Fi is checked before each file; otherwise the rest of this directory is
                    // skipped, though uploadAll still tries the next one.
                    if (GlobalSwitch.netState == NetWorkUtils.NetState.NET_WIFI) {
                        uploadFile(file);
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * 上传文件
     *
     * @param file 待上传的文件
     */
    public static void uploadFile(File file) {
        BufferedReader reader = null;
        StringBuilder builder;

        try {

            reader = new BufferedReader(new FileReader(file));
            String type = reader.readLine();
            // A file whose first line is blank or missing is deleted without upload.
            if (ZebraStringUtil.isBlank(type)) {
                file.delete();
                return;
            }

            // Only headers beginning with SENSOR, GPS or BEHAVIOR are uploaded; other files are
            // deleted.
            if (!type.startsWith("SENSOR") && !type.startsWith("GPS") && !type.startsWith("BEHAVIOR")) {
                file.delete();
                return;
            }

            builder = new StringBuilder(type);
            String nLine;
            while ((nLine = reader.readLine()) != null) {
                // Lines are rejoined with \n, which drops a trailing newline: GPS\n1,2\n becomes
                // GPS\n1,2.
                builder.append("\n").append(nLine);
            }

            // 文件是否为空
            if (builder.toString().equals(type)) {
                // Equality with the header means no data lines followed it, as in a file holding
                // only GPS\n.
                file.delete();
            } else {
                // 压缩
                byte[] content = ZebraGZipUtils.compress(builder.toString().getBytes());

                ZebraResult<JSONObject> result = ZebraHttpClient.parse2JSON(ZebraHttpClient
                        .syncPostStream(new ZebraHttpRequest("lab_data_upload", "laboratory/dataUpload", content)));

                // 上传成功,删除文件
                if (result.isSuccess()) {
                    // On failure the file stays and is tried again on the next uploadAll.
                    file.delete();
                }
            }
        } catch (Exception e) {
            Log.e("DATA_UPLOAD_TAG", e.getMessage(), e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }

}
