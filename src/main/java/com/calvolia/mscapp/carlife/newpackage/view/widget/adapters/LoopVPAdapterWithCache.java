/*
 * Pager adapter that reports a huge page count so a fixed list of views can be paged endlessly in
 * either direction. Each page position is mapped back to a list index by modulo, and the same View
 * objects are reused for many positions.
 */
package com.calvolia.mscapp.carlife.newpackage.view.widget.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class LoopVPAdapterWithCache extends PagerAdapter {
    private int realSize; //图片真实张数
    private List<View> loopList;

    public LoopVPAdapterWithCache(List<View> loopList, int realSize) {
        this.loopList = loopList;
        this.realSize = realSize;
    }

    @Override
    public int getCount() {
        // More than one real item reports Integer.MAX_VALUE pages so the pager can start far from
        // either end.
        return getRealSize() == 1 ? getRealSize() : Integer.MAX_VALUE;
    }

    public int getRealSize() {
        return realSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Index uses the list size, e.g. page 2005 with 3 views maps to view 1.
        position %= loopList.size();
        // 先从原父容器中移除，避免重复添加导致崩溃
        if (loopList.get(position).getParent() != null)
            ((ViewGroup) loopList.get(position).getParent()).removeView(loopList.get(position));
        container.addView(loopList.get(position));
        return loopList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 将viewpager的position 转为 loopList里的position
     */
    public int getPosition(int position) {
        // Uses realSize rather than the list size, e.g. page 3003 with realSize 3 gives 0.
        return position % realSize;
    }
}
