package com.calvolia.mscapp.carlife.zxing;

import android.graphics.Bitmap;

import com.calvolia.mscapp.carlife.newpackage.utils.ZXingUtils;
import com.google.zxing.WriterException;

/**
 * 生成正方形二维码图片
 */
public class EncodingHandler {

    public static Bitmap createQRCode(String content, int size) throws WriterException {
        Bitmap bitmap = ZXingUtils.createQRImage(content, size, size);
        if (bitmap == null) {
            throw new WriterException("cannot encode " + content);
        }
        return bitmap;
    }
}
