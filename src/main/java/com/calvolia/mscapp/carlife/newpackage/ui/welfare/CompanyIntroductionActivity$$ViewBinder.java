/*
 * Connects CompanyIntroductionActivity's six display fields to their views and routes taps on the
 * back arrow and the phone icon to its onViewClicked. bind looks each view up by id, casts it to
 * the field's type and assigns it; unbind clears those six fields.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.welfare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class CompanyIntroductionActivity$$ViewBinder<T extends CompanyIntroductionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_company_pic, "field 'mIvCompanyPic'");
    target.mIvCompanyPic = (ImageView) finder.castView(view, R.id.iv_company_pic, "field 'mIvCompanyPic'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName'");
    target.mTvCompanyName = (TextView) finder.castView(view, R.id.tv_company_name, "field 'mTvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_company_work_time, "field 'mTvCompanyWorkTime'");
    target.mTvCompanyWorkTime = (TextView) finder.castView(view, R.id.tv_company_work_time, "field 'mTvCompanyWorkTime'");
    view = finder.findRequiredView(source, R.id.tv_company_place, "field 'mTvCompanyPlace'");
    target.mTvCompanyPlace = (TextView) finder.castView(view, R.id.tv_company_place, "field 'mTvCompanyPlace'");
    view = finder.findRequiredView(source, R.id.iv_company_introduction, "field 'mIvCompanyIntroduction'");
    // This id must resolve to a TextView to match the field's declared type, or the cast raises an
    // error naming mIvCompanyIntroduction.
    target.mIvCompanyIntroduction = (TextView) finder.castView(view, R.id.iv_company_introduction, "field 'mIvCompanyIntroduction'");
    // The back arrow and the phone icon have no field; they are looked up only to receive a
    // debounced listener that forwards to onViewClicked.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_company_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the six fields are cleared; the two views that were bound for the method alone keep their
   * listeners.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mIvCompanyPic = null;
    target.mTvCompanyName = null;
    target.mTvCompanyWorkTime = null;
    target.mTvCompanyPlace = null;
    target.mIvCompanyIntroduction = null;
  }
}
