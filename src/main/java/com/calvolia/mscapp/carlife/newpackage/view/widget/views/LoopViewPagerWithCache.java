/*
 * Pager that advances one page every 3.5 seconds by re-posting a runnable on a Handler, pausing
 * while a finger is down and restarting after release. isLoop turns the feature on or off; isStop
 * records whether the runnable should keep re-posting itself and whether reattaching to a window
 * resumes it. When both the adapter and the dot layout have been set, a page listener marks the
 * dot for the current real item as selected and clears the previous one.
 */
package com.calvolia.mscapp.carlife.newpackage.view.widget.views;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.calvolia.mscapp.carlife.newpackage.view.widget.adapters.LoopVPAdapterWithCache;

public class LoopViewPagerWithCache extends ViewPager {
    /**
     * Dot index currently highlighted; starts at 0, the first item.
     */
    private int lastSelectedPosition;
    private LoopVPAdapterWithCache pagerAdapter;
    private LinearLayout llLoopPoint;//用于显示viewPager轮播指示点的LinearLayout
    private boolean isLoop = true; //是否轮播，默认开启
    private static final int TIME_DISANCE = 3500;
    /**
     * Starts true so attaching to a window does not begin advancing until startLoop has run.
     */
    private boolean isStop = true;

    public LoopViewPagerWithCache(Context context) {
        super(context);
    }

    public LoopViewPagerWithCache(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if advancing was active when the view was detached.
        if (!isStop) startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending advance while detached; isStop is left as is so reattaching can
        // resume.
        handler.removeCallbacks(imageLoopTask);
        super.onDetachedFromWindow();
    }

    /**
     * 将viewPager轮播指示点的LinearLayout传入
     */
    public void setLlLoopPoint(LinearLayout llLoopPoint) {
        this.llLoopPoint = llLoopPoint;
        // The listener is installed only once both this layout and the adapter are present, so
        // either setter may come first.
        initOnPageChangeListner();
    }

    /**
     * 为viewPager设置适配器
     */
    public void setPagerAdapter(LoopVPAdapterWithCache adapter) {
        this.pagerAdapter = adapter;
        setAdapter(adapter);
        initOnPageChangeListner();
        //用于自动轮播，首次进入时跳到靠中间的位置，以便左右循环滑动
        if (adapter.getRealSize() != 1) {
            // Both targets are multiples of realSize, e.g. 3000 then 3003 for 3 items, so the
            // pager lands on item 0 with many pages on each side.
            setCurrentItem(adapter.getRealSize() * 1000);
            setCurrentItem(adapter.getRealSize() * 1001);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press cancels the pending advance and release or cancel restarts the full interval, so
        // no page turns mid-drag.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
                startLoop();
                break;

            case MotionEvent.ACTION_CANCEL:
                startLoop();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setLoopEnable(boolean isLoop) {
        this.isLoop = isLoop;
        if (this.isLoop)
            startLoop();
        else {
            // Clears the task directly because stopLoop returns early once isLoop is false.
            isStop = true;
            handler.removeCallbacks(imageLoopTask);
        }
    }

    private void startLoop() {
        if (!isLoop) return;
        isStop = false;
        // Removing first keeps at most one advance pending.
        handler.removeCallbacks(imageLoopTask);
        handler.postDelayed(imageLoopTask, TIME_DISANCE);
    }

    private void stopLoop() {
        if (!isLoop) return;
        isStop = true;
        handler.removeCallbacks(imageLoopTask);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so the
     * task runs there.
     */
    private Handler handler = new Handler();

    private Runnable imageLoopTask = new Runnable() {
        public void run() {
            // Moves forward one page, then re-posts itself only while not stopped.
            setCurrentItem(getCurrentItem() + 1);
            if (!isStop) {
                handler.removeCallbacks(imageLoopTask);
                handler.postDelayed(imageLoopTask, TIME_DISANCE);
            }
        }
    };

    /**
     * 设置viewpager监听事件
     */
    private void initOnPageChangeListner() {

        if (llLoopPoint == null || pagerAdapter == null) {
            return;
        }
        addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Converts the pager position to a dot index; the layout is expected to have a
                // child per real item.
                position = pagerAdapter.getPosition(position);
                // Skips reselecting the same dot, including item 0 on the first jump.
                if (position == lastSelectedPosition) {
                    return;
                }
                llLoopPoint.getChildAt(position).setSelected(true);//选中
                //将上一次选中的取消
                if (llLoopPoint.getChildAt(lastSelectedPosition) != null)
                    llLoopPoint.getChildAt(lastSelectedPosition).setSelected(false);
                //将position付给lastSelectedPosition；
                lastSelectedPosition = position;

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
