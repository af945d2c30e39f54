package com.calvolia.mscapp.carlife.newpackage.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import syrezo.SyrezoView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.UrlConfig;
import com.calvolia.mscapp.carlife.basebean.UserSignBean;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.NewDialogUtils;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.newpackage.bean.ImgBannerActivityBean;
import com.calvolia.mscapp.carlife.newpackage.bean.ShangShan;
import com.calvolia.mscapp.carlife.newpackage.bean.weather.WeatherCurrentBean;
import com.calvolia.mscapp.carlife.newpackage.adapter.ShangShanAdapter;
import com.calvolia.mscapp.carlife.newpackage.listener.LoopVPItemOnClick;
import com.calvolia.mscapp.carlife.newpackage.ui.Mine.MyEarnings.MyEarningsActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.MyNewsActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.OutletsNewActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.ShangShanActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.WelfareActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.manager.LoopViewPagerManager;
import com.calvolia.mscapp.carlife.newpackage.ui.repair.RepairActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.rescue.RescueApplicationActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.SupplementInsuranceMainActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.weather.NewWeatherActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.AMapLocationClientUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.BuyInsuranceEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.ActivityJumpUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.JumpDispatchUtil;
import com.calvolia.mscapp.carlife.newpackage.view.RoundProgress;
import com.calvolia.mscapp.carlife.newpackage.view.widget.views.LoopViewPagerWithCache;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopActivity;
import com.calvolia.mscapp.carlife.ui.HealthConsultingActivity;
import com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.InsuranceAssistantActivity;
import com.calvolia.mscapp.carlife.ui.activity.emergency.call.EmergencyCallActivity;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页: 轮播图、天气与限行、定位城市、签到、消息、我的车辆、服务入口、上善资讯、串门er
 */
public class NewHomeFragment extends NewBaseFragment implements HttpActionHandle {

    TextView mNewHomeTvDefen;
    RoundProgress mPProgresss;
    TextView mNewTvShouyiAll;
    TextView mNewTvBencishouyi;
    TextView mNewTvShouyi;
    TextView mTvConfiscate;
    TextView mTvHealthyLife;
    TextView tvPrice;
    TextView tvPriceTax;
    ScrollView mNewHomeScrollview;
    RelativeLayout mNewHomeTopBlue;
    RelativeLayout rlJibie;
    RelativeLayout mNewHomeRlTitle;
    ImageView mDingwei;
    TextView mNewTvLocation;
    TextView mNewHomeQiandao;
    ImageView mNewIvChetubiao;
    TextView mNewTvTitle;
    ViewPager mLoopViewPagerCarList;
    RecyclerView mLifeInsuranceList;
    TextView mNewShili;
    View mDynamicWave;
    TextView mNewHomeLishi;
    TextView mTextView;
    LinearLayout mLlEarningsAll;
    LinearLayout mLlEarningsSingle;
    LinearLayout mNewChaweizhang;
    LinearLayout mNewHealthyLife;
    LinearLayout mNewHomeTocar;
    LinearLayout mNewHomeShare;
    LinearLayout mNewHomeTobanlipei;
    LinearLayout mNewHomeBuy;
    LinearLayout mNewHomeYijianpei;
    LinearLayout mNewHomeJiuyuan;
    LinearLayout mNewHomeZhoubian;
    LinearLayout mNewHomeYaoqing;
    LinearLayout mNewHomeMall;
    LinearLayout mNewHomeLicai;
    LinearLayout mNewHomeFuli;
    ImageView mIvQiandao;
    LinearLayout mLlNewHomeQiandao;
    LinearLayout mLlShangshan;
    RecyclerView mRecyclerViewShangshan;
    RecyclerView rvBinder;
    RelativeLayout mRlSplendidInformation;
    TextView mTvCarNumber;
    ImageView mIvStar;
    ImageView mIvAddCar;
    TextView mNoticeView;
    TextView mChaweizhang;
    ImageView mIvRepare;
    TextView mNewHomeTvPinggu;
    RelativeLayout mRlECall;
    LoopViewPagerWithCache vpLoop;
    LinearLayout llLoopPoint;
    RoundProgress carProgresss;
    ImageView ivJibie;
    RoundProgress smallCarProgresss;
    ImageView smallIvJibie;
    TextView tvJibie;
    TextView tvHomeActionContent;
    LinearLayout llHeadHide;
    LinearLayout llHeadContent;
    LinearLayout llBuy;
    LinearLayout llChaweizhang;
    LinearLayout llYingyewangdian;
    LinearLayout llCountCost;
    LinearLayout llEDrive;
    LinearLayout llStopCar;
    RelativeLayout rlHead;
    RelativeLayout rlPayment;
    RelativeLayout rlMoreInsurance;
    HorizontalScrollView svHead;
    ImageView ivSignIn;
    ImageView ivSignInHide;
    ImageView ivMsg;
    ImageView ivMsgHide;
    ImageView ivLogoHide;
    ImageView ivLogo;
    TextView tvSingIn;
    TextView tvMsg;
    TextView tvHeadMsg;
    ImageView ivMsgDot;
    ImageView ivMsgDotHide;
    TextView tvHomeAction;
    LinearLayout llHomeAction;
    ImageView ivCloseAction;
    ImageView ivSupplementClose;
    FrameLayout flMsg;
    FrameLayout flMsgHide;
    LinearLayout llSupplement;
    TextView tvInsurance;
    TextView tvBussinessInsurance;
    TextView tvSupplementInsurance;
    TextView tvBussinessInsuranceRiskname;
    RecyclerView rvHeadItems;
    LinearLayout llDefaultHeadItmes;
    SyrezoView syrezoView;

    private HomeHttp mHomeHttp;
    private PersonHttp mPersonHttp;
    private ShangShanAdapter mShangShanAdapter;
    /** 签到前服务器给出的连续签到天数 */
    private String continuousDay = "0";
    private boolean popShown;
    private final Handler handler = new HomeHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_home;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        rvHeadItems.setVisibility(View.GONE);
        llDefaultHeadItmes.setVisibility(View.VISIBLE);
        llHomeAction.setVisibility(View.GONE);
        mTvCarNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIvAddCar.getVisibility() == View.VISIBLE) {
                    NewHomeFragment.this.onClick(mIvAddCar);
                }
            }
        });
        mRecyclerViewShangshan.setLayoutManager(new LinearLayoutManager(getActivity()));
        mShangShanAdapter = new ShangShanAdapter(getActivity(), new ArrayList<ShangShan.ShangShanBean>(), "home");
        mRecyclerViewShangshan.setAdapter(mShangShanAdapter);
    }

    @Override
    protected void initData() {
        mHomeHttp = new HomeHttp(getActivity(), this);
        mPersonHttp = new PersonHttp(getActivity());
        showLocation();
        locate();
        loadBanner();
        mHomeHttp.getShangShan(this, "shangshan", "1");
        refreshUserInfo();
        refreshCar(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public SyrezoView getSyrezoView() {
        return syrezoView;
    }

    private void showLocation() {
        String city = TextUtils.isEmpty(Cost.curCity) ? Cost.locationCity : Cost.curCity;
        mNewTvLocation.setText(TextUtils.isEmpty(city) ? "定位中" : city);
    }

    /** 定位: 得到城市后显示城市, 查天气和限行 */
    private void locate() {
        AMapLocationClientUtil.INSTANCE.getInfo(getActivity(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location == null || location.getErrorCode() != 0 || getActivity() == null) {
                    return;
                }
                Cost.location = location;
                Cost.startX = location.getLatitude();
                Cost.startY = location.getLongitude();
                Cost.curProvince = location.getProvince();
                Cost.curCity = location.getCity();
                Cost.locationCity = location.getCity();
                showLocation();
                mHomeHttp.getMojiWeather_current("weather_current");
                mHomeHttp.getLimitLine(handler);
            }
        });
    }

    private void loadBanner() {
        mOkHttpMap.clear();
        mOkHttpMap.put("type", "1");
        mOkHttpUtils.okHttpPost(3, UrlConfig.new_banner, "banner", mOkHttpMap);
    }

    /** 签到与消息: 未登录时显示"签到", 点击去登录 */
    public void refreshUserInfo() {
        int unread = PreferenceUtil.getInstance(getActivity()).getInt(Contant.NO_READ_MSG, 0);
        ivMsgDot.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        ivMsgDotHide.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(Contant.userCode)) {
            tvSingIn.setText("签到");
            return;
        }
        mHomeHttp.userSignInfo(handler);
    }

    /** 我的车辆: 登录后取车辆列表, 显示默认车辆 */
    public void refreshCar(boolean showLoading) {
        if (TextUtils.isEmpty(Contant.userCode)) {
            setCarNumberState("");
            return;
        }
        mPersonHttp.getCarInfoList(handler, "", "");
    }

    public void setCarNumberState(String licenseNo) {
        if (TextUtils.isEmpty(licenseNo)) {
            mTvCarNumber.setText("添加爱车");
            mIvAddCar.setVisibility(View.VISIBLE);
        } else {
            mTvCarNumber.setText(licenseNo);
            mIvAddCar.setVisibility(View.GONE);
        }
    }

    /** 轮播图为 banner 时: 首页活动弹窗 */
    public void showBannerDialogDemo() {
        if (popShown) {
            return;
        }
        popShown = true;
        mOkHttpMap.clear();
        mOkHttpMap.put("carOwnerCode", getDesCarOwnerCode());
        mOkHttpUtils.okHttpPost(3, UrlConfig.getActivityPop, "homeWindow", mOkHttpMap);
    }

    /** 轮播图为活动时同上 */
    public void showBannerDialogDemo2() {
        showBannerDialogDemo();
    }

    private final LoopVPItemOnClick bannerClick = new LoopVPItemOnClick() {
        @Override
        public void onItemClick(int position, String title, String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title_name", title);
            startActivity(intent);
        }
    };

    @Override
    public void onOkHttpSuccess(String actionName, String jsonValue) {
        super.onOkHttpSuccess(actionName, jsonValue);
        try {
            if ("banner".equals(actionName)) {
                new LoopViewPagerManager(vpLoop, llLoopPoint, jsonValue, bannerClick, bannerClick, this).show();
            } else if ("homeWindow".equals(actionName)) {
                ImgBannerActivityBean bean = mOkHttpGson.fromJson(jsonValue, ImgBannerActivityBean.class);
                if (bean != null && bean.getRet() == 0 && bean.getData() != null && !bean.getData().isEmpty()) {
                    tvHomeActionContent.setText(bean.getData().get(0).getActivitytitle());
                    llHomeAction.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
        try {
            if ("weather_current".equals(actionName)) {
                WeatherCurrentBean bean = mOkHttpGson.fromJson((String) object, WeatherCurrentBean.class);
                if (bean != null && bean.getData() != null && bean.getData().getCondition() != null) {
                    WeatherCurrentBean.DataBean.ConditionBean c = bean.getData().getCondition();
                    mTextView.setText(c.getTemp() + "℃");
                }
            } else if ("shangshan".equals(actionName)) {
                ShangShan shangShan = mOkHttpGson.fromJson((String) object, ShangShan.class);
                if (shangShan != null && shangShan.getShangShan() != null) {
                    mShangShanAdapter.setNewData(shangShan.getShangShan());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleActionError(String actionName, Object object) {
    }

    @Override
    public void handleActionStart(String actionName, Object object) {
    }

    @Override
    public void handleActionFinish(String actionName, Object object) {
    }

    private static class HomeHandler extends Handler {
        private final WeakReference<NewHomeFragment> ref;

        HomeHandler(NewHomeFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            NewHomeFragment f = ref.get();
            if (f == null || f.getActivity() == null || f.mTvCarNumber == null) {
                return;
            }
            switch (msg.what) {
                case Macro.LIMITSUCCESS: // 限行
                    f.mNoticeView.setText("null".equals(Cost.limitLine) ? "今日不限行" : "今日限行 " + Cost.limitLine);
                    break;
                case Macro.USERSIGNSUCCESS: // 签到信息
                    UserSignBean sign = (UserSignBean) msg.obj;
                    f.continuousDay = TextUtils.isEmpty(sign.getContinuousDay()) ? "0" : sign.getContinuousDay();
                    f.tvSingIn.setText("no".equals(sign.getSignInStatus()) ? "签到" : "已签到");
                    break;
                case Macro.SIGNCITYSUCCESS: // 签到成功
                    ToastUtils.showMessage(f.getActivity(), (String) msg.obj);
                    f.mHomeHttp.userSignInfo(this);
                    break;
                case Macro.CODEFAILED: // 签到失败
                    ToastUtils.showMessage(f.getActivity(), String.valueOf(msg.obj));
                    break;
                case Macro.CARINFOSUCCESS: // 车辆列表
                    f.setCarNumberState(Contant.DEFAULT_LICENSENO);
                    break;
                case Macro.CARINFOFAILED:
                case Macro.RELOGIN:
                    f.setCarNumberState("");
                    break;
                case Macro.HEALTHCONSULTINGSUCCESS: // 健康咨询
                    f.startActivity(new Intent(f.getActivity(), HealthConsultingActivity.class));
                    break;
                case Macro.HEALTHCONSULTINGFAI:
                    ToastUtils.showMessage(f.getActivity(), "网络连接异常");
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("刷新地域标签".equals(event.name)) {
            showLocation();
        }
    }

    /** 买车险 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyInsurance(BuyInsuranceEvent event) {
        if (ActivityJumpUtil.getInstance().checkLoginState(getActivity())) {
            Intent intent = new Intent(getActivity(), WebTouBaoActivity.class);
            intent.putExtra("type", "HomeToWebTouBao");
            intent.putExtra("url", UrlConfig.URL_BUY_INSURANCE);
            startActivity(intent);
        }
    }

    private void dispatch(int flag) {
        JumpDispatchUtil.getInstance().dispathActivity(flag, getActivity());
    }

    private void open(Class<?> target) {
        if (ActivityJumpUtil.getInstance().checkLoginState(getActivity())) {
            startActivity(new Intent(getActivity(), target));
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_new_home_qiandao:
            case R.id.iv_sign_in:
            case R.id.iv_sign_in_hide:
            case R.id.tv_sign_in:
                ZhugeSDK.getInstance().track(getActivity(), "V1_首页_签到");
                if (ActivityJumpUtil.getInstance().checkLoginState(getActivity())) {
                    mHomeHttp.getSign(handler, "IGL0001", String.valueOf(Integer.parseInt(continuousDay) + 1));
                }
                break;
            case R.id.fl_msg:
            case R.id.fl_msg_hide:
            case R.id.iv_msg:
            case R.id.iv_msg_hide:
            case R.id.tv_msg:
            case R.id.tv_head_msg:
                open(MyNewsActivity.class);
                break;
            case R.id.iv_add_car:
            case R.id.new_home_tocar:
                if (ActivityJumpUtil.getInstance().checkLoginState(getActivity())) {
                    Intent intent = new Intent(getActivity(), PersonalAddCarActivity.class);
                    intent.putExtra("isAddCar", true);
                    startActivity(intent);
                }
                break;
            case R.id.ll_buy:
            case R.id.new_home_buy:
                dispatch(JumpDispatchUtil.HOME_BUY_INSURANCE);
                break;
            case R.id.ll_chaweizhang:
            case R.id.new_chaweizhang:
                dispatch(JumpDispatchUtil.CHECK_RULE);
                break;
            case R.id.rl_weather:
                startActivity(new Intent(getActivity(), NewWeatherActivity.class));
                break;
            case R.id.new_home_lishi:
            case R.id.iv_logo:
            case R.id.iv_logo_hide:
                dispatch(JumpDispatchUtil.SAFE_DRIVING);
                break;
            case R.id.new_healthy_life:
                if (ActivityJumpUtil.getInstance().checkLoginState(getActivity())) {
                    mHomeHttp.HealthConsulting(handler, Contant.userName);
                }
                break;
            case R.id.new_home_share:
            case R.id.new_home_yaoqing:
                if (ActivityJumpUtil.getInstance().checkLoginState(getActivity())) {
                    NewDialogUtils.instance.showShareDialog(getActivity());
                }
                break;
            case R.id.new_home_tobanlipei:
                open(InsuranceAssistantActivity.class);
                break;
            case R.id.new_home_yijianpei:
                if (ActivityJumpUtil.getInstance().checkLoginState(getActivity())) {
                    Intent intent = new Intent(getActivity(), InsuranceAssistantActivity.class);
                    intent.putExtra("isShow", true);
                    startActivity(intent);
                }
                break;
            case R.id.new_home_jiuyuan:
                open(RescueApplicationActivity.class);
                break;
            case R.id.new_home_zhoubian:
                dispatch(JumpDispatchUtil.LOCALIZATION);
                break;
            case R.id.new_home_mall:
                open(ScoreShopActivity.class);
                break;
            case R.id.new_home_licai:
                if (ActivityJumpUtil.getInstance().checkLoginState(getActivity())) {
                    Intent intent = new Intent(getActivity(), WebTouBaoActivity.class);
                    intent.putExtra("url", "http://ecarowner.example/WebContent/cams/html5/insuranceCarIsEmployee/car_activity.html?accountNo=");
                    intent.putExtra("type", "HelpToWebTouBao");
                    startActivity(intent);
                }
                break;
            case R.id.new_home_fuli:
                open(WelfareActivity.class);
                break;
            case R.id.rl_E_call:
                open(EmergencyCallActivity.class);
                break;
            case R.id.tv_supplement_insurance:
                open(SupplementInsuranceMainActivity.class);
                break;
            case R.id.ll_e_drive:
                dispatch(JumpDispatchUtil.E_DRIVE);
                break;
            case R.id.ll_stop_car:
                dispatch(JumpDispatchUtil.WISDOM_PARKING);
                break;
            case R.id.rl_payment:
                dispatch(JumpDispatchUtil.PAY);
                break;
            case R.id.rl_more_insurance:
            case R.id.new_home_tomall:
                dispatch(JumpDispatchUtil.MORE_INSURANCE);
                break;
            case R.id.ll_annual_verification:
                dispatch(JumpDispatchUtil.ANNUAL_VERIFICATION);
                break;
            case R.id.ll_vehicle_cleaning:
                dispatch(JumpDispatchUtil.CAR_WASH);
                break;
            case R.id.ll_yingyewangdian:
                startActivity(new Intent(getActivity(), OutletsNewActivity.class));
                break;
            case R.id.ll_count_cost:
                open(RepairActivity.class);
                break;
            case R.id.rl_splendid_information:
            case R.id.tv_shangshan_more:
                startActivity(new Intent(getActivity(), ShangShanActivity.class));
                break;
            case R.id.dingwei:
            case R.id.new_tv_location:
                locate();
                break;
            case R.id.iv_close_action:
                llHomeAction.setVisibility(View.GONE);
                break;
            case R.id.iv_supplement_close:
                llSupplement.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /** 收益 */
    public void onViewClicked(View view) {
        open(MyEarningsActivity.class);
    }
}
