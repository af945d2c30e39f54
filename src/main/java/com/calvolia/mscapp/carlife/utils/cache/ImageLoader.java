package com.calvolia.mscapp.carlife.utils.cache;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.IOException;
import java.io.InputStream;

/**
 * 网络图片加载, 带磁盘缓存
 */
public class ImageLoader {

    /** 不联网: 只能从缓存得到图片 */
    private static final StreamModelLoader<String> CACHE_ONLY = new StreamModelLoader<String>() {
        @Override
        public DataFetcher<InputStream> getResourceFetcher(final String url, int width, int height) {
            return new DataFetcher<InputStream>() {
                @Override
                public InputStream loadData(Priority priority) throws Exception {
                    throw new IOException("not cached: " + url);
                }

                @Override
                public void cleanup() {
                }

                @Override
                public String getId() {
                    return url;
                }

                @Override
                public void cancel() {
                }
            };
        }
    };

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * @param isLoadOnlyFromCache 为 true 时不联网, 只显示已缓存的图片
     */
    public void DisplayImage(String url, ImageView imageView, boolean isLoadOnlyFromCache) {
        if (TextUtils.isEmpty(url)) return;
        if (isLoadOnlyFromCache) {
            Glide.with(context).using(CACHE_ONLY).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        } else {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
    }
}
