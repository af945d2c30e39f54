package com.calvolia.mscapp.carlife.utils;

import android.os.Environment;

/**
 * 存储位置
 */
public class CommonUtil {

    /** 外部存储可用 */
    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 外部存储(没有时为数据目录)的根路径, 以 / 结尾 */
    public static String getRootFilePath() {
        if (hasSDCard()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        }
        return Environment.getDataDirectory().getAbsolutePath() + "/data/";
    }
}
