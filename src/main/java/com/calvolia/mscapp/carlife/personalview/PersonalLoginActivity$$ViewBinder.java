/*
 * Ties the activity's four @Bind view fields to its layout. bind looks up each id through the
 * Finder, which throws if the view is missing, and casts it to the field's type; unbind clears the
 * same fields.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.view.View;

import butterknife.ButterKnife;

import com.calvolia.mscapp.carlife.R;

public class PersonalLoginActivity$$ViewBinder<T extends PersonalLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field, and ButterKnife puts it in the error when the id is absent
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.pb_phone, "field 'pbPhone'");
    target.pbPhone = finder.castView(view, R.id.pb_phone, "field 'pbPhone'");
    view = finder.findRequiredView(source, R.id.pb_message, "field 'pbMessage'");
    target.pbMessage = finder.castView(view, R.id.pb_message, "field 'pbMessage'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references after unbinding means the activity object no longer holds its old
    // view tree.
    target.pbPhone = null;
    target.pbMessage = null;
    target.llContainer = null;
    target.ivClear = null;
  }
}
