/*
 * Binds each store row of a coupon's store list from one layout, writing name, address, distance
 * and image from the bean. Any empty field is skipped, so the layout keeps its existing content
 * for it.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.Coupons.CouponStoreListBean;
import com.calvolia.mscapp.carlife.utils.ImageManager;

import java.util.List;

/**
 * @desc 卡券商家列表
 */
public class CouponsStoreListAdapter extends BaseQuickAdapter<CouponStoreListBean.DataBean, BaseViewHolder> {

    private Context mContext;
    private final ImageManager mImageManager;

    public CouponsStoreListAdapter(Context context, List<CouponStoreListBean.DataBean> data) {
        super(R.layout.item_coupons_store_list, data);
        this.mContext = context;
        mImageManager = new ImageManager(mContext);

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponStoreListBean.DataBean item) {

        String agencyName = item.getAgencyName();
        String agencyAddress = item.getAgencyAddress();
        String distance = item.getDistance();
        String facilitatorImage = item.getFacilitatorImage();

        if (!TextUtils.isEmpty(agencyName)) {
            helper.setText(R.id.tv_store_name, agencyName);
        }
        if (!TextUtils.isEmpty(agencyAddress)) {
            helper.setText(R.id.tv_store_address, agencyAddress);
        }
        // Distance shows only when it is non-empty and not exactly "0.0", so "3.2" becomes
        // "3.2km". Otherwise the view is hidden, while a value such as "0" still shows as "0km".
        if (!TextUtils.isEmpty(distance) && !distance.equals("0.0")) {
            helper.setText(R.id.tv_distance, distance + "km");
            helper.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_distance).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(facilitatorImage)) {
            // When facilitatorImage is empty no load starts and the icon keeps what it already
            // shows.
            mImageManager.loadUrlImage_common(facilitatorImage, (ImageView) helper.getView(R.id.iv_icon),0);
        }
    }

}
