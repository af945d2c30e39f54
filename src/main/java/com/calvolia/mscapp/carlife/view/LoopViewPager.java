package com.calvolia.mscapp.carlife.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 轮播图的 ViewPager, 带页码圆点
 */
public class LoopViewPager extends ViewPager {

    private boolean boundaryCaching;

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 首尾页保留缓存 */
    public void setBoundaryCaching(boolean boundaryCaching) {
        this.boundaryCaching = boundaryCaching;
        setOffscreenPageLimit(boundaryCaching ? 2 : 1);
    }

    /** 在 points 中放与 list 等量的圆点, 当前页的圆点高亮 */
    public void setViewPoint(final LinearLayout points, List<?> list) {
        points.removeAllViews();
        int size = list == null ? 0 : list.size();
        for (int i = 0; i < size; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
            lp.setMargins(6, 0, 6, 0);
            dot.setLayoutParams(lp);
            dot.setBackground(dot(i == getCurrentItem() % Math.max(size, 1)));
            points.addView(dot);
        }
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int n = points.getChildCount();
                for (int i = 0; i < n; i++) {
                    points.getChildAt(i).setBackground(dot(i == position % n));
                }
            }
        });
    }

    private static GradientDrawable dot(boolean selected) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(selected ? Color.WHITE : 0x80FFFFFF);
        return d;
    }
}
