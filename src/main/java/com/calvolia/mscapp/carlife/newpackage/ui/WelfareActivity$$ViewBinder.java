/*
 * Binds the welfare screen's views to the fields of a WelfareActivity and routes its two clickable
 * views to onViewClicked. bind looks up each view by resource id in the given source, casts it and
 * stores it in the matching field. It must run before the activity reads any of those fields.
 * unbind nulls the eight fields again but leaves the click listeners on the views.
 */
package com.calvolia.mscapp.carlife.newpackage.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class WelfareActivity$$ViewBinder<T extends WelfareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and method so that a failed lookup of a required view
    // reports what it was bound for.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    // The debouncing listener passes only the first of rapid repeated taps to doClick, so the back
    // action is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView_hot, "field 'mRecyclerViewHot'");
    target.mRecyclerViewHot = finder.castView(view, R.id.recyclerView_hot, "field 'mRecyclerViewHot'");
    view = finder.findRequiredView(source, R.id.recyclerView_choiceness, "field 'mRecyclerViewChoiceness'");
    target.mRecyclerViewChoiceness = finder.castView(view, R.id.recyclerView_choiceness, "field 'mRecyclerViewChoiceness'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'mTvHot'");
    target.mTvHot = finder.castView(view, R.id.tv_hot, "field 'mTvHot'");
    view = finder.findRequiredView(source, R.id.tv_choiceness, "field 'mTvChoiceness'");
    target.mTvChoiceness = finder.castView(view, R.id.tv_choiceness, "field 'mTvChoiceness'");
    view = finder.findRequiredView(source, R.id.ll_welfare_list, "field 'mLlWelfareList'");
    target.mLlWelfareList = finder.castView(view, R.id.ll_welfare_list, "field 'mLlWelfareList'");
    view = finder.findRequiredView(source, R.id.ll_choiceness_list, "field 'mLlChoicenessList'");
    target.mLlChoicenessList = finder.castView(view, R.id.ll_choiceness_list, "field 'mLlChoicenessList'");
    // This view is only wired for clicks and never stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_welfare_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mRecyclerViewHot = null;
    target.mRecyclerViewChoiceness = null;
    target.mTvHot = null;
    target.mTvChoiceness = null;
    target.mLlWelfareList = null;
    target.mLlChoicenessList = null;
  }
}
