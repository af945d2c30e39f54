package com.calvolia.mscapp.carlife.web.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.webkit.GeolocationPermissions;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves an image a user long-pressed in a page: downloads it (off the main thread, as the
 * callers run it) into the pictures folder and tells the user where it went. Also asks the user
 * before a page gets the location.
 */
public enum WebUtil {
    instance;

    public void url2bitmap(String url, final Activity activity) {
        String message;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IllegalStateException("not an image: " + url);
            }
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = activity.getFilesDir();
            }
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            message = "图片已保存至" + file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            message = "图片保存失败";
        }
        final String text = message;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Asks the user whether the page at origin may have the location; the answer is not kept. */
    public void askGeolocation(Activity activity, final String origin, final GeolocationPermissions.Callback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置信息")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
