/*
 * Wires the activity's layout views into its fields and its click handling. bind looks up twenty
 * views by resource id in source, casts each one to the declared type of the matching field and
 * stores it on target. Seven of them also get a debounced listener that forwards the click to
 * target.onClick, which branches on the view id. unbind later sets the same twenty fields back to
 * null, so bind must run after the layout is set, as onCreate does right after setContentView.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.view.SwitchImageView;

/**
 * T is bounded to the activity so this code can write its package-private fields directly; making
 * any bound field private would break this access.
 */
public class MyBankAddActivity1$$ViewBinder<T extends com.calvolia.mscapp.carlife.personalview.MyBankAddActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each findRequiredView and castView pair must name
    // the same id or a field would get the wrong view.
    View view;
    // findRequiredView throws when the id is absent from source, so every id bound here must exist
    // in the inflated layout; the description string appears only in that error message.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onClick'");
    // castView casts to the field's declared type, so a layout view of another class makes binding
    // fail instead of storing a wrong object.
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable post runs
    // on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All seven listeners call the same onClick, and only the passed view's id tells the
        // branches apart, so each listener must stay on the view whose id onClick expects.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    // Province, city and bank are picked by tapping the row container declared as a LinearLayout,
    // not the text view that shows the choice.
    view = finder.findRequiredView(source, R.id.iv_province, "field 'ivProvince' and method 'onClick'");
    target.ivProvince = finder.castView(view, R.id.iv_province, "field 'ivProvince'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.iv_city, "field 'ivCity' and method 'onClick'");
    target.ivCity = finder.castView(view, R.id.iv_city, "field 'ivCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank' and method 'onClick'");
    target.ivBank = finder.castView(view, R.id.iv_bank, "field 'ivBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kank_branch, "field 'tvKankBranch'");
    target.tvKankBranch = finder.castView(view, R.id.tv_kank_branch, "field 'tvKankBranch'");
    view = finder.findRequiredView(source, R.id.tv_bank_number, "field 'tvBankNumber'");
    target.tvBankNumber = finder.castView(view, R.id.tv_bank_number, "field 'tvBankNumber'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_identity_card, "field 'tvIdentityCard'");
    target.tvIdentityCard = finder.castView(view, R.id.tv_identity_card, "field 'tvIdentityCard'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.iv_get_verification_code, "field 'ivGetVerificationCode' and method 'onClick'");
    target.ivGetVerificationCode = finder.castView(view, R.id.iv_get_verification_code, "field 'ivGetVerificationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode'");
    target.tvVerificationCode = finder.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'");
    view = finder.findRequiredView(source, R.id.iv_band, "field 'ivBand' and method 'onClick'");
    target.ivBand = finder.castView(view, R.id.iv_band, "field 'ivBand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The root container is bound only as a field and gets no listener.
    view = finder.findRequiredView(source, R.id.activity_my_bank_add1, "field 'activityMyBankAdd1'");
    target.activityMyBankAdd1 = finder.castView(view, R.id.activity_my_bank_add1, "field 'activityMyBankAdd1'");
    // The switch changes state only through onClick, so its state moves only after a debounced
    // click gets through.
    view = finder.findRequiredView(source, R.id.switch_Button, "field 'switchButton' and method 'onClick'");
    target.switchButton = finder.castView(view, R.id.switch_Button, "field 'switchButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_whether_default, "field 'mLlWhetherDefault'");
    target.mLlWhetherDefault = finder.castView(view, R.id.ll_whether_default, "field 'mLlWhetherDefault'");
  }

  /**
   * Clears only the field references; the listeners set in bind stay attached to the views, and
   * any later use of these fields in the activity sees null.
   */
  @Override
  public void unbind(T target) {
    target.personalCeterBackIv = null;
    target.title = null;
    target.ivMoney = null;
    target.tvProvince = null;
    target.ivProvince = null;
    target.tvCity = null;
    target.ivCity = null;
    target.tvBank = null;
    target.ivBank = null;
    target.tvKankBranch = null;
    target.tvBankNumber = null;
    target.tvBankName = null;
    target.tvIdentityCard = null;
    target.tvNumber = null;
    target.ivGetVerificationCode = null;
    target.tvVerificationCode = null;
    target.ivBand = null;
    target.activityMyBankAdd1 = null;
    target.switchButton = null;
    target.mLlWhetherDefault = null;
  }
}
