package com.calvolia.mscapp.carlife.newpackage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 资讯列表图片：宽度铺满，高度按图片比例
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }
}
