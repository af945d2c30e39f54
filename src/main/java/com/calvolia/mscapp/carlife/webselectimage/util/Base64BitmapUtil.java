package com.calvolia.mscapp.carlife.webselectimage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * JPEG-compresses a picked image for upload, as bytes or as Base64 text.
 */
public class Base64BitmapUtil {

	public Base64BitmapUtil(Context context) {
	}

	public byte[] BitmapCompressByte(Bitmap bitmap, int quality) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return out.toByteArray();
	}

	public String Bitmap2StrByBase64(Bitmap bitmap, int quality) {
		return Base64.encodeToString(BitmapCompressByte(bitmap, quality), Base64.NO_WRAP);
	}
}
