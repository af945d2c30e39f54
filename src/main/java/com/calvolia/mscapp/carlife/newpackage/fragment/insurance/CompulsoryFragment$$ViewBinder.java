/*
 * Connects CompulsoryFragment to the add_insurance views. It does the same lookups as the
 * commercial binder, with the same ids and field names. Both clickable containers forward to
 * viewClick. A missing id makes bind throw. unbind resets every field bind set, so the fragment
 * holds no stale views once its view is gone.
 */
package com.calvolia.mscapp.carlife.newpackage.fragment.insurance;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class CompulsoryFragment$$ViewBinder<T extends CompulsoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_expiration_time, "field 'tvExpirationTime'");
    target.tvExpirationTime = finder.castView(view, R.id.tv_expiration_time, "field 'tvExpirationTime'");
    // This lookup serves both the field and the click handler, hence the combined description used
    // in the error text.
    view = finder.findRequiredView(source, R.id.ll_expiration_time, "field 'llExpirationTime' and method 'viewClick'");
    target.llExpirationTime = finder.castView(view, R.id.ll_expiration_time, "field 'llExpirationTime'");
    // Debouncing drops a second tap that arrives too soon, so a double tap opens one picker, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_policy_number, "field 'etPolicyNumber'");
    target.etPolicyNumber = finder.castView(view, R.id.et_policy_number, "field 'etPolicyNumber'");
    // The insurer frame shares viewClick with the time row.
    view = finder.findRequiredView(source, R.id.fl_cover_company, "field 'flCoverCompany' and method 'viewClick'");
    target.flCoverCompany = finder.castView(view, R.id.fl_cover_company, "field 'flCoverCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cover_company, "field 'tvCoverCompany'");
    target.tvCoverCompany = finder.castView(view, R.id.tv_cover_company, "field 'tvCoverCompany'");
  }

  /**
   * Nulls the same five fields, in the same order that bind assigned them.
   */
  @Override public void unbind(T target) {
    target.tvExpirationTime = null;
    target.llExpirationTime = null;
    target.etPolicyNumber = null;
    target.flCoverCompany = null;
    target.tvCoverCompany = null;
  }
}
