/*
 * Drives the home carousel from a JSON string. show checks its inputs, then init picks a parser by
 * the "ret" field (0 for activities, 3 for banner), builds the page views, and wraps them in a
 * LoopVPAdapterWithCache with the real item count. It then draws one indicator dot per real item
 * and hands adapter and dot row to the pager. Each init step reads what the one before it set, so
 * their order matters.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.fragment.NewHomeFragment;
import com.calvolia.mscapp.carlife.newpackage.listener.LoopVPItemOnClick;
import com.calvolia.mscapp.carlife.newpackage.utils.ListUtils;
import com.calvolia.mscapp.carlife.newpackage.view.widget.adapters.LoopVPAdapterWithCache;
import com.calvolia.mscapp.carlife.newpackage.view.widget.views.LoopViewPagerWithCache;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoopViewPagerManager {

    private LoopVPItemOnClick listener;
    /**
     * Click handler used only for ret 0 (activities); listener is used for ret 3.
     */
    private LoopVPItemOnClick listener2;
    private NewHomeFragment fragment;

    private LoopViewPagerWithCache vpLoop;
    private LinearLayout llLoopPoint;
    private LoopVPAdapterWithCache loopAdapter;

    private String loopData;

    private AnalyLoopVPData analyData;

    public LoopViewPagerManager(LoopViewPagerWithCache vpLoop,
                                LinearLayout llLoopPoint,
                                String loopData,
                                LoopVPItemOnClick listener,
                                LoopVPItemOnClick listener2,
                                NewHomeFragment fragment) {
        this.vpLoop = vpLoop;
        this.llLoopPoint = llLoopPoint;
        this.loopData = loopData;
        this.listener = listener;
        this.listener2 = listener2;
        this.fragment = fragment;
    }

    public void show() {
        // listener2 is not checked here, so for ret 0 it may be null and taps then do nothing.
        if (vpLoop == null || llLoopPoint == null || loopData == null || listener == null) {
            Log.e("LoopViewPagerManager", "show: 未设置参数");
            return;
        }
        init();
    }

    private void init() {
        initAnalyData();
        // Reached when loopData is not valid JSON or its ret is neither 0 nor 3.
        if (analyData == null) {
            Log.e("LoopViewPagerManager", "init: loopData无法解析");
            return;
        }
        initData();
        initLoopPoint();
        initViewPager();
    }

    /**
     * The unchecked exception is not caught in init, so it propagates out of show() to the caller.
     */
    private void initData() throws IllegalArgumentException {
        List<View> viewList = analyData.analyData(loopData);
        if (ListUtils.isEmpty(viewList)) {
            throw new IllegalArgumentException("首页Banner没有获取数据");
        }

        // The adapter gets every view plus the real count: for 3 items, 6 views and real size 3.
        loopAdapter = new LoopVPAdapterWithCache(viewList, analyData.getRealSize());
    }

    private void initAnalyData() {
        //分析loopData的ret字段
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(loopData);
            // A missing ret reads as 0 and selects the activities parser.
            int ret = jsonObject.optInt("ret");
            switch (ret) {
                //activities
                case 0:
                    // The pager's context must be an Activity, or this cast throws
                    // ClassCastException, which the JSONException catch does not handle.
                    analyData = new AnalyActivitiesBean((Activity) getActivity());
                    analyData.setFragment(fragment);
                    analyData.setListener(listener2);
                    break;
                //banner
                case 3:
                    analyData = new AnalyBannerBean((Activity) getActivity());
                    analyData.setFragment(fragment);
                    analyData.setListener(listener);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initLoopPoint() {
        // One item needs no dots; the row is hidden and the pager's looping is switched off below.
        if (loopAdapter.getRealSize() == 1) {
            llLoopPoint.setVisibility(View.GONE);
            return;
        }
        // Clears dots from any earlier show() before adding new ones.
        llLoopPoint.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < loopAdapter.getRealSize(); i++) {
            ImageView ivPoint = new ImageView(getActivity());
            ivPoint.setBackgroundResource(R.drawable.customview_loop_point_state);
            // Only the first dot starts selected, matching the pager's starting page.
            if (i > 0) {
                ivPoint.setSelected(false);
            } else {
                ivPoint.setSelected(true);
            }
            // The same params object is reused for every dot with the same 5-pixel side margins.
            lp.setMargins(5, 0, 5, 0);
            ivPoint.setLayoutParams(lp);
            llLoopPoint.addView(ivPoint);
        }
    }

    private void initViewPager() {
        // The pager gets the dot row so it can move the selection as pages change.
        vpLoop.setLlLoopPoint(llLoopPoint);
        vpLoop.setPagerAdapter(loopAdapter);
        if (loopAdapter.getRealSize() == 1) {
            vpLoop.setLoopEnable(false);
        } else {
            vpLoop.setLoopEnable(true);
        }
    }

    /**
     * The pager's own context serves as the activity; null only when no pager was given.
     */
    private Context getActivity() {
        return vpLoop == null ? null : vpLoop.getContext();
    }
}
