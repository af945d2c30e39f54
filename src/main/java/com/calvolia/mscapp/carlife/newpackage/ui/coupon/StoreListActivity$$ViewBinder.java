/*
 * Binds the views of StoreListActivity's layout to its fields by resource id and routes clicks on
 * the back image through a debouncing listener to onViewClicked(). bind() runs once the content
 * view exists. unbind() clears the same five fields afterward.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.coupon;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class StoreListActivity$$ViewBinder<T extends StoreListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field and method in this description string
    // if the layout lacks the id, so a renamed layout id shows up at bind time.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    // The debouncing listener drops extra taps that arrive before the first one is handled, so a
    // quick double tap calls finish() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'mIvMoney'");
    target.mIvMoney = finder.castView(view, R.id.iv_money, "field 'mIvMoney'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared. The click listener set in bind() stays attached to
    // the back view.
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mIvMoney = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
