/*
 * Connects QrCodeActivity's annotated fields to the views in its layout, and sends clicks from two
 * of those views to its onClick. bind() must run before the Activity reads any of these fields,
 * and unbind() clears them again. Each lookup names its field in the text that goes with it, so a
 * missing view is reported by field name.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

/**
 * T may be QrCodeActivity or a subclass of it, so each field set here must be one that
 * QrCodeActivity declares and that this class can reach.
 */
public class QrCodeActivity$$ViewBinder<T extends QrCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the view hierarchy that is searched, and finder knows how to search it. Each field
   * gets a view found by its id and cast to the field's declared type. The order of the lookups
   * does not matter, because each step only reuses the local variable view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at once if the id is not in the layout, rather than leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onClick'");
    target.personalCeterBackIv = (ImageView) finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // The debouncing listener drops a second click that comes too soon after the first. This stops
    // a double tap on back from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = (ImageView) finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    view = finder.findRequiredView(source, R.id.personal_setting_version_code_tv, "field 'personalSettingVersionCodeTv'");
    target.personalSettingVersionCodeTv = (EditText) finder.castView(view, R.id.personal_setting_version_code_tv, "field 'personalSettingVersionCodeTv'");
    view = finder.findRequiredView(source, R.id.work_number, "field 'workNumber'");
    target.workNumber = (FrameLayout) finder.castView(view, R.id.work_number, "field 'workNumber'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = (FrameLayout) finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
    // The QR button is the only other view that gets a click listener. Both listeners call the
    // same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.bt_qr_code, "field 'btQrCode' and method 'onClick'");
    target.btQrCode = (Button) finder.castView(view, R.id.bt_qr_code, "field 'btQrCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_channel, "field 'tvChannel'");
    target.tvChannel = (TextView) finder.castView(view, R.id.tv_channel, "field 'tvChannel'");
    view = finder.findRequiredView(source, R.id.fl_channel, "field 'flChannel'");
    target.flChannel = (FrameLayout) finder.castView(view, R.id.fl_channel, "field 'flChannel'");
    view = finder.findRequiredView(source, R.id.ll_channel, "field 'llChannel'");
    target.llChannel = (LinearLayout) finder.castView(view, R.id.ll_channel, "field 'llChannel'");
    view = finder.findRequiredView(source, R.id.tv_wdtgFlag, "field 'mTvWdtgFlag'");
    target.mTvWdtgFlag = (TextView) finder.castView(view, R.id.tv_wdtgFlag, "field 'mTvWdtgFlag'");
  }

  /**
   * Setting every bound field to null lets the views be garbage-collected. After this runs, any
   * use of these fields in the Activity would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.personalCeterBackIv = null;
    target.title = null;
    target.ivMoney = null;
    target.personalSettingVersionCodeTv = null;
    target.workNumber = null;
    target.phoneNumber = null;
    target.ivShare = null;
    target.btQrCode = null;
    target.etName = null;
    target.tvChannel = null;
    target.flChannel = null;
    target.llChannel = null;
    target.mTvWdtgFlag = null;
  }
}
