/*
 * Binds the annual-inspection reminder screen's views to its fields and sends their clicks to one
 * handler. bind looks up each required view in the source, casts it and stores it on the target
 * activity. Seven views get a debouncing listener that calls target.onClick, which switches on the
 * view id. unbind clears the stored references. bind must run before the activity touches any
 * field, and unbind pairs with it.
 */
package com.calvolia.mscapp.carlife.newpackage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

/**
 * The generic bound T extends NewCarCheckActivity, so one binder also serves subclasses; the
 * fields it writes are package-private, which is why this class shares the activity's package.
 */
public class NewCarCheckActivity$$ViewBinder<T extends NewCarCheckActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view id is resolved once, in layout order. A missing id makes findRequiredView throw with
   * the quoted description, so layout and field list must stay in step. The local view is reused
   * for every lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument only feeds the error message; castView throws if the view is not a
    // TextView.
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = (TextView) finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
    view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.check_day_num, "field 'mCheckDayNum'");
    target.mCheckDayNum = (TextView) finder.castView(view, R.id.check_day_num, "field 'mCheckDayNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister'");
    target.mTvRegister = (TextView) finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view = (View) finder.findRequiredView(source, R.id.register_date, "field 'mRegisterDate' and method 'onClick'");
    target.mRegisterDate = (LinearLayout) finder.castView(view, R.id.register_date, "field 'mRegisterDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_last, "field 'mTvLast'");
    target.mTvLast = (TextView) finder.castView(view, R.id.tv_last, "field 'mTvLast'");
    view = (View) finder.findRequiredView(source, R.id.last_check, "field 'mLastCheck' and method 'onClick'");
    target.mLastCheck = (LinearLayout) finder.castView(view, R.id.last_check, "field 'mLastCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_kinds, "field 'mTvKinds'");
    target.mTvKinds = (TextView) finder.castView(view, R.id.tv_kinds, "field 'mTvKinds'");
    view = (View) finder.findRequiredView(source, R.id.check_kinds, "field 'mCheckKinds' and method 'onClick'");
    target.mCheckKinds = (LinearLayout) finder.castView(view, R.id.check_kinds, "field 'mCheckKinds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext'");
    target.mTvNext = (TextView) finder.castView(view, R.id.tv_next, "field 'mTvNext'");
    view = (View) finder.findRequiredView(source, R.id.next_check, "field 'mNextCheck' and method 'onClick'");
    target.mNextCheck = (LinearLayout) finder.castView(view, R.id.next_check, "field 'mNextCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_nianjian, "field 'mLlNianjian'");
    target.mLlNianjian = (LinearLayout) finder.castView(view, R.id.ll_nianjian, "field 'mLlNianjian'");
    view = (View) finder.findRequiredView(source, R.id.iv_nianjian_save, "field 'mIvNianjianSave' and method 'onClick'");
    target.mIvNianjianSave = (ImageView) finder.castView(view, R.id.iv_nianjian_save, "field 'mIvNianjianSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_day_num, "field 'mTvDayNum'");
    target.mTvDayNum = (TextView) finder.castView(view, R.id.tv_day_num, "field 'mTvDayNum'");
    view = (View) finder.findRequiredView(source, R.id.ll_tixing, "field 'llTixing'");
    target.llTixing = (LinearLayout) finder.castView(view, R.id.ll_tixing, "field 'llTixing'");
    view = (View) finder.findRequiredView(source, R.id.tv_tixing, "field 'tvTixing'");
    target.tvTixing = (TextView) finder.castView(view, R.id.tv_tixing, "field 'tvTixing'");
    // chejian_tan has no field, only a listener, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.chejian_tan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all 17 bound fields so the view tree is no longer referenced through the activity; the
   * click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mTvTips = null;
    target.mIvTitleBack = null;
    target.mCheckDayNum = null;
    target.mTvRegister = null;
    target.mRegisterDate = null;
    target.mTvLast = null;
    target.mLastCheck = null;
    target.mTvKinds = null;
    target.mCheckKinds = null;
    target.mTvNext = null;
    target.mNextCheck = null;
    target.mLlNianjian = null;
    target.mIvNianjianSave = null;
    target.mTvDayNum = null;
    target.llTixing = null;
    target.tvTixing = null;
  }
}
