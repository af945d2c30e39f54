/*
 * Connects OnlineReportActivity's view fields to its inflated layout and later clears them. bind
 * looks up each view by id through the Finder, casts it to the field's type and stores it on the
 * target. For the seven views that onViewClicked handles, bind also attaches a debouncing click
 * listener that passes the clicked view to that one method. unbind nulls every field that bind
 * set, so the activity keeps no view references after it runs.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class OnlineReportActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.OnlineReportActivity> implements ButterKnife.ViewBinder<T> {
  
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method because this view serves
    // both; findRequiredView puts that text into its error when the id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onViewClicked'");
    target.personalCeterBackIv = (ImageView) finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // ButterKnife's DebouncingOnClickListener ignores taps that arrive before the previous
    // debounced click has been handled, so a double tap cannot open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every listener forwards to the same onViewClicked, which branches on the view id, so a
        // newly clickable view also needs a case there.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are only looked up and cast.
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = (ImageView) finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    view = (View) finder.findRequiredView(source, R.id.ll_premiums_rise_measurement, "field 'llPremiumsRiseMeasurement' and method 'onViewClicked'");
    target.llPremiumsRiseMeasurement = (LinearLayout) finder.castView(view, R.id.ll_premiums_rise_measurement, "field 'llPremiumsRiseMeasurement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_online_report, "field 'btnOnlineReport' and method 'onViewClicked'");
    target.btnOnlineReport = (Button) finder.castView(view, R.id.btn_online_report, "field 'btnOnlineReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_no_report, "field 'tvNoReport' and method 'onViewClicked'");
    target.tvNoReport = (TextView) finder.castView(view, R.id.tv_no_report, "field 'tvNoReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_online_report, "field 'tvOnlineReport' and method 'onViewClicked'");
    target.tvOnlineReport = (TextView) finder.castView(view, R.id.tv_online_report, "field 'tvOnlineReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_no_online, "field 'llNoOnline'");
    target.llNoOnline = (LinearLayout) finder.castView(view, R.id.ll_no_online, "field 'llNoOnline'");
    view = (View) finder.findRequiredView(source, R.id.tv_instructions, "field 'tvInstructions'");
    target.tvInstructions = (TextView) finder.castView(view, R.id.tv_instructions, "field 'tvInstructions'");
    view = (View) finder.findRequiredView(source, R.id.tv_licenseno, "field 'tvLicenseNo'");
    target.tvLicenseNo = (TextView) finder.castView(view, R.id.tv_licenseno, "field 'tvLicenseNo'");
    view = (View) finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = (TextView) finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = (View) finder.findRequiredView(source, R.id.tv_buoyancy_lines, "field 'tvBuoyancyLines'");
    target.tvBuoyancyLines = (TextView) finder.castView(view, R.id.tv_buoyancy_lines, "field 'tvBuoyancyLines'");
    view = (View) finder.findRequiredView(source, R.id.tv_4s_shop, "field 'mTv4sShop'");
    target.mTv4sShop = (TextView) finder.castView(view, R.id.tv_4s_shop, "field 'mTv4sShop'");
    view = (View) finder.findRequiredView(source, R.id.tv_repair_factory, "field 'mTvRepairFactory'");
    target.mTvRepairFactory = (TextView) finder.castView(view, R.id.tv_repair_factory, "field 'mTvRepairFactory'");
    // The damage-estimate row and the vehicle row below it are wired like the others and reach
    // onViewClicked with their own ids.
    view = (View) finder.findRequiredView(source, R.id.ll_car_damage_measure, "field 'mLlCarDamageMeasure' and method 'onViewClicked'");
    target.mLlCarDamageMeasure = (LinearLayout) finder.castView(view, R.id.ll_car_damage_measure, "field 'mLlCarDamageMeasure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_select_vehicle, "field 'mRlSelectVehicle' and method 'onViewClicked'");
    target.mRlSelectVehicle = (RelativeLayout) finder.castView(view, R.id.rl_select_vehicle, "field 'mRlSelectVehicle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_4s_shop, "field 'mLl4sShop'");
    target.mLl4sShop = (LinearLayout) finder.castView(view, R.id.ll_4s_shop, "field 'mLl4sShop'");
    view = (View) finder.findRequiredView(source, R.id.ll_repair_factory, "field 'mLlRepairFactory'");
    target.mLlRepairFactory = (LinearLayout) finder.castView(view, R.id.ll_repair_factory, "field 'mLlRepairFactory'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is nulled here; a field added to bind needs a matching line so
    // the activity does not keep a view after unbinding.
    target.personalCeterBackIv = null;
    target.title = null;
    target.ivMoney = null;
    target.llPremiumsRiseMeasurement = null;
    target.btnOnlineReport = null;
    target.tvNoReport = null;
    target.tvOnlineReport = null;
    target.llNoOnline = null;
    target.tvInstructions = null;
    target.tvLicenseNo = null;
    target.tvPosition = null;
    target.tvBuoyancyLines = null;
    target.mTv4sShop = null;
    target.mTvRepairFactory = null;
    target.mLlCarDamageMeasure = null;
    target.mRlSelectVehicle = null;
    target.mLl4sShop = null;
    target.mLlRepairFactory = null;
  }
}
