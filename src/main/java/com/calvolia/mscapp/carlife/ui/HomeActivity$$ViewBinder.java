/*
 * Looks up the required view R.id.isnet in the given source through the finder and casts it into
 * the target's isnet field on bind, then sets that field back to null on unbind.
 */
package com.calvolia.mscapp.carlife.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calvolia.mscapp.carlife.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.isnet, "field 'isnet'");
    target.isnet = finder.castView(view, R.id.isnet, "field 'isnet'");
  }

  @Override public void unbind(T target) {
    target.isnet = null;
  }
}
