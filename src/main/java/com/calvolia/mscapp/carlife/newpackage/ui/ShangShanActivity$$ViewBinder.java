/*
 * Butter Knife binder for ShangShanActivity. bind casts the back icon, title, list and swipe
 * layout into the target's fields. It gives the back icon a debouncing listener that calls
 * target.onViewClicked. unbind nulls those four fields.
 */
package com.calvolia.mscapp.carlife.newpackage.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class ShangShanActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.newpackage.ui.ShangShanActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView_shangshan, "field 'mRecyclerViewShangshan'");
    target.mRecyclerViewShangshan = finder.castView(view, R.id.recyclerView_shangshan, "field 'mRecyclerViewShangshan'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mRecyclerViewShangshan = null;
    target.mSwipeLayout = null;
  }
}
