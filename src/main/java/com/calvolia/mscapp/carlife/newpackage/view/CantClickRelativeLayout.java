package com.calvolia.mscapp.carlife.newpackage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 显示时拦截并吃掉所有触摸，下面的控件不能点击
 */
public class CantClickRelativeLayout extends RelativeLayout {

    public CantClickRelativeLayout(Context context) {
        super(context);
    }

    public CantClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
