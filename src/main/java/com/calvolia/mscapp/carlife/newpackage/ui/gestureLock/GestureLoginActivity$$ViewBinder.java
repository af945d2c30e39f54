/*
 * Binds the gesture login layout's views into the activity's fields and wires their clicks. bind
 * looks up each required view by id, casts it into the matching target field, and gives clickable
 * views a debouncing listener that forwards to forgetGesturePasswrod or onViewClicked. unbind
 * later nulls the fields again. It must run against an already inflated layout, since each lookup
 * expects the view to exist.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.gestureLock;

import android.view.View;

import butterknife.ButterKnife;

import com.calvolia.mscapp.carlife.R;

public class GestureLoginActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.newpackage.ui.gestureLock.GestureLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id bound here must be present in the activity's layout.
    view = finder.findRequiredView(source, R.id.lockPatternView, "field 'lockPatternView'");
    target.lockPatternView = finder.castView(view, R.id.lockPatternView, "field 'lockPatternView'");
    view = finder.findRequiredView(source, R.id.messageTv, "field 'messageTv'");
    target.messageTv = finder.castView(view, R.id.messageTv, "field 'messageTv'");
    view = finder.findRequiredView(source, R.id.forgetGestureBtn, "field 'forgetGestureBtn' and method 'forgetGesturePasswrod'");
    target.forgetGestureBtn = finder.castView(view, R.id.forgetGestureBtn, "field 'forgetGestureBtn'");
    // The listener goes on the same view just cast into forgetGestureBtn; the debouncing base
    // class collapses rapid repeated taps so the handler runs once per burst.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.forgetGesturePasswrod();
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // Forget-password, change-login-way and the back icon all share onViewClicked, which tells
    // them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.forget_password, "field 'mForgetPassword' and method 'onViewClicked'");
    target.mForgetPassword = finder.castView(view, R.id.forget_password, "field 'mForgetPassword'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.change_login_way, "field 'mChangeLoginWay' and method 'onViewClicked'");
    target.mChangeLoginWay = finder.castView(view, R.id.change_login_way, "field 'mChangeLoginWay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.phone_number, "field 'mPhoneNumber'");
    // The back icon gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.lockPatternView = null;
    target.messageTv = null;
    target.forgetGestureBtn = null;
    target.mTitle = null;
    target.mForgetPassword = null;
    target.mChangeLoginWay = null;
    target.mPhoneNumber = null;
  }
}
