/*
 * Fills the fragment's recycler list and refresh layout from the inflated view by id, failing if
 * either is absent. On unbind it nulls both, so callbacks that arrive later find null fields.
 */
package com.calvolia.mscapp.carlife.newpackage.localization.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calvolia.mscapp.carlife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VehicleCleaningFragment$$ViewBinder<T extends VehicleCleaningFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
