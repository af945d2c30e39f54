/*
 * Shows remote images in ImageView widgets through the shared Universal Image Loader instance. The
 * constructor builds one fixed set of display options, and getUrlImageView passes every URL and
 * view through those same options.
 */
package com.calvolia.mscapp.carlife.scoreshop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ScoreShopLoadImageUtil {

	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public ScoreShopLoadImageUtil(Context context) {
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		// Resource id 0 is given for the failure, empty-URI and loading placeholders. Images are
		// cached on disk but not in memory, decoded as RGB_565 (2 bytes per pixel instead of 4 for
		// ARGB_8888), and downsampled by an integer factor.
		options = new DisplayImageOptions.Builder()
		.showImageOnFail(0)
		.showImageForEmptyUri(0)
		.showImageOnLoading(0)
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
	}

	public void getUrlImageView(String url,ImageView imageview){
		imageLoader.displayImage(url, imageview, options);
	}

}
