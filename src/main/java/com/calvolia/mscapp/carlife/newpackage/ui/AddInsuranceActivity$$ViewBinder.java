/*
 * Binds the seven views of AddInsuranceActivity by resource id and routes clicks on the back image
 * and save button to its viewClick method. unbind clears those same fields.
 */
package com.calvolia.mscapp.carlife.newpackage.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class AddInsuranceActivity$$ViewBinder<T extends AddInsuranceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception naming the field if the id is missing from
   * the inflated layout, so a layout change that drops one of these ids breaks binding at startup.
   * castView then assigns the found view to the matching target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'viewClick'");
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // calls viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_compulsory_insurance, "field 'rbCompulsoryInsurance'");
    target.rbCompulsoryInsurance = finder.castView(view, R.id.rb_compulsory_insurance, "field 'rbCompulsoryInsurance'");
    view = finder.findRequiredView(source, R.id.rb_commercial_insurance, "field 'rbCommercialInsurance'");
    target.rbCommercialInsurance = finder.castView(view, R.id.rb_commercial_insurance, "field 'rbCommercialInsurance'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ib_save, "field 'ibSave' and method 'viewClick'");
    target.ibSave = finder.castView(view, R.id.ib_save, "field 'ibSave'");
    // Uses the same debounced routing as the back image, so viewClick tells the two apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_navigation, "field 'rgNavigation'");
    target.rgNavigation = finder.castView(view, R.id.rg_navigation, "field 'rgNavigation'");
  }

  /**
   * Nulls every field assigned in bind so the target no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.personalCeterBackIv = null;
    target.rbCompulsoryInsurance = null;
    target.rbCommercialInsurance = null;
    target.viewPager = null;
    target.ibSave = null;
    target.rgNavigation = null;
  }
}
