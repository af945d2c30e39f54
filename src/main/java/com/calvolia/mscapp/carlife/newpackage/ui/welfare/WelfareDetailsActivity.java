/*
 * Shows one welfare offer, its brand-store list filtered by city and area, and an exchange flow
 * for redeeming the offer with points. onCreate binds the views, initView builds the lists and the
 * exchange popup, and initData reads the intent; onStart then requests the details. Every network
 * reply arrives as a Message on mHandler, which parses the JSON with Gson and fills views or
 * fields. The exchange button must pass a chain of checks before a bottom popup opens, where the
 * quantity is edited within 1..mMax_num; confirming shows a dialog that sends the exchange, and a
 * success reloads the details. Shared fields such as mMax_num, mCurrentNum, mFraction, mCheckCity
 * and mCheckArea link the handler, the click handlers and the popup.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.welfare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.adapter.StoreListAdapter;
import com.calvolia.mscapp.carlife.newpackage.adapter.WelfareDetailsAreaAdapter;
import com.calvolia.mscapp.carlife.newpackage.adapter.WelfareDetailsCityAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.ExchangeResultBean;
import com.calvolia.mscapp.carlife.newpackage.bean.StoreListBean;
import com.calvolia.mscapp.carlife.newpackage.bean.WelfareCityBean;
import com.calvolia.mscapp.carlife.newpackage.bean.WelfareDetalsBean;
import com.calvolia.mscapp.carlife.newpackage.view.MyMallScrollView;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.view.FullyLinearLayoutManager;
import com.google.gson.Gson;

import java.util.List;

/**
 * 福利详情
 */

public class WelfareDetailsActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.exchange)
    TextView mExchange;
    @Bind(R.id.iv_money)
    ImageView mIvMoney;
    @Bind(R.id.tv_welfare_details_title)
    TextView mTvWelfareDetailsTitle;
    @Bind(R.id.tv_welfare_details_code)
    TextView mTvWelfareDetailsCode;
    @Bind(R.id.tv_welfare_details_price)
    TextView mTvWelfareDetailsPrice;
    @Bind(R.id.tv_welfare_details_num)
    TextView mTvWelfareDetailsNum;
    @Bind(R.id.ll_welfare_details_item)
    LinearLayout mLlWelfareDetailsItem;
    @Bind(R.id.ll_welfare_details_company)
    LinearLayout mLlWelfareDetailsCompany;
    @Bind(R.id.sv_welfare_msg)
    MyMallScrollView mSvWelfareMsg;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.iv_city)
    ImageView mIvCity;
    @Bind(R.id.rl_city)
    RelativeLayout mRlCity;
    @Bind(R.id.tv_area)
    TextView mTvArea;
    @Bind(R.id.iv_area)
    ImageView mIvArea;
    @Bind(R.id.rl_area)
    RelativeLayout mRlArea;
    @Bind(R.id.ll_store_list)
    LinearLayout mLlStoreList;
    @Bind(R.id.welfare_msg)
    TextView mWelfareMsg;
    @Bind(R.id.store_list)
    TextView mStoreList;
    @Bind(R.id.rl_welfare_details_list)
    RelativeLayout mRlWelfareDetailsList;
    @Bind(R.id.recyclerView_city)
    RecyclerView mRecyclerViewCity;
    @Bind(R.id.recyclerView_area)
    RecyclerView mRecyclerViewArea;
    @Bind(R.id.recyclerView_store_list)
    RecyclerView mRecyclerViewStoreList;
    @Bind(R.id.recyclerView_welfare_introduce)
    RecyclerView mRecyclerViewWelfareIntroduce;
    @Bind(R.id.recyclerView_claim_prize)
    RecyclerView mRecyclerViewClaimPrize;
    @Bind(R.id.rl_welfare_details)
    RelativeLayout mRlWelfareDetails;
    @Bind(R.id.ll_welfare_details)
    LinearLayout mLlWelfareDetails;
    private View mPopWindowView;
    private PopupWindow mPopWindow;
    @Bind(R.id.iv_welfaredetals_big)
    ImageView mIvWelfaredetalsBig;
    @Bind(R.id.tv_welfare_from)
    TextView mTvWelfareFrom;
    @Bind(R.id.tv_welfare_time)
    TextView mTvWelfareTime;
    @Bind(R.id.tv_welfare_introduce)
    TextView mTvWelfareIntroduce;
    @Bind(R.id.tv_exchange_introduce)
    TextView mTvExchangeIntroduce;
    @Bind(R.id.ll_select_place)
    LinearLayout mLlSelectPlace;
    /**
     * Id and status from the launching intent; both go with every details request, and mId also
     * goes with the store-list and exchange requests.
     */
    private String mStatus;
    private String mId;
    private Gson mGson;
    private ImageManager mImageManager;
    /**
     * Points cost of one unit from the last details reply; zero marks a free offer, for which the
     * quantity is forced to 1 wherever it is committed.
     */
    private int mFraction;
    private TextView mPop_tv_exchange_code;
    private TextView mPop_tv_exchange_title;
    private ImageView mPop_iv_exchange;
    private ImageView mIv_add;
    private ImageView mIv_substract;
    private View mLl_exchange;
    private TextView mTv_pop_max_num;
    private EditText mEt_num;
    /**
     * Quantity tracked for the popup, kept within 1..mMax_num by the text watcher and the
     * plus/minus buttons; it can differ from the EditText text until the value is written back.
     */
    private int mCurrentNum;
    /**
     * Remaining units, the offer's total minus those already exchanged; it is the upper bound for
     * the quantity and the sold-out test.
     */
    private int mMax_num;
    private boolean mEditExchangeNum=false;
    private String mType;
    /**
     * False when the intent's type marks the offer as upcoming; the exchange button then ignores
     * clicks.
     */
    private boolean mBtn_clickable;
    private TextView sure_exchange;
    private HomeHttp mHomeHttp;
    /**
     * mCheckCity true means the city list is shown; mCheckArea is read before it is toggled, so
     * the area list shows while it is still false (see showAreaList).
     */
    private boolean mCheckCity;
    private boolean mCheckArea;
    /**
     * Only the first tap on the city row fetches cities; later taps just toggle the list.
     */
    private boolean isFirstClickCity = true;
    private PersonHttp mPersonHttp;
    /**
     * Set when refreshing the car list failed; while it is true, the exchange button retries that
     * refresh instead of going on.
     */
    private boolean mRefreshCarFailed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_details);
        ActivityUtil.pushActivtity(this);
        // Must precede initView, which uses the bound views.
        ButterKnife.bind(this);

        // initView must run before initData: initPopupWindow creates mEt_num, which initData
        // writes to, and getIntentData styles the already bound mExchange.
        initView();
        initData();
    }

    private void initView() {
        showWelfareInfo();
        initRecyclerView();
        // The popup is built once here and reused for every exchange; its inner views become
        // fields that the handler and the click handlers use.
        initPopupWindow();
        // Starts the window fully opaque; showing the popup lowers this and its dismiss listener
        // restores it.
        backgroundAlpha(1f);

        // Draws the worth text struck through.
        mTvWelfareDetailsPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //虚拟键盘
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        // A third of the screen height; the layout listener in onResume treats a bottom-edge
        // change larger than this as the keyboard opening or closing. For example, a 1920-pixel
        // screen gives 640.
        keyHeight = screenHeight / 3;
    }

    private void initRecyclerView() {
        //品牌店列表
        FullyLinearLayoutManager fullyLinearLayoutManager4 = new FullyLinearLayoutManager(this);
        mRecyclerViewStoreList.setLayoutManager(fullyLinearLayoutManager4);
        //福利城市
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        mRecyclerViewCity.setLayoutManager(fullyLinearLayoutManager);
        //福利区域
        FullyLinearLayoutManager fullyLinearLayoutManager2 = new FullyLinearLayoutManager(this);
        mRecyclerViewArea.setLayoutManager(fullyLinearLayoutManager2);

        mRecyclerViewStoreList.setFocusable(false);
        mRecyclerViewCity.setFocusable(false);
        mRecyclerViewArea.setFocusable(false);
    }

    /**
     * 设置品牌店列表
     *
     * @param shopList
     */
    private void setStoreListRecyclerView(List<StoreListBean.DataBean.SHOPBean> shopList,String cityName) {
        // A new adapter replaces the previous one on each reply, so the list shows only the latest
        // result.
        StoreListAdapter adapter = new StoreListAdapter(this);
        adapter.setList(shopList,cityName);
        mRecyclerViewStoreList.setAdapter(adapter);
    }

    private void setCityListRecyclerView(List<WelfareCityBean.DataBean.CITYBean> list) {
        WelfareDetailsCityAdapter adapter = new WelfareDetailsCityAdapter(this, 0);
        adapter.setList(list);
        mRecyclerViewCity.setAdapter(adapter);
    }

    private void setAreaListRecyclerView(List list) {
        // Called with null when the area row is tapped, so the adapter then receives a null list.
        WelfareDetailsAreaAdapter adapter = new WelfareDetailsAreaAdapter(this);
        adapter.setList(list);
        mRecyclerViewArea.setAdapter(adapter);

    }

    private void initData() {
        mRefreshCarFailed = false;
        getIntentData();
        mTitle.setText("福利详情");
        // Starts the quantity at 1; this runs after initPopupWindow has already read the field's
        // initial layout text.
        mEt_num.setText("1");
        mImageManager = new ImageManager(this);
        // Sends the welfare, city, store and exchange requests, each of which replies to mHandler.
        mHomeHttp = new HomeHttp(this);
    }

    @Override
    protected void onStart() {
        // Runs on each start, so coming back from binding a car or from another screen reloads the
        // details; the handler closes the loading dialog on both success and failure.
        super.onStart();
        DialogUtils.createLoadingDialog(this, "正在加载");
        mHomeHttp.getWelfareDetails(mHandler, mId, mStatus);
    }

    /**
     * All request results arrive here on the main thread, keyed by msg.what, and each branch first
     * closes the loading dialog. Success payloads are JSON strings in msg.obj.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Replies to getCarInfoList from the exchange retry or from onActivityResult; only
                // the failure flag changes here.
                case Macro.CARINFOSUCCESS://更新车辆信息列表时候的回调
                    DialogUtils.closeLoadingDialog(WelfareDetailsActivity.this);
                    mRefreshCarFailed = false;
                    break;
                case Macro.CARINFOFAILED://更新车辆信息列表时候的回调
                    DialogUtils.closeLoadingDialog(WelfareDetailsActivity.this);
                    mRefreshCarFailed = true;
                    break;
                case Macro.GETWELFAREDETAISSUCCESS:
                    DialogUtils.closeLoadingDialog(WelfareDetailsActivity.this);

                    //数据
                    String obj = (String) msg.obj;
                    // Gson is created on the first reply and then reused by every branch.
                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    WelfareDetalsBean welfareDetalsBean = mGson.fromJson(obj, WelfareDetalsBean.class);
                    WelfareDetalsBean.DataBean data = welfareDetalsBean.getData();
                    // Any missing layer (no data, an empty WELFARE list or a null first item) ends
                    // handling and leaves the views as they were.
                    if (data == null) {
                        return;
                    }
                    List<WelfareDetalsBean.DataBean.WELFAREBean> welfare = data.getWELFARE();
                    if (welfare == null || welfare.isEmpty()) {
                        return;
                    }
                    // Only the first entry of the WELFARE list is shown.
                    WelfareDetalsBean.DataBean.WELFAREBean welfareBean = welfare.get(0);
                    if (welfareBean == null) {
                        return;
                    }
                    mImageManager.loadUrlImage_common(welfareBean.getIMG(), mIvWelfaredetalsBig, 0);
                    mTvWelfareDetailsTitle.setText(welfareBean.getNAME());
                    // Kept for the popup, the confirmation total and the free-offer checks.
                    mFraction = welfareBean.getFRACTION();
                    mTvWelfareDetailsCode.setText("积分: " + mFraction+"分");
                    mTvWelfareDetailsPrice.setText(welfareBean.getWORTH() + "元");
                    mTvWelfareDetailsNum.setText("共1000份/799人已兑换");
                    int sum = welfareBean.getSUM();
                    mTvWelfareDetailsNum.setText("共" + sum + "份/" + welfareBean.getEXCHANGE() + "人已兑换");
                    mTvWelfareFrom.setText(welfareBean.getINSTITUTION());
                    mTvWelfareTime.setText(welfareBean.getSTART_TIME() + "至" + welfareBean.getEND_TIME());
                    mTvWelfareIntroduce.setText(welfareBean.getINTRODUCE());
                    mTvExchangeIntroduce.setText(welfareBean.getILLUSTRATE());
                    //兑换弹框数据
                    mImageManager.loadUrlImage_common(welfareBean.getIMGS(), mPop_iv_exchange, 0);
                    mPop_tv_exchange_code.setText("" + mFraction);
                    // For example, SUM 1000 and EXCHANGE 799 give mMax_num 201, shown in the popup
                    // as 剩余201份.
                    mMax_num = sum - welfareBean.getEXCHANGE();
                    mTv_pop_max_num.setText("剩余" + mMax_num + "份");
                    // falls through
                case Macro.GETWELFAREDETAISFAILED:
                    DialogUtils.closeLoadingDialog(WelfareDetailsActivity.this);

                    break;
                case Macro.GETSTOREDETAISFAILED:
                    DialogUtils.closeLoadingDialog(WelfareDetailsActivity.this);

                    break;
                case Macro.GETSTORELISTSUCCESS:
                    DialogUtils.closeLoadingDialog(WelfareDetailsActivity.this);
                    //数据
                    String storeListObj = (String) msg.obj;
                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    StoreListBean storeListBean = mGson.fromJson(storeListObj, StoreListBean.class);
                    StoreListBean.DataBean storeListData = storeListBean.getData();
                    if (storeListData == null) {
                        return;
                    }
                    List<StoreListBean.DataBean.SHOPBean> shop = storeListData.getSHOP();
                    // An empty or missing shop list shows a toast and keeps the previous adapter.
                    if (shop == null || shop.size() == 0) {
                        ToastUtils.showMessage(WelfareDetailsActivity.this,"该城市暂未开通此福利");
                        return;
                    }
                    // Contant.WELFAREPROVINCE is passed to the adapter as the city name.
                    setStoreListRecyclerView(shop,Contant.WELFAREPROVINCE);

                    break;
                case Macro.COUPONEXCHANGESUCCESS://兑换
                    DialogUtils.closeLoadingDialog(WelfareDetailsActivity.this);
                    //数据
                    String exchangeObj = (String) msg.obj;
                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    ExchangeResultBean exchangeResultBean = mGson.fromJson(exchangeObj, ExchangeResultBean.class);
                    ExchangeResultBean.DataBean dataBean = exchangeResultBean.getData();
                    if (dataBean == null) {
                        return;
                    }
                    // ISCHANGE is compared with the string "true". An empty value does nothing
                    // further; any other non-empty value reloads the details and shows the server
                    // message, or a network-error text if that message is empty.
                    String ischange = dataBean.getISCHANGE();
                    if (!TextUtils.isEmpty(ischange)) {
                        if (ischange.equals("true")) {
                            // A successful exchange shows the success dialog and reloads the
                            // details, so the remaining and exchanged counts update.
                            showMyDialog(1);
                            mHomeHttp.getWelfareDetails(mHandler, mId, mStatus);
                        } else {
                            mHomeHttp.getWelfareDetails(mHandler, mId, mStatus);
                            String massage = dataBean.getMassage();
                            ToastUtils.showMessage(WelfareDetailsActivity.this,TextUtils.isEmpty(massage)?"网络异常，请检查网络":massage);
                        }
                    }

                    break;
                case Macro.COUPONEXCHANGEFAILED://兑换
                    DialogUtils.closeLoadingDialog(WelfareDetailsActivity.this);

                    break;
                case Macro.GETWELFARECITYSUCCESS://城市
                    DialogUtils.closeLoadingDialog(WelfareDetailsActivity.this);
                    //数据
                    String cityObj = (String) msg.obj;
                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    WelfareCityBean welfareCityBean = mGson.fromJson(cityObj, WelfareCityBean.class);
                    WelfareCityBean.DataBean data1 = welfareCityBean.getData();
                    if (data1 == null) {
                        return;
                    }
                    List<WelfareCityBean.DataBean.CITYBean> city = data1.getCITY();
                    if (city == null) {
                        return;
                    }
                    // After a city reply the list is filled and opened in one step.
                    setCityListRecyclerView(city);
                    mCheckCity = true;
                    showCityList();
                    break;
                case Macro.GETWELFARECITYFAILED://城市
                    DialogUtils.closeLoadingDialog(WelfareDetailsActivity.this);
                    // isFirstClickCity is already cleared, so after a failure later taps only
                    // toggle the empty city list and send no new request.
                    mCheckCity = false;
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Both are zero when the activity is constructed and are set in initView.
     */
    private int screenHeight = 0;// 屏幕高度
    private int keyHeight = 0; // 软件盘弹起后所占高度

    /**
     * Handles the six views that the view binder gives listeners; the ids listed here match those
     * listeners.
     */
    @OnClick({R.id.personal_ceter_back_iv,R.id.exchange, R.id.welfare_msg, R.id.store_list, R.id.rl_city, R.id.rl_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                this.finish();
                break;
                case R.id.ll_welfare_details_company:
                    Intent welfare_intent = new Intent(WelfareDetailsActivity.this,CompanyIntroductionActivity.class);
                    startActivity(welfare_intent);
                    break;
            case R.id.exchange:
                // The checks run in this order and each failure stops the flow: upcoming offer,
                // failed car refresh, no bound car, missing province data, province mismatch, sold
                // out.
                if (!mBtn_clickable) {
                    return;
                }
                // Limits typed digits to the digit count of mMax_num; with 201 remaining, at most
                // three digits can be typed, and larger values such as 999 are clamped later.
                mEt_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter((mMax_num + "").length())});
                //更新车辆信息失败
                if (mRefreshCarFailed){
                    Toast.makeText(WelfareDetailsActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                    if (mPersonHttp == null) {
                        mPersonHttp = new PersonHttp(this);
                    }
                    DialogUtils.createLoadingDialog(this, "正在更新数据...");
                    mPersonHttp.getCarInfoList(mHandler, "", "");
                    return;
                }
                // With no default licence plate the bind-car dialog opens, and a binding comes
                // back through onActivityResult.
                if (TextUtils.isEmpty(Contant.DEFAULT_LICENSENO)) {//判断没有绑定车辆
                    showMyDialog(0);
                    return;
                }
                if (TextUtils.isEmpty(Contant.WELFAREPROVINCE) || TextUtils.isEmpty(Contant.DEFAULT_PROVINCENAME)) {
                    Toast.makeText(WelfareDetailsActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A plain substring test: the welfare's province text must contain the bound car's
                // province name.
                if (!Contant.WELFAREPROVINCE.contains(Contant.DEFAULT_PROVINCENAME)) {
                    Toast.makeText(WelfareDetailsActivity.this, "抱歉，您绑定车辆所在的地区未提供该服务。", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Zero remaining means sold out; mMax_num comes from the last details reply.
                if (mMax_num == 0) {
                    Toast.makeText(WelfareDetailsActivity.this, "福利被抢光了，下波福利正在路上", Toast.LENGTH_SHORT).show();
                    return;
                }
                showMyPopupWindow();
                break;
            case R.id.welfare_msg:
                showWelfareInfo();
                break;
            case R.id.store_list:
                // Switches to the store tab first and then requests stores; the handler fills the
                // list when the reply arrives.
                showStoreList();

                DialogUtils.createLoadingDialog(this, "正在加载");
                String cityName;
                String provinceName;

                // The flag picks either the bound car's city and province or the located city and
                // current province.
                if (Contant.GETWELFARELISTFROMBINDCAR) {
                    cityName = Contant.DEFAULT_CITYNAME;
                    provinceName = Contant.DEFAULT_PROVINCENAME;
                } else {
                    cityName = Cost.locationCity;
                    provinceName= Cost.curProvince;
                }
                // Drops the last character when the name contains 市, so 上海市 becomes 上海.
                if (provinceName.contains("市")) {
                    provinceName = provinceName.substring(0, provinceName.length() - 1);
                }
                // For the listed names the province name itself serves as the city, so the request
                // uses it and the city/area selector is hidden; for other names the selector is
                // shown.
                if (provinceName.contains("北京")|| provinceName.contains("大连")|| provinceName.contains("宁波")|| provinceName.contains("青岛")|| provinceName.contains("厦门")|| provinceName.contains("上海")|| provinceName.contains("深圳")|| provinceName.contains("天津")|| provinceName.contains("重庆")){
                    cityName = provinceName;
                    mHomeHttp.getStoreList(mHandler, mId, cityName);
                    mLlSelectPlace.setVisibility(View.GONE);
                }else {
                    mHomeHttp.getStoreList(mHandler, mId, cityName);
                    mLlSelectPlace.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_city:
                // The first tap requests the cities and returns; the handler opens the list when
                // the reply arrives.
                if (isFirstClickCity) {
                    DialogUtils.createLoadingDialog(this, "正在加载");
                    mHomeHttp.getWelfareCity(mHandler, "");
                    isFirstClickCity = false;
                    return;
                } else {
                    // Later taps flip mCheckCity and redraw, so the list alternates between open
                    // and closed.
                    if (!mCheckCity) {
                        mCheckCity = true;
                        showCityList();
                    } else {
                        mCheckCity = false;
                        showCityList();
                    }
                }
                break;
            case R.id.rl_area:
                // The area list is reset to a null list on every tap. showAreaList runs with the
                // old mCheckArea and then the flag flips, so the first tap opens the area list and
                // the second closes it; the city flag is cleared as well.
                setAreaListRecyclerView(null);
                showAreaList();
                mCheckArea = !mCheckArea;
                mCheckCity = false;
                break;
        }
    }

    /**
     * 点击城市list，获取品牌店列表
     */
    public void getStoreListByCity( String city) {
        // Requests stores for the given city, then closes the city list by clearing mCheckCity and
        // redrawing.
        DialogUtils.createLoadingDialog(this, "正在加载");
        mHomeHttp.getStoreList(mHandler, mId, city);
        mCheckCity = false;
        showCityList();
    }




    private void showMyPopupWindow() {

        // Resetting the text fires the text watcher, which sets mCurrentNum to 1 and refreshes the
        // plus/minus icons.
        mEt_num.setText("1");
        mEt_num.setCursorVisible(false);
        mPopWindow.getContentView().measure(0, 0);
        // Anchored to the bottom of the window through mRlWelfareDetails; the dimming to 0.7 is
        // undone by the dismiss listener set in initPopupWindow.
        mPopWindow.showAtLocation(mRlWelfareDetails, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.7f);

    }

    /**
     * Reads mCheckArea before onViewClicked toggles it: true hides both lists with grey styling,
     * and false shows the area list in blue and hides the city list.
     */
    private void showAreaList() {
        if (mCheckArea) {
            mTvArea.setTextColor(getResources().getColor(R.color.common_text_color));
            mIvArea.setImageResource(R.drawable.new_welfare_details_hui);
            mTvCity.setTextColor(getResources().getColor(R.color.common_text_color));
            mIvCity.setImageResource(R.drawable.new_welfare_details_hui);
            mRecyclerViewCity.setVisibility(View.GONE);
            mRecyclerViewArea.setVisibility(View.GONE);
        } else {
            mTvArea.setTextColor(getResources().getColor(R.color.common_blue));
            mIvArea.setImageResource(R.drawable.new_welfare_details_lan);
            mTvCity.setTextColor(getResources().getColor(R.color.common_text_color));
            mIvCity.setImageResource(R.drawable.new_welfare_details_hui);
            mRecyclerViewCity.setVisibility(View.GONE);
            mRecyclerViewArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * mCheckCity true shows the city list in blue and hides the area list; false hides both with
     * grey styling.
     */
    private void showCityList() {
        if (!mCheckCity) {
            mTvCity.setTextColor(getResources().getColor(R.color.common_text_color));
            mIvCity.setImageResource(R.drawable.new_welfare_details_hui);
            mTvArea.setTextColor(getResources().getColor(R.color.common_text_color));
            mIvArea.setImageResource(R.drawable.new_welfare_details_hui);
            mRecyclerViewCity.setVisibility(View.GONE);
            mRecyclerViewArea.setVisibility(View.GONE);
        } else {
            mTvCity.setTextColor(getResources().getColor(R.color.common_blue));
            mIvCity.setImageResource(R.drawable.new_welfare_details_lan);
            mTvArea.setTextColor(getResources().getColor(R.color.common_text_color));
            mIvArea.setImageResource(R.drawable.new_welfare_details_hui);
            mRecyclerViewCity.setVisibility(View.VISIBLE);
            mRecyclerViewArea.setVisibility(View.GONE);
        }
    }

    /**
     * This and showWelfareInfo are mirror images: each colors one tab blue and shows its content,
     * and greys the other tab and hides its content.
     */
    private void showStoreList() {
        //福利介绍
        mWelfareMsg.setTextColor(getResources().getColor(R.color.common_text_color));
        mWelfareMsg.setBackgroundResource(R.drawable.shape_circle_single_line3_left_white);
        mSvWelfareMsg.setVisibility(View.GONE);
        //品牌店
        mStoreList.setTextColor(getResources().getColor(R.color.white));
        mStoreList.setBackgroundResource(R.drawable.shape_circle_single_line3_right_blue);
        mLlStoreList.setVisibility(View.VISIBLE);
    }

    private void showWelfareInfo() {
        //福利介绍
        mWelfareMsg.setTextColor(getResources().getColor(R.color.white));
        mWelfareMsg.setBackgroundResource(R.drawable.shape_circle_single_line3_left_blue);
        mSvWelfareMsg.setVisibility(View.VISIBLE);
        //品牌店
        mStoreList.setTextColor(getResources().getColor(R.color.common_text_color));
        mStoreList.setBackgroundResource(R.drawable.shape_circle_single_line3_right_white);
        mLlStoreList.setVisibility(View.GONE);
    }

    /**
     * State 0 is the bind-car prompt, 1 the success prompt and 2 the confirmation before
     * exchanging; any other value does nothing.
     */
    private void showMyDialog(int state) {
        switch (state) {
            case 0:
                //绑定车辆
                final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
                dialog.setContentView(R.layout.dialog_welfare_details_bind_car);
                dialog.setCanceledOnTouchOutside(true);
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);// 居中
                dialogWindow.setAttributes(lp);
                dialog.show();
                // 绑定车辆
                ImageView iv_to_bind_car = (ImageView) dialog.findViewById(R.id.iv_to_bind_car);
                iv_to_bind_car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(WelfareDetailsActivity.this, PersonalAddCarActivity.class);
                        // Request code 200 is matched in onActivityResult, which refreshes the car
                        // list when the result code is 100.
                        startActivityForResult(intent, 200);
                    }
                });
                // 关闭对话框
                ImageView iv_bind_car_close = (ImageView) dialog.findViewById(R.id.iv_bind_car_close);
                iv_bind_car_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case 1:
                final Dialog dialog2 = new Dialog(this, R.style.Theme_dialog);
                dialog2.setContentView(R.layout.dialog_welfare_details_success);
                dialog2.setCanceledOnTouchOutside(true);
                Window dialogWindow2 = dialog2.getWindow();
                WindowManager.LayoutParams lp2 = dialogWindow2.getAttributes();
                dialogWindow2.setGravity(Gravity.CENTER);// 居中
                dialogWindow2.setAttributes(lp2);
                dialog2.show();
                // 我的福利
                ImageView iv_to_bind_car2 = (ImageView) dialog2.findViewById(R.id.iv_to_bind_car);
                iv_to_bind_car2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WelfareDetailsActivity.this, MyWelfareActivity.class);
                        startActivity(intent);
                        dialog2.dismiss();
                    }
                });
                // 关闭对话框
                ImageView iv_bind_car_close2 = (ImageView) dialog2.findViewById(R.id.iv_bind_car_close);
                iv_bind_car_close2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });
                break;
            case 2:
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View popView = inflater.inflate(R.layout.dialog_whether_exchange, null);
                TextView texttv = (TextView) popView.findViewById(R.id.dialog_info_text);
                TextView insuretv = (TextView) popView.findViewById(R.id.dialog_insure_tv);
                TextView insuretv2 = (TextView) popView.findViewById(R.id.dialog_close);

                final Dialog dialog3 = DialogShow.showDialog(this, popView, Gravity.CENTER);
                // Parses the quantity text; sure_exchange only reaches this point when the text is
                // non-empty.
                Integer num = Integer.valueOf(mEt_num.getText().toString());
                // The total is the per-unit points times the quantity, so 50 points and 2 units
                // give 本次兑换100积分.
                String text = "本次兑换" + (mFraction * num) + "积分,可享受该项服务" + num + "次，是否确定兑换";
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
//给mFraction*num字段加上前景色
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_blue));
                // The span runs from the third character up to the comma, so in that example it
                // colors 兑换100积分.
                ssb.setSpan(redSpan, 2, text.indexOf(","), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                texttv.setText(ssb);

                insuretv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        // The dialog_insure_tv view only cancels; the dialog_close view below
                        // sends the exchange.
                        dialog3.cancel();
                    }
                });
                insuretv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        DialogUtils.createLoadingDialog(WelfareDetailsActivity.this, "正在加载");
                            // Sends the EditText text as the quantity; the commit paths write
                            // mCurrentNum back into that text. The reply arrives as
                            // COUPONEXCHANGESUCCESS or COUPONEXCHANGEFAILED.
                            mHomeHttp.couponExchange(mHandler, mEt_num.getText().toString(), mId, "");
                        dialog3.cancel();
                    }
                });
                dialog3.show();
                break;
        }
    }
    private void initPopupWindow() {
        mPopWindowView = getLayoutInflater().inflate(R.layout.new_pop_window_exchange, null);
        // The popup is focusable so the quantity field can take keyboard input; its width fills
        // the screen and its height wraps the content.
        mPopWindow = new PopupWindow(mPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);

            }
        });
        initPopupView(mPopWindowView);
        String s = mTv_pop_max_num.getText().toString();
        // Reads the remaining count from the popup's initial text by dropping its first two
        // characters and its last one, so 剩余5份 gives 5; the layout text must follow that pattern
        // or valueOf throws.
        mMax_num = Integer.valueOf(s.substring(2, s.length() - 1));
        mCurrentNum = Integer.valueOf(mEt_num.getText().toString());
        // 初始时 根据mMax_num mCurrentNum 设置 mIv_add mIv_substract 箭头的样式
        switchPicState();
        setPopWindowItemListenner(mPopWindowView);
    }

    private int mPopHeight;

    /**
     * Caches the popup's views in fields; this must run before anything touches mEt_num, mIv_add
     * or the other popup fields.
     */
    private void initPopupView(View v) {
        mTv_pop_max_num = (TextView) v.findViewById(R.id.tv_pop_max_num);
        mEt_num = (EditText) v.findViewById(R.id.et_num);
        mLl_exchange = v.findViewById(R.id.ll_exchange);
        mIv_add = (ImageView) v.findViewById(R.id.iv_add);
        mIv_substract = (ImageView) v.findViewById(R.id.iv_substract);
        mPop_iv_exchange = (ImageView) v.findViewById(R.id.pop_iv_exchange);
        mPop_tv_exchange_title = (TextView) v.findViewById(R.id.pop_tv_exchange_title);
        mPop_tv_exchange_code = (TextView) v.findViewById(R.id.pop_tv_exchange_code);
        sure_exchange = (TextView) v.findViewById(R.id.sure_exchange);
        mPopHeight = mLl_exchange.getHeight();
    }

    /**
     * 通过输入或选择 当前兑换个数后 对 兑换个数 加减按钮再次设置相对应的样式（仅改变图片）
     */
    private void switchPicState() {
        //当兑换份数大于等于最大剩余数量时， 设置mIv_add为不可点击状态
        if (mCurrentNum >= mMax_num) {
            // Only the images change; clicks still reach the handlers, which do their own bound
            // checks. With mCurrentNum 1 and mMax_num 1, both icons turn grey.
            mIv_add.setImageResource(R.drawable.new_add_gray);
        } else {
            mIv_add.setImageResource(R.drawable.new_add_blue);
        }
        if (mCurrentNum <= 1) {
            //当兑换份数小于等于1时， 设置mIv_substract为不可点击状态
            mIv_substract.setImageResource(R.drawable.new_subtract_gray);
        } else {
            mIv_substract.setImageResource(R.drawable.new_subtract_blue);

        }

    }

    //设置屏幕透明度
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window, where 1 is opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void setPopWindowItemListenner(View v) {
        mEt_num.setOnClickListener(this);
        mLl_exchange.setOnClickListener(this);
        mIv_add.setOnClickListener(this);
        mIv_substract.setOnClickListener(this);
        sure_exchange.setOnClickListener(this);
        // The watcher updates only mCurrentNum and the icons, not the text, so an out-of-range
        // entry stays visible until it is committed.
        mEt_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence.toString())) {
                    mCurrentNum = 1;
                } else {
                    mCurrentNum = Integer.valueOf(charSequence.toString());
                    // With mMax_num 5, typing 8 gives 5 and typing 0 gives 1; the lower clamp runs
                    // last, so even with mMax_num 0 the value is 1.
                    mCurrentNum = mCurrentNum >= mMax_num ? mMax_num : mCurrentNum;
                    mCurrentNum = mCurrentNum > 1 ? mCurrentNum : 1;
                }
                switchPicState();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEt_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {


            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key commits the value: it hides the keyboard, holds free offers to one
                // and writes mCurrentNum back into the field. Returning true consumes the action,
                // and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        if (mFraction == 0 && mCurrentNum >= 1) {
                            ToastUtils.showMessage(WelfareDetailsActivity.this,"每台车只限领用一张");
                            mCurrentNum = 1;
                        }
                        mEt_num.setText(mCurrentNum + "");
                        mEt_num.setCursorVisible(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_num:
                // Tapping the field shows the cursor and places it at the end of the text.
                mEt_num.setCursorVisible(true);
                mEt_num.setSelection(mEt_num.getText().toString().length());
                break;
            case R.id.iv_add:
                if (TextUtils.isEmpty(mEt_num.getText())) {
                    ToastUtils.showMessage(WelfareDetailsActivity.this,"请填写兑换数量");
                    return;
                }
                // Rereads the displayed text, so the button starts from what is shown; free offers
                // are held at one and the count stops at mMax_num.
                mCurrentNum = Integer.valueOf(mEt_num.getText().toString());
                if (mFraction == 0 && mCurrentNum >= 1) {
                    ToastUtils.showMessage(WelfareDetailsActivity.this,"每台车只限领用一张");
                    mEt_num.setText("1");
                    return;
                }
                if (mCurrentNum >= mMax_num) {
                    return;
                }
                mCurrentNum++;
                mEt_num.setText(mCurrentNum + "");
                switchPicState();
                break;
            case R.id.iv_substract:
                if (TextUtils.isEmpty(mEt_num.getText())) {
                    ToastUtils.showMessage(WelfareDetailsActivity.this,"请填写兑换数量");
                    return;
                }
                try {
                    // Stops at 1; the catch covers text that is not a valid integer.
                    mCurrentNum = Integer.valueOf(mEt_num.getText().toString());
                    if (mCurrentNum <= 1) {
                        break;
                    }
                    mCurrentNum = --mCurrentNum;
                    mEt_num.setText(mCurrentNum + "");
                    switchPicState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_exchange:
                // Tapping the popup body commits the value the same way as the Done key.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (mFraction == 0 && mCurrentNum >= 1) {
                        ToastUtils.showMessage(WelfareDetailsActivity.this,"每台车只限领用一张");
                        mCurrentNum = 1;
                    }
                    mEt_num.setText(mCurrentNum + "");
                    mEt_num.setCursorVisible(false);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.sure_exchange:
                if (TextUtils.isEmpty(mEt_num.getText())) {
                    ToastUtils.showMessage(WelfareDetailsActivity.this,"请填写兑换数量");
                    return;
                }
                // The confirmation reads the current text before the popup closes, and dismissing
                // restores window alpha through the dismiss listener.
                showMyDialog(2);
                mPopWindow.dismiss();
                break;
        }
    }

    public void getIntentData() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mStatus = intent.getStringExtra("status");
        mType = intent.getStringExtra("type");
        // Type comming greys the exchange button and disables it through mBtn_clickable; any other
        // or missing type enables it.
        if (!TextUtils.isEmpty(mType) && mType.equals("comming")) {
            mExchange.setBackgroundColor(getResources().getColor(R.color.button_clickable_false));
            mBtn_clickable = false;
        } else {
            mExchange.setBackgroundColor(getResources().getColor(R.color.common_blue));
            mBtn_clickable = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used by the bind-car dialog and 100 is the result code treated
        // as a successful binding; the reply sets mRefreshCarFailed through the handler.
        if (requestCode == 200 && resultCode == 100) {
            if (mPersonHttp == null) {
                mPersonHttp = new PersonHttp(this);
            }
            mPersonHttp.getCarInfoList(mHandler, "", "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* 虚拟键盘监听 */
        mRlWelfareDetailsList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //这一步主要是用于判断当键盘弹起的时候，会触发底部布局变化的情况，如果没有键盘的弹起，则不会触发。
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (mFraction == 0 && mCurrentNum >= 1) {
                        ToastUtils.showMessage(WelfareDetailsActivity.this,"每台车只限领用一张");
                        mCurrentNum = 1;
                    }
                    mEt_num.setText(mCurrentNum + "");
                    mEt_num.setCursorVisible(false);
                }
            }
        });
    }
}
