/*
 * Connects the views of the coupon details layout to the matching fields of
 * MyCouponsDetailsActivity, and routes clicks on four of them to its onViewClicked. bind looks up
 * each id under source through the finder, casts the view, and stores it straight into the
 * target's field. For the back icon, the store list row, the store address and the phone icon, it
 * also installs a listener that forwards the click. unbind clears the same fields again. The
 * activity calls ButterKnife.bind(this) right after setContentView, so the fields are set before
 * initView and initData read them.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

/**
 * T may be MyCouponsDetailsActivity or a subclass, and the binder writes its package-visible
 * fields directly.
 */
public class MyCouponsDetailsActivity$$ViewBinder<T extends MyCouponsDetailsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call carries a text naming the field, and the method where one
     * applies, that depends on the id. A layout without that id fails with this text instead of
     * leaving the field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back icon is both stored in a field and made clickable; its description names both
        // uses.
        view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
        target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
        // DebouncingOnClickListener drops clicks that arrive before the main thread has handled
        // the previous one. A fast double tap therefore calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view. onViewClicked switches on its id, so one identical
                // listener body serves all four clickable views.
                target.onViewClicked(p0);
            }
        });
        // From here on, lookups without a method in their description are plain field bindings
        // with no listener.
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.iv_money, "field 'mIvMoney'");
        target.mIvMoney = finder.castView(view, R.id.iv_money, "field 'mIvMoney'");
        // The store list row is bound as a RelativeLayout, and its click opens the full store
        // list.
        view = finder.findRequiredView(source, R.id.rl_store_list, "field 'mRlStoreList' and method 'onViewClicked'");
        target.mRlStoreList = finder.castView(view, R.id.rl_store_list, "field 'mRlStoreList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
        target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
        view = finder.findRequiredView(source, R.id.tv_store_distance, "field 'mTvStoreDistance'");
        target.mTvStoreDistance = finder.castView(view, R.id.tv_store_distance, "field 'mTvStoreDistance'");
        // The address text is clickable as well as displayed; its click starts map navigation.
        view = finder.findRequiredView(source, R.id.tv_store_address, "field 'mTvStoreAddress' and method 'onViewClicked'");
        target.mTvStoreAddress = finder.castView(view, R.id.tv_store_address, "field 'mTvStoreAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onViewClicked'");
        target.mIvPhone = finder.castView(view, R.id.iv_phone, "field 'mIvPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This ImageView is later filled with the QR bitmap built from the coupon's QR code URL.
        view = finder.findRequiredView(source, R.id.qr_code, "field 'mQrCode'");
        target.mQrCode = finder.castView(view, R.id.qr_code, "field 'mQrCode'");
        view = finder.findRequiredView(source, R.id.iv_coupon_icon, "field 'mIvCouponIcon'");
        target.mIvCouponIcon = finder.castView(view, R.id.iv_coupon_icon, "field 'mIvCouponIcon'");
        view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'mTvCouponName'");
        target.mTvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'mTvCouponName'");
        view = finder.findRequiredView(source, R.id.tv_coupon_state, "field 'mTvCouponState'");
        target.mTvCouponState = finder.castView(view, R.id.tv_coupon_state, "field 'mTvCouponState'");
        view = finder.findRequiredView(source, R.id.tv_coupon_end_time, "field 'mTvCouponEndTime'");
        target.mTvCouponEndTime = finder.castView(view, R.id.tv_coupon_end_time, "field 'mTvCouponEndTime'");
        view = finder.findRequiredView(source, R.id.tv_store_short_desc, "field 'mTvStoreShortDesc'");
        target.mTvStoreShortDesc = finder.castView(view, R.id.tv_store_short_desc, "field 'mTvStoreShortDesc'");
        view = finder.findRequiredView(source, R.id.tv_store_desc, "field 'mTvStoreDesc'");
        target.mTvStoreDesc = finder.castView(view, R.id.tv_store_desc, "field 'mTvStoreDesc'");
        view = finder.findRequiredView(source, R.id.tv_store_list_num, "field 'mTvStoreListNum'");
        target.mTvStoreListNum = finder.castView(view, R.id.tv_store_list_num, "field 'mTvStoreListNum'");
        view = finder.findRequiredView(source, R.id.tv_shanghu_name, "field 'mTvShanghuName'");
        target.mTvShanghuName = finder.castView(view, R.id.tv_shanghu_name, "field 'mTvShanghuName'");
    }

    /**
     * Only the field references are set to null; the listeners set in bind stay on their views.
     * Activity code that touches these fields after unbind sees null.
     */
    @Override public void unbind(T target) {
        target.mPersonalCeterBackIv = null;
        target.mTitle = null;
        target.mIvMoney = null;
        target.mRlStoreList = null;
        target.mTvStoreName = null;
        target.mTvStoreDistance = null;
        target.mTvStoreAddress = null;
        target.mIvPhone = null;
        target.mQrCode = null;
        target.mIvCouponIcon = null;
        target.mTvCouponName = null;
        target.mTvCouponState = null;
        target.mTvCouponEndTime = null;
        target.mTvStoreShortDesc = null;
        target.mTvStoreDesc = null;
        target.mTvStoreListNum = null;
        target.mTvShanghuName = null;
    }
}
