/*
 * Turns camera image bytes into a downscaled bitmap whose JPEG form is capped near a size limit,
 * and separately stamps a watermark onto a photo. compressAndDecode chains the private steps:
 * decodeSampled decodes at a reduced sample size near 1280x720, zoomBitmap rescales by one uniform
 * factor after matching the target's orientation to the image, compressToSize re-encodes as JPEG
 * aiming at 200 KB, and the result is decoded back into a bitmap. addWatermark and getLargestSize
 * are independent helpers; all steps report through Logger2.
 */
package com.pelderio.library.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Camera;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageUtils {
    /**
     * Returns null for a null source. Because x and y share one factor, the aspect ratio of the
     * source is kept.
     */
    private static Bitmap zoomBitmap(Bitmap source, double newWidth, double newHeight) {
        if (source == null) {
            return null;
        }

        float width = source.getWidth();
        float height = source.getHeight();
        Logger2.getInstance().log("mCreateZoomImage", "width:" + width + "-height:" + height);
        Logger2.getInstance().log("mCreateZoomImage", "newWidth:" + newWidth + "-newHeight:" + newHeight);

        // Swap the target size so its orientation matches the source bitmap
        if (((width > height) && (newWidth < newHeight)) || ((width < height) && (newWidth > newHeight))) {
            double temp = newWidth;
            newWidth = newHeight;
            newHeight = temp;
        }

        Matrix matrix = new Matrix();
        float scale;
        // The width factor is used when newWidth exceeds the source height, otherwise the height
        // factor. Example: a 2560x1440 source with target 1280x720 keeps the target order; 1280 >
        // 1440 is false, so scale = 720 / 1440 = 0.5 and the result is 1280x720.
        if (newWidth > height) {
            scale = (float) newWidth / width;
            Logger2.getInstance().log("mCreateZoomImage", "scaleWidth:" + scale);
        } else {
            scale = (float) newHeight / height;
            Logger2.getInstance().log("mCreateZoomImage", "scaleHeight:" + scale);
        }
        matrix.postScale(scale, scale);
        // The true argument turns on filtering, which smooths the scaled pixels.
        Bitmap scaledBitmap = Bitmap.createBitmap(source, 0, 0, (int) width, (int) height,
                matrix, true);
        return scaledBitmap;
    }

    /**
     * Returns a new ARGB_8888 bitmap holding a copy of photo, with the icon and three text lines
     * drawn in its bottom-right corner. The input bitmaps are drawn from, not changed. Returns
     * null when either bitmap is null or when allocation fails twice.
     */
    public static Bitmap addWatermark(Bitmap photo, Bitmap icon, String firstText, String thirdText) {
        if ((photo == null) || (icon == null))
            return null;

        int width = photo.getWidth();
        int height = photo.getHeight();
        Bitmap watermarked;
        try {
            watermarked = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError error) {
            Logger2.getInstance().log("createBitmap", "out memory error:" + error.toString());
            watermarked = null;
            System.gc();

            try {
                watermarked = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError retryError) {
                Logger2.getInstance().log("createBitmap", "return out memory error:" + error.toString());
                return null;
            }
        }

        Canvas canvas = new Canvas(watermarked);
        Paint paint = new Paint();
        paint.setDither(true);
        canvas.drawBitmap(photo, 0.0F, 0.0F, paint);
        Paint textPaint = new Paint(257);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(24.0F);
        textPaint.setARGB(255, 254, 134, 47);
        // The same Date is formatted for both measuring and drawing, so the measured and drawn
        // timestamps are identical.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        Date now = new Date();
        // The text column is as wide as the wider of firstText and the timestamp; thirdText is not
        // measured.
        float firstTextWidth = textPaint.measureText(firstText);
        float textWidth = textPaint.measureText(dateFormat.format(now));
        if (firstTextWidth > textWidth)
            textWidth = firstTextWidth;

        // Right-aligns the column with a 10 px margin. Example: width 1280 and textWidth 230 give
        // textX 1040; text wider than width - 10 starts at 0.
        float textX = width - textWidth - 10.0F;
        if (textX <= 0.0F)
            textX = 0.0F;

        // lineHeight is one text line height. Example: image height 720, lineHeight = 28. The
        // first text baseline is at 708, the timestamp at 679, the third line at 650, and the
        // icon's bottom edge sits on 650.
        float lineHeight = (float) Math.ceil(textPaint.descent() - textPaint.ascent());
        float thirdBaseline = height - 2.0F * lineHeight - 14.0F;

        canvas.drawBitmap(icon, textX, thirdBaseline - icon.getHeight(), paint);

        canvas.drawText(firstText, textX, height - 12, textPaint);

        canvas.drawText(dateFormat.format(now), textX, height - lineHeight - 13.0F, textPaint);

        canvas.drawText(thirdText, textX, thirdBaseline, textPaint);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return watermarked;
    }

    /**
     * A null result from decodeSampled, for bytes that cannot be decoded, passes through
     * zoomBitmap as null and then reaches bitmap.compress, which throws NullPointerException.
     */
    public static Bitmap compressAndDecode(byte[] data) {
        Bitmap sampled = decodeSampled(data, 1280, 720);

        Bitmap zoomed = zoomBitmap(sampled, 1280.0D, 720.0D);

        byte[] jpeg = compressToSize(zoomed, 200);

        return BitmapFactory.decodeStream(new ByteArrayInputStream(jpeg));
    }

    /**
     * The first decode sets only inJustDecodeBounds, so it fills outWidth and outHeight without
     * allocating pixels. A second stream is needed because the first has already been read.
     */
    private static Bitmap decodeSampled(byte[] data, int maxWidth, int maxHeight) {
        ByteArrayInputStream boundsInput = new ByteArrayInputStream(data);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(boundsInput, null, options);
        int width = options.outWidth;
        int height = options.outHeight;
        options.inJustDecodeBounds = false;

        int sampleSize;
        // Example: a 4000x3000 landscape image with maxWidth 1280 gives a sample size of
        // (int)(4000 / 1280) = 3. Square images and images within bounds use 1.
        if ((width > height) && (width > (float) maxWidth)) {
            sampleSize = (int) (options.outWidth / (float) maxWidth);
        } else if ((width < height) && (height > (float) maxHeight)) {
            sampleSize = (int) (options.outHeight / (float) maxHeight);
        } else {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize > 0 ? sampleSize : 1;

        Logger2.getInstance().log("mGetCompressBmp", width + "-" + height + ":" + (float) maxWidth + "-" + (float) maxHeight);
        ByteArrayInputStream decodeInput = new ByteArrayInputStream(data);
        return BitmapFactory.decodeStream(decodeInput, null, options);
    }

    /**
     * Sorts the caller's list in place by descending area and returns its first element. Example:
     * 1920x1080 (2073600) sorts ahead of 1280x720 (921600). Equal areas compare as 0, and an empty
     * list throws IndexOutOfBoundsException.
     */
    public static Camera.Size getLargestSize(List<Camera.Size> sizes) {
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            public int compareArea(Camera.Size size1, Camera.Size size2) {
                int area1 = size1.width * size1.height;
                int area2 = size2.width * size2.height;
                int result = 0;
                if (area1 < area2)
                    result = 1;
                if (area1 > area2)
                    result = -1;

                return result;
            }

            @Override
            public int compare(Camera.Size size1, Camera.Size size2) {
                return compareArea(size1, size2);
            }
        });
        return sizes.get(0);
    }

    /**
     * Qualities tried are 100, 100, 90, 80, 70, 60, and the loop stops after the 60 pass, so the
     * result can still exceed the limit. The size check uses whole KB, so up to maxKb*1024+1023
     * bytes passes.
     */
    private static byte[] compressToSize(Bitmap bitmap, int maxKb) {
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.toByteArray().length / 1024 > maxKb) {
            // Each pass must replace the previous output, not append to it.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
            if (quality < 60) {
                break;
            }
        }
        return out.toByteArray();
    }
}
