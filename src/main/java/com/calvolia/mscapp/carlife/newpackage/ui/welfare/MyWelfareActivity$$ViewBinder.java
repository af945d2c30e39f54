/*
 * Connects MyWelfareActivity to its layout. It looks up the title text and the welfare
 * RecyclerView by id, casts them and stores them on the activity. A back-icon click is routed to
 * onViewClicked(). unbind() clears the two view fields.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.welfare;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class MyWelfareActivity$$ViewBinder<T extends MyWelfareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names the member in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView_myWelfare, "field 'mRecyclerViewMyWelfare'");
    target.mRecyclerViewMyWelfare = finder.castView(view, R.id.recyclerView_myWelfare, "field 'mRecyclerViewMyWelfare'");
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops a second click that arrives in quick succession, so
    // a double tap on the back icon calls finish() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the stored view fields are cleared; the back icon's listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mRecyclerViewMyWelfare = null;
  }
}
