/*
 * Looks up the four views of the earnings explanation screen by id and stores them in the
 * activity's fields. It also sends clicks on the back image to onViewClicked. unbind sets the same
 * four fields back to null.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.Mine.MyEarnings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class EarningsExplainActivity$$ViewBinder<T extends EarningsExplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if this id is missing from the layout, so
    // every id looked up here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    // The listener is attached before view is reused for the next id. The debouncing base class
    // drops a repeated click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'mIvMoney'");
    target.mIvMoney = finder.castView(view, R.id.iv_money, "field 'mIvMoney'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
  }

  @Override public void unbind(T target) {
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mIvMoney = null;
    target.mTvCompany = null;
  }
}
