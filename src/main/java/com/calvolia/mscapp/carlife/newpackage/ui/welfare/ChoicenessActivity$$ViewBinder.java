/*
 * Connects ChoicenessActivity's annotated fields and its click handler to the views of the layout
 * the activity has already inflated. bind looks up each view by id through the finder, casts it to
 * the field's type and stores it on the target. Four of those views also get a click listener that
 * forwards to the target's single onViewClicked method. unbind clears exactly the fields that bind
 * assigned.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.welfare;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

/**
 * The type parameter lets the same binder fill a subclass of ChoicenessActivity, since every field
 * is written through target.
 */
public class ChoicenessActivity$$ViewBinder<T extends ChoicenessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    target.mPersonalCeterBackIv = (ImageView) finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    // Debounced listener, so rapid repeat taps are dropped; all four listeners call the same
    // method, and onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_my_welfare, "field 'mTvMyWelfare'");
    target.mTvMyWelfare = (TextView) finder.castView(view, R.id.tv_my_welfare, "field 'mTvMyWelfare'");
    view = finder.findRequiredView(source, R.id.rl_my_welfare, "field 'mRlMyWelfare' and method 'onViewClicked'");
    target.mRlMyWelfare = (RelativeLayout) finder.castView(view, R.id.rl_my_welfare, "field 'mRlMyWelfare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_welfare_ing, "field 'mTvWelfareIng' and method 'onViewClicked'");
    target.mTvWelfareIng = (TextView) finder.castView(view, R.id.tv_welfare_ing, "field 'mTvWelfareIng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underline layouts, the upcoming panel and both RecyclerViews get no listener, because
    // the activity only toggles their visibility or sets their adapters.
    view = finder.findRequiredView(source, R.id.line_ing, "field 'mLineIng'");
    target.mLineIng = (RelativeLayout) finder.castView(view, R.id.line_ing, "field 'mLineIng'");
    view = finder.findRequiredView(source, R.id.tv_welfare_comming, "field 'mTvWelfareComming' and method 'onViewClicked'");
    target.mTvWelfareComming = (TextView) finder.castView(view, R.id.tv_welfare_comming, "field 'mTvWelfareComming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_comming, "field 'mLineComming'");
    target.mLineComming = (RelativeLayout) finder.castView(view, R.id.line_comming, "field 'mLineComming'");
    view = finder.findRequiredView(source, R.id.ll_car_my_chexian, "field 'mLlCarMyChexian'");
    target.mLlCarMyChexian = (LinearLayout) finder.castView(view, R.id.ll_car_my_chexian, "field 'mLlCarMyChexian'");
    view = finder.findRequiredView(source, R.id.ll_welfare_kinds, "field 'mLlWelfareKinds'");
    target.mLlWelfareKinds = (LinearLayout) finder.castView(view, R.id.ll_welfare_kinds, "field 'mLlWelfareKinds'");
    view = finder.findRequiredView(source, R.id.recyclerView_choiceness_all, "field 'mRecyclerViewChoicenessAll'");
    target.mRecyclerViewChoicenessAll = (RecyclerView) finder.castView(view, R.id.recyclerView_choiceness_all, "field 'mRecyclerViewChoicenessAll'");
    view = finder.findRequiredView(source, R.id.choiceness_comming, "field 'mChoicenessComming'");
    target.mChoicenessComming = (RelativeLayout) finder.castView(view, R.id.choiceness_comming, "field 'mChoicenessComming'");
    view = finder.findRequiredView(source, R.id.tv_welfare_num, "field 'mTvWelfareNum'");
    target.mTvWelfareNum = (TextView) finder.castView(view, R.id.tv_welfare_num, "field 'mTvWelfareNum'");
    view = finder.findRequiredView(source, R.id.recyclerView_choiceness_comming, "field 'mRecyclerViewChoicenessComming'");
    target.mRecyclerViewChoicenessComming = (RecyclerView) finder.castView(view, R.id.recyclerView_choiceness_comming, "field 'mRecyclerViewChoicenessComming'");
  }

  /**
   * Clears every field that bind set, so the activity stops referencing the old view tree; the
   * click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mTvMyWelfare = null;
    target.mRlMyWelfare = null;
    target.mTvWelfareIng = null;
    target.mLineIng = null;
    target.mTvWelfareComming = null;
    target.mLineComming = null;
    target.mLlCarMyChexian = null;
    target.mLlWelfareKinds = null;
    target.mRecyclerViewChoicenessAll = null;
    target.mChoicenessComming = null;
    target.mTvWelfareNum = null;
    target.mRecyclerViewChoicenessComming = null;
  }
}
