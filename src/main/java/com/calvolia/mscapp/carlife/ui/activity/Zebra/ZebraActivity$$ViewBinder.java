/*
 * Connects ZebraActivity's views for ButterKnife. bind looks up each required view by id in source
 * and casts it into the matching field of target. For the back arrow, the money icon and the
 * settings text, it also attaches a debouncing click listener that forwards to
 * target.onViewClicked. unbind nulls the same six fields so the activity no longer points at its
 * views.
 */
package com.calvolia.mscapp.carlife.ui.activity.Zebra;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class ZebraActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.ui.activity.Zebra.ZebraActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so every id bound
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'mIvMoney' and method 'onViewClicked'");
    target.mIvMoney = finder.castView(view, R.id.iv_money, "field 'mIvMoney'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_banma_setting, "field 'mTvBanmaSetting' and method 'onViewClicked'");
    target.mTvBanmaSetting = finder.castView(view, R.id.tv_banma_setting, "field 'mTvBanmaSetting'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView_zebra, "field 'mRecyclerViewZebra'");
    target.mRecyclerViewZebra = finder.castView(view, R.id.recyclerView_zebra, "field 'mRecyclerViewZebra'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners attached in bind stay on the views.
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mIvMoney = null;
    target.mTvBanmaSetting = null;
    target.mRecyclerViewZebra = null;
    target.mSwipeLayout = null;
  }
}
