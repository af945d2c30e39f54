/*
 * Binds MyBankActivity's six views by id. Clicks on the back icon and on the add-card button both
 * go to the activity's single onClick, which receives the clicked view and uses its id to choose
 * the action. findRequiredView fails if an id is missing from the source, and castView converts
 * each view to its field's declared type. unbind clears every field that bind set.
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

public class MyBankActivity$$ViewBinder<T extends com.calvolia.mscapp.carlife.personalview.MyBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv' and method 'onClick'");
    target.personalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'personalCeterBackIv'");
    // The listener passes p0, the clicked view, to onClick so that the switch there can tell the
    // back icon from the add-card button. The debouncing listener drops a click that comes while
    // the previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // activityMyBank is the root layout. It is bound only as a field and gets no listener.
    view = finder.findRequiredView(source, R.id.activity_my_bank, "field 'activityMyBank'");
    target.activityMyBank = finder.castView(view, R.id.activity_my_bank, "field 'activityMyBank'");
  }

  @Override public void unbind(T target) {
    target.personalCeterBackIv = null;
    target.title = null;
    target.ivMoney = null;
    target.myBankRecycler = null;
    target.bandBank = null;
    target.activityMyBank = null;
  }
}
