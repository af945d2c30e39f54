/*
 * Drives a carousel from a ready list of BannerBean instead of a JSON string. show stops when the
 * list is empty; otherwise init creates a ListBanner, turns the list into page views, and wraps
 * them in a LoopVPAdapterWithCache with the real item count. It then adds one indicator dot per
 * real item and hands adapter and dots to the pager. Each step reads what the previous one set, so
 * the order in init matters.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.BannerBean;
import com.calvolia.mscapp.carlife.newpackage.utils.ListUtils;
import com.calvolia.mscapp.carlife.newpackage.view.widget.adapters.LoopVPAdapterWithCache;
import com.calvolia.mscapp.carlife.newpackage.view.widget.views.LoopViewPagerWithCache;

import java.util.ArrayList;
import java.util.List;

public class LoopViewPagerManagerWithList {

    private LoopViewPagerWithCache vpLoop;
    private LinearLayout llLoopPoint;
    private LoopVPAdapterWithCache loopAdapter;

    private ListBanner analyData;
    private ArrayList<BannerBean> list;

    public LoopViewPagerManagerWithList(LoopViewPagerWithCache vpLoop,
                                LinearLayout llLoopPoint,
                                ArrayList<BannerBean> list) {
        this.vpLoop = vpLoop;
        this.llLoopPoint = llLoopPoint;
        this.list = list;
    }


    public void show() {
        // Only the list is checked; vpLoop and llLoopPoint are used later without null checks.
        if (ListUtils.isEmpty(list)) {
            Log.e("LoopViewPagerManager", "show: 未设置参数");
            return;
        }
        init();
    }

    private void init() {
        initAnalyData();
        initData();
        initLoopPoint();
        initViewPager();
    }

    private void initData() throws IllegalArgumentException {
        // Uses the list-based analyData overload on ListBanner, not the string one inherited from
        // AnalyLoopVPData.
        List<View> viewList = analyData.analyData(list);
        if (ListUtils.isEmpty(viewList)) {
            // The exception is not caught in init and propagates out of show().
            throw new IllegalArgumentException("首页Banner没有获取数据");
        }

        // With 2 banners, the adapter gets 4 views and real size 2.
        loopAdapter = new LoopVPAdapterWithCache(viewList, analyData.getRealSize());
    }

    private void initAnalyData() {
        try {
            // A failed cast of the pager's context to Activity is only printed, leaving analyData
            // null.
            analyData = new ListBanner((Activity) getActivity());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLoopPoint() {
        // A single banner gets no dots and the pager's looping is turned off below.
        if (loopAdapter.getRealSize() == 1) {
            llLoopPoint.setVisibility(View.GONE);
            return;
        }
        llLoopPoint.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // One dot per real banner, not per view, with only the first one selected.
        for (int i = 0; i < loopAdapter.getRealSize(); i++) {
            ImageView ivPoint = new ImageView(getActivity());
            ivPoint.setBackgroundResource(R.drawable.customview_loop_point_state);
            if (i > 0) {
                ivPoint.setSelected(false);
            } else {
                ivPoint.setSelected(true);
            }
            lp.setMargins(5, 0, 5, 0);
            ivPoint.setLayoutParams(lp);
            llLoopPoint.addView(ivPoint);
        }
    }

    private void initViewPager() {
        vpLoop.setLlLoopPoint(llLoopPoint);
        vpLoop.setPagerAdapter(loopAdapter);
        // Looping is enabled only when there are at least two real items, the same case in which
        // extendList doubled the views.
        if (loopAdapter.getRealSize() == 1) {
            vpLoop.setLoopEnable(false);
        } else {
            vpLoop.setLoopEnable(true);
        }
    }

    /**
     * Uses the pager's context for building the parser and the dots; null when no pager was given.
     */
    private Context getActivity() {
        return vpLoop == null ? null : vpLoop.getContext();
    }
}
