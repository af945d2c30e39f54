/*
 * Binds the coupon details screen's view fields from its inflated layout in bind and clears them
 * again in unbind. bind looks up each id with findRequiredView, which fails with the given
 * description if the layout lacks it, then castView converts it to the field's declared type.
 * Seven of the views also get a DebouncingOnClickListener that forwards to target.onViewClicked,
 * where the activity switches on the view id. bind has to run after the layout is set and before
 * the activity reads any of these fields; the activity calls ButterKnife.bind right after
 * setContentView for this reason.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.welfare;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.view.MyMallScrollView;

/**
 * T is bounded by CouponDetailsActivity, so the same binder also serves subclasses. It writes the
 * target's package-private fields directly, which only works because it sits in the same package.
 */
public class CouponDetailsActivity$$ViewBinder<T extends CouponDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each find, cast and listener group must keep using
    // the same id or the wrong view would be cast and wired.
    View view;
    // The description names both the field and the click method, so a missing view reports every
    // binding that depends on it.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not call finish or start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target is captured as final. The clicked view is passed on so that the single
        // handler can tell the seven sources apart by getId.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'mIvMoney'");
    target.mIvMoney = finder.castView(view, R.id.iv_money, "field 'mIvMoney'");
    view = finder.findRequiredView(source, R.id.tv_welfare_details_title, "field 'mTvWelfareDetailsTitle'");
    target.mTvWelfareDetailsTitle = finder.castView(view, R.id.tv_welfare_details_title, "field 'mTvWelfareDetailsTitle'");
    view = finder.findRequiredView(source, R.id.tv_welfare_details_code, "field 'mTvWelfareDetailsCode'");
    target.mTvWelfareDetailsCode = finder.castView(view, R.id.tv_welfare_details_code, "field 'mTvWelfareDetailsCode'");
    view = finder.findRequiredView(source, R.id.tv_welfare_details_price, "field 'mTvWelfareDetailsPrice'");
    target.mTvWelfareDetailsPrice = finder.castView(view, R.id.tv_welfare_details_price, "field 'mTvWelfareDetailsPrice'");
    view = finder.findRequiredView(source, R.id.tv_welfare_details_num, "field 'mTvWelfareDetailsNum'");
    target.mTvWelfareDetailsNum = finder.castView(view, R.id.tv_welfare_details_num, "field 'mTvWelfareDetailsNum'");
    view = finder.findRequiredView(source, R.id.ll_welfare_details_item, "field 'mLlWelfareDetailsItem'");
    target.mLlWelfareDetailsItem = finder.castView(view, R.id.ll_welfare_details_item, "field 'mLlWelfareDetailsItem'");
    // This is a LinearLayout, not a button, but it is clickable; the activity opens the company
    // introduction screen from it.
    view = finder.findRequiredView(source, R.id.ll_welfare_details_company, "field 'mLlWelfareDetailsCompany' and method 'onViewClicked'");
    target.mLlWelfareDetailsCompany = finder.castView(view, R.id.ll_welfare_details_company, "field 'mLlWelfareDetailsCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to the custom scroll view type; this panel is shown only while the welfare info tab is
    // selected.
    view = finder.findRequiredView(source, R.id.sv_welfare_msg, "field 'mSvWelfareMsg'");
    target.mSvWelfareMsg = finder.castView(view, R.id.sv_welfare_msg, "field 'mSvWelfareMsg'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.iv_city, "field 'mIvCity'");
    target.mIvCity = finder.castView(view, R.id.iv_city, "field 'mIvCity'");
    // Tapping the city row fetches cities the first time, and on later taps shows or hides the
    // list.
    view = finder.findRequiredView(source, R.id.rl_city, "field 'mRlCity' and method 'onViewClicked'");
    target.mRlCity = finder.castView(view, R.id.rl_city, "field 'mRlCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'");
    target.mTvArea = finder.castView(view, R.id.tv_area, "field 'mTvArea'");
    view = finder.findRequiredView(source, R.id.iv_area, "field 'mIvArea'");
    target.mIvArea = finder.castView(view, R.id.iv_area, "field 'mIvArea'");
    // Tapping the area row shows or hides the area list.
    view = finder.findRequiredView(source, R.id.rl_area, "field 'mRlArea' and method 'onViewClicked'");
    target.mRlArea = finder.castView(view, R.id.rl_area, "field 'mRlArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_store_list, "field 'mLlStoreList'");
    target.mLlStoreList = finder.castView(view, R.id.ll_store_list, "field 'mLlStoreList'");
    // welfare_msg, store_list and exchange_details are the three tab headers, and all three route
    // to onViewClicked.
    view = finder.findRequiredView(source, R.id.welfare_msg, "field 'mWelfareMsg' and method 'onViewClicked'");
    target.mWelfareMsg = finder.castView(view, R.id.welfare_msg, "field 'mWelfareMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_list, "field 'mStoreList' and method 'onViewClicked'");
    target.mStoreList = finder.castView(view, R.id.store_list, "field 'mStoreList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_welfare_details_list, "field 'mRlWelfareDetailsList'");
    target.mRlWelfareDetailsList = finder.castView(view, R.id.rl_welfare_details_list, "field 'mRlWelfareDetailsList'");
    // These RecyclerViews get no layout manager here; the activity assigns one in initRecyclerView
    // before setting adapters.
    view = finder.findRequiredView(source, R.id.recyclerView_city, "field 'mRecyclerViewCity'");
    target.mRecyclerViewCity = finder.castView(view, R.id.recyclerView_city, "field 'mRecyclerViewCity'");
    view = finder.findRequiredView(source, R.id.recyclerView_area, "field 'mRecyclerViewArea'");
    target.mRecyclerViewArea = finder.castView(view, R.id.recyclerView_area, "field 'mRecyclerViewArea'");
    view = finder.findRequiredView(source, R.id.recyclerView_store_list, "field 'mRecyclerViewStoreList'");
    target.mRecyclerViewStoreList = finder.castView(view, R.id.recyclerView_store_list, "field 'mRecyclerViewStoreList'");
    view = finder.findRequiredView(source, R.id.recyclerView_welfare_introduce, "field 'mRecyclerViewWelfareIntroduce'");
    target.mRecyclerViewWelfareIntroduce = finder.castView(view, R.id.recyclerView_welfare_introduce, "field 'mRecyclerViewWelfareIntroduce'");
    view = finder.findRequiredView(source, R.id.recyclerView_claim_prize, "field 'mRecyclerViewClaimPrize'");
    target.mRecyclerViewClaimPrize = finder.castView(view, R.id.recyclerView_claim_prize, "field 'mRecyclerViewClaimPrize'");
    view = finder.findRequiredView(source, R.id.rl_welfare_details, "field 'mRlWelfareDetails'");
    target.mRlWelfareDetails = finder.castView(view, R.id.rl_welfare_details, "field 'mRlWelfareDetails'");
    view = finder.findRequiredView(source, R.id.ll_welfare_details, "field 'mLlWelfareDetails'");
    target.mLlWelfareDetails = finder.castView(view, R.id.ll_welfare_details, "field 'mLlWelfareDetails'");
    view = finder.findRequiredView(source, R.id.ll_exchange_details, "field 'mLlExchangeDetails'");
    target.mLlExchangeDetails = finder.castView(view, R.id.ll_exchange_details, "field 'mLlExchangeDetails'");
    view = finder.findRequiredView(source, R.id.exchange_details, "field 'mExchangeDetails' and method 'onViewClicked'");
    target.mExchangeDetails = finder.castView(view, R.id.exchange_details, "field 'mExchangeDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_coupon_details_pic, "field 'mIvCouponDetailsPic'");
    target.mIvCouponDetailsPic = finder.castView(view, R.id.iv_coupon_details_pic, "field 'mIvCouponDetailsPic'");
    view = finder.findRequiredView(source, R.id.tv_coupon_details_num, "field 'mTvCouponDetailsNum'");
    target.mTvCouponDetailsNum = finder.castView(view, R.id.tv_coupon_details_num, "field 'mTvCouponDetailsNum'");
    view = finder.findRequiredView(source, R.id.tv_welfare_from, "field 'mTvWelfareFrom'");
    target.mTvWelfareFrom = finder.castView(view, R.id.tv_welfare_from, "field 'mTvWelfareFrom'");
    // mExchange is bound only as a field and gets no click listener, unlike exchange_details.
    view = finder.findRequiredView(source, R.id.exchange, "field 'mExchange'");
    target.mExchange = finder.castView(view, R.id.exchange, "field 'mExchange'");
    view = finder.findRequiredView(source, R.id.tv_lisence, "field 'mTvLisence'");
    target.mTvLisence = finder.castView(view, R.id.tv_lisence, "field 'mTvLisence'");
    view = finder.findRequiredView(source, R.id.tv_welfare_time, "field 'mTvWelfareTime'");
    target.mTvWelfareTime = finder.castView(view, R.id.tv_welfare_time, "field 'mTvWelfareTime'");
    view = finder.findRequiredView(source, R.id.tv_welfare_introduce, "field 'mTvWelfareIntroduce'");
    target.mTvWelfareIntroduce = finder.castView(view, R.id.tv_welfare_introduce, "field 'mTvWelfareIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_exchange_introduce, "field 'mTvExchangeIntroduce'");
    target.mTvExchangeIntroduce = finder.castView(view, R.id.tv_exchange_introduce, "field 'mTvExchangeIntroduce'");
    // mQrCode later receives the generated QR bitmap, or is hidden depending on the coupon status.
    view = finder.findRequiredView(source, R.id.qr_code, "field 'mQrCode'");
    target.mQrCode = finder.castView(view, R.id.qr_code, "field 'mQrCode'");
    view = finder.findRequiredView(source, R.id.tv_coupon_type, "field 'mTvCouponType'");
    target.mTvCouponType = finder.castView(view, R.id.tv_coupon_type, "field 'mTvCouponType'");
    view = finder.findRequiredView(source, R.id.tv_over_time, "field 'mTvOverTime'");
    target.mTvOverTime = finder.castView(view, R.id.tv_over_time, "field 'mTvOverTime'");
    view = finder.findRequiredView(source, R.id.ll_select_place, "field 'mLlSelectPlace'");
    target.mLlSelectPlace = finder.castView(view, R.id.ll_select_place, "field 'mLlSelectPlace'");
    view = finder.findRequiredView(source, R.id.tv_use_state, "field 'mTvUseState'");
    target.mTvUseState = finder.castView(view, R.id.tv_use_state, "field 'mTvUseState'");
  }

  /**
   * unbind nulls all 42 fields that bind assigned. The click listeners stay attached to the views
   * themselves. Any field read after this call returns null.
   */
  @Override
  public void unbind(T target) {
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mIvMoney = null;
    target.mTvWelfareDetailsTitle = null;
    target.mTvWelfareDetailsCode = null;
    target.mTvWelfareDetailsPrice = null;
    target.mTvWelfareDetailsNum = null;
    target.mLlWelfareDetailsItem = null;
    target.mLlWelfareDetailsCompany = null;
    target.mSvWelfareMsg = null;
    target.mTvCity = null;
    target.mIvCity = null;
    target.mRlCity = null;
    target.mTvArea = null;
    target.mIvArea = null;
    target.mRlArea = null;
    target.mLlStoreList = null;
    target.mWelfareMsg = null;
    target.mStoreList = null;
    target.mRlWelfareDetailsList = null;
    target.mRecyclerViewCity = null;
    target.mRecyclerViewArea = null;
    target.mRecyclerViewStoreList = null;
    target.mRecyclerViewWelfareIntroduce = null;
    target.mRecyclerViewClaimPrize = null;
    target.mRlWelfareDetails = null;
    target.mLlWelfareDetails = null;
    target.mLlExchangeDetails = null;
    target.mExchangeDetails = null;
    target.mIvCouponDetailsPic = null;
    target.mTvCouponDetailsNum = null;
    target.mTvWelfareFrom = null;
    target.mExchange = null;
    target.mTvLisence = null;
    target.mTvWelfareTime = null;
    target.mTvWelfareIntroduce = null;
    target.mTvExchangeIntroduce = null;
    target.mQrCode = null;
    target.mTvCouponType = null;
    target.mTvOverTime = null;
    target.mLlSelectPlace = null;
    target.mTvUseState = null;
  }
}
