/*
 * Fills the five view fields of a cleaning list row holder and clears them again. bind looks up
 * each view by id under source. If a view is missing, ButterKnife fails with the quoted field name
 * in the message; otherwise the view is cast to the field's type. unbind nulls the same five
 * fields, so the holder keeps no view references afterwards.
 */
package com.calvolia.mscapp.carlife.newpackage.localization.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvolia.mscapp.carlife.R;

public class VehicleCleaningAdapter$ViewHolder$$ViewBinder<T extends VehicleCleaningAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.ll_tab_container, "field 'llTabContainer'");
    target.llTabContainer = finder.castView(view, R.id.ll_tab_container, "field 'llTabContainer'");
  }

  @Override
  public void unbind(T target) {
    // These are the same five fields that bind sets, and they are cleared in the same order.
    target.imageView = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDistance = null;
    target.llTabContainer = null;
  }
}
