/*
 * Binds InsuranceActivity's four view fields to the layout by id and clears them on unbind. bind
 * looks up each view and casts it to the field's type. No click handlers are attached here, so the
 * activity sets its own.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.spreadtwocode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvolia.mscapp.carlife.R;

public class InsuranceActivity$$ViewBinder<T extends InsuranceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws here, so all four ids must be in the inflated layout.
    view = finder.findRequiredView(source, R.id.image_shared, "field 'imageShared'");
    target.imageShared = finder.castView(view, R.id.image_shared, "field 'imageShared'");
    view = finder.findRequiredView(source, R.id.button_shared, "field 'buttonShared'");
    target.buttonShared = finder.castView(view, R.id.button_shared, "field 'buttonShared'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  /**
   * Nulls the fields so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.imageShared = null;
    target.buttonShared = null;
    target.ivTitleBack = null;
    target.title = null;
  }
}
