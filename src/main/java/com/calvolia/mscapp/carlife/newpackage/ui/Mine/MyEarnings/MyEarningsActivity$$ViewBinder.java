/*
 * Connects the eleven views of the earnings screen to the activity's fields and routes clicks on
 * three of them to the single onViewClicked(View). Those three are the back image, the question
 * image and the insure image, and the method tells them apart by id. bind looks up each view by id
 * in source and casts it to the field's type. unbind sets each of the eleven fields back to null.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.Mine.MyEarnings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basewidget.XListView;

public class MyEarningsActivity$$ViewBinder<T extends MyEarningsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, findRequiredView fails with this description, which names both the
    // field and the click method, so the error points to the annotation to check.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    // Each listener passes the clicked view p0 on, because the activity's handler switches on its
    // id. The listener has to be registered now, since view is reassigned at the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_question, "field 'mIvQuestion' and method 'onViewClicked'");
    target.mIvQuestion = finder.castView(view, R.id.iv_question, "field 'mIvQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.tv_remind, "field 'mTvRemind'");
    target.mTvRemind = finder.castView(view, R.id.tv_remind, "field 'mTvRemind'");
    view = finder.findRequiredView(source, R.id.tv_earnings_all, "field 'mTvEarningsAll'");
    target.mTvEarningsAll = finder.castView(view, R.id.tv_earnings_all, "field 'mTvEarningsAll'");
    view = finder.findRequiredView(source, R.id.tv_earnings_all_num, "field 'mTvEarningsAllNum'");
    target.mTvEarningsAllNum = finder.castView(view, R.id.tv_earnings_all_num, "field 'mTvEarningsAllNum'");
    view = finder.findRequiredView(source, R.id.iv_to_insure, "field 'mIvToInsure' and method 'onViewClicked'");
    target.mIvToInsure = finder.castView(view, R.id.iv_to_insure, "field 'mIvToInsure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // The id and the field name differ here; the description quotes the field name listView, so a
    // failed lookup reports the field rather than the id.
    view = finder.findRequiredView(source, R.id.personal_detail_show_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.personal_detail_show_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_no_msg, "field 'mTvNoMsg'");
    target.mTvNoMsg = finder.castView(view, R.id.tv_no_msg, "field 'mTvNoMsg'");
  }

  /**
   * Clearing the fields drops the activity's references to the views; the click listeners set in
   * bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mIvQuestion = null;
    target.mRlTitle = null;
    target.mTvRemind = null;
    target.mTvEarningsAll = null;
    target.mTvEarningsAllNum = null;
    target.mIvToInsure = null;
    target.mRecyclerView = null;
    target.listView = null;
    target.mTvNoMsg = null;
  }
}
