/*
 * Uploads recorded GPS trip files. markFinished renames a trip file to add the finished prefix,
 * and uploadPending later scans the directory for such files, packs each into a message builder,
 * gzips it and posts it to drive/upload_v3. A file's first line holds key, userId and end time,
 * and each later line is one fix. A file is deleted after a successful post or when its header has
 * no key; otherwise it is kept for a later pass.
 */
package com.belretra.drive.upload;

import android.util.Log;

import com.belretra.drive.constants.UploadConstants;
import com.belretra.drive.model.GpsDatasProtobuffV3;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.utils.ZebraGZipUtils;
import com.belretra.drive.utils.ZebraStringUtil;
import com.belretra.io.ZebraHttpClient;
import com.belretra.io.model.ZebraHttpRequest;
import com.belretra.io.model.ZebraHttpResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class GpsFileUploader {
    public static String filePrefix = UploadConstants.GPS_FILE_PRE;
    public static String finishedPrefix = UploadConstants.GPS_FINISH_PRE;

    public static void uploadPending() {
        File dir = ZebraFileUtil.getFile("");
        if (dir == null) {return;}
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                // 仅处理已完成的文件
                if (!file.getName().startsWith(finishedPrefix + filePrefix)) {
                    continue;
                }
                BufferedReader reader = null;
                boolean isOk = false;
                try {
                    reader = new BufferedReader(new FileReader(file));

                    // 第一行是key，userId，结束时间，仅在第一次出现
                    String[] starts = reader.readLine().split(",");
                    Long userId = null;
                    Long endTime = null;
                    String key = null;
                    if (starts.length == 3) {
                        key = starts[0];
                        userId = Long.parseLong(starts[1]);
                        endTime = Long.parseLong(starts[2]);
                    }
                    // Without a key the file can never be uploaded, so it is closed and deleted
                    // here; isOk is forced true so the delete runs.
                    if (ZebraStringUtil.isBlank(key)) {
                        isOk = false;
                        try {
                            isOk = true;
                            if (reader != null) {
                                reader.close();
                                reader = null;
                            }
                        } catch (IOException e) {
                        }

                        if (isOk) {
                            file.delete();
                        }

                        continue;
                    }
                    if (userId == null || endTime == null) {
                        try {
                            if (reader != null) {
                                reader.close();
                                reader = null;
                            }
                        } catch (IOException e) {
                        }

                        continue;
                    }
                    GpsDatasProtobuffV3.GpsDatas.Builder builder3 = GpsDatasProtobuffV3.GpsDatas.newBuilder();
                    builder3.setKey(key);
                    builder3.setUserId(userId);
                    builder3.setEndTime(endTime);
                    builder3.setSign("GSP_DATA");
                    builder3.setUploadTime(System.currentTimeMillis());

                    // One GpsData builder is reused for every line; each line sets all six fields
                    // before build(), so no value carries over from the previous line.
                    GpsDatasProtobuffV3.GpsData.Builder builder2 = GpsDatasProtobuffV3.GpsData.newBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        try {
                            String[] ds = line.split(",");
                            // Degrees are scaled to integer micro-degrees, e.g. 12.5 becomes
                            // 12500000; float arithmetic can alter the last digits of longer
                            // values.
                            int latitude = Float.valueOf(Float.parseFloat(ds[0]) * 1e6f).intValue();
                            int longitude = Float.valueOf(Float.parseFloat(ds[1]) * 1e6f).intValue();
                            builder2.setLatitude(latitude);
                            builder2.setLongitude(longitude);
                            builder2.setSpeed(Float.parseFloat(ds[2]));
                            builder2.setBearing(Float.parseFloat(ds[3]));

                            builder2.setHaccuracy(Float.valueOf(ds[4]));
                            builder2.setTime(Long.parseLong(ds[5]));

                            builder3.addGpsdatas(builder2.build());
                        } catch (Exception e) {

                        }
                    }

                    byte[] buffer = builder3.build().toByteArray();
                    byte[] postData = ZebraGZipUtils.compress(buffer);

                    ZebraHttpRequest request = new ZebraHttpRequest("gps_post_req", "drive/upload_v3", postData);
                    ZebraHttpResponse response = ZebraHttpClient.syncPostStream(request, ZebraHttpClient.DATA_HOST);

                    // Result code -2 ends the whole scan: the finally block still closes the
                    // reader, this file is kept because isOk is false, and remaining files wait
                    // for the next call.
                    if (response != null && response.getResultCode() == -2) {
                        ZebraFileUtil.writeDebugFileToSD("post failed http error: gps " + key + " " + response.getMsg());
                        return;
                    }

                    // Only a successful parsed result sets isOk, which is what lets the finally
                    // block delete the file.
                    ZebraResult result = ZebraHttpClient.parse2JSON(response);
                    if (!result.isSuccess()) {
                        isOk = false;
                        ZebraFileUtil.writeDebugFileToSD("post failed: gps " + key + " " + result.getMsg() + " " + response.getData());
                    } else {
                        isOk = true;
                        ZebraFileUtil.writeDebugFileToSD("GSP Data upload success : " + key);
                    }

                } catch (Exception e) {
                    // Exceptions are logged and the file is kept unless isOk was already set.
                    Log.e("DATA_UPLOAD_TAG", e.getMessage(), e);
                    ZebraFileUtil.writeDebugFileToSD("post failed exception gps  " + e.getMessage());
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                            reader = null;
                        } catch (IOException e) {

                        }
                    }
                    if (isOk) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Names follow prefix + key + .csv, the same form that markFinished renames.
     */
    public static void deleteGpsFile(String key) {
        ZebraFileUtil.deleteFile(filePrefix + key + ".csv");
    }

    /**
     * Prepends the finished prefix, the only name form uploadPending picks up.
     */
    public static void markFinished(String key) {
        ZebraFileUtil.renameFile(filePrefix + key + ".csv", finishedPrefix + filePrefix + key + ".csv");
    }

}
