/*
 * Butter Knife binder for OutletsNewActivity. bind looks up each view by resource id in source and
 * casts it into the matching field of the target. For the back icon and the two filter rows it
 * also installs a debouncing click listener that passes the clicked view to target.onViewClick.
 * findRequiredView fails when an id is absent, and the quoted text names the field in that
 * failure. unbind sets all eight fields back to null, so the activity no longer holds the views.
 */
package com.calvolia.mscapp.carlife.newpackage.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class OutletsNewActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.newpackage.ui.OutletsNewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup, so each setOnClickListener must come right after
    // the findRequiredView for its own view.
    View view;
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onViewClick'");
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // DebouncingOnClickListener ignores a further click that arrives before the first one has been
    // handled, so a double tap does not fire onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    view = finder.findRequiredView(source, R.id.tv_diqu, "field 'tvDiqu'");
    target.tvDiqu = finder.castView(view, R.id.tv_diqu, "field 'tvDiqu'");
    view = finder.findRequiredView(source, R.id.ll_diqu, "field 'llDiqu' and method 'onViewClick'");
    target.llDiqu = finder.castView(view, R.id.ll_diqu, "field 'llDiqu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fujin, "field 'llFujin' and method 'onViewClick'");
    target.llFujin = finder.castView(view, R.id.ll_fujin, "field 'llFujin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.ll_zwsj, "field 'llZwsj'");
    target.llZwsj = finder.castView(view, R.id.ll_zwsj, "field 'llZwsj'");
  }

  /**
   * Clears exactly the fields that bind filled; click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.personalCeterBackIv = null;
    target.title = null;
    target.ivMoney = null;
    target.tvDiqu = null;
    target.llDiqu = null;
    target.llFujin = null;
    target.rv_list = null;
    target.llZwsj = null;
  }
}
