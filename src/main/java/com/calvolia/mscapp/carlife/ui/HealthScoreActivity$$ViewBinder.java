/*
 * Wires the health score screen's views to its fields and click handlers. bind looks up each
 * required view by id in the source and casts it into the matching field of the target. It then
 * attaches debounced click listeners to the back icon, the history link and the submit button.
 * unbind later clears every field that bind set, so the fields are only usable between the two
 * calls.
 */
package com.calvolia.mscapp.carlife.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.view.StarBar;

public class HealthScoreActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.ui.HealthScoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused for each lookup. findRequiredView fails with the quoted
   * description when an id is missing, so every id listed here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onClick'");
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onClick(View) once. The clicked view is passed on so the target can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.iv_doctors_face, "field 'ivDoctorsFace'");
    target.ivDoctorsFace = finder.castView(view, R.id.iv_doctors_face, "field 'ivDoctorsFace'");
    view = finder.findRequiredView(source, R.id.tv_doctors_name, "field 'tvDoctorsName'");
    target.tvDoctorsName = finder.castView(view, R.id.tv_doctors_name, "field 'tvDoctorsName'");
    view = finder.findRequiredView(source, R.id.dialog_department, "field 'dialogDepartment'");
    target.dialogDepartment = finder.castView(view, R.id.dialog_department, "field 'dialogDepartment'");
    view = finder.findRequiredView(source, R.id.dialog_doctorTitle, "field 'dialogDoctorTitle'");
    target.dialogDoctorTitle = finder.castView(view, R.id.dialog_doctorTitle, "field 'dialogDoctorTitle'");
    view = finder.findRequiredView(source, R.id.dialog_hospital, "field 'dialogHospital'");
    target.dialogHospital = finder.castView(view, R.id.dialog_hospital, "field 'dialogHospital'");
    view = finder.findRequiredView(source, R.id.dialog_level, "field 'dialogLevel'");
    target.dialogLevel = finder.castView(view, R.id.dialog_level, "field 'dialogLevel'");
    view = finder.findRequiredView(source, R.id.tv_my_evaluation, "field 'tvMyEvaluation'");
    target.tvMyEvaluation = finder.castView(view, R.id.tv_my_evaluation, "field 'tvMyEvaluation'");
    view = finder.findRequiredView(source, R.id.iv_evaluation1, "field 'ivEvaluation1'");
    target.ivEvaluation1 = finder.castView(view, R.id.iv_evaluation1, "field 'ivEvaluation1'");
    view = finder.findRequiredView(source, R.id.iv_evaluation2, "field 'ivEvaluation2'");
    target.ivEvaluation2 = finder.castView(view, R.id.iv_evaluation2, "field 'ivEvaluation2'");
    view = finder.findRequiredView(source, R.id.iv_evaluation3, "field 'ivEvaluation3'");
    target.ivEvaluation3 = finder.castView(view, R.id.iv_evaluation3, "field 'ivEvaluation3'");
    view = finder.findRequiredView(source, R.id.iv_evaluation4, "field 'ivEvaluation4'");
    target.ivEvaluation4 = finder.castView(view, R.id.iv_evaluation4, "field 'ivEvaluation4'");
    view = finder.findRequiredView(source, R.id.iv_evaluation5, "field 'ivEvaluation5'");
    target.ivEvaluation5 = finder.castView(view, R.id.iv_evaluation5, "field 'ivEvaluation5'");
    // starBar is a custom view type, so the cast fails if the element with this id in the layout
    // is not a StarBar.
    view = finder.findRequiredView(source, R.id.starBar, "field 'starBar'");
    target.starBar = finder.castView(view, R.id.starBar, "field 'starBar'");
    view = finder.findRequiredView(source, R.id.tv_look_history, "field 'tvLookHistory' and method 'onClick'");
    target.tvLookHistory = finder.castView(view, R.id.tv_look_history, "field 'tvLookHistory'");
    // This uses the same onClick(View) as the back icon, and the target tells the two apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_health_score, "field 'activityHealthScore'");
    target.activityHealthScore = finder.castView(view, R.id.activity_health_score, "field 'activityHealthScore'");
    view = finder.findRequiredView(source, R.id.btn_submit_questions, "field 'btnSubmitQuestions' and method 'onClick'");
    target.btnSubmitQuestions = finder.castView(view, R.id.btn_submit_questions, "field 'btnSubmitQuestions'");
    // Unlike the other two listeners, the submit button calls the no-argument onClick overload,
    // which validates and sends the rating.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls all twenty fields that bind assigned, so the target stops referencing the views. The
   * click listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.personalCeterBackIv = null;
    target.title = null;
    target.ivMoney = null;
    target.ivBanner = null;
    target.ivDoctorsFace = null;
    target.tvDoctorsName = null;
    target.dialogDepartment = null;
    target.dialogDoctorTitle = null;
    target.dialogHospital = null;
    target.dialogLevel = null;
    target.tvMyEvaluation = null;
    target.ivEvaluation1 = null;
    target.ivEvaluation2 = null;
    target.ivEvaluation3 = null;
    target.ivEvaluation4 = null;
    target.ivEvaluation5 = null;
    target.starBar = null;
    target.tvLookHistory = null;
    target.activityHealthScore = null;
    target.btnSubmitQuestions = null;
  }
}
