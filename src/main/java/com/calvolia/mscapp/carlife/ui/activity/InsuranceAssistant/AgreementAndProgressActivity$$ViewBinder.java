/*
 * Binds the activity's five view fields to the views with matching resource ids in the source. The
 * back, agreement and progress views also get click listeners that all call the activity's single
 * onViewClicked, which switches on the view id. The bind method must run before the activity reads
 * these fields, and unbind clears the same five fields.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class AgreementAndProgressActivity$$ViewBinder<T extends AgreementAndProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not present in the source, and the text is used to name
    // the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so one
    // tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and money views are bound as fields only, with no listener.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'mIvMoney'");
    target.mIvMoney = finder.castView(view, R.id.iv_money, "field 'mIvMoney'");
    view = finder.findRequiredView(source, R.id.iv_agreement, "field 'mIvAgreement' and method 'onViewClicked'");
    target.mIvAgreement = finder.castView(view, R.id.iv_agreement, "field 'mIvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_progress, "field 'mIvProgress' and method 'onViewClicked'");
    target.mIvProgress = finder.castView(view, R.id.iv_progress, "field 'mIvProgress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here, and the listeners set in bind stay on the views.
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mIvMoney = null;
    target.mIvAgreement = null;
    target.mIvProgress = null;
  }
}
