package com.calvolia.mscapp.carlife.webselectimage.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from the media store, grouped by folder.
 */
public class AlbumHelper {

	private static AlbumHelper instance;
	private ContentResolver resolver;
	private final Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
	private boolean loaded;

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
	}

	/** The folders with their images; read again when refresh is true or nothing was read yet. */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !loaded) {
			buckets.clear();
			String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
			Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String path = cursor.getString(0);
					String name = cursor.getString(1);
					ImageBucket bucket = buckets.get(name);
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.bucketName = name;
						bucket.imageList = new ArrayList<ImageItem>();
						buckets.put(name, bucket);
					}
					ImageItem item = new ImageItem();
					item.setImagePath(path);
					bucket.imageList.add(item);
					bucket.count++;
				}
				cursor.close();
			}
			loaded = true;
		}
		return new ArrayList<ImageBucket>(buckets.values());
	}
}
