package com.calvolia.mscapp.carlife.newpackage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 福利详情页的滚动容器
 */
public class MyMallScrollView extends ScrollView {

    public MyMallScrollView(Context context) {
        super(context);
    }

    public MyMallScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
