/*
 * Shows a list of stores that the launching screen passes in through the Intent. Tapping a store
 * opens MyCouponsDetailsActivity with the whole store list, the tapped position and the coupon
 * JSON string, which is passed on unchanged. onCreate fixes the setup order: views are bound, then
 * the RecyclerView and adapter are built, then the Intent data is loaded into the adapter, and
 * only then is the item click listener attached.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.NewBaseActivity;
import com.calvolia.mscapp.carlife.newpackage.adapter.CouponsStoreListAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.Coupons.CouponStoreListBean;
import com.calvolia.mscapp.carlife.view.FullyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreListActivity extends NewBaseActivity {


    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_money)
    ImageView mIvMoney;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private CouponsStoreListAdapter mCouponsStoreListAdapter;
    private List<CouponStoreListBean.DataBean> mList;
    private String mCoupon_details_json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        // Must run before initView(), because mTitle and mRecyclerView stay null until ButterKnife
        // binds them.
        ButterKnife.bind(this);
        // initView() creates the adapter, and both initData() and initListener() call methods on
        // it, so this order cannot change.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mCouponsStoreListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(StoreListActivity.this, MyCouponsDetailsActivity.class);
                // The whole list goes along with the position, so the details screen can index the
                // tapped store itself. mList is the list set in initData, the same one the adapter
                // shows.
                intent.putExtra("store_list", (Serializable) mList);
                intent.putExtra("store_position", position);
                intent.putExtra("coupon_details_json", mCoupon_details_json);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        mCoupon_details_json = intent.getStringExtra("coupon_details_json");
        // This is an unchecked cast of the serialized extra. If "store_list" is absent, list is
        // null, and so is mList after the assignment below.
        List<CouponStoreListBean.DataBean> list = (List<CouponStoreListBean.DataBean>) intent.getSerializableExtra("store_list");
        mCouponsStoreListAdapter.setNewData(list);
        // Replaces the empty placeholder from initRecyclerView(), so item clicks forward the list
        // that is actually displayed.
        mList = list;
    }

    private void initView() {
        mTitle.setText("门店列表");
        initRecyclerView();
    }

    private void initRecyclerView() {
        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setFocusable(false);
        // The adapter starts with this empty list until initData() supplies the real one.
        mList = new ArrayList<>();
        mCouponsStoreListAdapter = new CouponsStoreListAdapter(this, mList);
        mRecyclerView.setAdapter(mCouponsStoreListAdapter);
    }


    @OnClick(R.id.personal_ceter_back_iv)
    public void onViewClicked() {
        // Closes the store list and returns to whichever screen started it.
        finish();
    }
}
