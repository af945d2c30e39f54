/*
 * Connects each view field that SpreadInfoActivity annotates to the matching view in the inflated
 * layout, and sends nine views' clicks to the activity's single onViewClick handler. bind looks up
 * every id with findRequiredView, casts it to the field's declared type and stores it on the
 * target. Where the activity asks for a click handler, it attaches a debouncing listener that
 * calls onViewClick. unbind nulls the same sixteen fields again, so it only makes sense after bind
 * has run on that target.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.spreadtwocode;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.WheelView;
import com.calvolia.mscapp.carlife.view.CircleImageView;

/**
 * Typed on T so the same binder also serves subclasses of SpreadInfoActivity, since the fields it
 * writes are package-visible members declared there.
 */
public class SpreadInfoActivity$$ViewBinder<T extends SpreadInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for ids; when the activity binds itself, source and
   * target are the same instance.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used to build the error message when the id is absent from
    // the layout, which makes bind fail instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The debouncing listener drops further clicks until a posted reset runs, so a fast double tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_idcard, "field 'tvIdcard'");
    target.tvIdcard = finder.castView(view, R.id.tv_idcard, "field 'tvIdcard'");
    // ll_info gets a listener here, but onViewClick's switch has no case for its id, so tapping it
    // runs no branch there.
    view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onViewClick'");
    target.llInfo = finder.castView(view, R.id.ll_info, "field 'llInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.ll_mytwocode, "field 'llMytwocode' and method 'onViewClick'");
    target.llMytwocode = finder.castView(view, R.id.ll_mytwocode, "field 'llMytwocode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_update, "field 'llUpdate' and method 'onViewClick'");
    target.llUpdate = finder.castView(view, R.id.ll_update, "field 'llUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.local_tv, "field 'localTv' and method 'onViewClick'");
    target.localTv = finder.castView(view, R.id.local_tv, "field 'localTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The three wheels are bound without listeners; the activity registers its own change listener
    // on them in setUpListener.
    view = finder.findRequiredView(source, R.id.id_province, "field 'mViewProvince'");
    target.mViewProvince = finder.castView(view, R.id.id_province, "field 'mViewProvince'");
    view = finder.findRequiredView(source, R.id.id_city, "field 'mViewCity'");
    target.mViewCity = finder.castView(view, R.id.id_city, "field 'mViewCity'");
    view = finder.findRequiredView(source, R.id.id_district, "field 'mViewDistrict'");
    target.mViewDistrict = finder.castView(view, R.id.id_district, "field 'mViewDistrict'");
    view = finder.findRequiredView(source, R.id.scoreshop_local_dialog, "field 'choseLocalDialog'");
    target.choseLocalDialog = finder.castView(view, R.id.scoreshop_local_dialog, "field 'choseLocalDialog'");
    view = finder.findRequiredView(source, R.id.scoreshop_local_dialog_fl, "field 'choseLocalDialog_fl' and method 'onViewClick'");
    target.choseLocalDialog_fl = finder.castView(view, R.id.scoreshop_local_dialog_fl, "field 'choseLocalDialog_fl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These two views are looked up only to receive clicks and are not stored on any field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_user_manual, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invitePromoter, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.title = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvIdcard = null;
    target.llInfo = null;
    target.tvLocation = null;
    target.llMytwocode = null;
    target.llUpdate = null;
    target.localTv = null;
    target.btnConfirm = null;
    target.mViewProvince = null;
    target.mViewCity = null;
    target.mViewDistrict = null;
    target.choseLocalDialog = null;
    target.choseLocalDialog_fl = null;
  }
}
