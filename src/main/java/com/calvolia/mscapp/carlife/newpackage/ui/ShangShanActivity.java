/*
 * Shows a paged news list with pull-to-refresh and load-more. initData requests page 1 under a
 * loading dialog. Each reply tagged "shangshan" reaches handleActionSuccess, which replaces the
 * list for page 1 and appends for later pages. mCurrentPage and mShangShanList are shared by the
 * listeners and the reply handlers. Refresh resets the page to 1, load-more advances it only when
 * at least 10 items are held, and a failed later page steps it back. A page with fewer than 10
 * items is treated as the last one.
 */
package com.calvolia.mscapp.carlife.newpackage.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.adapter.ShangShanAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.ShangShan;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.ListUtils;
import com.calvolia.mscapp.carlife.view.FullyLinearLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Description    精彩资讯界面
 */
@SuppressWarnings("ALL")
public class ShangShanActivity extends BaseActivity {
    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.recyclerView_shangshan)
    RecyclerView mRecyclerViewShangshan;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    private ShangShanAdapter mShangShanAdapter;
    private HomeHttp mHomeHttp;
    private Gson mGson;
    private List<ShangShan.ShangShanBean> mShangShanList;
    /**
     * Page number, starting at 1. It is sent as text: page 3 is sent as "3".
     */
    private int mCurrentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_shan);
        ButterKnife.bind(this);
        // initData must come first, because it creates mShangShanList, and initAdapter hands that
        // list to the adapter.
        initData();
        initView();
        initListener();
    }

    private void initListener() {
        mShangShanAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 10 items counts as a full page. With only 7 items held, load-more is switched
                // off instead of asking for page 2.
                if (mShangShanList != null && mShangShanList.size() >=10) {
                    mCurrentPage += 1;
                    getNewShangshanData();
                } else {
                    mShangShanAdapter.setEnableLoadMore(false);
                }
            }
        }, mRecyclerViewShangshan);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more stays off during a refresh; only a first page of at least 10 items
                // turns it back on.
                mShangShanAdapter.setEnableLoadMore(false);
                mSwipeLayout.setRefreshing(true);
                mCurrentPage = 1;
                getNewShangshanData();
            }
        });
    }

    private void getNewShangshanData() {
        mHomeHttp.getShangShan(this,"shangshan",mCurrentPage+"");
    }

    private void initData() {
        mHomeHttp = new HomeHttp(this,this);
        //埋点：精彩资讯
        CCHUtil.instance.cch(mOkHttpUtils,"PA014001","","精彩资讯§NULL");
        mCurrentPage = 1;
        mShangShanList = new ArrayList<>();

        // The dialog is closed in both the success handler and the error handler.
        DialogUtils.createLoadingDialog(this,"正在加载");
        getNewShangshanData();
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView() {
        mTitle.setText("精彩资讯");
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        initAdapter();
    }

    private void initAdapter() {
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        mRecyclerViewShangshan.setLayoutManager(fullyLinearLayoutManager);
        mRecyclerViewShangshan.setFocusable(false);
        mShangShanAdapter = new ShangShanAdapter(this,mShangShanList,"all");
        mRecyclerViewShangshan.setAdapter(mShangShanAdapter);
    }

    @OnClick(R.id.personal_ceter_back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void handleActionSuccess(String methodity, Object result) {
        // The base class handles the reply first; after that this code expects result to be the
        // raw JSON string.
        super.handleActionSuccess(methodity,result);
        String jsonData =(String) result;
        if ("shangshan".equals(methodity)) {
            try {
                if (null == mGson ) {
                    mGson = new Gson();
                }
                ShangShan shangShan = mGson.fromJson(jsonData,ShangShan.class);
                List<ShangShan.ShangShanBean> shangShan_result = shangShan.getShangShan();

                if (!ListUtils.isEmpty(shangShan_result)) {
                    // First page: the adapter's data is replaced and mShangShanList is made to
                    // mirror it. A reply of 6 items leaves load-more off, while a reply of 10
                    // items enables it.
                    if (mCurrentPage <= 1) {
                        mShangShanAdapter.setNewData(shangShan_result);
                        mShangShanAdapter.disableLoadMoreIfNotFullPage(mRecyclerViewShangshan);
                        mShangShanList.clear();
                        mShangShanList.addAll(shangShan_result);
                        if (shangShan_result.size() >= 10) {
                            mShangShanAdapter.setEnableLoadMore(true);
                        }
                    } else {
                        // Later page: a full page of 10 items leaves the footer ready for the next
                        // request. A reply of 4 items is appended and marks the end of the list.
                        if (shangShan_result.size() >= 10) {
                            mShangShanAdapter.addData(shangShan_result);
                            mShangShanAdapter.loadMoreComplete();
                            mShangShanList.addAll(shangShan_result);
                        } else {
                            mShangShanAdapter.addData(shangShan_result);
                            mShangShanAdapter.loadMoreEnd();
                            mShangShanList.addAll(shangShan_result);
                        }
                    }
                } else {
                    // An empty reply keeps the current items and does not change mCurrentPage.
                    // When at least 10 items are already held, it marks the end of the list.
                    if (mShangShanList != null && mShangShanList.size() >=10) {
                        mShangShanAdapter.loadMoreEnd();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so the loading dialog closes and the refresh spinner stops even when
            // parsing fails or the page is empty.
            DialogUtils.closeLoadingDialog(this);
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void handleActionError(String methodity, Object object) {
        super.handleActionError(methodity, object);
        // On failure the list is unchanged; a failed later page is not counted, and the load-more
        // footer offers to ask for it again.
        DialogUtils.closeLoadingDialog(this);
        if ("shangshan".equals(methodity)) {
            mSwipeLayout.setRefreshing(false);
            // A failed page 1 keeps the page at 1, so refreshing again asks for the same page.
            if (mCurrentPage > 1) {
                mCurrentPage -= 1;
                mShangShanAdapter.loadMoreFail();
            }
        }
    }
}
