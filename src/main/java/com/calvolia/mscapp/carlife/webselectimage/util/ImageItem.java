package com.calvolia.mscapp.carlife.webselectimage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One image of the album: its file, and the bitmap read from it when first asked (a camera
 * photo brings its bitmap along).
 */
public class ImageItem {
	private String imagePath;
	private Bitmap bitmap;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public Bitmap getBitmap() {
		if (bitmap == null && imagePath != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			bitmap = BitmapFactory.decodeFile(imagePath, options);
		}
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
