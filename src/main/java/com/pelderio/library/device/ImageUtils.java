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
     * Returns null for a null bitmap, otherwise a new scaled bitmap; the source is left as it is.
     */
    private static Bitmap zoomBitmap(Bitmap paramBitmap, double paramDouble1, double paramDouble2) {
        if (paramBitmap == null) {
            Bitmap localBitmap1 = null;
            return localBitmap1;
        }

        float f1 = paramBitmap.getWidth();
        float f2 = paramBitmap.getHeight();
        Logger2 localLogger1 = Logger2.getInstance();
        String str1 = "width:" + f1 + "-height:" + f2;
        localLogger1.log("mCreateZoomImage", str1);
        Logger2 localLogger2 = Logger2.getInstance();
        String str2 = "newWidth:" + paramDouble1 + "-newHeight:" + paramDouble2;
        localLogger2.log("mCreateZoomImage", str2);

        // Swap the target size so its orientation matches the source bitmap
        if (((f1 > f2) && (paramDouble1 < paramDouble2)) || ((f1 < f2) && (paramDouble1 > paramDouble2))) {
            double d1 = paramDouble1;
            paramDouble1 = paramDouble2;
            paramDouble2 = d1;
        }

        Matrix localMatrix = new Matrix();
        float f3;
        // Example: 2560x1440 source with target 1280x720. 1280 is not above 1440, so the scale is
        // 720/1440 = 0.5, giving 1280x720. One factor is used for both axes, so the aspect ratio
        // is kept.
        if (paramDouble1 > f2) {
            f3 = (float) paramDouble1 / f1;
            Logger2.getInstance().log("mCreateZoomImage", "scaleWidth:" + f3);
        } else {
            f3 = (float) paramDouble2 / f2;
            Logger2.getInstance().log("mCreateZoomImage", "scaleHeight:" + f3);
        }
        localMatrix.postScale(f3, f3);
        Bitmap localBitmap2 = Bitmap.createBitmap(paramBitmap, 0, 0, (int) f1, (int) f2,
                localMatrix, true);
        return localBitmap2;
    }

    /**
     * Copies the photo onto a new ARGB_8888 bitmap of the same size, then stamps the icon and
     * three text lines in the bottom-right corner. Returns null if either bitmap is null or
     * allocation fails twice.
     */
    public static Bitmap addWatermark(Bitmap paramBitmap1, Bitmap paramBitmap2, String paramString1, String paramString2) {
        if ((paramBitmap1 == null) || (paramBitmap2 == null))
            return null;

        int i = paramBitmap1.getWidth();
        int j = paramBitmap1.getHeight();
        Bitmap localBitmap1;
        try {
            Bitmap localBitmap =
                    Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
            localBitmap1 = localBitmap;
        } catch (OutOfMemoryError localOutOfMemoryError1) {
            Logger2.getInstance().log("createBitmap", "out memory error:" + localOutOfMemoryError1.toString());
            localBitmap1 = null;
            // One retry after requesting a GC; a second OutOfMemoryError gives null.
            System.gc();

            try {
                Bitmap localBitmap2 =
                        Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
                localBitmap1 = localBitmap2;
            } catch (OutOfMemoryError localOutOfMemoryError2) {
                Logger2.getInstance().log("createBitmap", "return out memory error:" + localOutOfMemoryError1.toString());
                Bitmap localBitmap3 = null;
                return localBitmap3;
            }
        }

        Canvas localCanvas = new Canvas(localBitmap1);
        Paint localPaint = new Paint();
        localPaint.setDither(true);
        localCanvas.drawBitmap(paramBitmap1, 0.0F, 0.0F, localPaint);
        Paint localPaint1 = new Paint(257);
        localPaint1.setTypeface(Typeface.DEFAULT_BOLD);
        localPaint1.setTextSize(24.0F);
        localPaint1.setARGB(255, 254, 134, 47);
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        Date localDate = new Date();
        float f1 = localPaint1.measureText(paramString1);
        float f2 = localPaint1.measureText(localSimpleDateFormat.format(localDate));
        // The text column is as wide as the wider of the first text and the timestamp. It is
        // right-aligned with a 10 px margin and clamped to x = 0 on narrow images.
        if (f1 > f2)
            f2 = f1;

        float f3 = i - f2 - 10.0F;
        if (f3 <= 0.0F)
            f3 = 0.0F;

        // f4 is one text line height. Example: image height 720, f4 = 28. The first text baseline
        // is at 708, the timestamp at 679, the third line at 650, and the icon's bottom edge sits
        // on 650.
        float f4 = (float) Math.ceil(localPaint1.descent() - localPaint1.ascent());
        float f5 = j - 2.0F * f4 - 14.0F;

        localCanvas.drawBitmap(paramBitmap2, f3, f5 - paramBitmap2.getHeight(), localPaint);

        localCanvas.drawText(paramString1, f3, j - 12, localPaint1);

        localCanvas.drawText(localSimpleDateFormat.format(localDate), f3, j - f4 - 13.0F, localPaint1);

        localCanvas.drawText(paramString2, f3, f5, localPaint1);

        localCanvas.save(31);
        localCanvas.restore();
        return localBitmap1;
    }

    /**
     * Subsamples while decoding, rescales toward 1280x720, and re-encodes as JPEG aiming at 200
     * KB. The result is decoded from that JPEG, so it carries the compression.
     */
    public static Bitmap compressAndDecode(byte[] paramArrayOfByte) {
        Bitmap localBitmap1 = decodeSampled(paramArrayOfByte, 1280, 720);

        Bitmap localBitmap2 = zoomBitmap(localBitmap1, 1280.0D, 720.0D);

        byte[] arrayOfByte = compressToSize(localBitmap2, 200);

        return BitmapFactory.decodeStream(new ByteArrayInputStream(arrayOfByte));
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, the second decodes with
     * inSampleSize. Each pass needs its own stream because the first pass consumes it.
     */
    private static Bitmap decodeSampled(byte[] paramArrayOfByte, int paramInt1, int paramInt2) {
        ByteArrayInputStream localByteArrayInputStream1 = new ByteArrayInputStream(paramArrayOfByte);
        BitmapFactory.Options localOptions1 = new BitmapFactory.Options();
        localOptions1.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(localByteArrayInputStream1, null, localOptions1);
        int i = localOptions1.outWidth;
        int j = localOptions1.outHeight;
        localOptions1.inJustDecodeBounds = false;

        int i1;
        // The sample size is the truncated ratio of the longer side to its limit. Example:
        // 4000x3000 with a 1280 limit gives 3.125, so 3. Square images and images within the
        // limits use 1.
        if ((i > j) && (i > (float) paramInt1)) {
            i1 = (int) (localOptions1.outWidth / (float) paramInt1);
        } else if ((i < j) && (j > (float) paramInt2)) {
            i1 = (int) (localOptions1.outHeight / (float) paramInt2);
        } else {
            i1 = 1;
        }
        localOptions1.inSampleSize = i1 > 0 ? i1 : 1;

        Logger2.getInstance().log("mGetCompressBmp", i + "-" + j + ":" + (float) paramInt1 + "-" + (float) paramInt2);
        ByteArrayInputStream localByteArrayInputStream2 = new ByteArrayInputStream(paramArrayOfByte);
        Bitmap localBitmap = BitmapFactory.decodeStream(localByteArrayInputStream2, null, localOptions1);
        return localBitmap;
    }

    /**
     * Sorts the caller's list in place, largest area first, and returns the first entry. An empty
     * list throws IndexOutOfBoundsException.
     */
    public static Camera.Size getLargestSize(List<Camera.Size> paramList) {
        Collections.sort(paramList, new Comparator<Camera.Size>() {
            public int compareArea(Camera.Size paramAnonymousSize1, Camera.Size paramAnonymousSize2) {
                int i = paramAnonymousSize1.width * paramAnonymousSize1.height;
                int j = paramAnonymousSize2.width * paramAnonymousSize2.height;
                int k = 0;
                if (i < j)
                    k = 1;
                if (i > j)
                    k = -1;

                return k;
            }

            @Override
            public int compare(Camera.Size paramAnonymousSize1, Camera.Size paramAnonymousSize2) {
                return compareArea(paramAnonymousSize1, paramAnonymousSize2);
            }
        });
        return paramList.get(0);
    }

    /**
     * Qualities tried are 100, 100, 90, 80, 70, 60, and the loop stops after the 60 pass, so the
     * result can still exceed the limit. The size check uses whole KB, so up to paramInt*1024+1023
     * bytes passes.
     */
    private static byte[] compressToSize(Bitmap paramBitmap, int paramInt) {
        int i = 100;
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap.CompressFormat localCompressFormat1 = Bitmap.CompressFormat.JPEG;
        paramBitmap.compress(localCompressFormat1, i, localByteArrayOutputStream);
        while (localByteArrayOutputStream.toByteArray().length / 1024 > paramInt) {
            localByteArrayOutputStream.reset();
            paramBitmap.compress(Bitmap.CompressFormat.JPEG, i, localByteArrayOutputStream);
            i -= 10;
            if (i < 60) {
                break;
            }
        }
        return localByteArrayOutputStream.toByteArray();
    }
}
