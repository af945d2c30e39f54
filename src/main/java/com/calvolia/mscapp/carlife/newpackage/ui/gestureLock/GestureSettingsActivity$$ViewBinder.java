/*
 * Binds the gesture settings layout's views into the activity's fields and wires their clicks.
 * bind looks up each required view by id, casts it into the target field, and gives the back icon,
 * switch row and edit-password row a debouncing listener that calls onViewClicked with the clicked
 * view. unbind nulls every field set here.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.gestureLock;

import android.view.View;

import butterknife.ButterKnife;

import com.calvolia.mscapp.carlife.R;

public class GestureSettingsActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.newpackage.ui.gestureLock.GestureSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon is both stored in a field and made clickable, so the same view carries the
    // listener attached below.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'mIvMoney'");
    target.mIvMoney = finder.castView(view, R.id.iv_money, "field 'mIvMoney'");
    // No click listener is set on the switch itself; taps on its row go through onViewClicked, and
    // the activity registers its own checked-change listener.
    view = finder.findRequiredView(source, R.id.switch_button, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switch_button, "field 'switchButton'");
    // Row clicks are routed to onViewClicked, which toggles the switch for this row's id.
    view = finder.findRequiredView(source, R.id.rl_switch_button, "field 'mRlSwitchButton' and method 'onViewClicked'");
    target.mRlSwitchButton = finder.castView(view, R.id.rl_switch_button, "field 'mRlSwitchButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Editing the password also goes through onViewClicked, distinguished there by this row's id.
    view = finder.findRequiredView(source, R.id.rl_edit_password, "field 'mRlEditPassword' and method 'onViewClicked'");
    target.mRlEditPassword = finder.castView(view, R.id.rl_edit_password, "field 'mRlEditPassword'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; listeners remain on the views.
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mIvMoney = null;
    target.switchButton = null;
    target.mRlSwitchButton = null;
    target.mRlEditPassword = null;
  }
}
