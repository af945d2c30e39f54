/*
 * Connects StoreDetailsActivity to its layout. Each view is looked up by id, cast to the field's
 * declared type and stored on the activity. The back icon, the phone icon and the address text all
 * send their clicks to the single onViewClicked(View), which branches on the clicked view's id.
 * unbind() clears the eleven view fields it filled.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.welfare;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.view.StarBar;

public class StoreDetailsActivity$$ViewBinder<T extends StoreDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, and the quoted string names the member
    // in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_store_details_pic, "field 'mIvStoreDetailsPic'");
    target.mIvStoreDetailsPic = finder.castView(view, R.id.iv_store_details_pic, "field 'mIvStoreDetailsPic'");
    view = finder.findRequiredView(source, R.id.tv_store_details_name, "field 'mTvStoreDetailsName'");
    target.mTvStoreDetailsName = finder.castView(view, R.id.tv_store_details_name, "field 'mTvStoreDetailsName'");
    // castView casts to the field's type, StarBar here. A view of another type under this id makes
    // binding fail instead of leaving a wrong reference.
    view = finder.findRequiredView(source, R.id.store_details_star, "field 'mStoreDetailsStar'");
    target.mStoreDetailsStar = finder.castView(view, R.id.store_details_star, "field 'mStoreDetailsStar'");
    view = finder.findRequiredView(source, R.id.store_details_code, "field 'mStoreDetailsCode'");
    target.mStoreDetailsCode = finder.castView(view, R.id.store_details_code, "field 'mStoreDetailsCode'");
    view = finder.findRequiredView(source, R.id.tv_store_work_time, "field 'mTvStoreWorkTime'");
    target.mTvStoreWorkTime = finder.castView(view, R.id.tv_store_work_time, "field 'mTvStoreWorkTime'");
    // The address text is both a field and a click source, so its description names both.
    view = finder.findRequiredView(source, R.id.tv_store_place, "field 'mTvStorePlace' and method 'onViewClicked'");
    target.mTvStorePlace = finder.castView(view, R.id.tv_store_place, "field 'mTvStorePlace'");
    // The listener passes the clicked view itself, so onViewClicked can tell the three sources
    // apart by id. Debouncing drops a rapid second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView_store_details, "field 'mRecyclerViewStoreDetails'");
    target.mRecyclerViewStoreDetails = finder.castView(view, R.id.recyclerView_store_details, "field 'mRecyclerViewStoreDetails'");
    view = finder.findRequiredView(source, R.id.tv_recycler_title_name, "field 'mTvRecyclerTitleName'");
    target.mTvRecyclerTitleName = finder.castView(view, R.id.tv_recycler_title_name, "field 'mTvRecyclerTitleName'");
    view = finder.findRequiredView(source, R.id.tv_recycler_title_desc, "field 'mTvRecyclerTitleDesc'");
    target.mTvRecyclerTitleDesc = finder.castView(view, R.id.tv_recycler_title_desc, "field 'mTvRecyclerTitleDesc'");
    view = finder.findRequiredView(source, R.id.ll_recyclerView_title, "field 'mLlRecyclerViewTitle'");
    target.mLlRecyclerViewTitle = finder.castView(view, R.id.ll_recyclerView_title, "field 'mLlRecyclerViewTitle'");
    // The back icon is only a click source, so it is looked up without being stored.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone icon also shares onViewClicked. Its id selects the dialing branch there.
    view = finder.findRequiredView(source, R.id.iv_store_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the stored fields are nulled. The three click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mIvStoreDetailsPic = null;
    target.mTvStoreDetailsName = null;
    target.mStoreDetailsStar = null;
    target.mStoreDetailsCode = null;
    target.mTvStoreWorkTime = null;
    target.mTvStorePlace = null;
    target.mRecyclerViewStoreDetails = null;
    target.mTvRecyclerTitleName = null;
    target.mTvRecyclerTitleDesc = null;
    target.mLlRecyclerViewTitle = null;
  }
}
