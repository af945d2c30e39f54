/*
 * Shows a trip-history screen: a paged RecyclerView of trip records under a header with a score
 * gauge, a driver-grade label and insurance panels. onCreate binds the views, builds the adapter
 * and header, then sends a page-1 list request and an insurance-status request. Every reply comes
 * back through onOkHttpSuccess, which dispatches on the action-name string given to okHttpPost.
 * Paging state sits in mNextRequestPage: setData advances it and refresh resets it. Header fields
 * are assigned only in addHeadView, so that call must run before initData, any reply or any header
 * click uses them.
 */
package com.calvolia.mscapp.carlife.ui.activity.Zebra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.basebean.DrivingInsuranceBean;
import com.calvolia.mscapp.carlife.basebean.RequestCallBackBean;
import com.calvolia.mscapp.carlife.basebean.ZebraBean;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.newpackage.view.moji.DisplayUtil;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.MyCommonUtils;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.utils.TimeUtils;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.calvolia.mscapp.carlife.web.PaySucsessErrorWebViewActivity;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.calvolia.mscapp.carlife.web.WebViewActivity;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on inherited members: mOkHttpMap, mOkHttpUtils, mOkHttpGson, the car-owner and phone
 * getters, and the onOkHttpSuccess and onOkHttpError callbacks.
 */
public class ZebraActivity extends BaseActivity{
    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;

    //处理圆形水波纹控件
    private ImageView mIv_sun_index;
    /**
     * These header views are found by hand in addHeadView rather than bound by ButterKnife, so
     * they stay null until addHeadView has run.
     */
    private TextView mSunIndexSun,mTv_sum_amount1,mTv_sum_amount2,mTv_sum_amount3;
    private TextView mEmptyTime;
    /**
     * Score gauge; every caller sets it to (score - 450) / 4 using integer division.
     */
    private SweepGradientCircleProgressBar mProgress;
    private ImageView mIv_tag1,mIv_tag2,mIv_tag3;
    private TextView mTv_driver1,mTv_driver2,mTv_driver3;
    private TextView mTv_assessment_driver,mIv_is_past;
    private LinearLayout mLl_sample,mLl_over_driving_insurance,mLl_gps,mLl_driving_insurance,mLl_have_driving_insurance;
    private ProgressBar mMy_progress;
    private RelativeLayout mLl_buy_driving_insurance;
    @Bind(R.id.recyclerView_zebra)
    RecyclerView mRecyclerViewZebra;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    private ZebraHeaderAdapter mZebraHeaderAdapter;
    /**
     * Sent as currentPage. refresh resets it to 1 and setData adds one after each page is applied,
     * so the first load-more after a refresh asks for page 2.
     */
    private int mNextRequestPage = 1;
    /**
     * Row index saved when a delete is sent; the ZebraDelete reply removes the row at this index.
     */
    private int mZebraBeanItemDeletePosition;
    @Bind(R.id.iv_money)
    ImageView mIvMoney;
    @Bind(R.id.tv_banma_setting)
    TextView mTvBanmaSetting;
    private int mInt;
    private List<ZebraBean> mZebraBeanList;
    /**
     * Filled from replies. The insurance-status reply supplies the purchase urls, server date and
     * proposal number. mEmptyStartTime and mEmptyDataUrl come from the single sample record that
     * is sent when the trip list is empty.
     */
    private String mEmptyStartTime,mEmptyDataUrl,mDrivingInsureUrl,mPaySuccessUrl,mPayErrorUrl,mSystemDate,mProposalno;
    /**
     * Set to true only by a purchased reply whose grade entry is flagged "yes"; it gates the jump
     * to the purchased-policy details.
     */
    private boolean mJumpOrderDetails;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zebra);
        /**
         * 诸葛事件分析
         */
        ZhugeSDK.getInstance().track(this,"V1_首页_安全驾驶评分");
        // Must come after setContentView, because binding looks up required ids in the content
        // view and throws if any is missing.
        ButterKnife.bind(this);
        mTitle.setText("历史行程");
        //改变安全驾驶赚取收益的图片大小
        ViewGroup.LayoutParams layoutParams = mIvMoney.getLayoutParams();
        // Sizes the icon to 42dp, converted to pixels for the screen density, in both directions.
        layoutParams.width= DisplayUtil.dip2px(this, 42);
        layoutParams.height=DisplayUtil.dip2px(this, 42);
        mIvMoney.setLayoutParams(layoutParams);
        Drawable drawable =  getResources().getDrawable(R.drawable.guize_lw);
        mIvMoney.setImageDrawable(drawable);

        //设置SwipeRefreshLayout圆圈圈的颜色
        mSwipeLayout.setColorSchemeColors(Color.parseColor("#FF8A00"));
        // The order below matters. initAdapter creates mZebraHeaderAdapter, addHeadView attaches
        // the header to it, and refresh toggles its load-more.
        mRecyclerViewZebra.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        addHeadView();
        initRefreshLayout();
        // The first load passes state 0, while pull-to-refresh and load-more pass 6. The state is
        // handed to okHttpPost unchanged.
        refresh(0);

        //判断是否有驾驶等级
        String jiBie = PreferenceUtil.getInstance(this).getString("LEVEL", "");
        // Shows the cached level between dashes. initData, which runs next, overwrites this text
        // whenever a cached score exists.
        if (!TextUtils.isEmpty(jiBie)) {
            mTv_assessment_driver.setVisibility(View.VISIBLE);
            mTv_assessment_driver.setText("-" + jiBie + "-");
        } else {
            mTv_assessment_driver.setVisibility(View.INVISIBLE);
        }
        //处理太阳值
        initData();
        // Its reply, handled under the "驾乘险" action, can replace the score, grade and placeholder
        // that initData drew from the cache.
        drivingInsurance();
    }

    /**
     * Draws the header from cached preferences. The score picks a grade label in 100-point bands,
     * from below 500 up to 800 and above, and sets the gauge; for example, 650 gives 良好 and a
     * gauge of (650 - 450) / 4 = 50.
     */
    private void initData() {
        //从本地缓存读取数据
        String zebraIndex = PreferenceUtil.getInstance(this).getString("ZEBRA_INDEX", "");
        boolean mIsDrivingInsurance = PreferenceUtil.getInstance(this).getBoolean("IS_DRIVING_INSURANCE");
        if (!TextUtils.isEmpty(zebraIndex)) {
            // The cached value must be an integer string, because Integer.valueOf throws on
            // anything else.
            int tempProgress = Integer.valueOf(zebraIndex);
            if (tempProgress < 500) {
                mTv_assessment_driver.setText("— 极差 —");
            } else if (tempProgress >= 500 && tempProgress < 600) {
                mTv_assessment_driver.setText("— 普通 —");
            } else if (tempProgress >= 600 && tempProgress < 700) {
                mTv_assessment_driver.setText("— 良好 —");
            } else if (tempProgress >= 700 && tempProgress < 800) {
                mTv_assessment_driver.setText("— 优秀 —");
            } else if(tempProgress >= 800){
                mTv_assessment_driver.setText("— 极好 —");
            }
            // Integer division truncates toward zero, so 453 gives 0 and 400 gives -12.
            mInt = (tempProgress - 450)/4;
            mProgress.setProgress(mInt);
            mSunIndexSun.setText(zebraIndex);
        }
        //判断是否是新驾驶险
        if (mIsDrivingInsurance) {
            // When the cached flag is set, the score text is replaced by the in-evaluation
            // placeholder, even if a score was just drawn.
            isNewDrivingInsuranceStatus();
        }
    }

    /**
     * Posts the owner code and phone with state 6 under action "驾乘险". It builds its own map
     * instead of the shared mOkHttpMap and sends the plain getCarOwnerCode, while the list, delete
     * and sun-index calls send getDesCarOwnerCode.
     */
    private void drivingInsurance() {
        Map<String, String> mOkHttpMap = new HashMap<>();
        mOkHttpMap.put("carownerCode",getCarOwnerCode());
        mOkHttpMap.put("mobile", getUserPhone());
        mOkHttpUtils.okHttpPost(6, "http://api.example:18686/rest/drivingAccident/through/noCarDrvingInfo", "驾乘险", mOkHttpMap);
    }

    /**
     * Shared click target for the three views; the debouncing listeners in the view binder call
     * it.
     */
    @OnClick({R.id.personal_ceter_back_iv, R.id.iv_money, R.id.tv_banma_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv://返回
                finish();
                break;
            case R.id.iv_money:
                /**
                 * 诸葛事件分析
                 */
                ZhugeSDK.getInstance().track(this,"V1_首页_安全驾驶评分_安全驾驶赚取收益说明");
                /**
                 * 友盟事件分析
                 */
                MobclickAgent.onEvent(this, "safeDriving");
                // Opens the earning-rules page in a web activity; the type extra SafeToWebTouBao
                // is passed along with the url.
                mIntent = new Intent(this, WebTouBaoActivity.class);
                mIntent.putExtra("url", "http://service.example/WebContent/cams/html5/safeIsEmployee/project/safe_activity.html?accountNo=");
                mIntent.putExtra("type", "SafeToWebTouBao");
                startActivity(mIntent);
                break;
            case R.id.tv_banma_setting:
                String brand = Build.BRAND;
                // Implicit intent whose action is the package name plus ".daemonset".
                // startActivity throws ActivityNotFoundException when no activity declares that
                // action.
                Intent intent = new Intent(getPackageName() + ".daemonset");
                intent.putExtra("brand", brand);
                intent.putExtra("channel", "SDK-YG");
                startActivity(intent);
                break;
        }
    }

    /**
     * Creates the adapter and hooks up load-more, row taps and row child taps. Load-more requests
     * the page held in mNextRequestPage with state 6.
     */
    private void initAdapter() {
        mZebraHeaderAdapter = new ZebraHeaderAdapter(this);
        mZebraHeaderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore(6);
            }
        });
        mRecyclerViewZebra.setAdapter(mZebraHeaderAdapter);
        mZebraHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens that trip's track url in a web view. Any failure, such as a
                // position outside the data list, is only printed.
                try {
                    List<ZebraBean> data = adapter.getData();
                    Intent intent = new Intent(ZebraActivity.this, WebViewActivity.class);
                    intent.putExtra("title_name", "历史行程");
                    intent.putExtra("type", "历史行程");
                    intent.putExtra("url", data.get(position).getTrackUrl());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mZebraHeaderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on any child view of a row sends a delete for that row. The request
                // carries the owner code and the row's ubiKey passed through DES.encrypt, under
                // action ZebraDelete. The row itself is removed only when the reply comes back
                // with ret 0.
                List<ZebraBean> data = adapter.getData();
                mZebraBeanItemDeletePosition = position;
                // The map is shared with the list and sun-index requests, so it is cleared first;
                // otherwise keys such as pageSize from an earlier request would be sent too.
                mOkHttpMap.clear();
                mOkHttpMap.put("carownerCode", getDesCarOwnerCode());
                mOkHttpMap.put("ubiKey", DES.encrypt(data.get(mZebraBeanItemDeletePosition).getUbiKey()));
                mOkHttpUtils.okHttpPost(0, "http://service.example/WebContent/UbiNativeServlet?actionType=delete", "ZebraDelete", mOkHttpMap);
            }
        });
    }

    private void addHeadView() {
        // Uses the RecyclerView's parent only to build layout params, with attachToRoot false,
        // because the adapter owns the view once addHeaderView runs.
        View headView = getLayoutInflater().inflate(R.layout.zebra_head_view,
                (ViewGroup) mRecyclerViewZebra.getParent(), false);

        mIv_sun_index = (ImageView) headView.findViewById(R.id.iv_sun_index);
        mIv_sun_index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the full-history url. The ZebraSunIndex reply decrypts that url and
                // opens it in a web view.
                mOkHttpMap.clear();
                mOkHttpMap.put("carownerCode", getDesCarOwnerCode());
                mOkHttpUtils.okHttpPost(0 ,"http://service.example/WebContent/UbiNativeServlet?actionType=sunIndex","ZebraSunIndex",mOkHttpMap);
            }
        });
        mEmptyTime = (TextView) headView.findViewById(R.id.tv_header_time);
        //判断是否过期
        mIv_is_past = (TextView) headView.findViewById(R.id.iv_is_past);
        mLl_driving_insurance = (LinearLayout) headView.findViewById(R.id.ll_driving_insurance);
        mLl_have_driving_insurance = (LinearLayout) headView.findViewById(R.id.ll_have_driving_insurance);
        mLl_buy_driving_insurance = (RelativeLayout) headView.findViewById(R.id.ll_buy_driving_insurance);
        // Before any reply mEmptyStartTime is null, so the header shows TimeUtils.getTime1()
        // instead.
        mEmptyTime.setText(TextUtils.isEmpty(mEmptyStartTime)?TimeUtils.getTime1():mEmptyStartTime);

        //显示样例数据
        mLl_sample = (LinearLayout) headView.findViewById(R.id.ll_sample);
        //处理圆形水波纹控件
        mProgress = (SweepGradientCircleProgressBar) headView.findViewById(R.id.progress);
        mSunIndexSun = (TextView) headView.findViewById(R.id.tv_sun_index_sum);
        mTv_assessment_driver = (TextView) headView.findViewById(R.id.tv_assessment_driver);
        mTv_driver1 = (TextView) headView.findViewById(R.id.tv_driver1);
        mTv_driver2 = (TextView) headView.findViewById(R.id.tv_driver2);
        mTv_driver3 = (TextView) headView.findViewById(R.id.tv_driver3);
        mIv_tag1 = (ImageView) headView.findViewById(R.id.iv_tag1);
        mIv_tag2 = (ImageView) headView.findViewById(R.id.iv_tag2);
        mIv_tag3 = (ImageView) headView.findViewById(R.id.iv_tag3);
        mTv_sum_amount1 = (TextView) headView.findViewById(R.id.tv_sum_amount1);
        mTv_sum_amount2 = (TextView) headView.findViewById(R.id.tv_sum_amount2);
        mTv_sum_amount3 = (TextView) headView.findViewById(R.id.tv_sum_amount3);
        //驾驶险过期的按钮
        mLl_over_driving_insurance = (LinearLayout) headView.findViewById(R.id.ll_over_driving_insurance);
        //GPS提示的框
        mLl_gps = (LinearLayout) headView.findViewById(R.id.ll_gps);
        mMy_progress = (ProgressBar) headView.findViewById(R.id.my_progress);

        mLl_sample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the sample does nothing until a reply with no trips has supplied
                // mEmptyDataUrl.
                if (!TextUtils.isEmpty(mEmptyDataUrl)) {
                    Intent intent = new Intent(ZebraActivity.this, WebViewActivity.class);
                    intent.putExtra("title_name", "历史行程");
                    intent.putExtra("type", "历史行程");
                    intent.putExtra("url", mEmptyDataUrl);
                    startActivity(intent);
                }
            }
        });
        //跳转到驾驶险页面
        mLl_buy_driving_insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the hour as the two characters after the first space of the server date; a
                // value shaped "yyyy-MM-dd 03:mm:ss" gives 3. If mSystemDate is null or too short,
                // the catch leaves valueOf at 0, and the wait dialog appears.
                String time = "";
                Integer valueOf = 0;
                try {
                    time = mSystemDate.substring(mSystemDate.indexOf(" ") + 1, mSystemDate.indexOf(" ") + 3);
                    valueOf = Integer.valueOf(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 凌晨0点到4点之间只提示评估中
                if (valueOf >= 0 && valueOf <= 4) {
                    showZebraDialog(ZebraActivity.this);
                } else {
                    // Outside those hours, opens the purchase page with the payment success and
                    // failure urls as extras. Nothing happens until a reply has set
                    // mDrivingInsureUrl.
                    if (!TextUtils.isEmpty(mDrivingInsureUrl)) {
                        Intent intent = new Intent(ZebraActivity.this, NewWebViewActivity.class);
                        intent.putExtra("type","驾乘险");
                        intent.putExtra("url", mDrivingInsureUrl);
                        intent.putExtra("paySuccessUrl",mPaySuccessUrl);
                        intent.putExtra("payFailureUrl",mPayErrorUrl);
                        startActivity(intent);
                    }
                }
            }
        });
        //跳转到已购买的驾驶险详情
        mLl_have_driving_insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three conditions must hold. The proposal number is appended as the ext1
                // query parameter to the success url.
                if (!TextUtils.isEmpty(mPaySuccessUrl) && !TextUtils.isEmpty(mProposalno) && mJumpOrderDetails) {
                    String drivingInsuranceteUrl = mPaySuccessUrl + "?ext1=" + mProposalno;
                    Logger.e("驾乘险详情页的链接 : " + drivingInsuranceteUrl);
                    Intent intent = new Intent(ZebraActivity.this,PaySucsessErrorWebViewActivity.class);
                    intent.putExtra("type", "驾乘险");
                    intent.putExtra("url",drivingInsuranceteUrl);
                    startActivity(intent);
                }
            }
        });
        // Unlike the buy panel, the lapsed-policy button opens the purchase page at any hour.
        mLl_over_driving_insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mDrivingInsureUrl)) {
                    Intent intent = new Intent(ZebraActivity.this, NewWebViewActivity.class);
                    intent.putExtra("type","驾乘险");
                    intent.putExtra("url", mDrivingInsureUrl);
                    intent.putExtra("paySuccessUrl",mPaySuccessUrl);
                    intent.putExtra("payFailureUrl",mPayErrorUrl);
                    startActivity(intent);
                }
            }
        });
        // The header is attached only after all its views are found and its listeners set.
        mZebraHeaderAdapter.addHeaderView(headView);
    }

    private void initRefreshLayout() {
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the spinner and reloads page 1. The spinner is hidden when the refresh
                // reply or any error arrives.
                mSwipeLayout.setRefreshing(true);
                refresh(6);
            }
        });
    }

    /**
     * Resets paging to 1 and turns load-more off while page 1 is in flight. The ZebraIsRefresh
     * reply turns it back on, whether its ret is 0 or not.
     */
    private void refresh(int loadState) {
        mNextRequestPage = 1;
        mZebraHeaderAdapter.setEnableLoadMore(false);
        getZebraList(loadState,"ZebraIsRefresh");
    }

    private void loadMore(int loadState) {
        getZebraList(loadState,"ZebraIsMore");
    }

    /**
     * Builds the paged list request: 10 rows per page, with currentPage taken from
     * mNextRequestPage. RefreshOrMore becomes the action name that onOkHttpSuccess uses to tell a
     * reload from an append.
     */
    private void getZebraList(int loadState,String RefreshOrMore) {
        mOkHttpMap.clear();
        mOkHttpMap.put("carownerCode", getDesCarOwnerCode());
        mOkHttpMap.put("pageSize","10");
        mOkHttpMap.put("currentPage",mNextRequestPage+"");

        mOkHttpUtils.okHttpPost(loadState,"http://service.example/WebContent/UbiNativeServlet?actionType=searchUbiByPage",RefreshOrMore,mOkHttpMap);
    }

    /**
     * Advances the page counter, then replaces or appends rows. A page with fewer than 10 rows,
     * such as 7, is treated as the last one and ends load-more. A page of exactly 10 keeps
     * load-more on, so the next page is still requested even if it turns out empty.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        // A null list counts as size 0, which ends load-more.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mZebraHeaderAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mZebraHeaderAdapter.addData(data);
            }
        }
        if (size < 10) {
            mZebraHeaderAdapter.loadMoreEnd(false);//第一个参数表示是否隐藏底部的view
        } else {
            mZebraHeaderAdapter.loadMoreComplete();
        }
    }


    //联网成功调用的方法
    @Override
    public void onOkHttpSuccess(String actionName, String result){
        // Runs the base handler first, then dispatches on actionName. Each branch parses result
        // with Gson, and a parse failure is only printed, leaving the screen as it was.
        super.onOkHttpSuccess(actionName,result);
        // Returns early only when both values are empty. An empty result with a known action still
        // reaches the parse below, and its failure is caught.
        if(TextUtils.isEmpty(actionName)&&TextUtils.isEmpty(result))return;
        if ("ZebraIsRefresh".equals(actionName) || "ZebraIsMore".equals(actionName)){
            try {
                final RequestCallBackBean requestCallBackBean = mOkHttpGson.fromJson(result, RequestCallBackBean.class);
                // With ret 0, data holds an encrypted JSON array of trips, which DES.urlDecrypt
                // decodes before it is parsed.
                if (requestCallBackBean.getRet() == 0){
                    String data = requestCallBackBean.getData();
                    data = DES.urlDecrypt(data);
                    try {
                        List<ZebraBean> zebraBeanList = mOkHttpGson.fromJson(data,new TypeToken<List<ZebraBean>>(){}.getType());
                        if ("ZebraIsRefresh".equals(actionName)){
                            // A successful refresh hides the sample panel even when the returned
                            // page is empty.
                            mLl_sample.setVisibility(View.GONE);
                            setData(true,zebraBeanList);
                            mZebraHeaderAdapter.setEnableLoadMore(true);
                            mSwipeLayout.setRefreshing(false);
                        }
                        if ("ZebraIsMore".equals(actionName)){
                            setData(false,zebraBeanList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // For a non-zero ret, data is read as a single sample record. It fills the
                    // sample url and start time only while the list holds no rows.
                    if ("ZebraIsRefresh".equals(actionName)){
                        mZebraHeaderAdapter.setEnableLoadMore(true);
                        mSwipeLayout.setRefreshing(false);
                        try {
                            if (mZebraHeaderAdapter.getData().size() <= 0) {
                                String data = requestCallBackBean.getData();
                                data = DES.urlDecrypt(data);
                                ZebraBean zebraBean = mOkHttpGson.fromJson(data, ZebraBean.class);
                                mEmptyDataUrl = zebraBean.getTrackUrl();
                                try {
                                    mEmptyStartTime = zebraBean.getStartTime();
                                    mEmptyTime.setText(mEmptyStartTime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if ("ZebraIsMore".equals(actionName)){
                        // A load-more reply with a non-zero ret ends paging.
                        mZebraHeaderAdapter.loadMoreEnd();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("ZebraDelete".equals(actionName)){
            try {
                final RequestCallBackBean requestCallBackBean = mOkHttpGson.fromJson(result, RequestCallBackBean.class);
                // The row at the saved position is removed only on ret 0. The toast below shows
                // either way, falling back to the busy text when the message is empty.
                if (requestCallBackBean.getRet() == 0) {
                    mZebraHeaderAdapter.remove(mZebraBeanItemDeletePosition);
                }
                // Once the last row is gone, the sample panel comes back, filled from the record
                // in the delete reply's data.
                if(mZebraHeaderAdapter.getData().size()<=0){
                    mLl_sample.setVisibility(View.VISIBLE);
                    try {
                        String data = requestCallBackBean.getData();
                        data = DES.urlDecrypt(data);
                        ZebraBean zebraBean = mOkHttpGson.fromJson(data, ZebraBean.class);
                        mEmptyDataUrl = zebraBean.getTrackUrl();
                        try {
                            mEmptyStartTime = zebraBean.getStartTime();
                            mEmptyTime.setText(mEmptyStartTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                MyCommonUtils.getInstance().showToast(TextUtils.isEmpty(requestCallBackBean.getMessage()) ? "网络繁忙，请稍后再试" : requestCallBackBean.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("ZebraSunIndex".equals(actionName)){
            try {
                final RequestCallBackBean requestCallBackBean = mOkHttpGson.fromJson(result, RequestCallBackBean.class);
                if (requestCallBackBean.getRet() == 0){
                    String data = requestCallBackBean.getData();
                    // Uses DES.decrypt here, whereas the list and delete replies use
                    // DES.urlDecrypt; the result is the url opened in the web view.
                    String zebraAllUrl = DES.decrypt(data);
                    Intent intent = new Intent(ZebraActivity.this, WebViewActivity.class);
                    intent.putExtra("title_name", "历史行程");
                    intent.putExtra("type", "历史行程");
                    intent.putExtra("url", zebraAllUrl);
                    startActivity(intent);
                } else {
                MyCommonUtils.getInstance().showToast(TextUtils.isEmpty(requestCallBackBean.getMessage()) ? "网络繁忙，请稍后再试" : requestCallBackBean.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The reply message selects the panel state: 评估中, 未购买 or 已购买. A ret of 4, or a parse
        // failure, hides the whole insurance section.
        if ("驾乘险".equals(actionName)) {
            try {
                DrivingInsuranceBean drivingInsuranceBean = mOkHttpGson.fromJson(result, DrivingInsuranceBean.class);
                if (drivingInsuranceBean.getRet() == 0) {
                    // Any reply with ret 0 hides the sun-index button, so that shortcut stays
                    // visible only when this reply fails or has another ret.
                    mIv_sun_index.setVisibility(View.GONE);
                    try {
                        if ("评估中".equals(drivingInsuranceBean.getMessage())) {
                            mIv_is_past.setVisibility(View.GONE);
                            mLl_buy_driving_insurance.setVisibility(View.VISIBLE);
                            mLl_have_driving_insurance.setVisibility(View.GONE);
                            mLl_gps.setVisibility(View.VISIBLE);
                            // Stores the urls and the server date that the buy panel's click
                            // handler reads later.
                            mDrivingInsureUrl = drivingInsuranceBean.getData().getInsureurl();
                            mSystemDate = drivingInsuranceBean.getData().getSystemDate();
                            mPaySuccessUrl = drivingInsuranceBean.getData().getPaySuccessUrl();
                            mPayErrorUrl = drivingInsuranceBean.getData().getPayErrorUrl();
                            //显示评估中的状态
                            isNewDrivingInsuranceStatus();
                        }else if ("未购买".equals(drivingInsuranceBean.getMessage())) {
                            mIv_is_past.setVisibility(View.GONE);
                            mLl_buy_driving_insurance.setVisibility(View.VISIBLE);
                            mLl_have_driving_insurance.setVisibility(View.GONE);
                            mLl_gps.setVisibility(View.GONE);
                            mDrivingInsureUrl = drivingInsuranceBean.getData().getInsureurl();
                            mSystemDate = drivingInsuranceBean.getData().getSystemDate();
                            mPaySuccessUrl = drivingInsuranceBean.getData().getPaySuccessUrl();
                            mPayErrorUrl = drivingInsuranceBean.getData().getPayErrorUrl();

                            // The not-purchased state still draws the server's score and grade
                            // over the cached ones.
                            String gradescore = drivingInsuranceBean.getData().getGradescore();
                            String drivergradename = drivingInsuranceBean.getData().getDrivergradename();
                            gradeScoreAndGradeName(drivergradename,gradescore);

                        } else if ("已购买".equals(drivingInsuranceBean.getMessage())) {
                            // The purchased state shows the details panel. mIv_is_past changes
                            // only if a flagged tier calls buyingPolicyState.
                            mLl_buy_driving_insurance.setVisibility(View.GONE);
                            mLl_have_driving_insurance.setVisibility(View.VISIBLE);
                            mLl_gps.setVisibility(View.GONE);
                            String gradescore = drivingInsuranceBean.getData().getGradescore();
                            String drivergradename = drivingInsuranceBean.getData().getDrivergradename();
                            mDrivingInsureUrl = drivingInsuranceBean.getData().getInsureurl();
                            mPaySuccessUrl = drivingInsuranceBean.getData().getPaySuccessUrl();
                            mProposalno = drivingInsuranceBean.getData().getProposalno();
                            gradeScoreAndGradeName(drivergradename,gradescore);
                            // Walks every grade entry, and a later flagged entry overrides the
                            // visibility and progress set by an earlier one. A null list leaves
                            // the tier views as they were.
                            List<DrivingInsuranceBean.DataBean.GradeAmountListBean> gradeAmountList = drivingInsuranceBean.getData().getGradeAmountList();
                            if (gradeAmountList != null) {
                                for (int i = 0; i < gradeAmountList.size(); i++) {
                                    if ("皓银司机".equals(gradeAmountList.get(i).getDrivergradename())) {
                                        //已购买驾驶险都时可以点击跳转连接
                                        if ("yes".equals(gradeAmountList.get(i).getFlag())) {
                                            mJumpOrderDetails = true;
                                            mLl_over_driving_insurance.setVisibility(View.GONE);
                                            // The first tier leaves mMy_progress unchanged, while
                                            // the second and third set it to 50 and 100.
                                            buyingPolicyState(drivingInsuranceBean.getData().getSinglestatus(),
                                                    R.drawable.icon_baozhang_yin);
                                        }
                                        // The amount text is set whether or not the tier is
                                        // flagged; "150000" shows "15.00万保额".
                                        if (!TextUtils.isEmpty(gradeAmountList.get(i).getSumamount())) {
                                            mTv_sum_amount1.setText(calculateInsuranceAmount(gradeAmountList.get(i).getSumamount()) + "万保额");
                                        }
                                    } else if ("白金司机".equals(gradeAmountList.get(i).getDrivergradename())) {
                                        if ("yes".equals(gradeAmountList.get(i).getFlag())) {
                                            mJumpOrderDetails = true;
                                            mTv_driver1.setVisibility(View.INVISIBLE);
                                            mTv_driver3.setVisibility(View.INVISIBLE);
                                            mLl_over_driving_insurance.setVisibility(View.GONE);
                                            mIv_tag2.setVisibility(View.VISIBLE);
                                            mTv_driver2.setVisibility(View.VISIBLE);
                                            mMy_progress.setProgress(50);
                                            buyingPolicyState(drivingInsuranceBean.getData().getSinglestatus(),
                                                    R.drawable.icon_baozhang_jin);
                                        }
                                        if (!TextUtils.isEmpty(gradeAmountList.get(i).getSumamount())) {
                                            mTv_sum_amount2.setVisibility(View.VISIBLE);
                                            mTv_sum_amount2.setText(calculateInsuranceAmount(gradeAmountList.get(i).getSumamount()) + "万保额");
                                        }
                                    } else if ("金钻司机".equals(gradeAmountList.get(i).getDrivergradename())) {
                                        if ("yes".equals(gradeAmountList.get(i).getFlag())) {
                                            mJumpOrderDetails = true;
                                            mTv_driver1.setVisibility(View.INVISIBLE);
                                            mTv_driver2.setVisibility(View.INVISIBLE);
                                            mLl_over_driving_insurance.setVisibility(View.GONE);
                                            mIv_tag2.setVisibility(View.VISIBLE);
                                            mIv_tag3.setVisibility(View.VISIBLE);
                                            mTv_driver3.setVisibility(View.VISIBLE);
                                            mMy_progress.setProgress(100);
                                            buyingPolicyState(drivingInsuranceBean.getData().getSinglestatus(),
                                                    R.drawable.icon_baozhang_zhuanshi);
                                        }
                                        if (!TextUtils.isEmpty(gradeAmountList.get(i).getSumamount())) {
                                            mTv_sum_amount3.setVisibility(View.VISIBLE);
                                            mTv_sum_amount3.setText(calculateInsuranceAmount(gradeAmountList.get(i).getSumamount()) + "万保额");
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if(drivingInsuranceBean.getRet() == 4){
                    // ret 4 hides the whole insurance section, like a parse failure does.
                    mIv_is_past.setVisibility(View.GONE);
                    mLl_driving_insurance.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mIv_is_past.setVisibility(View.GONE);
                mLl_driving_insurance.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Puts the evaluating placeholder in the score text at 18sp in red. gradeScoreAndGradeName
     * restores the size and colour once a score arrives.
     */
    public void isNewDrivingInsuranceStatus() {
        mSunIndexSun.setText("评估中");
        mSunIndexSun.setTextSize(18f);
        mSunIndexSun.setTextColor(getResources().getColor(R.color.red));
    }

    /**
     * Maps singlestatus as follows: "00" hides the badge, "01" shows the tier drawable that was
     * passed in, and "02" shows the lapsed text and badge plus the renew button. Any other value
     * changes nothing.
     */
    private void buyingPolicyState(String singlestatus, int drawable) {
        if("00".equals(singlestatus)){//有驾驶险不显示过期图标
            mIv_is_past.setVisibility(View.GONE);
        }else if("01".equals(singlestatus)){//显示保障等级图标
            mIv_is_past.setVisibility(View.VISIBLE);
            mIv_is_past.setBackgroundDrawable(getResources().getDrawable(drawable));
        }else if("02".equals(singlestatus)){//没有有效保障
            mIv_is_past.setText("驾乘安全保障已过期");
            mIv_is_past.setVisibility(View.VISIBLE);
            mIv_is_past.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_weibaozhang));
            mLl_over_driving_insurance.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops any fractional part of the score before parsing; "712.6" becomes 712, and the gauge
     * becomes (712 - 450) / 4 = 65. An empty score shows the evaluating placeholder and the GPS
     * hint instead.
     */
    public void gradeScoreAndGradeName(String gradename, String gradescore) {
        try {
            if (!TextUtils.isEmpty(gradescore)) {
                if (gradescore.contains(".")) {
                    gradescore = gradescore.substring(0, gradescore.indexOf("."));
                }
                // A non-numeric score is caught below and leaves the score text unchanged, but the
                // grade handling still runs.
                int tempProgress = Integer.valueOf(gradescore);
                mProgress.setProgress((tempProgress - 450) / 4);
                mSunIndexSun.setTextSize(30f);
                mSunIndexSun.setTextColor(getResources().getColor(R.color.zebra_mileage));
                mSunIndexSun.setText(gradescore);
            } else {
                mSunIndexSun.setText("评估中");
                mSunIndexSun.setTextSize(18f);
                mSunIndexSun.setTextColor(getResources().getColor(R.color.red));
                mLl_gps.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(gradename)) {
            // The span runs from index 1 to length - 1, so it colours the spaces and the name but
            // not the dashes. A four-character name gives a string of length 8, and the span
            // covers 1 to 7.
            String s = "—"+" "+gradename+" "+"—";
            SpannableString ss1 = new SpannableString(s);
            if ("皓银司机".equals(gradename)) {
                ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gradename1)), 1
                        , s.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTv_assessment_driver.setText(ss1);
            } else if ("白金司机".equals(gradename)) {
                ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gradename2)), 1
                        , s.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTv_assessment_driver.setText(ss1);
            } else if ("金钻司机".equals(gradename)) {
                ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gradename3)), 1
                        , s.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTv_assessment_driver.setText(ss1);
            }
            // An unknown grade name leaves the old text in place but still makes the label
            // visible.
            mTv_assessment_driver.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Converts an amount to units of ten thousand with two decimals. DecimalFormat(".00") omits
     * the leading zero, so "5000" gives ".50". Empty or unparsable input returns an empty string.
     */
    public String calculateInsuranceAmount(String calculateInsuranceAmount){
        if(!TextUtils.isEmpty(calculateInsuranceAmount)){
            try {
                float aFloat = Float.parseFloat(calculateInsuranceAmount)/10000;
                DecimalFormat decimalFormat=new DecimalFormat(".00");
                calculateInsuranceAmount = decimalFormat.format(aFloat);
                return calculateInsuranceAmount;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    @Override
    public void onOkHttpError(String actionName, Exception error){
        // Any failed request, whatever its action, shows the busy toast, turns load-more off and
        // stops the spinner. Load-more stays off until a later refresh reply turns it back on.
        super.onOkHttpError(actionName,error);
        MyCommonUtils.getInstance().showToast("网络繁忙，请稍后再试");
        mZebraHeaderAdapter.setEnableLoadMore(false);
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Static, so it needs only the activity passed in. It shows the wait dialog with characters 2
     * through 16, from 凌晨 through 4:00, coloured blue, and a close button that cancels it.
     */
    public static void showZebraDialog(Activity context) {
        LayoutInflater mInflate = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the dialog layout's root layout params are not applied;
        // DialogShow centres the view.
        View popView = mInflate.inflate(R.layout.dialog_zebra, null);

        Button close = (Button) popView.findViewById(R.id.close);
        TextView texttv = (TextView) popView.findViewById(R.id.dialog_info_text);
        SpannableString ss1 = new SpannableString("每天凌晨 00:00 ～ 4:00 小车都会加班儿帮您评估驾乘等级喔,晚点再来");
        ss1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_blue)), 2, 17
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        texttv.setText(ss1);

        // dialog is final so the close listener can cancel it.
        final Dialog dialog = DialogShow.showDialog(context, popView, Gravity.CENTER);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
