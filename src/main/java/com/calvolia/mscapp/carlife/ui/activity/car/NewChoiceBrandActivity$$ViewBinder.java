/*
 * Connects NewChoiceBrandActivity's view fields to the views of its layout and sends their clicks
 * to one handler. bind looks up each view by id through the finder, casts it into the matching
 * field of target, and gives the back arrow, previous-page, next-page and manual-entry views a
 * listener that calls target.onViewClicked. unbind nulls the same seven fields so the activity
 * stops referring to its views. The activity calls this through ButterKnife.bind after
 * setContentView, so the fields are usable only after that call.
 */
package com.calvolia.mscapp.carlife.ui.activity.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class NewChoiceBrandActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.ui.activity.car.NewChoiceBrandActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: the quoted text names the field and method for the error raised when the
    // layout has no view with this id.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onViewClicked'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    // The debouncing listener drops a click that arrives right after one already handled, so a
    // quick double tap on a view calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title, list and container get no listener; only their fields are set.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.xrecycler_view, "field 'mXrecyclerView'");
    target.mXrecyclerView = finder.castView(view, R.id.xrecycler_view, "field 'mXrecyclerView'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.linearLayout, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.tv_previous_page, "field 'mTvPreviousPage' and method 'onViewClicked'");
    target.mTvPreviousPage = finder.castView(view, R.id.tv_previous_page, "field 'mTvPreviousPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next_page, "field 'mTvNextPage' and method 'onViewClicked'");
    target.mTvNextPage = finder.castView(view, R.id.tv_next_page, "field 'mTvNextPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_manual_entry_models, "field 'mBtManualEntryModels' and method 'onViewClicked'");
    target.mBtManualEntryModels = finder.castView(view, R.id.bt_manual_entry_models, "field 'mBtManualEntryModels'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the fields only; the click listeners set in bind stay attached to the views.
    target.mIvTitleBack = null;
    target.mTitle = null;
    target.mXrecyclerView = null;
    target.mLinearLayout = null;
    target.mTvPreviousPage = null;
    target.mTvNextPage = null;
    target.mBtManualEntryModels = null;
  }
}
