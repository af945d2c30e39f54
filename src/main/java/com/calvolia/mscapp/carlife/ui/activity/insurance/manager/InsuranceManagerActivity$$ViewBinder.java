/*
 * Binds the six view fields of InsuranceManagerActivity from the given source, attaches click
 * handling to the back icon and the call card, and clears the same fields on unbind. bind has to
 * run before the activity reads any of these fields, and unbind drops the references so the
 * activity no longer holds the views.
 */
package com.calvolia.mscapp.carlife.ui.activity.insurance.manager;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class InsuranceManagerActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.ui.activity.insurance.manager.InsuranceManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the description string if the id is missing, so a layout
    // without any of these ids fails fast instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on back cannot call
    // onViewClicked twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'mIvMoney'");
    target.mIvMoney = finder.castView(view, R.id.iv_money, "field 'mIvMoney'");
    // Both clickable views route to the same onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.cv_call_phone, "field 'mCvCallPhone' and method 'onViewClicked'");
    target.mCvCallPhone = finder.castView(view, R.id.cv_call_phone, "field 'mCvCallPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_salesman_name, "field 'mTvSalesmanName'");
    target.mTvSalesmanName = finder.castView(view, R.id.tv_salesman_name, "field 'mTvSalesmanName'");
    view = finder.findRequiredView(source, R.id.cv_card, "field 'mCvCard'");
    target.mCvCard = finder.castView(view, R.id.cv_card, "field 'mCvCard'");
  }

  /**
   * Nulls exactly the fields bind assigned; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mIvMoney = null;
    target.mCvCallPhone = null;
    target.mTvSalesmanName = null;
    target.mCvCard = null;
  }
}
