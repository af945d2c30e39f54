/*
 * TextView that draws its text with an icon font loaded from the app's assets. The asset file name
 * comes from the ttf attribute of the iconfont styleable, falling back to iconfont.ttf when it is
 * absent or empty. The typeface is created when the view attaches to a window and dropped when it
 * detaches, and getTypeface recreates it on demand in between.
 */
package com.belretra.third2zebrasetsdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belretra.third2zebrasetsdk.R;

/**
 * <p>Title: IconfontTextView</p>
 */
public class IconfontTextView extends TextView {
    /*iconfont资源名称*/
    private String fontAssetName;
    /**
     * Cached typeface; null before attach, after detach, or when loading the asset failed.
     */
    private Typeface typeface;

    public IconfontTextView(Context context) {
        this(context, null);
    }

    public IconfontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconfontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.iconfont);
            fontAssetName = a.getString(R.styleable.iconfont_ttf);
            if (TextUtils.isEmpty(fontAssetName)) {
                fontAssetName = "iconfont.ttf";
            }
            // Recycling returns the TypedArray to the pool, so it must not be read after this.
            a.recycle();
        } else {
            fontAssetName = "iconfont.ttf";
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            typeface = Typeface.createFromAsset(getContext().getAssets(), fontAssetName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If loading failed, typeface is null and setTypeface falls back to the default font
        // rather than failing.
        setTypeface(typeface);
        setIncludeFontPadding(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        setTypeface(null);
        typeface = null;
        super.onDetachedFromWindow();
    }

    @Override
    public Typeface getTypeface() {
        // Lazy load lets callers get the icon font even before attach; a failed load is retried on
        // the next call.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(getContext().getAssets(), fontAssetName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return typeface;
    }
}
