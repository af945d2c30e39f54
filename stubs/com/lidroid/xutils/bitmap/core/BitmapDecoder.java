// Stand-in for xUtils 2's BitmapDecoder: the sample size that fits a bitmap into a box.
package com.lidroid.xutils.bitmap.core;

import android.graphics.BitmapFactory;

public class BitmapDecoder {

    public static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        while ((maxWidth > 0 && options.outWidth / sampleSize > maxWidth)
                || (maxHeight > 0 && options.outHeight / sampleSize > maxHeight)) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
