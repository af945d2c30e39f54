/*
 * Binds the coupon screen's layout views into the matching fields of CouponsActivity and wires the
 * click handling. bind looks up each view by id with findRequiredView, which throws if the id is
 * absent, and castView, which casts the view to the field's type. The back arrow and the two tab
 * labels also get a DebouncingOnClickListener, and all three forward to the same onViewClicked.
 * unbind sets every bound field back to null.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.coupon;

import android.support.v4.widget.SwipeRefreshLayout;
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
 * The bound on T lets the binder assign the activity's package-private view fields directly.
 */
public class CouponsActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.newpackage.ui.coupon.CouponsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a missing view produces an
    // error message that identifies the binding.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap on the back arrow reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'mIvMoney'");
    target.mIvMoney = finder.castView(view, R.id.iv_money, "field 'mIvMoney'");
    // The two tab labels share the back arrow's handler; onViewClicked tells them apart by id.
    view = finder.findRequiredView(source, R.id.tv_available, "field 'mTvAvailable' and method 'onViewClicked'");
    target.mTvAvailable = finder.castView(view, R.id.tv_available, "field 'mTvAvailable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_un_available, "field 'mTvUnAvailable' and method 'onViewClicked'");
    target.mTvUnAvailable = finder.castView(view, R.id.tv_un_available, "field 'mTvUnAvailable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty-state text view and its enclosing panel are bound separately because the activity
    // changes the text and the panel's visibility independently.
    view = finder.findRequiredView(source, R.id.tv_no_record, "field 'tvNoRecord'");
    target.tvNoRecord = finder.castView(view, R.id.tv_no_record, "field 'tvNoRecord'");
    view = finder.findRequiredView(source, R.id.ll_no_coupon, "field 'mLlNoCoupon'");
    target.mLlNoCoupon = finder.castView(view, R.id.ll_no_coupon, "field 'mLlNoCoupon'");
    // Each list has both the RecyclerView and its wrapping RelativeLayout bound; the activity
    // toggles visibility on either one.
    view = finder.findRequiredView(source, R.id.recyclerView_awailable, "field 'mRecyclerViewAwailable'");
    target.mRecyclerViewAwailable = finder.castView(view, R.id.recyclerView_awailable, "field 'mRecyclerViewAwailable'");
    view = finder.findRequiredView(source, R.id.rl_recyclerview_awailable, "field 'mRlRecyclerviewAwailable'");
    target.mRlRecyclerviewAwailable = finder.castView(view, R.id.rl_recyclerview_awailable, "field 'mRlRecyclerviewAwailable'");
    view = finder.findRequiredView(source, R.id.recyclerView_unawailable, "field 'mRecyclerViewUnawailable'");
    target.mRecyclerViewUnawailable = finder.castView(view, R.id.recyclerView_unawailable, "field 'mRecyclerViewUnawailable'");
    view = finder.findRequiredView(source, R.id.rl_recyclerview_unawailable, "field 'mRlRecyclerviewUnawailable'");
    target.mRlRecyclerviewUnawailable = finder.castView(view, R.id.rl_recyclerview_unawailable, "field 'mRlRecyclerviewUnawailable'");
    // Each tab has its own SwipeRefreshLayout, so one tab's refresh spinner can run without the
    // other's.
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.swipeLayout_un, "field 'mSwipeLayoutUn'");
    target.mSwipeLayoutUn = finder.castView(view, R.id.swipeLayout_un, "field 'mSwipeLayoutUn'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any use of these fields on the target throws a NullPointerException until bind
    // runs again.
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mIvMoney = null;
    target.mTvAvailable = null;
    target.mTvUnAvailable = null;
    target.tvNoRecord = null;
    target.mLlNoCoupon = null;
    target.mRecyclerViewAwailable = null;
    target.mRlRecyclerviewAwailable = null;
    target.mRecyclerViewUnawailable = null;
    target.mRlRecyclerviewUnawailable = null;
    target.mSwipeLayout = null;
    target.mSwipeLayoutUn = null;
  }
}
