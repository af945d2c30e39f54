/*
 * Runs the home screen. It builds the banner pager, shortcut icons, insurance list and an embedded
 * CarFragment, then fills them from asynchronous requests whose results arrive as Messages on the
 * handler and UBIHandler fields. onCreate wires the views and fires the requests. onStart
 * refreshes the driving-score data and registers the network-state receiver; onStop unregisters it
 * and clears pending messages on handler, UBIHandler and gHandler. Clicks route through onClick,
 * mostly behind a login check, and the city and weather screens report back through
 * onActivityResult under request codes 1004 and 1002. The back key is intercepted to confirm exit,
 * which clears image and city caches before closing all activities.
 */
package com.calvolia.mscapp.carlife.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belretra.client.ZebraDrive;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.Receiver.NetReceiver;
import com.calvolia.mscapp.carlife.Receiver.NetworkStateReceiver;
import com.calvolia.mscapp.carlife.UBI.activity.TripReceiver;
import com.calvolia.mscapp.carlife.UBI.bean.UBIInsertBean;
import com.calvolia.mscapp.carlife.UBI.bean.UBIIntegraInsert;
import com.calvolia.mscapp.carlife.UBI.util.UBIHttp;
import com.calvolia.mscapp.carlife.baoxianshop.BaoXianWebActivity;
import com.calvolia.mscapp.carlife.baoxianshop.baoxianhttp.BaoXianHttp;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.HomeBaoXianCach;
import com.calvolia.mscapp.carlife.basebean.HomePagerImageCach;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.CacheQueryCleanManager;
import com.calvolia.mscapp.carlife.baseutil.ClickEvent;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.NetUtils;
import com.calvolia.mscapp.carlife.baseutil.WindowUtils;
import com.calvolia.mscapp.carlife.carroad.CarRoadActivity;
import com.calvolia.mscapp.carlife.checkruleview.CheckRuleActivity;
import com.calvolia.mscapp.carlife.claims.ClaimsActivity;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.HttpBiz;
import com.calvolia.mscapp.carlife.main.WeatherActivity;
import com.calvolia.mscapp.carlife.main.WeatherCityListActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.ActivityJumpUtil;
import com.calvolia.mscapp.carlife.personalview.MyActivity;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopActivity;
import com.calvolia.mscapp.carlife.ui.adapter.LifeInsuranceAdapter;
import com.calvolia.mscapp.carlife.ui.adapter.LoopAdapter;
import com.calvolia.mscapp.carlife.ui.fragment.CarFragment;
import com.calvolia.mscapp.carlife.utils.ACache;
import com.calvolia.mscapp.carlife.utils.LogUtil;
import com.calvolia.mscapp.carlife.utils.MyGsonBuilder;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.utils.ThreadPoolManager;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.view.LoopViewPager;
import com.calvolia.mscapp.carlife.view.MyDialog;
import com.calvolia.mscapp.carlife.view.MyListView;
import com.calvolia.mscapp.carlife.weather.bean.WeatherData;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.calvolia.mscapp.carlife.web.WebViewActivity;
import com.calvolia.mscapp.carlife.webpost.WebPostActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * HomeNetworkState is the NetworkStateReceiver callback that toggles the no-network banner, and
 * homeBack is the NetReceiver callback.
 */
public class HomeActivity extends FragmentActivity implements View.OnClickListener, NetReceiver.HomeBackListener, NetworkStateReceiver.HomeNetworkStateListener {


    public static NetReceiver.HomeBackListener event;

    //无网络时显示布局
    @Bind(R.id.isnet)
    LinearLayout isnet;


    LifeInsuranceAdapter lifeInsuranceAdapter;
    PreferenceUtil preferenceUtil = null;
    private HomeHttp homeHttp = null;
    private HttpBiz httpBiz;
    private BaoXianHttp baoXianHttp;
    private Intent intent = null;
    private Handler gHandler = new Handler();
    private LoopViewPager mLoopViewPager;
    private LinearLayout mLoopPoint;
    private MyListView mLifeInsuranceList;
    private LoopAdapter loopAdapter;
    private ImageView iv_my;
    private TextView tv_location;
    private TextView tv_ubi, tv_temperature;
    private RelativeLayout layout_ubi;
    private LinearLayout layout_temperature;
    private ImageView shili;
    private TextView textView4, textView6, textView3, textView5;
    CarFragment fragment = null;
    /**
     * Registered only through registerReceiver() and unregistered in homeBack. It is separate from
     * networkStateReceiver, which onStart and onStop pair.
     */
    private NetReceiver mReceiver = new NetReceiver();  //广播接收者
    /**
     * One filter instance is shared by onStart and registerReceiver(), and each of those calls
     * adds the connectivity-change and close-system-dialogs actions to it.
     */
    private IntentFilter mFilter = new IntentFilter();
    private NetworkStateReceiver networkStateReceiver = new NetworkStateReceiver();
    private UBIHttp ubihttp;
    private UBIIntegraInsert newInsertBean;
    private FragmentManager fm;
    private ImageView iv_h_00;
    private ImageView iv_h_01;
    private ImageView iv_h_02;
    private ImageView iv_h_03;
    private ImageView iv_h_04;
    private ImageView iv_h_05;
    private Button ceshituisong;
    private ThreadPoolManager threadPoolManager;
    private List<WeatherData> weatherList;
    private ACache aCache;
    private Gson gson;
    private List<HomePagerImageCach.DataBean> loopList;
    private UBIInsertBean insertBean;
    private ImageView iv_recommend;
    private ImageView iv_buy_insurance;
    /**
     * Backs the insurance list. The item click listener reads name and url from it by position, so
     * its order must match the rows the adapter shows.
     */
    private List<HomeBaoXianCach.DataBean> lifeInsuranceDataList;
    /**
     * Starts empty and is replaced by the province returned from the city list or weather screen,
     * then passed on to WeatherActivity.
     */
    private String province = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come before any use of isnet, which HomeNetworkState touches once onStart
        // has registered the network receiver.
        ButterKnife.bind(this);
        threadPoolManager = ThreadPoolManager.getInstance();
        preferenceUtil = PreferenceUtil.getInstance(this);
        aCache = ACache.get(this);
        gson = new MyGsonBuilder().createGson();
        // initView must run before initData, because initData writes to tv_location,
        // mLoopViewPager and mLifeInsuranceList, which initView looks up.
        initView();
        initData();
        // The invite dialog appears on every creation until the stored flag isShow is true, and
        // only the invite button sets it to true, and only when a userCode is present.
        if (!preferenceUtil.isBoolean("isShow")) {
            showDialog();
        }
        // Registers a new TripReceiver with the ZebraDrive client each time this activity is
        // created.
        ZebraDrive.getInstance().registerTripReceiver(new TripReceiver());
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the driving score and income refresh whenever the screen becomes
        // visible again, not only on first creation.
        getUBInfo();
        //动态的注册网络变化广播
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(networkStateReceiver, mFilter);
        // After registration, HomeNetworkState shows or hides the isnet banner for each
        // connectivity or close-system-dialogs broadcast.
        networkStateReceiver.setHomeNetworkStateListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here pairs with onPageEnd in onPause under the same page name, so time on
        // this screen is counted between resume and pause.
        MobclickAgent.onPageStart("HomeActivity"); //手动统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Registers mReceiver with the shared filter and makes this activity its home-back listener.
     * homeBack later unregisters it.
     */
    private void registerReceiver() {
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mReceiver, mFilter);
        mReceiver.setHomeBackListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping queued results keeps response handlers from updating views after the activity
        // stops. Removing the receiver registered in onStart keeps one register and one unregister
        // per start.
        UBIHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        gHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(networkStateReceiver);

    }

    private void initView() {
        mLoopViewPager = (LoopViewPager) findViewById(R.id.loopViewpager);
        mLoopPoint = (LinearLayout) findViewById(R.id.loop_point);
        mLifeInsuranceList = (MyListView) findViewById(R.id.life_insurance);

        iv_h_00 = (ImageView) findViewById(R.id.iv_h_00);
        iv_h_00.setOnClickListener(this);
        iv_h_01 = (ImageView) findViewById(R.id.iv_h_01);
        iv_h_01.setOnClickListener(this);
        iv_h_02 = (ImageView) findViewById(R.id.iv_h_02);
        iv_h_02.setOnClickListener(this);
        iv_h_03 = (ImageView) findViewById(R.id.iv_h_03);
        iv_h_03.setOnClickListener(this);
        iv_h_04 = (ImageView) findViewById(R.id.iv_h_04);
        iv_h_04.setOnClickListener(this);
        // The field named iv_h_05 holds the view with id iv_h_06, which is why onClick handles it
        // under case R.id.iv_h_06.
        iv_h_05 = (ImageView) findViewById(R.id.iv_h_06);
        iv_h_05.setOnClickListener(this);

        iv_my = (ImageView) findViewById(R.id.iv_my);
        shili = (ImageView) findViewById(R.id.shili);
        iv_my.setOnClickListener(this);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_location.setOnClickListener(this);
        tv_ubi = (TextView) findViewById(R.id.tv_ubi);
        layout_ubi = (RelativeLayout) findViewById(R.id.layout_ubi);
        layout_temperature = (LinearLayout) findViewById(R.id.layout_temperature);
        tv_temperature = (TextView) findViewById(R.id.tv_temperature);
        textView4 = (TextView) findViewById(R.id.textView4);
        textView6 = (TextView) findViewById(R.id.textView6);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView5 = (TextView) findViewById(R.id.textView5);
        ceshituisong = (Button) findViewById(R.id.ceshituisong);
        layout_temperature.setOnClickListener(this);
        // The driving-score card needs a logged-in user. isNet then checks network, GPS,
        // ZebraDrive login and the URL before opening the history page.
        layout_ubi.setOnClickListener(new ClickEvent() {
            @Override
            public void singleClick(View v) {
                if (ActivityJumpUtil.getInstance().checkLoginState(HomeActivity.this)) {
                    MobclickAgent.onEvent(HomeActivity.this, "Home_drivingScore");
                    isNet(HomeActivity.this);
                }
            }
        });
        ceshituisong.setOnClickListener(new ClickEvent() {
            @Override
            public void singleClick(View view) {
                // The loading dialog stays up until handler receives HEALTHCONSULTINGSUCCESS or
                // HEALTHCONSULTINGFAI, and both cases close it.
                DialogUtils.createLoadingDialog(HomeActivity.this, "正在加载");
                HomeHttp http = new HomeHttp(HomeActivity.this);
                http.HealthConsulting(handler, Contant.userName);
            }
        });

        //创建我的车 CarFragment
        fragment = new CarFragment();
        // CarFragment is added into R.id.container once per onCreate, and the commit is applied
        // later by the fragment manager rather than immediately.
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.container, fragment).show(fragment);
        ft.commit();
        iv_recommend = (ImageView) findViewById(R.id.iv_recommend);
        iv_recommend.setOnClickListener(this);
        iv_buy_insurance = (ImageView) findViewById(R.id.iv_buy_insurance);
        iv_buy_insurance.setOnClickListener(this);
    }

    private void initData() {
        // The label prefers a non-empty chosen city in Cost.wCity, then the located Cost.curCity,
        // then a location-failed text. For example, wCity null and curCity set shows curCity.
        if (Cost.wCity != null && !Cost.wCity.equals("")) {
            tv_location.setText(Cost.wCity);
        } else {
            if (Cost.curCity != null) {
                tv_location.setText(Cost.curCity);
            } else {
                tv_location.setText("定位失败");
            }
        }

        loopList = new ArrayList<>();
        lifeInsuranceDataList = new ArrayList<>();

        mLoopViewPager.setBoundaryCaching(true);
        mLoopViewPager.setFocusableInTouchMode(true);

        mLoopViewPager.setFocusable(true);
        mLoopViewPager.requestFocus();

        homeHttp = new HomeHttp(this);
        httpBiz = new HttpBiz(this);
        baoXianHttp = new BaoXianHttp(this);

        // Each request reports back through handler: banner images as PAGERIMAGESUCCESS, weather
        // as CODESUCCESS and insurance products as BAOXIANSHOPSUC. Those cases fill the views
        // initialized just above.
        homeHttp.getMainPagerImage(handler, "1");

        //根据城市定位天气
        if (Cost.wCity != null && !Cost.wCity.equals("")) {
            // The weather request uses the same city choice as the label, except that a null
            // curCity is passed on unchanged instead of falling back to a text.
            httpBiz.getWeather(Cost.wCity, handler);
        } else {
            httpBiz.getWeather(Cost.curCity, handler);
        }


        homeHttp.getLimitLine(handler);
        baoXianHttp.getAll(handler, "list");

        mLifeInsuranceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = lifeInsuranceDataList.get(position).getName();
                // Each test calls contains on the literal, so it fires when the item name is the
                // literal or a fragment of it. The checks are independent ifs, so one click can
                // log more than one event.
                if ("美颜险".contains(name)) {
                    MobclickAgent.onEvent(HomeActivity.this, "NoCarInsurance_SkinCare");  //首页美颜险的单击事件
                }
                if ("随车行李险".contains(name)) {
                    MobclickAgent.onEvent(HomeActivity.this, "NoCarInsurance_accessoryBaggage");  //首页无车险的随车行李险的单击事件
                }
                if ("车+意十周年版".contains(name)) {
                    MobclickAgent.onEvent(HomeActivity.this, "NoCarInsurance_Car10th");  //首页无车险的车+意十周年版的单击事件
                }
                if ("盗刷险家庭版".contains(name)) {
                    MobclickAgent.onEvent(HomeActivity.this, "NoCarInsurance_RisksFamily");  //首页无车险的盗刷险家庭版的单击事件
                }
                if ("女性重疾险".contains(name)) {
                    MobclickAgent.onEvent(HomeActivity.this, "NoCarInsurance_FemaleHeavy");  //首页无车险的女性重疾险的单击事件
                }
                if ("一元出行保".contains(name)) {
                    MobclickAgent.onEvent(HomeActivity.this, "NoCarInsurance_OneYuanTravel");  //首页无车险的一元出行保的单击事件
                }
                if ("一家亲".contains(name)) {
                    MobclickAgent.onEvent(HomeActivity.this, "NoCarInsurance_Skin");  //首页无车险的一家亲的单击事件
                }
                if ("出行保交通工具意外险".contains(name)) {
                    MobclickAgent.onEvent(HomeActivity.this, "NoCarInsurance_TravelAccident");  //首页无车险的出行保交通工具意外险的单击事件
                }

                // Opens the product page with the name and url of the clicked row, read from
                // lifeInsuranceDataList by position after any analytics events above.
                intent = new Intent(HomeActivity.this, BaoXianWebActivity.class);
                intent.putExtra("name", lifeInsuranceDataList.get(position).getName());
                intent.putExtra("url", lifeInsuranceDataList.get(position).getUrl());
                startActivity(intent);
            }
        });
    }

    /**
     * 展示邀请好友Dialog
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);

        dialog.setContentView(R.layout.dialog_invite_friends);

        // Dismissing by an outside touch leaves isShow unchanged, so the dialog returns on the
        // next launch.
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int w = metric.widthPixels;
        // Width is 80 percent of the screen width. On a 1080-pixel-wide display, lp.width = (int)
        // (0.8 * 1080) = 864.
        lp.width = (int) (0.8 * w);
        dialogWindow.setAttributes(lp);
        dialog.show();

        Button mInviteFriendsButton = (Button) dialog.findViewById(R.id.btn_invite);
        mInviteFriendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only a present userCode marks the dialog as shown for good. Otherwise the flag
                // is stored false and the dialog appears again on the next onCreate.
                if (Contant.userCode != null && !Contant.userCode.equals("")) {
                    preferenceUtil.setBoolean("isShow", true);
                } else {
                    preferenceUtil.setBoolean("isShow", false);
                }
                // The flag is saved before the login check, so it is updated even when
                // RecommendActivity does not open.
                if (ActivityJumpUtil.getInstance().checkLoginState(HomeActivity.this)) {
                    intent = new Intent(HomeActivity.this, RecommendActivity.class);
                    startActivity(intent);
                }
            }
        });
        Button close = (Button) dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing does not touch isShow, so the dialog reappears on the next launch.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Claims, invite sharing, my page, recommend and buy-insurance go through the login check.
        // The nearby, finance, violation-check, points-shop, city and weather entries open without
        // it.
        switch (v.getId()) {
            case R.id.iv_h_00:
                if (ActivityJumpUtil.getInstance().checkLoginState(this)) {
                    MobclickAgent.onEvent(this, "Home_claims");//首页理赔的单击事件
                    intent = new Intent(this, ClaimsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_h_01:

                MobclickAgent.onEvent(this, "Home_near");  //首页周边精选的单击事件
                intent = new Intent(this, CarRoadActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_h_02:
                MobclickAgent.onEvent(this, "Home_HelpFinancial");  //首页我要理财的单击事件
                intent = new Intent(this, WebPostActivity.class);
                intent.putExtra("url", "https://www.hfax.com/appnew_promocsh.do?urlparam=DDP-jnh-002-11001");
                startActivity(intent);
                break;
            case R.id.iv_h_03:
                MobclickAgent.onEvent(this, "Home_CheckIllegal");  //首页查违章的单击事件
                intent = new Intent(this, CheckRuleActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_h_04:
                if (ActivityJumpUtil.getInstance().checkLoginState(this)) {
                    MobclickAgent.onEvent(this, "home_invitation");  //首页邀请好友的单击事件
                    DialogUtils.showShare(this, "tuijian", true);
                }
                break;
            case R.id.iv_h_06:  //积分商城
                MobclickAgent.onEvent(this, "home_IntegralMall");  //首页积分商城的单击事件
                intent = new Intent(this, ScoreShopActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_location:
                //进入选择城市界面
                intent = new Intent(HomeActivity.this, WeatherCityListActivity.class);
                // Request code 1004 is matched in onActivityResult, which acts only on result code
                // 1004 carrying cityname and province extras.
                startActivityForResult(intent, 1004);
                break;
            case R.id.layout_temperature:
                //进入天气界面
                MobclickAgent.onEvent(this, "weather");  //首页天气模块的单击事件
                intent = new Intent(HomeActivity.this, WeatherActivity.class);
                // The weather screen answers under request code 1002, and onActivityResult reads
                // provinceName from it when the result code is also 1002.
                intent.putExtra("provinceName", province != null ? province : "");
                startActivityForResult(intent, 1002);
                break;
            case R.id.iv_my:
                //进入我的界面
                if (ActivityJumpUtil.getInstance().checkLoginState(this)) {
                    intent = new Intent(this, MyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_recommend:
                if (ActivityJumpUtil.getInstance().checkLoginState(this)) {
                    MobclickAgent.onEvent(this, "recommend");  //首页推荐的单击事件
                    intent = new Intent(this, RecommendActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_buy_insurance:
                if (ActivityJumpUtil.getInstance().checkLoginState(this)) {
                    MobclickAgent.onEvent(this, "butCar12earnings");  //买车险赢12倍收益
                    intent = new Intent(this, WebTouBaoActivity.class);
                    intent.putExtra("type", "HomeToWebTouBao");
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * Runs on the main thread and receives results from HomeHttp, HttpBiz and BaoXianHttp. msg.obj
     * is cast without checks, so each sender must supply the list type its case expects.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.PAGERIMAGESUCCESS:  //首页banner图片
                    loopList = (List<HomePagerImageCach.DataBean>) msg.obj;
                    loopAdapter = new LoopAdapter(HomeActivity.this, loopList);
                    mLoopViewPager.setAdapter(loopAdapter);
                    showPoint(loopList);
                    mLoopViewPager.setViewPoint(mLoopPoint, loopList);

                    break;
                // With no break here, control continues into the CODESUCCESS branch after
                // refreshing the label. The same msg.obj is then read as the weather list.
                case 12345678: //计算出来或者缓存中的结果，更新定位城市后继续处理天气
                    if (Cost.wCity != null && !Cost.wCity.equals("")) {
                        tv_location.setText(Cost.wCity);
                    } else {
                        if (Cost.curCity != null) {
                            tv_location.setText(Cost.curCity);
                        }
                    }
                case Macro.CODESUCCESS: //天气温度

                    weatherList = (List<WeatherData>) msg.obj;
                    // The temperature comes from the first entry, but only when at least two
                    // entries arrived. A one-element list leaves the previous text.
                    if (weatherList != null && weatherList.size() > 1) {
                        WeatherData weatherData = weatherList.get(0);
                        tv_temperature.setText(weatherData.getTemperature());
                    }

                    break;
                case Macro.BAOXIANSHOPSUC: //生活保险项
                    List<HomeBaoXianCach.DataBean> insuranceDatas = (List<HomeBaoXianCach.DataBean>) msg.obj;
                    // Results are appended instead of replacing the list, so a second success
                    // shows both batches. A new adapter is then attached over the combined list
                    // that the click listener indexes.
                    lifeInsuranceDataList.addAll(insuranceDatas);

                    lifeInsuranceAdapter = new LifeInsuranceAdapter(HomeActivity.this, lifeInsuranceDataList);
                    mLifeInsuranceList.setAdapter(lifeInsuranceAdapter);
                    lifeInsuranceAdapter.notifyDataSetChanged();
                    break;
                case Macro.BANNERHOMEFAIL:
                    break;
                case Macro.HEALTHCONSULTINGSUCCESS:  //健康模块
                    // Both health outcomes close the dialog opened by the ceshituisong click
                    // before going on.
                    DialogUtils.closeLoadingDialog(HomeActivity.this);
                    intent = new Intent(HomeActivity.this, HealthConsultingActivity.class);
                    startActivity(intent);
                    break;
                case Macro.HEALTHCONSULTINGFAI:  //网络异常
                    DialogUtils.closeLoadingDialog(HomeActivity.this);
                    ToastUtils.showMessage(HomeActivity.this, "网络连接异常");
                    break;
                case Macro.BAOXIANSHOPFAI:
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * 获取当前UBI的信息
     */
    private void getUBInfo() {
        // The score request is sent only with a non-empty userCode. Without one, only the
        // total-income text is reset and the other score views keep their layout defaults.
        if (Contant.userCode != null && !Contant.userCode.equals("")) {
            ubihttp = new UBIHttp(this);
            ubihttp.getubiIntegraInsert(UBIHandler);
        } else {
            textView4.setText("￥ 0");
        }

    }

    /**
     * Acts only on what 10038 from getubiIntegraInsert; any other message is ignored.
     */
    private Handler UBIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10038:
                    newInsertBean = (UBIIntegraInsert) msg.obj;
                    if (newInsertBean != null) {
                        // A score of -1 shows the fixed text and reveals the sample image shili,
                        // leaving the income views untouched.
                        if (newInsertBean.getScore().equals("-1")) {
                            tv_ubi.setText("88分");
                            shili.setVisibility(View.VISIBLE);
                        } else {
                            tv_ubi.setText(String.format(getResources().getString(R.string.score), newInsertBean.getScore()));
                            shili.setVisibility(View.GONE);
                            textView6.setVisibility(View.GONE);
                            // The income check runs first, so the score is parsed only when
                            // today's income is not "0", and it must then be an integer string.
                            // For example, score "92" with income "3.5" shows textView3 and
                            // textView5 holding 3.5, while score "85" shows textView6 instead.
                            if (!newInsertBean.getToDayIncome().equals("0")&&Integer.valueOf(newInsertBean.getScore())>=90) {
                                textView3.setVisibility(View.VISIBLE);
                                textView5.setVisibility(View.VISIBLE);
                                textView5.setText(newInsertBean.getToDayIncome());
                            } else {
                                textView6.setVisibility(View.VISIBLE);
                                textView3.setVisibility(View.GONE);
                                textView5.setVisibility(View.GONE);
                            }
                            // The total income is written for every score except -1, prefixed with
                            // the currency sign, for example "￥ 12".
                            textView4.setText("￥ " + newInsertBean.getTotalIncome());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Its only case does nothing, so any message it receives is dropped.
     */
    private Handler UBIJPushHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Macro.CODESUCCESS:
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched on both request code and result code, so a screen that returns
        // RESULT_OK or is cancelled changes nothing here.
        switch (requestCode) {
            case 1002:  //回传省份
                if (resultCode == 1002) {
                    // The extra is dereferenced with toString, so the weather screen must supply
                    // it whenever it answers with result code 1002.
                    province = data.getSerializableExtra("provinceName").toString();
                    LogUtils.d("----main-----" + province);
                    // Weather is fetched again only when a chosen city exists. The province alone
                    // does not change the request.
                    if (Cost.wCity!=null&& !Cost.wCity.equals("")){
                        tv_location.setText(Cost.wCity);
                        httpBiz.getWeather(Cost.wCity, handler);
                    }
                }
                break;
            case 1004:  //天气城市列表选择城市返回，定位信息改变
                if (resultCode == 1004) {
                    String cityStr = data.getSerializableExtra("cityname").toString();
                    province = data.getSerializableExtra("province").toString();
                    if (cityStr != null) {
                        tv_location.setText(cityStr);
                        // Storing the city in Cost.wCity makes later label and weather choices
                        // prefer it over curCity. Unlike the 1002 branch, this one sends no
                        // weather request.
                        Cost.wCity = cityStr;
                    }
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is not finished directly and the
        // user confirms through the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否确定退出");
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cleanup sits inside try so that any exception is only printed and the activities
                // still close below.
                try {
                    WindowUtils.hidePopupWindow();
                    if (ImageLoader.getInstance().getDiskCache().getDirectory().isDirectory()) {
                        ImageLoader.getInstance().clearDiskCache();
                    }
                    if (ImageLoader.getInstance().getMemoryCache() != null) {
                        ImageLoader.getInstance().clearMemoryCache();
                    }
                    // Resetting the chosen city makes the next launch fall back to the located
                    // curCity for the label and weather.
                    Cost.wCity = "";
                    Cost.historyCity = "";
                    Cost.historyCityWeather = "";
                    CacheQueryCleanManager.clearCache(HomeActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after the try block, so every activity tracked by ActivityUtil is
                // closed even when cache cleanup fails, and then this one finishes.
                ActivityUtil.popAllActivity();
                finish();
            }
        });

        MyDialog myDialog = builder.create();
        // With both cancel paths off, only the two buttons can close the dialog.
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
        myDialog.show();
    }

    private void showPoint(List<HomePagerImageCach.DataBean> pagerImages) {
        // Old dots are removed first so that reloading the banner does not duplicate them. One dot
        // is added per image, and the first is blue: three images give blue, grey, grey.
        mLoopPoint.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < pagerImages.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            // All dots share this one params object, and the margins are set on that object, so
            // every dot ends up with 5-pixel left and right margins.
            params.setMargins(5, 0, 5, 0);
            if (i == 0) {
                imageView.setImageResource(R.drawable.dot_blue);
            } else {
                imageView.setImageResource(R.drawable.dot_grey);
            }
            mLoopPoint.addView(imageView);
        }
    }

    /**
     * 跳转ubi
     *
     * @param context
     */
    private void isNet(Context context) {
        // The checks run in a fixed order of network, GPS, ZebraDrive login, then a non-empty URL.
        // The first failure shows its toast and stops.
        Context applicationContext = context;
        boolean isConnected = NetUtils.isNetworkConnected(applicationContext);
        if (isConnected) {
            boolean isGpsOpen = isOPen(this);
            if (isGpsOpen) {
                boolean isLogin = ZebraDrive.getInstance().isLogin();
                if (isLogin) {
                    String ubiUrl = ZebraDrive.getInstance().getUbiUrl();
                    if (TextUtils.isEmpty(ubiUrl)) {
                        ToastUtils.showMessage(applicationContext, "获取ubi连接出现异常");
                    } else {
                        getUbiUrl(ubiUrl);
                    }
                } else {
                    ToastUtils.showMessage(applicationContext, "行车未开启,请退出重新登录");
                }

            } else {
                ToastUtils.showMessage(applicationContext, "gps未启动");
            }

        } else {
            ToastUtils.showMessage(applicationContext, "网络连接异常");
        }
    }

    /**
     * Opens the ZebraDrive history URL in WebViewActivity under a fixed title.
     */
    public void getUbiUrl(String ubiUrl) {
        LogUtil.e("ubi跳转的路径", "ubiUrl =" + ubiUrl);
        intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title_name", "历史行程");
        intent.putExtra("url", ubiUrl);
        startActivity(intent);
    }

    @Override
    public void homeBack(String reason) {
        LogUtils.e("home键被按下了");
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        WindowUtils.hidePopupWindow();
    }

    /**
     * 判断gps是否启动
     *
     * @param context
     * @return
     */
    public static boolean isOPen(Context context) {
        // Only the GPS provider counts, so network-based location being on still returns false.
        LocationManager locationManager = (LocationManager) context
                .getSystemService(context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);   //用于判断手机GPS是否启动的布尔值
        if (gps) {
            LogUtil.e("gps开启状态", "开启");
            return true;
        }
        return false;
    }

    public void processData(String json) {
        // Parses a cached JSON banner payload with the custom Gson and renders it the same way as
        // the PAGERIMAGESUCCESS case: adapter, dots, then pager indicator.
        HomePagerImageCach homePagerImageCach = gson.fromJson(json, HomePagerImageCach.class);
        List<HomePagerImageCach.DataBean> data = homePagerImageCach.getData();
        loopAdapter = new LoopAdapter(this, data);
        mLoopViewPager.setAdapter(loopAdapter);
        showPoint(data);
        mLoopViewPager.setViewPoint(mLoopPoint, data);
    }

    public void processBaoXianData(String json) {
        // Parses a cached JSON insurance payload and attaches an adapter built on the parsed list.
        HomeBaoXianCach homeBaoXianCach = gson.fromJson(json, HomeBaoXianCach.class);
        List<HomeBaoXianCach.DataBean> data = homeBaoXianCach.getData();
        lifeInsuranceAdapter = new LifeInsuranceAdapter(HomeActivity.this, data);
        mLifeInsuranceList.setAdapter(lifeInsuranceAdapter);
        lifeInsuranceAdapter.notifyDataSetChanged();
    }

    @Override
    public void HomeNetworkState(String netState) {
        // "nonet" shows the no-network banner, while "isnet" and any other value hide it.
        switch (netState) {
            case "isnet":  //有网
                isnet.setVisibility(View.GONE);
                break;
            case "nonet":  //无网
                isnet.setVisibility(View.VISIBLE);
                break;
            default:
                isnet.setVisibility(View.GONE);
                break;

        }
    }
}
