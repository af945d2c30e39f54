/*
 * Generated ButterKnife binder that wires MyClaimActivity's views. bind looks up each view by id
 * in source, casts it into the matching target field and attaches debounced click listeners that
 * forward to target.onViewClicked. unbind later clears the same five fields so the activity no
 * longer holds its views.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class MyClaimActivity$$ViewBinder<T extends MyClaimActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so every id used
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onViewClicked'");
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney' and method 'onViewClicked'");
    target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'rvRecyclerview'");
    target.rvRecyclerview = finder.castView(view, R.id.rv_recyclerview, "field 'rvRecyclerview'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so a field added to bind must also be cleared
   * here.
   */
  @Override public void unbind(T target) {
    target.personalCeterBackIv = null;
    target.title = null;
    target.ivMoney = null;
    target.rvRecyclerview = null;
    target.llNoData = null;
  }
}
