/*
 * Connects the views of PremiumsRiseMeasurementActivity's layout to that activity's fields and to
 * its click method. ButterKnife.bind(this) in the activity's onCreate finds this binder by its
 * class name. bind works through nineteen view ids in a fixed order. For each id it looks the view
 * up in source through the finder, casts it to the type of the matching target field, and stores
 * it. For nine of those views it also attaches a click listener that sends the click to
 * target.onViewClicked, where the view id chooses the action. unbind sets the same nineteen fields
 * back to null.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.view.View;

import com.calvolia.mscapp.carlife.R;

public class PremiumsRiseMeasurementActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.PremiumsRiseMeasurementActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, which is the activity itself for
   * ButterKnife.bind(this). The single local view is reused, so each listener has to be attached
   * right after its own findRequiredView and before view is reassigned, or it would land on the
   * next view.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted text
    // names the field and method in that error. Every id bound here must therefore exist in the
    // layout set in onCreate, or binding fails right there.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onViewClicked'");
    // The result is assigned to a field declared as ImageView. A view of another class at this id
    // makes binding fail, with the description text naming the field.
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // DebouncingOnClickListener drops clicks that arrive before its previous click has been
    // released, so a fast double tap runs onViewClicked once rather than twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Each listener forwards the clicked view unchanged. onViewClicked tells the nine click
        // sources apart by getId(), so one method serves them all.
        target.onViewClicked(p0);
      }
    });
    // title, ivMoney and the text and image fields that follow are bound as fields only, with no
    // listener. The activity reads or writes them directly.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    view = finder.findRequiredView(source, R.id.iv_yes, "field 'ivYes' and method 'onViewClicked'");
    target.ivYes = finder.castView(view, R.id.iv_yes, "field 'ivYes'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_no, "field 'ivNo' and method 'onViewClicked'");
    target.ivNo = finder.castView(view, R.id.iv_no, "field 'ivNo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commercial_insurance_premium_this_year, "field 'tvCommercialInsurancePremiumThisYear'");
    target.tvCommercialInsurancePremiumThisYear = finder.castView(view, R.id.tv_commercial_insurance_premium_this_year, "field 'tvCommercialInsurancePremiumThisYear'");
    view = finder.findRequiredView(source, R.id.tv_commercial_insurance_cost, "field 'tvCommercialInsuranceCost'");
    target.tvCommercialInsuranceCost = finder.castView(view, R.id.tv_commercial_insurance_cost, "field 'tvCommercialInsuranceCost'");
    view = finder.findRequiredView(source, R.id.et_historical_situation_danger, "field 'etHistoricalSituationDanger'");
    target.etHistoricalSituationDanger = finder.castView(view, R.id.et_historical_situation_danger, "field 'etHistoricalSituationDanger'");
    view = finder.findRequiredView(source, R.id.iv_historical_situation_danger, "field 'ivHistoricalSituationDanger'");
    target.ivHistoricalSituationDanger = finder.castView(view, R.id.iv_historical_situation_danger, "field 'ivHistoricalSituationDanger'");
    view = finder.findRequiredView(source, R.id.et_policy_report_number, "field 'etPolicyReportNumber'");
    target.etPolicyReportNumber = finder.castView(view, R.id.et_policy_report_number, "field 'etPolicyReportNumber'");
    view = finder.findRequiredView(source, R.id.iv_policy_report_number, "field 'ivPolicyReportNumber'");
    target.ivPolicyReportNumber = finder.castView(view, R.id.iv_policy_report_number, "field 'ivPolicyReportNumber'");
    // The trial button's click goes to onViewClicked, which validates the three inputs and starts
    // the estimate request.
    view = finder.findRequiredView(source, R.id.bt_trial, "field 'btTrial' and method 'onViewClicked'");
    target.btTrial = finder.castView(view, R.id.bt_trial, "field 'btTrial'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_premium_amplitude, "field 'tvPremiumAmplitude'");
    target.tvPremiumAmplitude = finder.castView(view, R.id.tv_premium_amplitude, "field 'tvPremiumAmplitude'");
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
    view = finder.findRequiredView(source, R.id.ll_no_online, "field 'llNoOnline' and method 'onViewClicked'");
    target.llNoOnline = finder.castView(view, R.id.ll_no_online, "field 'llNoOnline'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // llClickTrial gets no listener; the activity only changes its visibility when an estimate
    // succeeds.
    view = finder.findRequiredView(source, R.id.ll_click_trial, "field 'llClickTrial'");
    target.llClickTrial = finder.castView(view, R.id.ll_click_trial, "field 'llClickTrial'");
    // Both row layouts, not their inner text views, carry the listener, so a tap anywhere on the
    // row opens the matching picker.
    view = finder.findRequiredView(source, R.id.rl_historical_situation_danger, "field 'rlHistoricalSituationDanger' and method 'onViewClicked'");
    target.rlHistoricalSituationDanger = finder.castView(view, R.id.rl_historical_situation_danger, "field 'rlHistoricalSituationDanger'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_policy_report_number, "field 'rlPolicyReportNumber' and method 'onViewClicked'");
    target.rlPolicyReportNumber = finder.castView(view, R.id.rl_policy_report_number, "field 'rlPolicyReportNumber'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind only sets the nineteen fields to null, in the same order bind assigned them. It does
   * not touch the click listeners attached in bind.
   */
  @Override public void unbind(T target) {
    target.personalCeterBackIv = null;
    target.title = null;
    target.ivMoney = null;
    target.ivYes = null;
    target.ivNo = null;
    target.tvCommercialInsurancePremiumThisYear = null;
    target.tvCommercialInsuranceCost = null;
    target.etHistoricalSituationDanger = null;
    target.ivHistoricalSituationDanger = null;
    target.etPolicyReportNumber = null;
    target.ivPolicyReportNumber = null;
    target.btTrial = null;
    target.tvPremiumAmplitude = null;
    target.tvNoReport = null;
    target.tvOnlineReport = null;
    target.llNoOnline = null;
    target.llClickTrial = null;
    target.rlHistoricalSituationDanger = null;
    target.rlPolicyReportNumber = null;
  }
}
