package com.calvolia.mscapp.carlife.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 文件工具
 */
public class MyFileUtils {

    /** 把视图画成图片存到相册目录(carlife/ 下), 成功为 true */
    public static boolean saveBitmapFromView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return false;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "carlife");
        if (!dir.exists() && !dir.mkdirs()) return false;
        File file = new File(dir, "qrcode_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
