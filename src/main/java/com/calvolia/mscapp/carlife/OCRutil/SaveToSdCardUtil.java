/*
 * Writes a drawable resource as a quality-100 JPEG twice: once into the app cache directory, and
 * once into the external storage root when it is mounted or else into the app's internal files
 * directory. saveImageFile always calls saveToCash first and then stores the main location in the
 * shared filePath field. getFilePath returns filePath only if that file exists and otherwise falls
 * back to the cache path. getSaveFilePath also writes filePath, so calling it after saveImageFile
 * changes what getFilePath reports.
 */
package com.calvolia.mscapp.carlife.OCRutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能描述：保存<br/> 功能名称：保存到sd卡
 */
public class SaveToSdCardUtil {

    /**
     * Last main path chosen by saveImageFile or getSaveFilePath; while it is null, getFilePath
     * returns the cache path.
     */
    String filePath; // 文件路径
    /**
     * Path of the cache copy, set only by saveToCash.
     */
    private String fileCashPath;// 文件缓存路径
    private Context context;

    public SaveToSdCardUtil(Context contexts) {
        context = contexts;
    }

    /**
     * 保存文件
     */
    public void saveImageFile(String fileName, int imageRes) {
        // The cache copy is written first, so getFilePath still has a fallback path when the main
        // write below fails.
        saveToCash(fileName, imageRes);
        try {
            File saveFile = null;
            // External storage is chosen only when its state is MEDIA_MOUNTED and its root
            // directory exists.
            if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                    && Environment.getExternalStorageDirectory().exists()) {
                filePath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + fileName;
                saveFile = new File(filePath);
            } else {
                filePath = context.getFilesDir().getAbsolutePath()
                        + File.separator + fileName;
                saveFile = new File(filePath);
                // The mode change runs as a separate shell process that is not awaited; an
                // IOException from exec is printed and saving continues.
                String cmd = "chmod 777 " + saveFile.getAbsolutePath();
                try {
                    Runtime.getRuntime().exec(cmd);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            // Deleting first means an older image of the same name is never kept, even if the new
            // write fails.
            if (saveFile.exists()) {
                saveFile.delete();
            }
            // 文件的创建
            saveFile.createNewFile();
            // 将资源图片变成bitmap
            Bitmap pic = BitmapFactory.decodeResource(context.getResources(),
                    imageRes);
            // 创建一个文件输出流，用于输出数据
            FileOutputStream fos = new FileOutputStream(saveFile);
            // 将bitmap压缩成JPEG格式的输出流
            pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // 将流的内容送出（本质是写入文件）
            fos.flush();
            // 关掉流（防泄露）
            fos.close();
        } catch (Throwable t) {
            // Any failure, including a null bitmap from a resource id that cannot be decoded, is
            // printed and swallowed. The empty file created above then remains, and getFilePath
            // can still return it.
            t.printStackTrace();
        }

    }

    /**
     * 保存缓存文件
     */
    private void saveToCash(String fileName, int imageRes) {
        // The cache file sits directly under getCacheDir under fileName, replacing any earlier
        // file of that name.
        fileCashPath = context.getCacheDir().getAbsolutePath()
                + File.separator + fileName;
        File saveCashFile = new File(fileCashPath);
        if (saveCashFile.exists()) {
            saveCashFile.delete();
        }
        try {
            saveCashFile.createNewFile();
            Bitmap pic = BitmapFactory.decodeResource(context.getResources(),
                    imageRes);
            // When the resource cannot be decoded, the method returns with an empty cache file
            // already created and no stream opened.
            if (pic == null) {
                return;
            }
            FileOutputStream fos = new FileOutputStream(saveCashFile);
            pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: after saveImageFile("a.jpg", id) with no mounted storage, filePath is
     * filesDir/a.jpg and is returned if that file exists. If no method here has run yet, both
     * fields are null and null is returned.
     */
    public String getFilePath() {
        if (filePath == null || filePath.equals("")) {
            Log.i("tag", "-s--" + fileCashPath);
            return fileCashPath;
        } else {
            File testFile = new File(filePath);
            if (testFile.exists()) {
                Log.i("tag", "-filePath--" + filePath);
                return filePath;
            } else {
                Log.i("tag", "---" + fileCashPath);
                return fileCashPath;
            }
        }

    }

    /**
     * 创建文件保存文件夹
     *
     * @param packName 创建的文件夹名字
     */
    public String getSaveFilePath(String packName) {
        File saveFile = null;
        try {

            if ((Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState()))
                    && Environment.getExternalStorageDirectory().exists()) {
                filePath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + packName;
                saveFile = new File(filePath);
            } else {
                filePath = context.getFilesDir().getAbsolutePath()
                        + File.separator + packName;
                saveFile = new File(filePath);
                String cmd = "chmod 777 " + saveFile.getAbsolutePath();
                try {
                    Runtime.getRuntime().exec(cmd);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            // File.delete removes a directory only when it is empty, so an existing folder with
            // contents survives and mkdirs leaves it as it is.
            if (saveFile.exists()) {
                saveFile.delete();
            }
            // 文件夹的创建
            saveFile.mkdirs();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // The folder's absolute path is returned whether or not mkdirs succeeded.
        if (saveFile.getAbsolutePath() != null
                && !saveFile.getAbsolutePath().equals("")) {
            return saveFile.getAbsolutePath();
        } else {
            return "/sdcard/" + packName;
        }
    }

}
