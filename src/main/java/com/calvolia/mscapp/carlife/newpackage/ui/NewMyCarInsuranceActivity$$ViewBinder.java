/*
 * Binds the insurance-and-violations screen's views to its fields and attaches its click handlers.
 * `bind` handles one view id at a time: it looks the view up as required, casts it into the
 * matching field on the activity, and for clickable ids sets a debouncing listener that calls back
 * into the activity. `unbind` clears the same fields. `bind` must run before the activity reads
 * any of these fields. The activity does this by calling `ButterKnife.bind(this)` in `onCreate`,
 * which resolves this generated binder by its class name.
 */
package com.calvolia.mscapp.carlife.newpackage.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basewidget.ScrollListView;

/**
 * The type bound `T extends NewMyCarInsuranceActivity` lets this binder write the activity's
 * package-private fields directly. Those fields therefore must not become private, and this class
 * must stay in the same package.
 */
public class NewMyCarInsuranceActivity$$ViewBinder<T extends NewMyCarInsuranceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder reads views from `source`, which here is the activity itself. Each
   * `findRequiredView` call fails with an exception naming the given field or method description
   * if the layout lacks that id, so a renamed layout id breaks at bind time rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each `setOnClickListener` call applies to the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    // `castView` infers its target type from the field being assigned. If the layout widget is not
    // that type, binding fails for that field with the given description.
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    // The back arrow goes to the no-argument `onClick()`, which sets result code 600 and finishes.
    // It does not go to the id-switching `onClick(View)`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_more_car, "field 'mIvMoreCar'");
    target.mIvMoreCar = finder.castView(view, R.id.iv_more_car, "field 'mIvMoreCar'");
    view = finder.findRequiredView(source, R.id.car_lisence, "field 'mCarLisence'");
    target.mCarLisence = finder.castView(view, R.id.car_lisence, "field 'mCarLisence'");
    view = finder.findRequiredView(source, R.id.tv_my_car_weizhang, "field 'mTvMyCarWeizhang'");
    target.mTvMyCarWeizhang = finder.castView(view, R.id.tv_my_car_weizhang, "field 'mTvMyCarWeizhang'");
    view = finder.findRequiredView(source, R.id.line_weizhang, "field 'mLineWeizhang'");
    target.mLineWeizhang = finder.castView(view, R.id.line_weizhang, "field 'mLineWeizhang'");
    view = finder.findRequiredView(source, R.id.tv_my_car_chexian, "field 'mTvMyCarChexian'");
    target.mTvMyCarChexian = finder.castView(view, R.id.tv_my_car_chexian, "field 'mTvMyCarChexian'");
    view = finder.findRequiredView(source, R.id.line_chexian, "field 'mLineChexian'");
    target.mLineChexian = finder.castView(view, R.id.line_chexian, "field 'mLineChexian'");
    view = finder.findRequiredView(source, R.id.ll_car_my_chexian, "field 'mLlCarMyChexian' and method 'onClick'");
    target.mLlCarMyChexian = finder.castView(view, R.id.ll_car_my_chexian, "field 'mLlCarMyChexian'");
    // The insurance tab row passes the clicked view to `onClick(View)`, whose switch on the view
    // id selects the insurance state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_car_my_weizhang, "field 'mLlCarMyWeizhang' and method 'onClick'");
    target.mLlCarMyWeizhang = finder.castView(view, R.id.ll_car_my_weizhang, "field 'mLlCarMyWeizhang'");
    // The violations tab row reaches the same `onClick(View)` switch, which selects the violations
    // state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_my_weizhang, "field 'mNewMyWeizhang'");
    target.mNewMyWeizhang = finder.castView(view, R.id.new_my_weizhang, "field 'mNewMyWeizhang'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.iv_jsq, "field 'mIvJsq' and method 'onClick'");
    target.mIvJsq = finder.castView(view, R.id.iv_jsq, "field 'mIvJsq'");
    // The calculator icon is dispatched by id in `onClick(View)` to the web purchase page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_my_chexian, "field 'mNewMyChexian'");
    target.mNewMyChexian = finder.castView(view, R.id.new_my_chexian, "field 'mNewMyChexian'");
    // This is the frame that wraps the violation list. The activity hides it when there are no
    // records.
    view = finder.findRequiredView(source, R.id.new_fl_weizhang, "field 'myIllegaPagefl'");
    target.myIllegaPagefl = finder.castView(view, R.id.new_fl_weizhang, "field 'myIllegaPagefl'");
    view = finder.findRequiredView(source, R.id.home_person_mycar_Illega_page_lv, "field 'myIllegaNonePagelv'");
    target.myIllegaNonePagelv = finder.castView(view, R.id.home_person_mycar_Illega_page_lv, "field 'myIllegaNonePagelv'");
    view = finder.findRequiredView(source, R.id.tv_shangyexian_num, "field 'mTvShangyexianNum'");
    target.mTvShangyexianNum = finder.castView(view, R.id.tv_shangyexian_num, "field 'mTvShangyexianNum'");
    view = finder.findRequiredView(source, R.id.tv_shangyexian_time, "field 'mTvShangyexianTime'");
    target.mTvShangyexianTime = finder.castView(view, R.id.tv_shangyexian_time, "field 'mTvShangyexianTime'");
    view = finder.findRequiredView(source, R.id.tv_jiaoqiangxian_num, "field 'mTvJiaoqiangxianNum'");
    target.mTvJiaoqiangxianNum = finder.castView(view, R.id.tv_jiaoqiangxian_num, "field 'mTvJiaoqiangxianNum'");
    view = finder.findRequiredView(source, R.id.tv_jiaoqiangxian_time, "field 'mTvJiaoqiangxianTime'");
    target.mTvJiaoqiangxianTime = finder.castView(view, R.id.tv_jiaoqiangxian_time, "field 'mTvJiaoqiangxianTime'");
    view = finder.findRequiredView(source, R.id.rl_edit_my_chexian, "field 'mRlEditMyChexian'");
    target.mRlEditMyChexian = finder.castView(view, R.id.rl_edit_my_chexian, "field 'mRlEditMyChexian'");
    view = finder.findRequiredView(source, R.id.ll_sy_insurance, "field 'mLlSyInsurance' and method 'onClick'");
    target.mLlSyInsurance = finder.castView(view, R.id.ll_sy_insurance, "field 'mLlSyInsurance'");
    // The commercial-policy and compulsory-policy rows both open the policy editor through
    // `onClick(View)`, each with a different insurance type extra.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jq_insurance, "field 'mLlJqInsurance' and method 'onClick'");
    target.mLlJqInsurance = finder.castView(view, R.id.ll_jq_insurance, "field 'mLlJqInsurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_baodan_all, "field 'mLlNoBaodanAll'");
    target.mLlNoBaodanAll = finder.castView(view, R.id.ll_no_baodan_all, "field 'mLlNoBaodanAll'");
    view = finder.findRequiredView(source, R.id.recyclerView_title, "field 'mRecyclerViewTitle'");
    target.mRecyclerViewTitle = finder.castView(view, R.id.recyclerView_title, "field 'mRecyclerViewTitle'");
    view = finder.findRequiredView(source, R.id.tv_wdwz_djjl, "field 'tvDJJL'");
    target.tvDJJL = finder.castView(view, R.id.tv_wdwz_djjl, "field 'tvDJJL'");
    view = finder.findRequiredView(source, R.id.tv_wdwz_djjl2, "field 'tvDJJL2'");
    target.tvDJJL2 = finder.castView(view, R.id.tv_wdwz_djjl2, "field 'tvDJJL2'");
    // This id and the next two get no field, only a listener. Each click runs `onClick(View)`
    // first and then `onViewClicked(View)`, because both activity methods list these ids in their
    // click annotations.
    view = finder.findRequiredView(source, R.id.ll_buy_insurance, "method 'onClick' and method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sunshine_user, "method 'onClick' and method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_other_insurance, "method 'onClick' and method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the 27 fields assigned in `bind`, so no stale widget references remain on the
   * activity. The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mIvTitleBack = null;
    target.mTitle = null;
    target.mIvMoreCar = null;
    target.mCarLisence = null;
    target.mTvMyCarWeizhang = null;
    target.mLineWeizhang = null;
    target.mTvMyCarChexian = null;
    target.mLineChexian = null;
    target.mLlCarMyChexian = null;
    target.mLlCarMyWeizhang = null;
    target.mNewMyWeizhang = null;
    target.mRecyclerview = null;
    target.mIvJsq = null;
    target.mNewMyChexian = null;
    target.myIllegaPagefl = null;
    target.myIllegaNonePagelv = null;
    target.mTvShangyexianNum = null;
    target.mTvShangyexianTime = null;
    target.mTvJiaoqiangxianNum = null;
    target.mTvJiaoqiangxianTime = null;
    target.mRlEditMyChexian = null;
    target.mLlSyInsurance = null;
    target.mLlJqInsurance = null;
    target.mLlNoBaodanAll = null;
    target.mRecyclerViewTitle = null;
    target.tvDJJL = null;
    target.tvDJJL2 = null;
  }
}
