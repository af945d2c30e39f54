/*
 * Connects the six view fields of the bank-card list activity to the views in its inflated layout,
 * and detaches them again. bind looks up each view by id through the finder, casts it to the
 * field's type and stores it on the target. The back icon and the add-card button also get a click
 * listener that forwards to the target's onClick. unbind sets the same six fields back to null, so
 * the target must not use them after that.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class MyBanklistActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.personalview.MyBanklistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent, so
    // every id bound here must exist in the layout held by source.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onClick'");
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    view = finder.findRequiredView(source, R.id.my_bank_recycler, "field 'myBankRecycler'");
    target.myBankRecycler = finder.castView(view, R.id.my_bank_recycler, "field 'myBankRecycler'");
    view = finder.findRequiredView(source, R.id.band_bank, "field 'bandBank' and method 'onClick'");
    target.bandBank = finder.castView(view, R.id.band_bank, "field 'bandBank'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_my_bank, "field 'activityMyBank'");
    target.activityMyBank = finder.castView(view, R.id.activity_my_bank, "field 'activityMyBank'");
  }

  @Override
  public void unbind(T target) {
    target.personalCeterBackIv = null;
    target.title = null;
    target.ivMoney = null;
    target.myBankRecycler = null;
    target.bandBank = null;
    target.activityMyBank = null;
  }
}
