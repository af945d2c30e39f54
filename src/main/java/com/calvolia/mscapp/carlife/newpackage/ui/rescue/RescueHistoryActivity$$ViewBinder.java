/*
 * Wires RescueHistoryActivity's view fields to the inflated layout and lets go of them again. bind
 * looks up each view by id in the source, casts it to the field's declared type and stores it on
 * the target. unbind nulls the same six fields.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.rescue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class RescueHistoryActivity$$ViewBinder<T extends RescueHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow is the only view that also gets a click handler. The description names both
    // the field and the method, so a lookup error can report both.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked, and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // findRequiredView throws when the id is missing from the source, so every id here must exist
    // in the layout set before bind runs.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'mIvMoney'");
    target.mIvMoney = finder.castView(view, R.id.iv_money, "field 'mIvMoney'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_result, "field 'mRlResult'");
    target.mRlResult = finder.castView(view, R.id.rl_result, "field 'mRlResult'");
    view = finder.findRequiredView(source, R.id.ll_none, "field 'mLlNone'");
    target.mLlNone = finder.castView(view, R.id.ll_none, "field 'mLlNone'");
  }

  /**
   * Must run after bind; afterwards the activity holds no view references.
   */
  @Override public void unbind(T target) {
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mIvMoney = null;
    target.mRecyclerView = null;
    target.mRlResult = null;
    target.mLlNone = null;
  }
}
