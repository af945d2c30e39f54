/*
 * Binds SpreadRegistActivity's view fields to the views found in the given source by resource id,
 * and sends clicks on eight of those views to the one viewClick handler. bind looks up each view
 * with findRequiredView, which throws with the quoted description if the id is absent, casts it
 * into the matching field, and attaches a debouncing click listener where a handler is declared.
 * unbind later sets the fifteen fields back to null so the activity stops holding the views.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.spreadtwocode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

/**
 * The ButterKnife.bind call in the activity runs this binder, and ButterKnife.unbind calls its
 * unbind; the type bound keeps it usable for subclasses of the activity.
 */
public class SpreadRegistActivity$$ViewBinder<T extends SpreadRegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed long enough to cast
    // it and maybe attach a listener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'viewClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables it, so a fast double tap calls viewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // Views without a handler, such as the title and the three wheels, are only looked up and
    // cast, with no listener attached.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_idCard, "field 'etIdCard'");
    target.etIdCard = finder.castView(view, R.id.et_idCard, "field 'etIdCard'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.ll_attach_location, "field 'llAttachLocation' and method 'viewClick'");
    target.llAttachLocation = finder.castView(view, R.id.ll_attach_location, "field 'llAttachLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'viewClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.local_tv, "field 'localTv' and method 'viewClick'");
    target.localTv = finder.castView(view, R.id.local_tv, "field 'localTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'viewClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_province, "field 'mViewProvince'");
    target.mViewProvince = finder.castView(view, R.id.id_province, "field 'mViewProvince'");
    view = finder.findRequiredView(source, R.id.id_city, "field 'mViewCity'");
    target.mViewCity = finder.castView(view, R.id.id_city, "field 'mViewCity'");
    view = finder.findRequiredView(source, R.id.id_district, "field 'mViewDistrict'");
    target.mViewDistrict = finder.castView(view, R.id.id_district, "field 'mViewDistrict'");
    view = finder.findRequiredView(source, R.id.scoreshop_local_dialog, "field 'choseLocalDialog'");
    target.choseLocalDialog = finder.castView(view, R.id.scoreshop_local_dialog, "field 'choseLocalDialog'");
    view = finder.findRequiredView(source, R.id.rb_check, "field 'rbCheck'");
    target.rbCheck = finder.castView(view, R.id.rb_check, "field 'rbCheck'");
    view = finder.findRequiredView(source, R.id.scoreshop_local_dialog_fl, "field 'choseLocalDialog_fl' and method 'viewClick'");
    target.choseLocalDialog_fl = finder.castView(view, R.id.scoreshop_local_dialog_fl, "field 'choseLocalDialog_fl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // tv_manual and tv_protocol have no field in the activity, so they are looked up only to
    // attach the click listener and the result is not stored.
    view = finder.findRequiredView(source, R.id.tv_manual, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  /**
   * The listeners attached in bind stay on the views; only the activity's field references are
   * cleared.
   */
  @Override
  public void unbind(T target) {
    target.ivTitleBack = null;
    target.title = null;
    target.etName = null;
    target.etIdCard = null;
    target.tvLocation = null;
    target.llAttachLocation = null;
    target.btnNext = null;
    target.localTv = null;
    target.btnConfirm = null;
    target.mViewProvince = null;
    target.mViewCity = null;
    target.mViewDistrict = null;
    target.choseLocalDialog = null;
    target.rbCheck = null;
    target.choseLocalDialog_fl = null;
  }
}
