/*
 * Builds a timestamped .png path in the carlife folder on external storage and makes sure that
 * folder exists; the file itself is not created.
 */
package com.calvolia.mscapp.carlife.newpackage.utils;

import android.os.Environment;
import android.text.format.DateFormat;

import com.calvolia.mscapp.carlife.utils.LogUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * 相机路径
 */
public enum CameraUtil {
    instance;

    public String createPath() {
        String photoUrl;
        // The name has one-second resolution, so two calls within the same second return the same
        // path.
        String nameFormat = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".png";
        photoUrl = Environment.getExternalStorageDirectory().getPath() + "/carlife/" + nameFormat;

        //判断文件夹是否需要创建
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/carlife/");
        if (!file.exists()) {
            LogUtil.e("TAG", "第一次创建文件夹");
            file.mkdirs();
        }
        return photoUrl;
    }
}
