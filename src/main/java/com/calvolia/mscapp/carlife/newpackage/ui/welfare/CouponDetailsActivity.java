/*
 * Shows one user's coupon: the welfare item's details, where it can be used, and either a QR code
 * or a used or expired notice. onCreate reads the intent extras and requests the welfare details
 * by id. That response fills the item fields and requests the user's copy by cdk. That second
 * response sets province, city and plate, and for status "1" builds the QR code from both
 * responses. All network results come back as Messages to a static weak-reference Handler, which
 * dispatches on msg.what to the success and failed methods. Three tab methods each set every tab's
 * state. The city and area lists share the mCheckCity and mCheckArea flags.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.welfare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.adapter.StoreListAdapter;
import com.calvolia.mscapp.carlife.newpackage.adapter.WelfareDetailsAreaAdapter;
import com.calvolia.mscapp.carlife.newpackage.adapter.WelfareDetailsCityAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.CouponDetailsBean;
import com.calvolia.mscapp.carlife.newpackage.bean.StoreListBean;
import com.calvolia.mscapp.carlife.newpackage.bean.WelfareCityBean;
import com.calvolia.mscapp.carlife.newpackage.bean.WelfareDetalsBean;
import com.calvolia.mscapp.carlife.newpackage.view.MyMallScrollView;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.utils.cache.ImageLoader;
import com.calvolia.mscapp.carlife.view.FullyLinearLayoutManager;
import com.calvolia.mscapp.carlife.zxing.EncodingHandler;
import com.google.gson.Gson;
import com.google.zxing.WriterException;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;

public class CouponDetailsActivity extends Activity {
    /**
     * These what codes must equal the ones HomeHttp posts to mHandler. CouponDetailsHandler
     * ignores any other code.
     */
    private static final int GETSTORELISTSUCCESS = 1121;
    private static final int GETSTORELISTFAILED = 1122;
    private static final int GETWELFARECITYSUCCESS = 1125;
    private static final int GETWELFARECITYFAILED = 1126;
    private static final int GETWELFAREDETAISSUCCESS = 1117;
    private static final int GETUSERWELFARESUCCESS = 1130;
    private static final int GETUSERWELFAREFAILED = 1131;
    /**
     * The bound fields are package-private so the binder class in this package can assign them.
     */
    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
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
    @Bind(R.id.ll_exchange_details)
    LinearLayout mLlExchangeDetails;
    @Bind(R.id.exchange_details)
    TextView mExchangeDetails;
    @Bind(R.id.iv_coupon_details_pic)
    ImageView mIvCouponDetailsPic;
    @Bind(R.id.tv_coupon_details_num)
    TextView mTvCouponDetailsNum;
    @Bind(R.id.tv_welfare_from)
    TextView mTvWelfareFrom;
    @Bind(R.id.exchange)
    TextView mExchange;
    @Bind(R.id.tv_lisence)
    TextView mTvLisence;
    @Bind(R.id.tv_welfare_time)
    TextView mTvWelfareTime;
    @Bind(R.id.tv_welfare_introduce)
    TextView mTvWelfareIntroduce;
    @Bind(R.id.tv_exchange_introduce)
    TextView mTvExchangeIntroduce;
    @Bind(R.id.qr_code)
    ImageView mQrCode;
    @Bind(R.id.tv_coupon_type)
    TextView mTvCouponType;
    @Bind(R.id.tv_over_time)
    TextView mTvOverTime;
    @Bind(R.id.ll_select_place)
    LinearLayout mLlSelectPlace;
    @Bind(R.id.tv_use_state)
    TextView mTvUseState;
    /**
     * true while the city list is shown. The city-list response sets it, and taps, store-list
     * failures and getStoreListByCity clear it.
     */
    private boolean mCheckCity;
    /**
     * Read by showAreaList before the area tap flips it, so after a tap, true means the area list
     * is visible.
     */
    private boolean mCheckArea;
    private HomeHttp mHomeHttp;
    private ImageLoader mImageLoader;
    private Gson mGson;
    private String mId;
    /**
     * Stays null until the user-welfare response arrives; before then the store tab skips its
     * request. The store tab also trims a trailing 市 from this field in place.
     */
    private String mProvinceName;//省
    /**
     * Starts as "" and is replaced by the user-welfare response. It is the store query key for
     * names outside the nine listed on the store tab.
     */
    private String mCityName = "";//市
    private String mNAME;
    /**
     * mWorth, mNAME and mLicenceNum are filled from the two responses and read by BC_2weima.
     */
    private int mWorth;
    private String mLicenceNum;
    private int mFraction;
    /**
     * Intent extra. It is sent to getUserWelfare and DES-encrypted into the QR URL.
     */
    private String mCdk;
    private String mMake_time;
    private String mShop_name;
    /**
     * Intent extra that picks the QR or the state text in getUserWelfareSuccess.
     */
    private String mStatus;
    private String coupon_name;
    /**
     * Set from the details response and read in BC_2weima.
     */
    private String mType;

    /**
     * Created when the activity is instantiated on the main thread, so results are handled on the
     * UI thread.
     */
    Handler mHandler = new CouponDetailsHandler(this);
    /**
     * The first city tap loads cities from the server; later taps only toggle the list.
     */
    private boolean isFirstClickCity = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind can find views. Binding must happen
        // before initView and initData touch the fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_details);
        ActivityUtil.pushActivtity(this);//加入Activtiy栈
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The exchange notes tab is selected by default. An alpha of 1 keeps the window fully
        // opaque.
        showExchangeDetails();
        initRecyclerView();
        backgroundAlpha(1f);
    }

    private void initRecyclerView() {
        // Each RecyclerView gets its own manager instance, because RecyclerView rejects a
        // LayoutManager that is already attached to another view.
        FullyLinearLayoutManager fullyLinearLayoutManager1 = new FullyLinearLayoutManager(this);
        mRecyclerViewStoreList.setLayoutManager(fullyLinearLayoutManager1);

        FullyLinearLayoutManager fullyLinearLayoutManager2 = new FullyLinearLayoutManager(this);
        mRecyclerViewCity.setLayoutManager(fullyLinearLayoutManager2);

        FullyLinearLayoutManager fullyLinearLayoutManager3 = new FullyLinearLayoutManager(this);
        mRecyclerViewArea.setLayoutManager(fullyLinearLayoutManager3);

        mRecyclerViewStoreList.setFocusable(false);
        mRecyclerViewCity.setFocusable(false);
        mRecyclerViewArea.setFocusable(false);
    }

    /**
     * Each call builds a new adapter and replaces the previous one. provinceName is the already
     * trimmed value from the store tab.
     */
    private void setStoreListRecyclerView(List<StoreListBean.DataBean.SHOPBean> beanList, String provinceName) {
        StoreListAdapter storeListAdapter = new StoreListAdapter(this);
        storeListAdapter.setList(beanList, provinceName);
        mRecyclerViewStoreList.setAdapter(storeListAdapter);
    }

    private void setCityListRecyclerView(List<WelfareCityBean.DataBean.CITYBean> beanList) {
        // The int argument is passed as is to the city adapter.
        WelfareDetailsCityAdapter adapter = new WelfareDetailsCityAdapter(this, 1);
        adapter.setList(beanList);
        mRecyclerViewCity.setAdapter(adapter);
    }

    /**
     * Raw List; the area tap calls this with null.
     */
    private void setAreaListRecyclerView(List beanList) {
        WelfareDetailsAreaAdapter adapter = new WelfareDetailsAreaAdapter(this);
        adapter.setList(beanList);
        mRecyclerViewArea.setAdapter(adapter);
    }

    private void initData() {
        mTitle.setText("福利详情");
        // Must run before the request below, because mId comes from the intent.
        getIntentData();//获取传递的数据
        // Strikes through the face value text.
        mTvWelfareDetailsPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除划线
        mImageLoader = new ImageLoader(this);
        mHomeHttp = new HomeHttp(this);
        // This dialog stays open through the details response, which does not close it, and is
        // closed by the user-welfare success or failure handler.
        DialogUtils.createLoadingDialog(this, "正在加载");
        mHomeHttp.getWelfareDetails(mHandler, mId, "");
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mCdk = intent.getStringExtra("cdk");
        // The existing codes match the cases in getUserWelfareSuccess; any other value hides both
        // the QR code and the state text.
        mStatus = intent.getStringExtra("status");//1:可使用 2：已使用 3：已过期
        mShop_name = intent.getStringExtra("shop_name");//使用地址
        mMake_time = intent.getStringExtra("make_time");//使用时间
        coupon_name = intent.getStringExtra("coupon_name");//卡券名
    }

    @OnClick({R.id.personal_ceter_back_iv, R.id.rl_city, R.id.rl_area, R.id.ll_welfare_details_company,
            R.id.welfare_msg, R.id.store_list, R.id.exchange_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.rl_city:
                // The first tap sends mProvinceName to the city request and clears the flag
                // straight away, so later taps only toggle, even if that request failed. The
                // success handler opens the list.
                if (isFirstClickCity) {//点击城市第一次请求数据
                    DialogUtils.createLoadingDialog(this, "正在加载");
                    mHomeHttp.getWelfareCity(mHandler, mProvinceName);
                    isFirstClickCity = false;
                } else {//第二次点击选择显示隐藏
                    // Both branches flip mCheckCity and redraw, which amounts to a toggle.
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
                // The area list is reset with null, and showAreaList runs with the old mCheckArea
                // before it is flipped. Starting from false, the first tap shows the list and sets
                // the flag to true, and the second tap hides it. mCheckCity is cleared because
                // showAreaList always hides the city list.
                setAreaListRecyclerView(null);
                showAreaList();

                mCheckArea = !mCheckArea;
                mCheckCity = false;
                break;
            case R.id.welfare_msg://点击福利信息
                showWelfareInfo();
                break;
            case R.id.store_list://点击使用门店
                showStoreList();
                // The tab still switches, but no request is sent until the user-welfare response
                // has set the province.
                if (mProvinceName == null) {
                    break;
                }
                DialogUtils.createLoadingDialog(this, "正在加载");//加载dialog

                // Removes the last character whenever 市 appears anywhere in the name; for example
                // 上海市 becomes 上海. The trimmed value is stored back and later passed to the store
                // adapter.
                mProvinceName = mProvinceName.contains("市") ?
                        mProvinceName.substring(0, mProvinceName.length() - 1) : mProvinceName;
                // For the nine listed names, stores are queried by that name and the city and area
                // selector is hidden. Otherwise they are queried by mCityName and the selector is
                // shown.
                if (mProvinceName.contains("北京") || mProvinceName.contains("大连") || mProvinceName.contains("宁波")
                        || mProvinceName.contains("青岛") || mProvinceName.contains("厦门") || mProvinceName.contains("上海")
                        || mProvinceName.contains("深圳") || mProvinceName.contains("天津") || mProvinceName.contains("重庆")) {
                    mHomeHttp.getStoreList(mHandler, mId, mProvinceName);
                    mLlSelectPlace.setVisibility(View.GONE);
                } else {
                    mHomeHttp.getStoreList(mHandler, mId, mCityName);
                    mLlSelectPlace.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.exchange_details://兑换说明
                showExchangeDetails();
                break;
            case R.id.ll_welfare_details_company://查看公司介绍
                // Opens the company screen without extras.
                Intent intent = new Intent(this, CompanyIntroductionActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * true hides both lists and greys both headers. false shows the area list and highlights its
     * header in blue. The city list is hidden in both cases.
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
     * The two lists never show at once: a true flag shows the city list and hides the area list,
     * and false hides both.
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
     * The three tab methods each set all nine properties, so whichever tab was active before is
     * fully overwritten. The selected header gets white text on blue, and only its panel is
     * visible.
     */
    private void showStoreList() {
        mWelfareMsg.setTextColor(getResources().getColor(R.color.common_text_color));
        mWelfareMsg.setBackgroundResource(R.drawable.shape_circle_single_line3_white);
        mSvWelfareMsg.setVisibility(View.GONE);
        mStoreList.setTextColor(getResources().getColor(R.color.white));
        mStoreList.setBackgroundResource(R.drawable.shape_circle_single_line3_right_blue);
        mLlStoreList.setVisibility(View.VISIBLE);
        mExchangeDetails.setTextColor(getResources().getColor(R.color.common_text_color));
        mExchangeDetails.setBackgroundResource(R.drawable.shape_circle_single_line3_left_white);
        mLlExchangeDetails.setVisibility(View.GONE);
    }

    private void showWelfareInfo() {
        mWelfareMsg.setTextColor(getResources().getColor(R.color.white));
        mWelfareMsg.setBackgroundResource(R.drawable.shape_circle_single_line3_blue);
        mSvWelfareMsg.setVisibility(View.VISIBLE);
        mStoreList.setTextColor(getResources().getColor(R.color.common_text_color));
        mStoreList.setBackgroundResource(R.drawable.shape_circle_single_line3_right_white);
        mLlStoreList.setVisibility(View.GONE);
        mExchangeDetails.setTextColor(getResources().getColor(R.color.common_text_color));
        mExchangeDetails.setBackgroundResource(R.drawable.shape_circle_single_line3_left_white);
        mLlExchangeDetails.setVisibility(View.GONE);
    }

    private void showExchangeDetails() {
        mWelfareMsg.setTextColor(getResources().getColor(R.color.common_text_color));
        mWelfareMsg.setBackgroundResource(R.drawable.shape_circle_single_line3_white);
        mSvWelfareMsg.setVisibility(View.GONE);
        mStoreList.setTextColor(getResources().getColor(R.color.common_text_color));
        mStoreList.setBackgroundResource(R.drawable.shape_circle_single_line3_right_white);
        mLlStoreList.setVisibility(View.GONE);
        mExchangeDetails.setTextColor(getResources().getColor(R.color.white));
        mExchangeDetails.setBackgroundResource(R.drawable.shape_circle_single_line3_left_blue);
        mLlExchangeDetails.setVisibility(View.VISIBLE);
    }

    /*
    设置透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes to the attributes take effect only once they are passed back through
        // setAttributes. An alpha of 1 is opaque and 0 is transparent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    // 生成二维码
    private void BC_2weima() {
        // Builds a verification URL from both responses. mNAME must be non-empty, because its last
        // character is read. Because the user-welfare request is sent from the details handler and
        // answered later on the same thread, mNAME is already set by the time this runs.
        String type = mType;
        switch (type) {
            case "01":
                break;
        }
        // Each query value is URL-encoded except money, which is the integer mWorth, and CDK,
        // which is the DES-encrypted cdk. For example, a name ending in 券 loses that last
        // character before it is encoded.
        String url = "http://carlife-coupon.example/WebContent/cams/html5/verification/verification.html?cards="
                + getDecoderUTF8(mLicenceNum) + "&penqi=" + getDecoderUTF8(mNAME.substring(mNAME.length() - 1, mNAME.length()).
                equals("券") ? mNAME.substring(0, mNAME.length() - 1) : mNAME) + "&money=" + mWorth + "&CDK="
                + DES.encrypt(mCdk) + "&welId=" + mId;
        final String contentString = url;
        if (!contentString.equals("")) {
            // 根据字符串生成二维码图片并显示在界面上，第二个参数为图片的大小（410*410）
            Bitmap qrCodeBitmap = null;
            try {
                // 410 is the bitmap's side length. A WriterException leaves the bitmap null, and
                // the else branch below then shows a toast.
                qrCodeBitmap = EncodingHandler.createQRCode(contentString, 410);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            if (qrCodeBitmap != null)
                mQrCode.setImageBitmap(qrCodeBitmap);
            else
                Toast.makeText(CouponDetailsActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(CouponDetailsActivity.this, "Text can not be empty", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Public so other code holding the activity can request stores for a chosen city. It also
     * closes the city list.
     */
    public void getStoreListByCity(String cityName) {
        DialogUtils.createLoadingDialog(this, "正在加载");
        mHomeHttp.getStoreList(mHandler, mId, cityName);
        mCheckCity = false;
        showCityList();
    }

    /**
     * Despite its name, this URL-encodes the value; for example, "A B" becomes "A+B". null gives
     * "", and if the encoding is unsupported the raw value is returned.
     */
    private String getDecoderUTF8(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed
     * activity alive. Messages that arrive after the activity has been collected are dropped.
     */
    private static class CouponDetailsHandler extends Handler {
        private WeakReference<CouponDetailsActivity> weakReference;

        private CouponDetailsHandler(CouponDetailsActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CouponDetailsActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case GETSTORELISTSUCCESS:
                    activity.getStoreListSuccess(msg);
                    break;
                case GETSTORELISTFAILED:
                    activity.getStoreListFailed();
                    break;
                case GETWELFARECITYSUCCESS:
                    activity.getWelfareCitySuccess(msg);
                    break;
                case GETWELFARECITYFAILED:
                    activity.getWelfareCityFailed();
                    break;
                case GETWELFAREDETAISSUCCESS:
                    activity.getWelfareDetaIsSuccess(msg);
                    break;
                case GETUSERWELFARESUCCESS:
                    activity.getUserWelfareSuccess(msg);
                    break;
                case GETUSERWELFAREFAILED:
                    activity.getUserWelfareFailed();
                    break;
            }
        }
    }

    /**
     * The user-welfare request is sent before parsing, so it goes out even if parsing returns
     * early. Only the first WELFARE entry is used. A missing data block, list or entry returns
     * with nothing displayed.
     */
    private void getWelfareDetaIsSuccess(Message msg) {
        mHomeHttp.getUserWelfare(mHandler, mCdk);
        String result = (String) msg.obj;
        if (mGson == null) {
            mGson = new Gson();
        }
        WelfareDetalsBean welfareDetalsBean = mGson.fromJson(result, WelfareDetalsBean.class);
        WelfareDetalsBean.DataBean data = welfareDetalsBean.getData();
        if (data == null) return;
        List<WelfareDetalsBean.DataBean.WELFAREBean> welfareBeanList = data.getWELFARE();
        if (welfareBeanList == null || welfareBeanList.isEmpty()) return;
        WelfareDetalsBean.DataBean.WELFAREBean welfareBean = welfareBeanList.get(0);
        if (welfareBean == null) return;
        mImageLoader.DisplayImage(welfareBean.getIMG(), mIvCouponDetailsPic, false);//图片
        mNAME = welfareBean.getNAME();    //名字
        mTvWelfareDetailsTitle.setText(mNAME);
        mFraction = welfareBean.getFRACTION();   //兑换需要积分
        mTvWelfareDetailsCode.setText("积分: " + mFraction + "分");
        mWorth = welfareBean.getWORTH();
        mTvWelfareDetailsPrice.setText(mWorth + "元");  //卡券面值
        String end_time = welfareBean.getEND_TIME();//结束时间
        // The period is shown as the start time, 至, then the end time.
        mTvWelfareTime.setText(welfareBean.getSTART_TIME() + "至" + end_time);
        mTvWelfareIntroduce.setText(welfareBean.getINTRODUCE());//卡券介绍
        mTvExchangeIntroduce.setText(welfareBean.getILLUSTRATE());//兑换说明
        mType = welfareBean.getTYPE();//类型
        welfareBean.getSUM();
        mTvWelfareDetailsNum.setText("数量：");
        mTvWelfareFrom.setText(welfareBean.getINSTITUTION());//来自企业名
        // An empty end time falls back to a fixed label.
        mTvOverTime.setText(TextUtils.isEmpty(end_time) ? "活动截止日" : end_time);//过期时间
    }

    /**
     * Closes the dialog first. When the data or list is missing it returns with mCheckCity
     * unchanged, so the list stays hidden. Otherwise it opens the list with the new adapter.
     */
    private void getWelfareCitySuccess(Message msg) {
        DialogUtils.closeLoadingDialog(this);
        String cityResult = (String) msg.obj;
        if (mGson == null) {
            mGson = new Gson();
        }
        WelfareCityBean welfareCityBean = mGson.fromJson(cityResult, WelfareCityBean.class);
        WelfareCityBean.DataBean cityData = welfareCityBean.getData();
        if (cityData == null) return;
        List<WelfareCityBean.DataBean.CITYBean> cityBeanList = cityData.getCITY();
        if (cityBeanList == null) return;
        setCityListRecyclerView(cityBeanList);
        mCheckCity = true;
        showCityList();
    }

    private void getWelfareCityFailed() {
        DialogUtils.closeLoadingDialog(this);
    }

    /**
     * An empty or missing SHOP list shows a toast and leaves the previous adapter in place.
     */
    private void getStoreListSuccess(Message msg) {
        DialogUtils.closeLoadingDialog(this);
        String storeResult = (String) msg.obj;
        if (mGson == null) {
            mGson = new Gson();
        }
        StoreListBean storeListBean = mGson.fromJson(storeResult, StoreListBean.class);
        StoreListBean.DataBean data = storeListBean.getData();
        if (data == null) return;
        List<StoreListBean.DataBean.SHOPBean> shopBeanList = data.getSHOP();
        if (shopBeanList == null || shopBeanList.size() == 0) {
            ToastUtils.showMessage(this, "该城市暂未开通此福利");
        } else {
            setStoreListRecyclerView(shopBeanList, mProvinceName);
        }
    }

    /**
     * Also clears mCheckCity, but does not redraw the city list.
     */
    private void getStoreListFailed() {
        DialogUtils.closeLoadingDialog(this);
        mCheckCity = false;
    }

    /**
     * Stores province, city and plate, which the store tab and BC_2weima read later, then shows
     * the QR code or the state text according to mStatus.
     */
    private void getUserWelfareSuccess(Message msg) {
        DialogUtils.closeLoadingDialog(this);
        String userWelfareResult = (String) msg.obj;
        if (mGson == null) {
            mGson = new Gson();
        }
        CouponDetailsBean couponDetailsBean = mGson.fromJson(userWelfareResult, CouponDetailsBean.class);
        CouponDetailsBean.DataBean userWelfareData = couponDetailsBean.getData();
        if (userWelfareData == null) return;
        List<CouponDetailsBean.DataBean.WelfareBean> welfareBeanList = userWelfareData.getWelfare();
        if (welfareBeanList == null || welfareBeanList.size() == 0) return;
        CouponDetailsBean.DataBean.WelfareBean welfareBean = welfareBeanList.get(0);
        if (welfareBean == null) return;
        mProvinceName = welfareBean.getSECONDARY_INSTITUTIONS();//省
        mCityName = welfareBean.getTERTIARY_INSTITUTIONS();//市
        mLicenceNum = welfareBean.getLICENCE_PLATE();//车牌号
        String overTime = welfareBean.getOVERDUE_TIME();//过期时间
        // The two-character 免费 prefix is stripped and then added back in the label, so both 免费X
        // and X end up as 免费X抵用券.
        coupon_name = coupon_name.startsWith("免费") ? coupon_name.substring(2, coupon_name.length()) : coupon_name;
        mTvCouponType.setText("免费" + coupon_name + "抵用券");//券类型
        mTvLisence.setText("仅限" + mLicenceNum);
        if (overTime.length() >= 10) {
            overTime.substring(0, 10);
        }
        // Only status "1" generates the QR code; it relies on fields set by both responses.
        switch (mStatus) {
            case "1"://1:可使用
                mQrCode.setVisibility(View.VISIBLE);
                mTvUseState.setVisibility(View.GONE);
                BC_2weima();
                break;
            case "2"://2：已使用
                mQrCode.setVisibility(View.GONE);
                mTvUseState.setVisibility(View.VISIBLE);
                // If either the shop or the time extra is missing, this falls back to the plain
                // used text.
                if (TextUtils.isEmpty(mShop_name) || TextUtils.isEmpty(mMake_time))
                    mTvUseState.setText("已使用");
                else
                    mTvUseState.setText("该卡券已于" + mMake_time + ",在" + mShop_name + "使用.");
                break;
            case "3"://3：已过期
                mQrCode.setVisibility(View.GONE);
                mTvUseState.setVisibility(View.VISIBLE);
                mTvUseState.setText("已过期");
                break;
            default:
                mQrCode.setVisibility(View.GONE);
                mTvUseState.setVisibility(View.GONE);
                break;
        }
    }

    private void getUserWelfareFailed() {
        DialogUtils.closeLoadingDialog(this);
    }
}
