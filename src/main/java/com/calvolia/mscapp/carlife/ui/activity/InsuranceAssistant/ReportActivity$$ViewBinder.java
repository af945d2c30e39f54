/*
 * Wires ReportActivity's view fields and its click handling to the inflated layout. bind looks up
 * each id in the source through the finder, casts the view to the field's declared type and stores
 * it on the target. For the nine clickable views, bind also attaches a debouncing listener that
 * passes the clicked view to target.onViewClicked, which tells the views apart by id. unbind sets
 * every field that bind filled back to null, in the same order.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.WheelView;

/**
 * The bound T extends ReportActivity, so the binder can write the activity's package-private
 * fields directly, and the same binder serves any subclass of it.
 */
public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides whether source is an activity or a view. Each description string names the
   * field, and the method when there is one, so a failed lookup or cast says which binding broke.
   * findRequiredView fails instead of returning null, so every id below must exist in the layout
   * being bound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its lookup,
    // before view is reassigned, so it lands on the view it belongs to.
    View view;
    // The back icon is both stored and made clickable; onViewClicked finishes the activity for
    // this id.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onViewClicked'");
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // DebouncingOnClickListener runs doClick once for clicks that arrive together, so a quick
    // double tap does not open two screens or dialogs. The anonymous class captures the final
    // target, so it always calls into the activity being bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From the title through tvDrivingPhoneInfo, the views are only stored on the target and get
    // no listener.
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
    // The submit button forwards to onViewClicked, where btn_online_report validates the form and
    // moves on to the confirm screen.
    view = finder.findRequiredView(source, R.id.btn_online_report, "field 'btnOnlineReport' and method 'onViewClicked'");
    target.btnOnlineReport = finder.castView(view, R.id.btn_online_report, "field 'btnOnlineReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time-change button is forwarded the same way; the handler opens the time picker for this
    // id.
    view = finder.findRequiredView(source, R.id.bt_time_modify, "field 'btTimeModify' and method 'onViewClicked'");
    target.btTimeModify = finder.castView(view, R.id.bt_time_modify, "field 'btTimeModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row icons and the license-plate label are fields only.
    view = finder.findRequiredView(source, R.id.iv_why, "field 'ivWhy'");
    target.ivWhy = finder.castView(view, R.id.iv_why, "field 'ivWhy'");
    view = finder.findRequiredView(source, R.id.iv_damage_situation, "field 'ivDamageSituation'");
    target.ivDamageSituation = finder.castView(view, R.id.iv_damage_situation, "field 'ivDamageSituation'");
    view = finder.findRequiredView(source, R.id.iv_out_danger_situation, "field 'ivOutDangerSituation'");
    target.ivOutDangerSituation = finder.castView(view, R.id.iv_out_danger_situation, "field 'ivOutDangerSituation'");
    view = finder.findRequiredView(source, R.id.iv_identity, "field 'ivIdentity'");
    target.ivIdentity = finder.castView(view, R.id.iv_identity, "field 'ivIdentity'");
    view = finder.findRequiredView(source, R.id.tv_license_plate, "field 'tvLicensePlate'");
    target.tvLicensePlate = finder.castView(view, R.id.tv_license_plate, "field 'tvLicensePlate'");
    view = finder.findRequiredView(source, R.id.iv_province_city, "field 'ivProvinceCity'");
    target.ivProvinceCity = finder.castView(view, R.id.iv_province_city, "field 'ivProvinceCity'");
    // The region row is clickable. rl_place, bound right after it, is only stored and takes no
    // clicks from this binder.
    view = finder.findRequiredView(source, R.id.rl_province_city, "field 'rlProvinceCity' and method 'onViewClicked'");
    target.rlProvinceCity = finder.castView(view, R.id.rl_province_city, "field 'rlProvinceCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_place, "field 'rlPlace'");
    target.rlPlace = finder.castView(view, R.id.rl_place, "field 'rlPlace'");
    // rl_why, rl_damage_situation, rl_out_danger_situation and rl_identity each get the same
    // forwarding listener. onViewClicked opens a different option list for each id.
    view = finder.findRequiredView(source, R.id.rl_why, "field 'rlWhy' and method 'onViewClicked'");
    target.rlWhy = finder.castView(view, R.id.rl_why, "field 'rlWhy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_damage_situation, "field 'rlDamageSituation' and method 'onViewClicked'");
    target.rlDamageSituation = finder.castView(view, R.id.rl_damage_situation, "field 'rlDamageSituation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_out_danger_situation, "field 'rlOutDangerSituation' and method 'onViewClicked'");
    target.rlOutDangerSituation = finder.castView(view, R.id.rl_out_danger_situation, "field 'rlOutDangerSituation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_identity, "field 'rlIdentity' and method 'onViewClicked'");
    target.rlIdentity = finder.castView(view, R.id.rl_identity, "field 'rlIdentity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are the views of the three-wheel region panel. btn_confirm gets no listener here;
    // ReportActivity attaches its own in setUpListener.
    view = finder.findRequiredView(source, R.id.local_tv, "field 'localTv'");
    target.localTv = finder.castView(view, R.id.local_tv, "field 'localTv'");
    // castView casts to whatever type the field declares, so btn_confirm only needs to be a
    // TextView here, even though it acts as a button.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // These three must be WheelView instances in the layout, or the cast fails with the
    // description text.
    view = finder.findRequiredView(source, R.id.id_province, "field 'idProvince'");
    target.idProvince = finder.castView(view, R.id.id_province, "field 'idProvince'");
    view = finder.findRequiredView(source, R.id.id_city, "field 'idCity'");
    target.idCity = finder.castView(view, R.id.id_city, "field 'idCity'");
    view = finder.findRequiredView(source, R.id.id_district, "field 'idDistrict'");
    target.idDistrict = finder.castView(view, R.id.id_district, "field 'idDistrict'");
    // The panel's inner LinearLayout is only stored. Only the surrounding frame below takes
    // clicks.
    view = finder.findRequiredView(source, R.id.scoreshop_local_dialog, "field 'scoreshopLocalDialog'");
    target.scoreshopLocalDialog = finder.castView(view, R.id.scoreshop_local_dialog, "field 'scoreshopLocalDialog'");
    // The panel's outer frame is clickable; onViewClicked hides the whole panel when it is tapped.
    view = finder.findRequiredView(source, R.id.scoreshop_local_dialog_fl, "field 'scoreshopLocalDialogFl' and method 'onViewClicked'");
    target.scoreshopLocalDialogFl = finder.castView(view, R.id.scoreshop_local_dialog_fl, "field 'scoreshopLocalDialogFl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After unbind, every view field that bind filled is null, so any code that reads those fields,
   * including onViewClicked reached through the listeners, must not run afterwards.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound, which makes it easy to check that
    // each bound field is also released.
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
    target.btnOnlineReport = null;
    target.btTimeModify = null;
    target.ivWhy = null;
    target.ivDamageSituation = null;
    target.ivOutDangerSituation = null;
    target.ivIdentity = null;
    target.tvLicensePlate = null;
    target.ivProvinceCity = null;
    target.rlProvinceCity = null;
    target.rlPlace = null;
    target.rlWhy = null;
    target.rlDamageSituation = null;
    target.rlOutDangerSituation = null;
    target.rlIdentity = null;
    // The region panel's fields are cleared last, matching the end of bind.
    target.localTv = null;
    target.btnConfirm = null;
    target.idProvince = null;
    target.idCity = null;
    target.idDistrict = null;
    target.scoreshopLocalDialog = null;
    target.scoreshopLocalDialogFl = null;
  }
}
