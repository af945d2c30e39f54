/*
 * Shows the user's coupons in two tabs, usable and unusable, each a paged RecyclerView inside a
 * SwipeRefreshLayout, with a shared empty-state panel. getCouponsList sends one list request, and
 * mIsUnAvailable and the two page counters decide the tab, page and filter. onOkHttpSuccess and
 * onOkHttpError then replace or extend the adapter and mirror the rows into the backing lists.
 * Tapping a usable coupon sends two requests, detail and store list, and closeProgressDialog acts
 * only once both replies have arrived. onCreate must run initData before initView, because the
 * adapters are built on the lists initData creates, and initListener needs those adapters.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.NewBaseActivity;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.newpackage.adapter.CouponsAvailableAdapter;
import com.calvolia.mscapp.carlife.newpackage.adapter.CouponsUnAvailableAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.Coupons.CouponsListBean;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.DialogEvent;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.view.FullyLinearLayoutManager;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 卡券
 */

public class CouponsActivity extends NewBaseActivity {

    /**
     * Action tags sent with each request; onOkHttpSuccess and onOkHttpError switch on them to
     * route each reply.
     */
    private static final String GET_AVAILABLE_COUPONS = "get_available_coupons";
    private static final String GET_UNAVAILABLE_COUPONS = "get_unavailable_coupons";
    private static final String GET_COUPONS_DETAILS = "get_coupons_details";
    private static final String GET_COUPONSSTORE_LIST = "get_couponsstore_list";
    /**
     * Empty-panel texts, one per tab; tvNoRecord is switched between them as the tab changes.
     */
    private final String availableContent = "很遗憾\n您暂无可以使用的优惠券";
    private final String unavailableContent = "很遗憾\n您暂无不可使用的优惠券";
    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_money)
    ImageView mIvMoney;
    @Bind(R.id.tv_available)
    TextView mTvAvailable;
    @Bind(R.id.tv_un_available)
    TextView mTvUnAvailable;
    @Bind(R.id.tv_no_record)
    TextView tvNoRecord;
    @Bind(R.id.ll_no_coupon)
    LinearLayout mLlNoCoupon;
    @Bind(R.id.recyclerView_awailable)
    RecyclerView mRecyclerViewAwailable;
    @Bind(R.id.rl_recyclerview_awailable)
    RelativeLayout mRlRecyclerviewAwailable;
    @Bind(R.id.recyclerView_unawailable)
    RecyclerView mRecyclerViewUnawailable;
    @Bind(R.id.rl_recyclerview_unawailable)
    RelativeLayout mRlRecyclerviewUnawailable;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.swipeLayout_un)
    SwipeRefreshLayout mSwipeLayoutUn;
    /**
     * Optional filters read from the launching Intent; getCouponsList sends each one only when it
     * is non-empty, so a missing extra (null) and "" both leave the parameter out.
     */
    private String managentId = "";
    private String reqType = "";
    private String cardType = "";
    /**
     * Selects the tab for every list request: the page counter, the isAvailable value and which
     * action tag the reply comes back under.
     */
    private boolean mIsUnAvailable;//不可使用点击事件的触发
    private boolean mHasAvailableCoupon; // 是否有可用的卡券
    /**
     * Page counters start at 1. A reply for page 1 replaces the list and a later page appends.
     * Load-more increments the counter before requesting, and a failed later page decrements it
     * again.
     */
    private int mCurrent_page_available; // 可用卡券的当前页码
    private int mCurrent_page_unavailable; // 不可用卡券的当前页码
    private CouponsAvailableAdapter mCouponsAvailableAdapter;
    private CouponsUnAvailableAdapter mCouponsUnAvailableAdapter;

    /**
     * The backing lists passed to the adapters in initRecyclerView; the load-more checks read
     * their size and item clicks read rows by position.
     */
    private ArrayList<CouponsListBean.DataBean> mAvailableCouponsList; // 可用的卡券列表
    private ArrayList<CouponsListBean.DataBean> mUnavailableCouponsList; // 不可用的卡券列表

    /**
     * Counts replies, success or failure, from the detail/store request pair; it is reset to 0
     * before each pair, and closeProgressDialog acts when it reaches 2.
     */
    private int mCouponDetailsFinish;//卡券详情与门店两个请求中已完成的个数
    /**
     * Raw reply bodies; both are reset to "" before each pair, so a request that fails leaves its
     * field empty and leads to the error toast.
     */
    private String mCoupon_details_json;
    private String mStore_list_json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupons);
        // Binding must come before initView and initListener, which use the bound views.
        ButterKnife.bind(this);

        // initData creates the backing lists before initRecyclerView hands them to the adapters,
        // and initListener then needs those adapters to exist.
        initData();
        initView();
        initListener();
        CCHUtil.instance.cch(mOkHttpUtils, "PA012033", "", "NULL");
    }

    /**
     * 适配器设置监听
     */
    private void initListener() {
        // Any exception here is printed and swallowed, leaving the listeners after the failing
        // call unset.
        try {
            // 可用卡券：item点击监听、加载更多监听、下拉刷新监听
            mCouponsAvailableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CouponsListBean.DataBean dataBean = mAvailableCouponsList.get(position);
                    if (mAvailableCouponsList != null && mAvailableCouponsList.size() > 0) {
                        if (dataBean.getItemType() == 2) { // 卡券
                            // Clearing both replies and the counter makes closeProgressDialog
                            // count only this tap's pair; after an earlier pair the counter stands
                            // at 2 and would otherwise trigger on the first new reply.
                            mStore_list_json = "";
                            mCoupon_details_json = "";
                            mCouponDetailsFinish = 0;
                            String pxnpassword = dataBean.getPxnpassword();
                            // Sends both the detail and store requests; their replies arrive in
                            // either order.
                            getCouponsDetails(pxnpassword);
                            CCHUtil.instance.cch(mOkHttpUtils, "PA012034", "", dataBean.getPName() + "§NULL");
                        } else if (dataBean.getItemType() == 1) { // 活动
                            // An activity row with an empty link does nothing when tapped.
                            if (!TextUtils.isEmpty(dataBean.getLinkUrl())) {
                                Intent intent = new Intent(CouponsActivity.this, NewWebViewActivity.class);
                                intent.putExtra("headType", 0);
                                intent.putExtra("url", dataBean.getLinkUrl());
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
            mCouponsAvailableAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The check uses the total accumulated size, so any list holding at least 10
                    // rows can page on. For example, with 20 rows the counter goes to 3 and page 3
                    // is requested, while with 7 rows load-more is switched off.
                    if (mAvailableCouponsList != null && mAvailableCouponsList.size() >= 10) { //已满一页（10条）时可以有下一页
                        mCurrent_page_available++;
                        // getCouponsList picks the tab from mIsUnAvailable, not from which list
                        // triggered the load.
                        getCouponsList(6);
                    } else {  //不满一页时禁止自动加载
                        mCouponsAvailableAdapter.setEnableLoadMore(false);
                    }
                }
            }, mRecyclerViewAwailable);
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Load-more is turned off so it cannot fire while page 1 reloads; the success
                    // handler turns it back on when page 1 returns 10 rows.
                    mCouponsAvailableAdapter.setEnableLoadMore(false);
                    mSwipeLayout.setRefreshing(true);
                    // Resetting to 1 makes the success handler replace the list instead of
                    // appending.
                    mCurrent_page_available = 1;
                    getCouponsList(6);
                }
            });

            // 不可用卡券：item点击监听、加载更多监听、下拉刷新监听
            mCouponsUnAvailableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                // Taps on unusable coupons have no effect.
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            mCouponsUnAvailableAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (mUnavailableCouponsList != null && mUnavailableCouponsList.size() >= 10) { //已满一页（10条）时可以有下一页
                        mCurrent_page_unavailable++;
                        getCouponsList(6);
                    } else {  //不满一页时禁止自动加载
                        mCouponsUnAvailableAdapter.setEnableLoadMore(false);
                    }
                }
            }, mRecyclerViewUnawailable);
            mSwipeLayoutUn.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mCouponsUnAvailableAdapter.setEnableLoadMore(false);
                    mSwipeLayoutUn.setRefreshing(true);
                    mCurrent_page_unavailable = 1;
                    getCouponsList(6);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求卡券详情
     *
     * @param pxnpassword
     */
    private void getCouponsDetails(String pxnpassword) {
        // The shared request map is cleared and refilled before each post, so the second request
        // carries only its own key.
        mOkHttpMap.clear();
        mOkHttpMap.put("pxnpassword", DES.encrypt(pxnpassword));
        // The detail reply comes back tagged GET_COUPONS_DETAILS and the store reply
        // GET_COUPONSSTORE_LIST; both end in closeProgressDialog.
        mOkHttpUtils.okHttpPost(1, "http://coupon-api.example/WebContent/CardServlet?actionType=detail", GET_COUPONS_DETAILS, mOkHttpMap);
        mOkHttpMap.clear();
        mOkHttpMap.put("pxnpassword", DES.encrypt(pxnpassword));
        mOkHttpUtils.okHttpPost(6, "http://coupon-api.example/WebContent/CardServlet?actionType=store", GET_COUPONSSTORE_LIST, mOkHttpMap);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // getStringExtra returns null when the extra is absent; getCouponsList treats null like an
        // empty string.
        reqType = getIntent().getStringExtra("reqType");
        managentId = getIntent().getStringExtra("managentId");
        cardType = getIntent().getStringExtra("cardType");
        mIsUnAvailable = false;
        mHasAvailableCoupon = false;
        mCurrent_page_available = 1;
        mCurrent_page_unavailable = 1;
        mAvailableCouponsList = new ArrayList<>();
        mUnavailableCouponsList = new ArrayList<>();
        // The analytics instance is initialised here, before onViewClicked sends track events
        // through it.
        ZhugeSDK.getInstance().init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means onDialogClose receives events
        // only while the screen is visible.
        EventBus.getDefault().register(this);
        // Each start reloads page 1 of the current tab, so coming back from a detail screen shows
        // fresh data.
        mCouponsAvailableAdapter.setEnableLoadMore(false);
        mCurrent_page_available = 1;
        mCurrent_page_unavailable = 1;
        // The tab is taken from mIsUnAvailable, so the tab selected before leaving stays selected.
        getCouponsList(0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 获取卡券列表
     */
    private void getCouponsList(int action) {
        // The mobileNo put here is replaced further down, in whichever branch runs.
        mOkHttpMap.clear();
        mOkHttpMap.put("mobileNo", super.getDesUserPhone());
        // pageSize 10 matches the 10-row threshold the load-more and paging checks use.
        mOkHttpMap.put("pageSize", "10");
        if (!TextUtils.isEmpty(reqType)) {
            mOkHttpMap.put("reqType", String.valueOf(reqType));
        }
        if (!TextUtils.isEmpty(managentId)) {
            mOkHttpMap.put("managentId", String.valueOf(managentId));
        }
        if (!TextUtils.isEmpty(cardType)) {
            mOkHttpMap.put("cardType", String.valueOf(cardType));
        }
        // tvNoRecord gets the tab's empty text before the request, so the panel reads correctly if
        // no rows come back.
        if (mIsUnAvailable) {
            mOkHttpMap.put("currentPage", "" + mCurrent_page_unavailable);
            mOkHttpMap.put("isAvailable", "N");
            mOkHttpMap.put("carOwnerCode", DES.encrypt(Contant.userCode));
            mOkHttpMap.put("mobileNo", DES.encrypt(Contant.userName));
            tvNoRecord.setText(unavailableContent);
            mOkHttpUtils.okHttpPost(action, "http://coupon-api.example/WebContent/CardServlet?actionType=newlist", GET_UNAVAILABLE_COUPONS, mOkHttpMap);
        } else {
            mOkHttpMap.put("currentPage", "" + mCurrent_page_available);
            mOkHttpMap.put("isAvailable", "Y");
            mOkHttpMap.put("carOwnerCode", DES.encrypt(Contant.userCode));
            mOkHttpMap.put("mobileNo", DES.encrypt(Contant.userName));
            tvNoRecord.setText(availableContent);
            mOkHttpUtils.okHttpPost(action, "http://coupon-api.example/WebContent/CardServlet?actionType=newlist", GET_AVAILABLE_COUPONS, mOkHttpMap);
        }
    }

    /**
     * Builds the same paged request as getCouponsList but with the list action, without the
     * optional reqType, managentId and cardType filters; replies use the same action tags and so
     * go through the same handlers.
     */
    private void getOldCouponsList(int action) {
        mOkHttpMap.clear();
        mOkHttpMap.put("mobileNo", super.getDesUserPhone());
        mOkHttpMap.put("pageSize", "10");
        if (mIsUnAvailable) {
            tvNoRecord.setText(unavailableContent);
            mOkHttpMap.put("currentPage", "" + mCurrent_page_unavailable);
            mOkHttpMap.put("isAvailable", "N");
            mOkHttpMap.put("carOwnerCode", DES.encrypt(Contant.userCode));
            mOkHttpMap.put("mobileNo", DES.encrypt(Contant.userName));
            mOkHttpUtils.okHttpPost(action, "http://coupon-api.example/WebContent/CardServlet?actionType=list", GET_UNAVAILABLE_COUPONS, mOkHttpMap);
        } else {
            tvNoRecord.setText(availableContent);
            mOkHttpMap.put("currentPage", "" + mCurrent_page_available);
            mOkHttpMap.put("isAvailable", "Y");
            mOkHttpMap.put("carOwnerCode", DES.encrypt(Contant.userCode));
            mOkHttpMap.put("mobileNo", DES.encrypt(Contant.userName));
            mOkHttpUtils.okHttpPost(action, "http://coupon-api.example/WebContent/CardServlet?actionType=list", GET_AVAILABLE_COUPONS, mOkHttpMap);
        }
    }

    @Override
    public void onOkHttpSuccess(String action, String data) {
        super.onOkHttpSuccess(action, data);
        try {
            // A parse failure or null body throws inside the switch, and the empty catch below
            // then leaves the screen unchanged.
            switch (action) {
                case GET_AVAILABLE_COUPONS:
                    // 卡券列表请求 《《可用》》
                    CouponsListBean couponsListBean = mOkHttpGson.fromJson(data, CouponsListBean.class);
                    List<CouponsListBean.DataBean> data1 = couponsListBean.getData();
                    if (data1 != null && data1.size() > 0) {
                        mRecyclerViewAwailable.setVisibility(View.VISIBLE);
                        // Page 1 replaces the list and later pages append. For example, a refresh
                        // returning 10 rows sets new data and enables load-more; page 2 returning
                        // 4 rows is appended, loadMoreEnd shows the end footer, and the list holds
                        // 14.
                        if (mCurrent_page_available <= 1) {
                            mCouponsAvailableAdapter.setNewData(data1);
                            // This turns load-more off when the rows do not fill the screen; the
                            // 10-row check below can then turn it back on.
                            mCouponsAvailableAdapter.disableLoadMoreIfNotFullPage(mRecyclerViewAwailable);
                            mAvailableCouponsList.clear();
                            mAvailableCouponsList.addAll(data1);
                            mSwipeLayout.setRefreshing(false);
                            if (data1.size() >= 10) { //已满一页（10条）时可以有下一页
                                mCouponsAvailableAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            if (data1.size() >= 10) {
                                mCouponsAvailableAdapter.addData(data1);
                                // loadMoreComplete lets the footer request another page, whereas a
                                // short page means the last page has been reached.
                                mCouponsAvailableAdapter.loadMoreComplete();
                                mAvailableCouponsList.addAll(data1);
                            } else {
                                mCouponsAvailableAdapter.addData(data1);
                                mCouponsAvailableAdapter.loadMoreEnd();
                                mAvailableCouponsList.addAll(data1);
                            }
                        }
                        // refreshRecylerViewState reads this flag to show either the list or the
                        // empty panel.
                        mHasAvailableCoupon = true;
                    } else { // 没有数据了，尾部
                        // An empty page after at least one full page is the end of paging; for
                        // example, page 3 coming back empty after 20 rows just ends the list. With
                        // fewer than 10 rows held, the tab counts as having no coupons.
                        if (mAvailableCouponsList != null && mAvailableCouponsList.size() >= 10) {
                            mCouponsAvailableAdapter.loadMoreEnd();
                            mHasAvailableCoupon = true; // 有数据。隐藏无记录空页面
                        } else { // 无任何数据
                            mHasAvailableCoupon = false;
                        }
                    }
                    refreshRecylerViewState();
                    break;
                case GET_UNAVAILABLE_COUPONS:
                    // 卡券列表请求 《《不可用》》
                    CouponsListBean couponsListBean2 = mOkHttpGson.fromJson(data, CouponsListBean.class);
                    List<CouponsListBean.DataBean> data2 = couponsListBean2.getData();
                    if (data2 != null && data2.size() > 0) {
                        // The unusable tab sets its visibility inline, because
                        // refreshRecylerViewState only handles the usable tab's views.
                        mRlRecyclerviewUnawailable.setVisibility(View.VISIBLE);
                        if (mCurrent_page_unavailable <= 1) {
                            mCouponsUnAvailableAdapter.setNewData(data2);
                            mCouponsUnAvailableAdapter.disableLoadMoreIfNotFullPage(mRecyclerViewUnawailable);
                            mUnavailableCouponsList.clear();
                            mUnavailableCouponsList.addAll(data2);
                            mSwipeLayoutUn.setRefreshing(false);
                            if (data2.size() >= 10) { //已满一页（10条）时可以有下一页
                                mCouponsUnAvailableAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            if (data2.size() >= 10) {
                                mCouponsUnAvailableAdapter.addData(data2);
                                mCouponsUnAvailableAdapter.loadMoreComplete();
                                mUnavailableCouponsList.addAll(data2);
                            } else {
                                mCouponsUnAvailableAdapter.addData(data2);
                                mCouponsUnAvailableAdapter.loadMoreEnd();
                                mUnavailableCouponsList.addAll(data2);
                            }
                        }
                        mLlNoCoupon.setVisibility(View.GONE);
                    } else { // 没有数据了，尾部
                        // Same end-of-paging rule as the usable tab, applied to the unusable list.
                        if (mUnavailableCouponsList != null && mUnavailableCouponsList.size() >= 10) {
                            mRlRecyclerviewUnawailable.setVisibility(View.VISIBLE);
                            mCouponsUnAvailableAdapter.loadMoreEnd();
                            mLlNoCoupon.setVisibility(View.GONE); // 有数据。隐藏无记录空页面
                        } else { // 无任何数据
                            mLlNoCoupon.setVisibility(View.VISIBLE);
                            mRlRecyclerviewUnawailable.setVisibility(View.GONE);
                        }
                    }
                    break;
                case GET_COUPONS_DETAILS:
                    // 请求卡券详情
                    mCoupon_details_json = data;
                    closeProgressDialog();
                    break;
                case GET_COUPONSSTORE_LIST:
                    // 请求卡券可用门店
                    mStore_list_json = data;
                    closeProgressDialog();
                    break;
            }
        } catch (Exception e) {
        }
    }

    private void closeProgressDialog() {
        try {
            // Each reply, success or failure, increments the counter. For example, if the detail
            // reply arrives first the count is 1 and the method does nothing; the store reply
            // makes it 2, the loading dialog closes and both bodies are parsed.
            mCouponDetailsFinish++;
            if (mCouponDetailsFinish >= 2) {
                DialogUtils.closeLoadingDialog(this);
                if (TextUtils.isEmpty(mCoupon_details_json) || TextUtils.isEmpty(mStore_list_json)) {
                    ToastUtils.showMessage(this, "网络繁忙，请稍后再试");
                    return;
                }
                JSONObject jsonObject = new JSONObject(mCoupon_details_json);
                // optString returns "" when data is missing, which leads to the error toast below.
                String data = jsonObject.optString("data");

                JSONObject jsonObject2 = new JSONObject(mStore_list_json);
                String data2 = jsonObject2.optString("data");
                if (!TextUtils.isEmpty(data) && !"[]".equals(data)) {

                    JSONObject jsonObject1 = new JSONObject(data);
                    // getString throws when start or linkUrl is missing, and the catch below shows
                    // the error toast.
                    String start = jsonObject1.getString("start");
                    String linkUrl = jsonObject1.getString("linkUrl");

                    // The detail screen opens when start is empty, or when start is "no" in any
                    // letter case and the store list is neither empty nor "[]". Otherwise only
                    // "yes" (in any case) opens linkUrl in the web view. For example, start "No"
                    // with store data "[]" falls through to the else branch and shows nothing.
                    if (TextUtils.isEmpty(start) || (start.toLowerCase().equals("no")
                            && !TextUtils.isEmpty(data2) && !data2.equals("[]"))) {
                        Intent intent = new Intent(CouponsActivity.this, MyCouponsDetailsActivity.class);
                        intent.putExtra("coupon_details_json", data);
                        // The detail extra carries only the data field, while the store extra
                        // carries the whole reply body.
                        intent.putExtra("store_list_json", mStore_list_json);
                        intent.putExtra("coupon_state", "未使用");
                        startActivity(intent);
                    } else {
                        if (TextUtils.isEmpty(start) || !start.toLowerCase().equals("yes"))
                            return;
                        Intent intent = new Intent(CouponsActivity.this, NewWebViewActivity.class);
                        intent.putExtra("url", linkUrl);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showMessage(this, "网络繁忙，请稍后再试");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including malformed JSON, ends with the same busy-network toast.
            ToastUtils.showMessage(this, "网络繁忙，请稍后再试");
        }
    }

    @Override
    public void onOkHttpError(String action, Exception e) {
        super.onOkHttpError(action, e);
        try {
            switch (action) {
                case GET_AVAILABLE_COUPONS:
                    // 卡券列表请求 《《可用》》
                    mSwipeLayout.setRefreshing(false);
                    // The counter is rolled back so the next load-more asks for the same page
                    // again; for example, if page 3 fails the counter returns to 2, and the next
                    // scroll raises it to 3 again.
                    if (mCurrent_page_available > 1) {
                        mCurrent_page_available--;
                        mCouponsAvailableAdapter.loadMoreComplete();
                    } else {
                        // A failed first page shows the usable tab's empty panel.
                        mHasAvailableCoupon = false;
                        refreshRecylerViewState();
                    }
                    break;
                case GET_UNAVAILABLE_COUPONS:
                    // 卡券列表请求 《《不可用》》
                    mSwipeLayoutUn.setRefreshing(false);
                    if (mCurrent_page_unavailable > 1) {
                        mCurrent_page_unavailable--;
                        mCouponsUnAvailableAdapter.loadMoreComplete();
                    } else {
                        // A failed first page keeps load-more only if the list already holds at
                        // least 10 rows from an earlier load; no visibility changes here.
                        mCouponsUnAvailableAdapter.setEnableLoadMore(mUnavailableCouponsList.size() >= 10);
                    }
                    break;
                case GET_COUPONS_DETAILS:
                // Failures still count toward the pair, so the loading dialog closes and an empty
                // body triggers the toast.
                case GET_COUPONSSTORE_LIST:
                    closeProgressDialog();
                    break;
            }
        } catch (Exception ew) {
            ew.printStackTrace();
        }
    }

    /**
     * 各初始化操作
     */
    private void initView() {
        mTitle.setText("卡券");
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeLayoutUn.setColorSchemeColors(Color.rgb(47, 223, 189));

        initRecyclerView();
    }

    private void initRecyclerView() {
        // Each RecyclerView gets its own layout manager, because RecyclerView rejects a
        // LayoutManager already attached to another.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        mRecyclerViewAwailable.setLayoutManager(fullyLinearLayoutManager);
        mRecyclerViewAwailable.setFocusable(false);
        // Only the usable-coupon adapter is given the HTTP helper.
        mCouponsAvailableAdapter = new CouponsAvailableAdapter(this, mAvailableCouponsList, mOkHttpUtils);
        mRecyclerViewAwailable.setAdapter(mCouponsAvailableAdapter);
        FullyLinearLayoutManager fullyLinearLayoutManager2 = new FullyLinearLayoutManager(this);
        mRecyclerViewUnawailable.setLayoutManager(fullyLinearLayoutManager2);
        mRecyclerViewUnawailable.setFocusable(false);
        mCouponsUnAvailableAdapter = new CouponsUnAvailableAdapter(this, mUnavailableCouponsList);
        mRecyclerViewUnawailable.setAdapter(mCouponsUnAvailableAdapter);
    }

    @OnClick({R.id.personal_ceter_back_iv, R.id.tv_available, R.id.tv_un_available})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.tv_available: // 可用
                MobclickAgent.onEvent(this, "My_Mycard_available_card");
                ZhugeSDK.getInstance().track(this, "我的_我的卡券_可用卡券");
                CCHUtil.instance.cch(mOkHttpUtils, "PA012033", "", "NULL");
                // The flag and page are set before changeSelectState and getCouponsList, because
                // both read them.
                mIsUnAvailable = false;
                mCurrent_page_available = 1;
                changeSelectState();
                getCouponsList(0);
                break;
            case R.id.tv_un_available: // 不可用
                MobclickAgent.onEvent(this, "My_Mycard_unavailable_card");
                ZhugeSDK.getInstance().track(this, "我的_我的卡券_不可用卡券");
                CCHUtil.instance.cch(mOkHttpUtils, "PA012038", "", "NULL");
                mIsUnAvailable = true;
                mCurrent_page_unavailable = 1;
                changeSelectState();
                // This hides the empty panel that changeSelectState has just shown, until the list
                // reply sets its visibility.
                mLlNoCoupon.setVisibility(View.GONE);
                getCouponsList(0);
                break;
        }
    }

    // 点击切换样式
    private void changeSelectState() {
        // Restyles the two tab labels and shows the empty panel by default. The reply handlers
        // later replace the panel with a list when rows come back; the usable list's container is
        // made visible only by refreshRecylerViewState.
        if (mIsUnAvailable) {
            mTvAvailable.setTextColor(getResources().getColor(R.color.common_text_color));
            mTvAvailable.setBackgroundResource(R.drawable.shape_circle_single_line3_left_white);
            mTvUnAvailable.setTextColor(getResources().getColor(R.color.white));
            mTvUnAvailable.setBackgroundResource(R.drawable.shape_circle_single_line3_right_orange);
            mLlNoCoupon.setVisibility(View.VISIBLE);
            tvNoRecord.setText(availableContent);
            mRlRecyclerviewAwailable.setVisibility(View.GONE);
            mRlRecyclerviewUnawailable.setVisibility(View.VISIBLE);
        } else {
            mTvAvailable.setTextColor(getResources().getColor(R.color.white));
            mTvAvailable.setBackgroundResource(R.drawable.shape_circle_single_line3_left_orange);
            mTvUnAvailable.setTextColor(getResources().getColor(R.color.common_text_color));
            mTvUnAvailable.setBackgroundResource(R.drawable.shape_circle_single_line3_right_white);
            mRlRecyclerviewUnawailable.setVisibility(View.GONE);
            mLlNoCoupon.setVisibility(View.VISIBLE);
            tvNoRecord.setText(unavailableContent);
        }
    }

    // 列表刷新后，展示RecyclerView或空页面
    private void refreshRecylerViewState() {
        // Applies only to the usable tab; it is called after a usable-list reply and after a
        // failed first page.
        mLlNoCoupon.setVisibility(mHasAvailableCoupon ? View.GONE : View.VISIBLE);
        tvNoRecord.setText(availableContent);
        mRlRecyclerviewAwailable.setVisibility(mHasAvailableCoupon ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogClose(DialogEvent<String> uriVal) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + uriVal.getT());
        intent.setData(data);
        startActivity(intent);
    }
}
