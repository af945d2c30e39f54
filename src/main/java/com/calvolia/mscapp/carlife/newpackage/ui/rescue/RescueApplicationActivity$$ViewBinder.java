/*
 * Connects a RescueApplicationActivity to the views of its layout. bind looks up each required
 * view by resource id in the source, casts it to the field's widget type and stores it on the
 * target. Seven of those views also get a debouncing click listener that forwards to the target's
 * single onViewClicked handler. unbind reverses the field assignments by setting every bound field
 * back to null. bind must run after the layout has been set on the source, since every lookup is
 * required and fails when its id is absent.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.rescue;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.WheelView;

/**
 * The type parameter lets the same binder serve the activity or any subclass of it. It can assign
 * the fields directly because the activity declares them with package access in this same package.
 */
public class RescueApplicationActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.newpackage.ui.rescue.RescueApplicationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches. The single local view variable is reused for every
   * lookup, so each listener has to be attached before the next findRequiredView call reassigns
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error raised when the id is missing or the view has
    // the wrong widget type. Its mention of onViewClicked marks that this view also gets a click
    // listener just below.
    view = (View) finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    target.mPersonalCeterBackIv = (ImageView) finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // dispatched, so a fast double tap calls onViewClicked once. The clicked view is passed on so
    // the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_shenqingren, "field 'mTvShenqingren'");
    target.mTvShenqingren = (TextView) finder.castView(view, R.id.tv_shenqingren, "field 'mTvShenqingren'");
    view = (View) finder.findRequiredView(source, R.id.tv_licenseNo, "field 'mTvLicenseNo'");
    target.mTvLicenseNo = (TextView) finder.castView(view, R.id.tv_licenseNo, "field 'mTvLicenseNo'");
    view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = (View) finder.findRequiredView(source, R.id.tv_place, "field 'mTvPlace'");
    target.mTvPlace = (TextView) finder.castView(view, R.id.tv_place, "field 'mTvPlace'");
    view = (View) finder.findRequiredView(source, R.id.et_place, "field 'mEtPlace'");
    target.mEtPlace = (EditText) finder.castView(view, R.id.et_place, "field 'mEtPlace'");
    view = (View) finder.findRequiredView(source, R.id.tv_service, "field 'mTvService'");
    target.mTvService = (TextView) finder.castView(view, R.id.tv_service, "field 'mTvService'");
    view = (View) finder.findRequiredView(source, R.id.tv_road_condition, "field 'mTvRoadCondition'");
    target.mTvRoadCondition = (TextView) finder.castView(view, R.id.tv_road_condition, "field 'mTvRoadCondition'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onViewClicked'");
    target.mTvHistory = (TextView) finder.castView(view, R.id.tv_history, "field 'mTvHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three chooser rows share one handler, and onViewClicked tells them apart by view id.
    // Adding a new clickable row therefore needs both a listener here and a matching case in that
    // switch.
    view = (View) finder.findRequiredView(source, R.id.ll_choose_location, "field 'mLlChooseLocation' and method 'onViewClicked'");
    target.mLlChooseLocation = (LinearLayout) finder.castView(view, R.id.ll_choose_location, "field 'mLlChooseLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_choose_service, "field 'mLlChooseService' and method 'onViewClicked'");
    target.mLlChooseService = (LinearLayout) finder.castView(view, R.id.ll_choose_service, "field 'mLlChooseService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_choose_road_condition, "field 'mLlChooseRoadCondition' and method 'onViewClicked'");
    target.mLlChooseRoadCondition = (LinearLayout) finder.castView(view, R.id.ll_choose_road_condition, "field 'mLlChooseRoadCondition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view goes through the same debounced path, so taps landing in the same dispatch
    // cycle as the previous one do not reach onViewClicked twice.
    view = (View) finder.findRequiredView(source, R.id.tv_application, "field 'mTvApplication' and method 'onViewClicked'");
    target.mTvApplication = (TextView) finder.castView(view, R.id.tv_application, "field 'mTvApplication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_call_95510, "field 'mLlCall95510' and method 'onViewClicked'");
    target.mLlCall95510 = (LinearLayout) finder.castView(view, R.id.ll_call_95510, "field 'mLlCall95510'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_location_name, "field 'mTvLocationName'");
    target.mTvLocationName = (TextView) finder.castView(view, R.id.tv_location_name, "field 'mTvLocationName'");
    view = (View) finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation'");
    target.mIvLocation = (ImageView) finder.castView(view, R.id.iv_location, "field 'mIvLocation'");
    view = (View) finder.findRequiredView(source, R.id.local_tv, "field 'mLocalTv'");
    target.mLocalTv = (TextView) finder.castView(view, R.id.local_tv, "field 'mLocalTv'");
    // The three wheel fields are bound here, but the activity also finds the same ids again with
    // findViewById into separate fields and drives its wheel logic through those.
    view = (View) finder.findRequiredView(source, R.id.id_province, "field 'mIdProvince'");
    target.mIdProvince = (WheelView) finder.castView(view, R.id.id_province, "field 'mIdProvince'");
    view = (View) finder.findRequiredView(source, R.id.id_city, "field 'mIdCity'");
    target.mIdCity = (WheelView) finder.castView(view, R.id.id_city, "field 'mIdCity'");
    view = (View) finder.findRequiredView(source, R.id.id_district, "field 'mIdDistrict'");
    target.mIdDistrict = (WheelView) finder.castView(view, R.id.id_district, "field 'mIdDistrict'");
    // choseLocalDialog is the panel that slides in, and choseLocalDialog_fl is the frame holding
    // it. The activity toggles the frame's visibility and starts its animation on the panel.
    view = (View) finder.findRequiredView(source, R.id.scoreshop_local_dialog, "field 'choseLocalDialog'");
    target.choseLocalDialog = (LinearLayout) finder.castView(view, R.id.scoreshop_local_dialog, "field 'choseLocalDialog'");
    view = (View) finder.findRequiredView(source, R.id.scoreshop_local_dialog_fl, "field 'choseLocalDialog_fl'");
    target.choseLocalDialog_fl = (FrameLayout) finder.castView(view, R.id.scoreshop_local_dialog_fl, "field 'choseLocalDialog_fl'");
    view = (View) finder.findRequiredView(source, R.id.tv_road_condition_name, "field 'mTvRoadConditionName'");
    target.mTvRoadConditionName = (TextView) finder.castView(view, R.id.tv_road_condition_name, "field 'mTvRoadConditionName'");
    view = (View) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = (EditText) finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = (View) finder.findRequiredView(source, R.id.et_licenseNo, "field 'mEtLicenseNo'");
    target.mEtLicenseNo = (EditText) finder.castView(view, R.id.et_licenseNo, "field 'mEtLicenseNo'");
    view = (View) finder.findRequiredView(source, R.id.tv_service_name, "field 'mTvServiceName'");
    target.mTvServiceName = (TextView) finder.castView(view, R.id.tv_service_name, "field 'mTvServiceName'");
    // mLlError gets no listener. The activity only shows or hides it after a submission reply
    // arrives.
    view = (View) finder.findRequiredView(source, R.id.ll_error, "field 'mLlError'");
    target.mLlError = (LinearLayout) finder.castView(view, R.id.ll_error, "field 'mLlError'");
  }

  /**
   * Clears the same thirty fields that bind sets, so the target no longer holds the views.
   * Listeners already set on the views are not removed here, and the target must not read these
   * fields again without binding anew.
   */
  @Override public void unbind(T target) {
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mTvShenqingren = null;
    target.mTvLicenseNo = null;
    target.mTvLocation = null;
    target.mTvPlace = null;
    target.mEtPlace = null;
    target.mTvService = null;
    target.mTvRoadCondition = null;
    target.mTvPhone = null;
    target.mEtPhone = null;
    target.mTvHistory = null;
    target.mLlChooseLocation = null;
    target.mLlChooseService = null;
    target.mLlChooseRoadCondition = null;
    target.mTvApplication = null;
    target.mLlCall95510 = null;
    target.mTvLocationName = null;
    target.mIvLocation = null;
    target.mLocalTv = null;
    target.mIdProvince = null;
    target.mIdCity = null;
    target.mIdDistrict = null;
    target.choseLocalDialog = null;
    target.choseLocalDialog_fl = null;
    target.mTvRoadConditionName = null;
    target.mEtName = null;
    target.mEtLicenseNo = null;
    target.mTvServiceName = null;
    target.mLlError = null;
  }
}
