/*
 * Looks up every view that ConfirmReportActivity declares with @Bind in its layout and assigns it
 * to the matching field. It also attaches click listeners to the back icon and the two report
 * buttons, so each click reaches the activity's single onViewClicked method. bind has to run after
 * the layout exists, which the activity ensures by calling ButterKnife.bind(this) right after
 * setContentView in onCreate. unbind clears the same 28 fields so the activity stops holding its
 * views.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.view.View;

import butterknife.ButterKnife;

import com.calvolia.mscapp.carlife.R;

/**
 * The bound on T lets the binder write straight into the activity's package-private fields, which
 * is possible because both classes share one package.
 */
public class ConfirmReportActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.ConfirmReportActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * For an activity, source is the activity itself. Each view is fetched once into the local
   * "view", so the field assignment and any click listener refer to the same instance.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent from the inflated
    // layout. Removing a view from the layout while keeping its field therefore breaks the screen
    // as soon as it opens.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onViewClicked'");
    // castView converts the found View to the field's declared type, ImageView here. A layout
    // element of another type raises an error that names this field.
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not call onViewClicked twice. That matters most for
    // tv_online_report, where each call submits the report.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are only assigned and not made clickable. The activity fills the value
    // and "Info" text views from its intent extras.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    view = finder.findRequiredView(source, R.id.tv_out_danger_time, "field 'tvOutDangerTime'");
    target.tvOutDangerTime = finder.castView(view, R.id.tv_out_danger_time, "field 'tvOutDangerTime'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_out_danger_place, "field 'tvOutDangerPlace'");
    target.tvOutDangerPlace = finder.castView(view, R.id.tv_out_danger_place, "field 'tvOutDangerPlace'");
    view = finder.findRequiredView(source, R.id.tv_province_city, "field 'tvProvinceCity'");
    target.tvProvinceCity = finder.castView(view, R.id.tv_province_city, "field 'tvProvinceCity'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tv_place, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.tv_why, "field 'tvWhy'");
    target.tvWhy = finder.castView(view, R.id.tv_why, "field 'tvWhy'");
    view = finder.findRequiredView(source, R.id.tv_why_info, "field 'tvWhyInfo'");
    target.tvWhyInfo = finder.castView(view, R.id.tv_why_info, "field 'tvWhyInfo'");
    view = finder.findRequiredView(source, R.id.tv_damage_situation, "field 'tvDamageSituation'");
    target.tvDamageSituation = finder.castView(view, R.id.tv_damage_situation, "field 'tvDamageSituation'");
    view = finder.findRequiredView(source, R.id.tv_damage_situation_info, "field 'tvDamageSituationInfo'");
    target.tvDamageSituationInfo = finder.castView(view, R.id.tv_damage_situation_info, "field 'tvDamageSituationInfo'");
    view = finder.findRequiredView(source, R.id.tv_out_danger_situation, "field 'tvOutDangerSituation'");
    target.tvOutDangerSituation = finder.castView(view, R.id.tv_out_danger_situation, "field 'tvOutDangerSituation'");
    view = finder.findRequiredView(source, R.id.tv_out_danger_situation_info, "field 'tvOutDangerSituationInfo'");
    target.tvOutDangerSituationInfo = finder.castView(view, R.id.tv_out_danger_situation_info, "field 'tvOutDangerSituationInfo'");
    view = finder.findRequiredView(source, R.id.tv_report_name, "field 'tvReportName'");
    target.tvReportName = finder.castView(view, R.id.tv_report_name, "field 'tvReportName'");
    view = finder.findRequiredView(source, R.id.tv_report_name_info, "field 'tvReportNameInfo'");
    target.tvReportNameInfo = finder.castView(view, R.id.tv_report_name_info, "field 'tvReportNameInfo'");
    view = finder.findRequiredView(source, R.id.tv_report_phone, "field 'tvReportPhone'");
    target.tvReportPhone = finder.castView(view, R.id.tv_report_phone, "field 'tvReportPhone'");
    view = finder.findRequiredView(source, R.id.tv_report_phone_info, "field 'tvReportPhoneInfo'");
    target.tvReportPhoneInfo = finder.castView(view, R.id.tv_report_phone_info, "field 'tvReportPhoneInfo'");
    view = finder.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity'");
    target.tvIdentity = finder.castView(view, R.id.tv_identity, "field 'tvIdentity'");
    view = finder.findRequiredView(source, R.id.tv_identity_info, "field 'tvIdentityInfo'");
    target.tvIdentityInfo = finder.castView(view, R.id.tv_identity_info, "field 'tvIdentityInfo'");
    view = finder.findRequiredView(source, R.id.tv_driving_name, "field 'tvDrivingName'");
    target.tvDrivingName = finder.castView(view, R.id.tv_driving_name, "field 'tvDrivingName'");
    view = finder.findRequiredView(source, R.id.tv_driving_name_info, "field 'tvDrivingNameInfo'");
    target.tvDrivingNameInfo = finder.castView(view, R.id.tv_driving_name_info, "field 'tvDrivingNameInfo'");
    view = finder.findRequiredView(source, R.id.tv_driving_phone, "field 'tvDrivingPhone'");
    target.tvDrivingPhone = finder.castView(view, R.id.tv_driving_phone, "field 'tvDrivingPhone'");
    view = finder.findRequiredView(source, R.id.tv_driving_phone_info, "field 'tvDrivingPhoneInfo'");
    target.tvDrivingPhoneInfo = finder.castView(view, R.id.tv_driving_phone_info, "field 'tvDrivingPhoneInfo'");
    // Both report buttons share the back icon's handler method. onViewClicked tells them apart by
    // view id: it finishes the screen for tv_no_report and submits for tv_online_report.
    view = finder.findRequiredView(source, R.id.tv_no_report, "field 'tvNoReport' and method 'onViewClicked'");
    target.tvNoReport = finder.castView(view, R.id.tv_no_report, "field 'tvNoReport'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_online_report, "field 'tvOnlineReport' and method 'onViewClicked'");
    target.tvOnlineReport = finder.castView(view, R.id.tv_online_report, "field 'tvOnlineReport'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // llNoOnline is a LinearLayout, so castView checks it against that type rather than TextView.
    view = finder.findRequiredView(source, R.id.ll_no_online, "field 'llNoOnline'");
    target.llNoOnline = finder.castView(view, R.id.ll_no_online, "field 'llNoOnline'");
    view = finder.findRequiredView(source, R.id.tv_license_plate, "field 'tvLicensePlate'");
    target.tvLicensePlate = finder.castView(view, R.id.tv_license_plate, "field 'tvLicensePlate'");
  }

  /**
   * Nulls each field that bind set, so the activity drops its view references. The click listeners
   * stay attached to the views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.personalCeterBackIv = null;
    target.title = null;
    target.ivMoney = null;
    target.tvOutDangerTime = null;
    target.tvTime = null;
    target.tvOutDangerPlace = null;
    target.tvProvinceCity = null;
    target.tvPlace = null;
    target.tvWhy = null;
    target.tvWhyInfo = null;
    target.tvDamageSituation = null;
    target.tvDamageSituationInfo = null;
    target.tvOutDangerSituation = null;
    target.tvOutDangerSituationInfo = null;
    target.tvReportName = null;
    target.tvReportNameInfo = null;
    target.tvReportPhone = null;
    target.tvReportPhoneInfo = null;
    target.tvIdentity = null;
    target.tvIdentityInfo = null;
    target.tvDrivingName = null;
    target.tvDrivingNameInfo = null;
    target.tvDrivingPhone = null;
    target.tvDrivingPhoneInfo = null;
    target.tvNoReport = null;
    target.tvOnlineReport = null;
    target.llNoOnline = null;
    target.tvLicensePlate = null;
  }
}
