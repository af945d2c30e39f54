/*
 * Connects EmergencyCallActivity's view fields to the views of its layout and sends clicks to its
 * handler. bind finds each view by id through the finder and casts it into the matching field of
 * target. The back arrow, agreement text and confirm button also get a listener that calls
 * target.onViewClicked. unbind nulls all six fields afterwards.
 */
package com.calvolia.mscapp.carlife.ui.activity.emergency.call;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class EmergencyCallActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.ui.activity.emergency.call.EmergencyCallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: the quoted text names the field and method for the error raised when the
    // layout lacks this id.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, image and checkbox get no click listener here; the checkbox listener is set by
    // the activity in onCreate.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'mIvMoney'");
    target.mIvMoney = finder.castView(view, R.id.iv_money, "field 'mIvMoney'");
    view = finder.findRequiredView(source, R.id.select_all, "field 'mSelectAll'");
    target.mSelectAll = finder.castView(view, R.id.select_all, "field 'mSelectAll'");
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onViewClicked'");
    target.mTvUserAgreement = finder.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; listeners stay on the views.
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mIvMoney = null;
    target.mSelectAll = null;
    target.mTvUserAgreement = null;
    target.mBtnConfirm = null;
  }
}
