package com.calvolia.mscapp.carlife.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 图片加载(Glide)
 */
public class ImageManager {

    private final Context mContext;

    public ImageManager(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /** 网络图片; placeholder 为 0 时不设占位图 */
    public void loadUrlImage_common(String url, ImageView imageView, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) imageView.setImageResource(placeholder);
            return;
        }
        DrawableRequestBuilder<String> request = Glide.with(mContext).load(url);
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder);
        request.into(imageView);
    }

    /** 网络图片, 不做淡入动画 */
    public void loadUrlImage3(String url, ImageView imageView, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) imageView.setImageResource(placeholder);
            return;
        }
        DrawableRequestBuilder<String> request = Glide.with(mContext).load(url).dontAnimate();
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder);
        request.into(imageView);
    }

    public void loadUrlImage(String url, ImageView imageView) {
        loadUrlImage_common(url, imageView, 0);
    }

    /** 本地文件图片 */
    public void loadLocalImage(String path, ImageView imageView) {
        Glide.with(mContext).load(new File(path)).into(imageView);
    }

    /** 资源图片 */
    public void loadResImage(int resId, ImageView imageView) {
        Glide.with(mContext).load(resId).into(imageView);
    }
}
