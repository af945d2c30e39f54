/*
 * Adapter that turns a list of image file paths into ZoomImageView pages for a Gallery, each
 * decoded from disk and fitted to the given view size. Every call to getItem, getItemId or getView
 * records its position in currentPosition. mPhotoGallery reads that value as the current image
 * when paging.
 */
package com.pelderio.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends BaseAdapter {

	private List<String> paths = new ArrayList<String>();
	private Context context;
	private int viewHeight;
	private int viewWidth;
	private int currentPosition = 0;

	public ImagePagerAdapter(Context c, List<String> paths, int viewWidth,
			int viewHeight) {
		context = c;
		// The list is held by reference, so later changes to it change getCount and what getView
		// loads.
		this.paths = paths;
		this.viewHeight = viewHeight;
		this.viewWidth = viewWidth;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public int getCount() {
		return paths.size();
	}

	public Object getItem(int position) {
		currentPosition = position;
		return position;
	}

	public long getItemId(int position) {
		currentPosition = position;
		return position;
	}

	/**
	 * Each call decodes a fresh full-size bitmap and builds a new view; convertView is not reused.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		currentPosition = position;
		String path = paths.get(position);
		File file = new File(path);
		if (file.exists()) {
			try {
				BitmapFactory.Options option = new BitmapFactory.Options();

				Bitmap bm = BitmapFactory.decodeFile(paths.get(position),
						option);
				if (bm != null) {
					ZoomImageView iv = new ZoomImageView(context,
							bm.getWidth(), bm.getHeight(), viewWidth,
							viewHeight);
					iv.setLayoutParams(new Gallery.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
					iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
					iv.setImageBitmap(bm);
					return iv;
				}
			} catch (java.lang.OutOfMemoryError e) {
			}
		}
		// A missing file, a null decode or an OutOfMemoryError all end here, returning an empty
		// ImageView and showing a short toast.
		ImageView iv = new ImageView(context);
		Toast.makeText(context, "图片加载异常", Toast.LENGTH_SHORT).show();
		return iv;
	}
}
