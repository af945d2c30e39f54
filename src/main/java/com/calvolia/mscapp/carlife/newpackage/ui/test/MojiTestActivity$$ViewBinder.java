/*
 * Finds two views by id in source, casts each to the matching field type of a MojiTestActivity and
 * stores it; unbind clears both fields again.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.test;

import android.view.View;

import butterknife.ButterKnife;

import com.calvolia.mscapp.carlife.R;

public class MojiTestActivity$$ViewBinder<T extends MojiTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws an error quoting this description if the id is missing from source, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, R.id.today24HourView, "field 'mToday24HourView'");
    target.mToday24HourView = finder.castView(view, R.id.today24HourView, "field 'mToday24HourView'");
    view = finder.findRequiredView(source, R.id.indexHorizontalScrollView, "field 'mIndexHorizontalScrollView'");
    target.mIndexHorizontalScrollView = finder.castView(view, R.id.indexHorizontalScrollView, "field 'mIndexHorizontalScrollView'");
  }

  @Override public void unbind(T target) {
    target.mToday24HourView = null;
    target.mIndexHorizontalScrollView = null;
  }
}
