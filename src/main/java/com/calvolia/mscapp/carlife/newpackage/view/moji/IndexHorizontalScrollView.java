package com.calvolia.mscapp.carlife.newpackage.view.moji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动容器，滚动时通知 Today24HourView 重绘
 */
public class IndexHorizontalScrollView extends HorizontalScrollView {
    private Today24HourView today24HourView;

    public IndexHorizontalScrollView(Context context) {
        super(context);
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToday24HourView(Today24HourView today24HourView) {
        this.today24HourView = today24HourView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (today24HourView != null) {
            today24HourView.onScrolled(l);
        }
    }
}
