package com.calvolia.mscapp.carlife.newpackage.view.moji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 24 小时天气曲线的画布，放在 IndexHorizontalScrollView 里横向滚动
 */
public class Today24HourView extends View {

    public Today24HourView(Context context) {
        super(context);
    }

    public Today24HourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 滚动时横向位置变化后重绘 */
    public void onScrolled(int scrollX) {
        invalidate();
    }
}
