/*
 * Builds the app's home screen and keeps it filled from several asynchronous HTTP helpers that
 * post results back as Message codes. The main Handler sorts each reply by its what code into a
 * render step: the head pager (a weather page plus advert images), the car banner with one page
 * per car and a final add-car page, the sign-in row, the score-shop grid and the insurance-shop
 * grid. Login state, read from Contant.userCode, decides in onResume and onStart whether
 * user-specific data is requested at all. Shared static state in Cost (chosen city, limit line,
 * banner position) links this screen to the weather and car screens it launches.
 */
package com.calvolia.mscapp.carlife.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.UBI.bean.UBIInsertBean;
import com.calvolia.mscapp.carlife.UBI.util.UBIHttp;
import com.calvolia.mscapp.carlife.adapter.AddCarPagerAdapter;
import com.calvolia.mscapp.carlife.adapter.HomePageJTScoreShopAdapter;
import com.calvolia.mscapp.carlife.adapter.HomePageScoreShopAdapter;
import com.calvolia.mscapp.carlife.adapter.MainActivityWeatherPagerAdapter;
import com.calvolia.mscapp.carlife.baoxianshop.BaoXianShopActivity;
import com.calvolia.mscapp.carlife.baoxianshop.BaoXianWebActivity;
import com.calvolia.mscapp.carlife.baoxianshop.adapter.BaoXianShopAdapter;
import com.calvolia.mscapp.carlife.baoxianshop.baoxianhttp.BaoXianHttp;
import com.calvolia.mscapp.carlife.baoxianshop.bean.BaoXianModel;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.PagerImage;
import com.calvolia.mscapp.carlife.basebean.UserSignBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.CacheQueryCleanManager;
import com.calvolia.mscapp.carlife.baseutil.ClickEvent;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.StringUtil;
import com.calvolia.mscapp.carlife.basewidget.MyGridView;
import com.calvolia.mscapp.carlife.carroad.CarRoadActivity;
import com.calvolia.mscapp.carlife.checkruleview.CheckRuleActivity;
import com.calvolia.mscapp.carlife.claims.ClaimsActivity;
import com.calvolia.mscapp.carlife.db.BaseDBService;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.HttpBiz;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.main.mgr.MainHeadViewPagerThread;
import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.ActivityJumpUtil;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalAppMyCarActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalCenterActivity;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopActivity;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopProductDetailsActivity;
import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopGoods;
import com.calvolia.mscapp.carlife.scoreshop.http.ScoreShopHttp;
import com.calvolia.mscapp.carlife.scoreshop.utils.ScoreShopLoadImageUtil;
import com.calvolia.mscapp.carlife.scoreshopforyipin.ScoreShopForYiPinProductDetailsActivity;
import com.calvolia.mscapp.carlife.scoreshopforyipin.beans.ScoreShopYiPinGoods;
import com.calvolia.mscapp.carlife.scoreshopforyipin.http.ScoreShopForYiPinHttp;
import com.calvolia.mscapp.carlife.weather.bean.WeatherData;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.calvolia.mscapp.carlife.webpost.WebPostActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout is bound by the ContentView annotation and all ViewInject fields are filled by
 * ViewUtils.inject in onCreate, so none of those fields may be used before that call.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * One Intent field is reused by several click handlers and stepToAddInstance; each handler
	 * assigns it just before starting the next screen.
	 */
	Intent intent;
	
	@ViewInject(R.id.home_tuijian_ll)
	LinearLayout tuijianRb;
	
	@ViewInject(R.id.home_banlipei_ll)
	LinearLayout lipeiRb;
	
	@ViewInject(R.id.home_buyinstance_ll)
	LinearLayout toubaoRb;

	@ViewInject(R.id.home_chaweizhang_ll)
    LinearLayout chaxun_ll;
	
	@ViewInject(R.id.home_arround_ll)
    LinearLayout daohang_ll;
	//积分
	@ViewInject(R.id.home_qiandao_tv)
	TextView qiandao_tv;
	
	/**
	 * Sign-in row; it is shown only for a logged-in user and made unclickable while a sign request
	 * is in flight.
	 */
	@ViewInject(R.id.home_qiandao_ll)
	LinearLayout qiandao_ll;
	
	@ViewInject(R.id.home_qiandaojia_tv)
	TextView qiandaojia_tv;
	
	//头部
	@ViewInject(R.id.home_personal_center_img)
	ImageView homecenter;
	/**
	 * Shows the score from the UBI query that UBIHandler receives.
	 */
	@ViewInject(R.id.home_ubiscore_tv)
	TextView ubiscore_tv;
	@ViewInject(R.id.home_ubi_ll)
	LinearLayout xingche_ll;
	//积分商城
	@ViewInject(R.id.bottom_scoreshop_gv)
	MyGridView scoreshop_gv;
	//保险商城
	@ViewInject(R.id.bottom_baoxianshop_gv)
	MyGridView baoxianshop_gv;
	//轮播图 
	private List<PagerImage> imageUrls;
	/**
	 * The weather page, always the first page of the head pager; initView looks up every weather
	 * widget inside it, so it must be inflated first.
	 */
	private FrameLayout parent;
	private ImageLoader imageLoader; 
	/**
	 * Shared display options for the head pager's advert images, built once in onCreate.
	 */
	DisplayImageOptions options;
	TextView date_tv,locationtv;
    LinearLayout weather_info_ll;
	TextView  temp_now,temp_day,weather_tv;
	ImageView weather_iv;
	// 天气
	FrameLayout bannerfl;
	LinearLayout  xianxing_ll,locationweather_ll;
	TextView xianxing_tv,clearcar_tv;
	//轮播
	@ViewInject(R.id.banner_addcar_viewpager)
	ViewPager viewpager;
	@ViewInject(R.id.banner_addcar_dot_layout)
	LinearLayout dot_layout;
	/**
	 * Pages of the car banner, rebuilt from scratch on every initBanner call; the add-car page is
	 * always the last entry.
	 */
	private List<LinearLayout> bannerLayouts;
    private AddCarPagerAdapter carpagerAdapter;
    @ViewInject(R.id.banner_main_viewpager)
    ViewPager pager;
    @ViewInject(R.id.banner_main_addcar_dot_layout)
    LinearLayout dot_ll;
    private List<FrameLayout> views;
    private MainActivityWeatherPagerAdapter pagerAdapter;
    /**
     * Auto-scroll thread for the head pager; it exists only once the pager has received at least
     * one advert image.
     */
    private MainHeadViewPagerThread myThread;
    private ScoreShopForYiPinHttp scoreShopForYiPinHttp;
    private ScoreShopHttp scoreShopHttp;
    private List<ScoreShopYiPinGoods> goodss;
    private List<ScoreShopGoods> jtgoods;
    private HomePageJTScoreShopAdapter homePageJTScoreShopAdapter;
    private HomePageScoreShopAdapter homePageScoreShopAdapter;
    private BaoXianHttp baoXianHttp;
    private List<BaoXianModel> baoXianModelList;
    private BaoXianShopAdapter baoXianShopAdapter;
    @ViewInject(R.id.scoreshop_go_tv)
    TextView scoreshop_go_tv;
    @ViewInject(R.id.baoxianshop_go_tv)
    TextView baoxianshop_go_tv;
    //省
    String province;
    /**
     * Set to the current activity in onCreate so other classes can reach it statically.
     */
    public static MainActivity instance = null;
    private InstanceDataBean dataBean;
    List<InstanceDataBean> carInfoList;
    private HttpBiz httpBiz;
    private List<WeatherData> weatherList;
    private ScoreShopLoadImageUtil	loadImageUtil;
    private HomeHttp homeHttp;
    private PersonHttp personHttp;
    //用户积分和查询连续签到天数
    private String score ="0";
    /**
     * Must stay a numeric string, because the sign-in click parses it with Integer.parseInt and
     * sends the value plus one.
     */
    private String continuousDay ="0";
    private BaseDBService dbService;
    
    /**
     * Main UI-thread handler; each case stores the reply in its field and then redraws the
     * matching section, so these fields always hold the last data shown.
     */
    private Handler handler = new Handler() {
    	public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Macro.CARINFOSUCCESS:
				carInfoList = (List<InstanceDataBean>) msg.obj;
				initBanner(carInfoList);
				break;
			case Macro.CARINFOFAILED:
				carInfoList = null;
				initBanner(carInfoList);
				break;
			case Macro.PAGERIMAGESUCCESS:
				imageUrls = (List<PagerImage>) msg.obj;
				initMainHeadPager(imageUrls);
				break;
			// On this code the banner image list is requested, and the reply comes back here as
			// PAGERIMAGESUCCESS or BANNERHOMEFAIL.
			case 12345678:
				initImageUrl();
				break;
			// On failure an empty list is used, so the head pager is still built with the weather
			// page alone and the weather request still goes out.
			case Macro.BANNERHOMEFAIL:
				imageUrls = new ArrayList<PagerImage>();
				initMainHeadPager(imageUrls);
				break;
			// A failed request re-enables the sign-in row that the click handler disabled.
			case Macro.CODEFAILED:
				qiandao_ll.setClickable(true);
				break;
			// Needs the weather widgets bound by initView; that holds because only initData,
			// called at the end of initView, sends this request with this handler.
			case Macro.CODESUCCESS:
				weatherList = (List<WeatherData>) msg.obj;
				addWeatherView();
				break;
			case Macro.LIMITSUCCESS:
				// The limit line is compared with the literal text "null", which is replaced by a
				// "no data found" message.
				if(Cost.limitLine.equals("null")){
    				xianxing_tv.setText("未查到数据");
    			}else{
    				xianxing_tv.setText(Cost.limitLine);
    			}
				break;
			// Sign info is fetched again through mHandler instead of this handler, so the refresh
			// takes mHandler's path, which shows the signed-in dialog.
			case Macro.SIGNCITYSUCCESS:
				homeHttp.userSignInfo(mHandler);
				break;
			// The label reads "sign in today" when the status is "no" and "sign in tomorrow"
			// otherwise; the row is shown and re-enabled even when the bean is null.
			case Macro.USERSIGNSUCCESS:
				UserSignBean userBean = (UserSignBean) msg.obj;
				if (userBean != null) {
					continuousDay = userBean.getContinuousDay();
					if (userBean.getSignInStatus().equals("no")) {
						qiandao_tv.setText("今日签到 ");
					} else {
						qiandao_tv.setText("明日签到 ");
					}
					// An empty or null total is stored as "0" so the score passed to detail
					// screens is never empty.
					if (userBean.getTotalIntegral() != null && !userBean.getTotalIntegral().equals("")) {
						score = userBean.getTotalIntegral();
					} else {
						score = "0";
					}
					qiandaojia_tv.setText(userBean.getSignIntegral());
					qiandaojia_tv.setVisibility(View.VISIBLE);
				}
				qiandao_ll.setVisibility(View.VISIBLE);
				qiandao_ll.setClickable(true);
				break;
			case Macro.USERSIGNTFAILED:
				qiandao_ll.setClickable(true);
				score = "0";
				break;
			// This case and the next both set an adapter and item listener on the same grid, so
			// whichever reply arrives last decides which shop's goods are shown.
			case Macro.SCORESHOPGETGOODSSUC:
				jtgoods = (List<ScoreShopGoods>) msg.obj;
				initJtScoreShop();
				break;
			case Macro.SCORESHOPGETGOODSYIPINSUC:
				goodss = (List<ScoreShopYiPinGoods>) msg.obj;
				initScoreShop();
				break;
			case Macro.BAOXIANSHOPMAINSUC:
				baoXianModelList = (List<BaoXianModel>) msg.obj;
				initBaoXianShop();
				break;
			// Sent by the auto-scroll thread; arg1 is the page to show.
			case Macro.VIEWPAGER_SCROLL:// 头部轮播自动滚动
				pager.setCurrentItem(msg.arg1);
				break;
			}
		};
	};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Runs before super.onCreate so the injected views exist before any listener is attached
    	// below.
    	ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        instance = this;
        dbService = new BaseDBService(this);
        loadImageUtil = new ScoreShopLoadImageUtil(this);
        imageLoader = ImageLoader.getInstance();
        // Banner placeholder for loading, empty URI and failure; disk cache on, memory cache off,
        // and RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
        options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.banner_bg)
				.showImageForEmptyUri(R.drawable.banner_bg).showImageOnLoading(R.drawable.banner_bg)
				.cacheInMemory(false).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        httpBiz = new HttpBiz(this);
        homeHttp= new HomeHttp(this);
        personHttp = new PersonHttp(this);
        scoreShopForYiPinHttp = new ScoreShopForYiPinHttp(this);
        scoreShopHttp = new ScoreShopHttp(this);
        baoXianHttp = new BaoXianHttp(this);
        httpBiz.getQueryIllegalCitylist(new Handler());
        // setInitListener also attaches this activity to xingche_ll, but the ClickEvent set right
        // after replaces it, so a tap there only runs the login check.
        setInitListener();
        scoreShopHttp.getAllGoods(handler, 3, "", "");
        baoXianHttp.getMainPagerData(handler, "2");
        xingche_ll.setOnClickListener(new ClickEvent() {
			@Override
			public void singleClick(View v) {
				ActivityJumpUtil.getInstance().checkLoginState(MainActivity.this); 
			}
		});
    }
    @Override
	public void onStart() {
		super.onStart();
		// Runs on every start so the UBI score reflects the current login.
		getUBInfo();
	}
    //获取轮播图地址
    private void initImageUrl() {
		// The reply goes to handler as PAGERIMAGESUCCESS or BANNERHOMEFAIL.
		homeHttp.getMainPagerImage(handler,"1");
	}
  //轮播图
  	@SuppressLint("NewApi")
  	private void initMainHeadPager(final List<PagerImage> pagerImages) {
  		// A new list on every call; page 0 is the weather layout and each advert image adds one
  		// page after it.
  		views = new ArrayList<FrameLayout>();
  		
  		
  	    parent  = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.activity_main_weatherpager,null);
  		parent.findViewById(R.id.home_banner_fl);
  		ImageView pfl = (ImageView)parent.findViewById(R.id.home_bannerbg_iv);
  		pfl.setImageResource(R.drawable.banner_bg);
  		views.add(parent);
  		// With a null or empty list, no advert pages and no scroll thread are created.
  		if (pagerImages != null && pagerImages.size() > 0) {
  			for (int i = 0; i < pagerImages.size(); i++) {
  				FrameLayout  linearLayoutItem = (FrameLayout) LayoutInflater.from(this)
  						.inflate(R.layout.activity_main_weatherpager_none, null);
  				ImageView pfln = (ImageView) linearLayoutItem.findViewById(R.id.home_banner_none_fl);
  				// 绑定数据源
  				imageLoader.displayImage(pagerImages.get(i).getAdvetiseImageUrl(), pfln, options);
  				// Copied into a final local so each page's click listener keeps its own index.
  				final int finalI = i;
  				pfln.setOnClickListener(new View.OnClickListener() {
  					@Override
  					public void onClick(View v) {
  						Log.d("点击了",pagerImages.get(finalI).getAdvertiseUrl());
  						String imageUrl = pagerImages.get(finalI).getAdvertiseUrl();
  						// A link of "#" marks an advert with no target, so tapping it does
  						// nothing.
  						if (!"#".equals(imageUrl)) {
  							intent = new Intent(MainActivity.this, WebPostActivity.class);
  							intent.putExtra("url",pagerImages.get(finalI).getAdvertiseUrl());
  							startActivity(intent);
  						}

  					}
  				});
  				views.add(linearLayoutItem);

  			}
  			// The scroll thread is started only when advert pages exist; it gets the full page
  			// list, weather page included.
  			viewPagerThread(views);
  		}
  		
  		// initView has to run before the adapter is set, because it binds the weather widgets,
  		// draws the dots and starts the weather and limit-line requests.
  		initView(views);
		pagerAdapter = new MainActivityWeatherPagerAdapter(this, views);
		pager.setAdapter(pagerAdapter);
  	    pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
  		   @Override
  		    public void onPageScrolled(int arg0, float arg1, int arg2) {
  		    	
  		    }
  		    @Override
  			public void onPageSelected(int arg0) {
  		    	// Keeps the scroll thread's position in step with manual swipes.
  		    	myThread.setNum(arg0);
  				for (int i = 0; i < views.size(); i++) {
                   ImageView img = (ImageView) dot_ll.getChildAt(i);
  					// The dot whose index equals position modulo page count turns blue; with 3
  					// pages, position 4 marks dot 1.
  					if (arg0 % views.size() == i) {
  						img.setImageResource(R.drawable.dot_blue);
  					} else {
  						img.setImageResource(R.drawable.dot_grey);
  					}
  				}
  		
  			}
  		    @Override
  		    public void onPageScrollStateChanged(int arg0) {
  		    }
  		});
  	}


  	private void viewPagerThread(List<FrameLayout> views) {
  		myThread = new MainHeadViewPagerThread(handler,views);
  		myThread.start();
  	}
  	
    /**
     * 初始化所有View
     */
	private void initView(List<FrameLayout> views) {
		//初始化所有View
		bannerfl = (FrameLayout)parent.findViewById(R.id.home_banner_fl);
		weather_info_ll = (LinearLayout) parent.findViewById(R.id.home_weather_info_ll);
		temp_now = (TextView) parent.findViewById(R.id.home_temp_now);
		temp_day = (TextView) parent.findViewById(R.id.home_temp_day);
		weather_tv = (TextView) parent.findViewById(R.id.home_weather_day_tv);
		xianxing_tv = (TextView) parent.findViewById(R.id.home_xianxing_day_tv);
		xianxing_ll = (LinearLayout)parent.findViewById(R.id.home_xianxing_text_ll);
		clearcar_tv = (TextView)parent.findViewById(R.id.home_clearcar_index_tv);
		locationweather_ll = (LinearLayout)parent.findViewById(R.id.home_locationweather_ll);
		weather_iv = (ImageView) parent.findViewById(R.id.home_weather_img);
		date_tv =(TextView) parent.findViewById(R.id.home_date_tv);
		locationtv  = (TextView) parent.findViewById(R.id.home_address_tv);
		if (Cost.wCity != null && !Cost.wCity.equals("")) {
			locationtv.setText(Cost.wCity);
		} else {
			if (Cost.curCity != null) {
				locationtv.setText(Cost.curCity);
			}
		}
		// The traffic-limit row is hidden only when a location city is known and does not contain
		// "北京"; a null location city leaves it visible.
		if (Cost.locationCity != null && !Cost.locationCity.contains("北京")) {
			xianxing_ll.setVisibility(View.GONE);
		} else {
			xianxing_ll.setVisibility(View.VISIBLE);
		}

		// Dots are drawn only for two or more pages, one per page with the first blue, after
		// clearing the old ones.
		if (views != null && views.size() > 1) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.rightMargin =10;
			dot_ll.removeAllViews();

			for (int i = 0; i < views.size(); i++) {
				ImageView img = new ImageView(getApplicationContext());
				img.setLayoutParams(params);
				if (i == 0) {
					img.setImageResource(R.drawable.dot_blue);
				} else {
					img.setImageResource(R.drawable.dot_grey);
				}
				dot_ll.addView(img);
			}
		}
		// Weather listeners and the weather and limit-line requests follow here because they rely
		// on the widgets just bound.
		setListener();
		initData();
	}
    
    /**
     * 给首页部分模块设置监听事件
     */
	private void setInitListener() {
		// Listeners for the fixed home modules, all routed to onClick; weather widgets are handled
		// later by setListener because they exist only after initView.
		scoreshop_go_tv.setOnClickListener(this);
		baoxianshop_go_tv.setOnClickListener(this);
		tuijianRb.setOnClickListener(this);
		lipeiRb.setOnClickListener(this);
		toubaoRb.setOnClickListener(this);
		daohang_ll.setOnClickListener(this);
		chaxun_ll.setOnClickListener(this);
		xingche_ll.setOnClickListener(this);
		homecenter.setOnClickListener(this);
	}
    
	/**
     * 给天气view设置监听事件
     */
	private void setListener() {
		// City label and weather banner both route to onClick.
		locationtv.setOnClickListener(this);
  		bannerfl.setOnClickListener(this);
	}
	
	// 初始化
	private void initData() {
		// The same city rule as the label: wCity when set, else curCity.
		if (Cost.wCity != null && !Cost.wCity.equals("")) {
			httpBiz.getWeather(Cost.wCity, handler);
		} else {
			httpBiz.getWeather(Cost.curCity, handler);
		}
		homeHttp.getLimitLine(handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_address_tv://城市
			// The city list screen answers with result code 1004, handled in onActivityResult.
			Intent intent = new Intent(MainActivity.this, WeatherCityListActivity.class);
			startActivityForResult(intent,1004);
			break;
		case R.id.home_banner_fl:
			// The current province, or an empty string, is passed so the weather screen can use
			// it; its answer comes back under 1002.
			intent = new Intent(MainActivity.this,WeatherActivity.class);
			intent.putExtra("provinceName", province != null ? province : "");
			startActivityForResult(intent, 1002);
			break;
		case R.id.home_tuijian_ll://推荐
			// Sharing, claims and personal center open only when checkLoginState returns true.
			if (ActivityJumpUtil.getInstance().checkLoginState(MainActivity.this)) {
				DialogUtils.showShare(MainActivity.this, "tuijian", true);
			}
			break;
		case R.id.home_banlipei_ll://报案
			if (ActivityJumpUtil.getInstance().checkLoginState(MainActivity.this)) {
				Intent intent3 = new Intent(this,ClaimsActivity.class);
				startActivity(intent3);
			}
			break;
		case R.id.home_buyinstance_ll://保险
			// Opens the insurance web screen without a login check.
			stepToTouBao();
			break;
		case R.id.home_chaweizhang_ll://查违章
			Intent intent2 = new Intent(this, CheckRuleActivity.class);
			startActivity(intent2);
			break;
		case R.id.home_arround_ll://汽车之路
			Intent intent4 = new Intent(this, CarRoadActivity.class);
			startActivity(intent4);
			break;
		case R.id.home_personal_center_img://登录后跳转个人中心
        	if (ActivityJumpUtil.getInstance().checkLoginState(MainActivity.this)) {
	        	Intent intent1 = new Intent(MainActivity.this,PersonalCenterActivity.class);
				startActivity(intent1);
        	}
			break;
		case R.id.scoreshop_go_tv:
			Intent intent5 = new Intent(MainActivity.this, ScoreShopActivity.class);
			startActivity(intent5);
			break;
		case R.id.baoxianshop_go_tv:
		    Intent intent6 = new Intent(MainActivity.this, BaoXianShopActivity.class);
		    startActivity(intent6);
		    break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1002:
			if (resultCode == 1002) {
				province = data.getSerializableExtra("provinceName").toString();
				LogUtils.d("----main-----"+province);
				// The limit row is shown only when the returned province contains "北京", matching
				// the rule in initView.
				if (province != null && !province.contains("北京")) {
					xianxing_ll.setVisibility(View.GONE);
				} else {
					xianxing_ll.setVisibility(View.VISIBLE);
				}
				// The weather is requested again only when a chosen city is stored in Cost.wCity.
				if (Cost.wCity != null && !Cost.wCity.equals("")) {
					locationtv.setText(Cost.wCity);
					httpBiz.getWeather(Cost.wCity, handler);
				}
			}
			break;
		case 1004:
			if (resultCode == 1004) {
				String cityStr = data.getSerializableExtra("cityname").toString();
				province= data.getSerializableExtra("province").toString();
				if (cityStr != null) {
					locationtv.setText(cityStr);
					// The picked city is saved to Cost.wCity so initView and initData use it when
					// the head pager is rebuilt.
					Cost.wCity = cityStr;
					if (province != null && !province.contains("北京")) {
						xianxing_ll.setVisibility(View.GONE);
					} else {
						xianxing_ll.setVisibility(View.VISIBLE);
					}
					httpBiz.getWeather(cityStr, handler);
				}

			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Fills the weather page from the first forecast entry and shows the clean-car hint from Cost.
	 */
	private void addWeatherView() {
		// Runs only with at least two entries, yet only entry 0 is read.
		if (weatherList != null && weatherList.size() > 1) {
			WeatherData weatherData = weatherList.get(0);
			String[] dates = weatherData.getDate().split(" ");
			String week = "";
			String date = "";
			String temp = "";
			// Date text is split on spaces: token 0 is the weekday, token 1 the date, token 2
			// holds the current temperature.
			for (int i = 0; i < dates.length; i++) {
				if (i == 0) {
					week = dates[i];
				}
				if (i == 1) {
					// A date of "6月5日" becomes "6/5".
					date = dates[i].replace("月", "/").replace("日", "");
				}
				if (i == 2) {
					// Keeps the text between the full-width colon and the last two characters; for
					// "x：26℃)" the result is "26".
					temp = dates[i].substring(dates[i].indexOf("：") + 1, dates[i].length() - 2);
				}
			}
			temp_now.setText(temp+"°");
			temp_day.setText(weatherData.getTemperature());
			weather_tv.setText(weatherData.getWeather() + "," + weatherData.getWind());
			date_tv.setText(week + "  " + date);
			weather_iv.setImageResource(StringUtil.getWeatherImageBig(weatherData.getDayPictureUrl()));
			locationweather_ll.setVisibility(View.VISIBLE);
			weather_info_ll.setVisibility(View.VISIBLE);
		}
		// The clean-car label is hidden when Cost.cleanCarIndex is null or empty.
		if (Cost.cleanCarIndex != null && !Cost.cleanCarIndex.equals("")) {
			clearcar_tv.setVisibility(View.VISIBLE);
			clearcar_tv.setText(Cost.cleanCarIndex + "洗车");
		} else {
			clearcar_tv.setVisibility(View.GONE);
		}
	}
    
    @Override
	public void onPause() {
		super.onPause();
		// Pause and resume are reported to the analytics agent as a pair.
		MobclickAgent.onPause(this);		
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		//网络获取banner
		if (Contant.userCode != null && !Contant.userCode.equals("")) {
			personHttp.getCarInfoList(handler,"","");		
		} else {
			if (carInfoList != null) {
				carInfoList.clear();
			}
			initBanner(carInfoList);
		}
		// The sign-in row is shown only for a logged-in user, whose sign info then arrives on
		// handler as USERSIGNSUCCESS.
		if (Contant.userCode != null && !Contant.userCode.equals("")) {
			homeHttp.userSignInfo(handler);
			qiandao_ll.setVisibility(View.VISIBLE);
		} else {
			qiandao_ll.setVisibility(View.GONE);
		}
		// The listener is replaced on each resume; ClickEvent's singleClick is used for it.
		qiandao_ll.setOnClickListener(new ClickEvent() {
			@Override
			public void singleClick(View v) {
				// The next streak day is sent, e.g. continuousDay "4" sends "5"; the row stays
				// unclickable until a reply re-enables it.
				homeHttp.getSign(handler,"IGL0001", String.valueOf(Integer.parseInt(continuousDay)+1));
				qiandao_ll.setClickable(false);
			}
		});
	}
	
	private void stepToTouBao() {
		intent = new Intent(this,WebTouBaoActivity.class);
		startActivity(intent);
	}
	private UBIInsertBean insertBean;
	/**
	 * Handles only the UBI query reply; any other code is ignored.
	 */
	private Handler UBIHandler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.CODESUCCESS:
				insertBean =  (UBIInsertBean)msg.obj;
				if (insertBean != null) {
					ubiscore_tv.setText(insertBean.getScore());
				}
				break;

			default:
				break;
			}
		};
	};
	/**
	 * For a logged-in user the UBI data is queried; otherwise insertBean becomes a bean whose
	 * every field is "0".
	 */
	private void getUBInfo(){
		if (Contant.userCode!= null && !Contant.userCode.equals("")) {
			UBIHttp ubihttp = new UBIHttp(this);
			ubihttp.getCarUBISearch(UBIHandler);
		} else {
			insertBean = new UBIInsertBean();
			insertBean.setDuration("0");
			insertBean.setMileage("0");
			insertBean.setScore("0");
			insertBean.setTotalMileage("0");
			insertBean.setTotalubiJF("0");
			insertBean.setUbiJF("0");
		}
		
	}
	
	//轮播
    private void initBanner(List<InstanceDataBean> list) {
		// Pages are rebuilt on each call, one per car in list order, so page i matches carInfoList
		// index i in stepToAddInstance.
		LayoutInflater inflater = LayoutInflater.from(this);
		bannerLayouts = new ArrayList<LinearLayout>();
    	bannerLayouts.clear();
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				final int position = i;
				dataBean = list.get(i);
				LinearLayout infoLayout = (LinearLayout) inflater.inflate(
						R.layout.banner_addcar_instance_layout, null);

				LinearLayout endtimell = (LinearLayout) infoLayout.findViewById(R.id.banner_addcar_endtime_ll);
				TextView break_score = (TextView) infoLayout.findViewById(R.id.banner_addcar_break_score);
				TextView break_money = (TextView) infoLayout.findViewById(R.id.banner_addcar_break_money);
				TextView break_count = (TextView) infoLayout.findViewById(R.id.banner_addcar_break_count);
				ImageView car_iv = (ImageView) infoLayout.findViewById(R.id.banner_addcar_car_iv);
				TextView endtime = (TextView) infoLayout.findViewById(R.id.banner_addcar_endtime);
				TextView endtimeone = (TextView) infoLayout.findViewById(R.id.banner_addcar_endtimeone);
				TextView endtimetwo = (TextView) infoLayout.findViewById(R.id.banner_addcar_endtimetwo);
				TextView cartv = (TextView) infoLayout.findViewById(R.id.banner_addcar_carinfo_tv);
				// Expiry text by days left: below 0 reads expired, 0 to 30 shows the exact number,
				// 31 to 40 reads "40天", 41 to 50 "50天", 51 to 60 two months, 61 to 90 three
				// months, and above 90 the row is hidden; 35 days shows "40天".
				if (!dataBean.isShow()) {
					endtimell.setVisibility(View.GONE);
				} else {
					endtimell.setVisibility(View.VISIBLE);
					if (dataBean.getTime() < 0) {
						endtimeone.setVisibility(View.GONE);
						endtimetwo.setText("您的车险");
						endtime.setText("已过期");
					} else if (dataBean.getTime() >= 0 && dataBean.getTime() <= 30) {
						endtime.setText(String.valueOf(dataBean.getTime()) + "天");
					} else if (dataBean.getTime() > 30 && dataBean.getTime() <= 40) {
						endtime.setText("40天");
					} else if (dataBean.getTime() > 40 && dataBean.getTime() <= 50) {
						endtime.setText("50天");
					} else if (dataBean.getTime() > 50 && dataBean.getTime() <= 60) {
						endtime.setText("两个月");
					} else if (dataBean.getTime() > 60 && dataBean.getTime() <= 90) {
						endtime.setText("三个月");
					} else {
						endtimell.setVisibility(View.GONE);
					}

				}
				// Violation count, points and fine of each car are shown as plain numbers.
				break_count.setText(String.valueOf(dataBean.getWzTimes()));
				break_score.setText(String.valueOf(dataBean.getWzScore()));
				break_money.setText(String.valueOf(dataBean.getWzMoney()));
				if (dataBean.getBrandImg() != null && !dataBean.getBrandImg().equals("")) {
					loadImageUtil.getUrlImageView(dataBean.getBrandImg(), car_iv);
				}
				cartv.setText(dataBean.getLicenseNo());
				infoLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						stepToAddInstance("breakrule", position);

					}
				});
				bannerLayouts.add(infoLayout);
			}
		}

		// The add-car page is always appended, so a null or empty list still gives one page;
		// tapping it needs a login.
		LinearLayout addLayout = (LinearLayout) inflater.inflate(R.layout.banner_addcar_layout, null);
		addLayout.findViewById(R.id.banner_addcar_layout_text).setVisibility(View.GONE);

		addLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (ActivityJumpUtil.getInstance().checkLoginState(MainActivity.this)) {
					intent = new Intent(MainActivity.this, PersonalAddCarActivity.class);
					startActivity(intent);
				} 
			}
		});
		bannerLayouts.add(addLayout);
		dot_layout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin =10;
		// One dot per page, cars plus the add-car page, with the first dot blue.
		for (int i = 0; i < bannerLayouts.size(); i++) {
			ImageView img = new ImageView(getApplicationContext());
			img.setLayoutParams(params);
			if (i == 0) {
				img.setImageResource(R.drawable.dot_blue);
			} else {
				img.setImageResource(R.drawable.dot_grey);
			}
			dot_layout.addView(img);
		}
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				for (int i = 0; i < bannerLayouts.size(); i++) {
					ImageView img = (ImageView) dot_layout.getChildAt(i);
					// Same modulo rule as the head pager: the dot at position modulo page count is
					// blue.
					if (arg0 % bannerLayouts.size() == i) {
						img.setImageResource(R.drawable.dot_blue);
					} else {
						img.setImageResource(R.drawable.dot_grey);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				switch (arg0) {
				case 0:
					
					break;
				case 1:
					
					break;
				}

			}
		});

		// The adapter is detached and set again so the pager drops pages from the previous build
		// and starts from the new list.
		carpagerAdapter = new AddCarPagerAdapter(bannerLayouts, this);
		viewpager.removeAllViews();
		carpagerAdapter.notifyDataSetChanged();
		viewpager.setAdapter(null);
		viewpager.setAdapter(carpagerAdapter);
	}
    
    private void stepToAddInstance(String type, int positionId) {

		// Reads the car from carInfoList, the list the banner was built from, by page index.
		InstanceDataBean baBean = carInfoList.get(positionId);
		//已购买车险
		if (baBean.getInInsurance().equals("true")) {
			if (baBean.getInsuranceInfo() != null && !baBean.getInsuranceInfo().isEmpty()) {
				intent = new Intent(this, PersonalAppMyCarActivity.class);
				intent.putExtra("data", carInfoList.get(positionId));
				intent.putExtra("mainStr", "mainStr");
				intent.putExtra("type", type);
				Cost.bannerPosition = positionId;
				startActivity(intent);
			} else {
				intent = new Intent(this, PersonalAppMyCarActivity.class);
				intent.putExtra("data", baBean);
				intent.putExtra("type", type);
				Cost.bannerPosition = positionId;
				startActivity(intent);
			}
			//未购买车险
		} else {
			intent = new Intent(this, PersonalAppMyCarActivity.class);
			intent.putExtra("data", baBean);
			intent.putExtra("type", type);
			Cost.bannerPosition = positionId;
			startActivity(intent);
		}
	}
    
    private void initScoreShop() {
		                  
		// Grid of the second shop's goods; a tap opens its detail screen with id, upid and the
		// user's score.
		homePageScoreShopAdapter = new HomePageScoreShopAdapter(MainActivity.this,goodss);
        scoreshop_gv.setAdapter(homePageScoreShopAdapter);

		scoreshop_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent i = new Intent(MainActivity.this, ScoreShopForYiPinProductDetailsActivity.class);
					i.putExtra("id", goodss.get(position).getId());
					i.putExtra("upid", goodss.get(position).getUpid());
					i.putExtra("myscore", score);
					LogUtils.d("------score---------" + score);
					startActivity(i);
				}
		});
	}
    private void initJtScoreShop() {
		// Grid of the first shop's goods on the same view; a tap sends pid, type and the user's
		// score.
		homePageJTScoreShopAdapter = new HomePageJTScoreShopAdapter(MainActivity.this,jtgoods);
		scoreshop_gv.setAdapter(homePageJTScoreShopAdapter);

		scoreshop_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent i = new Intent(MainActivity.this, ScoreShopProductDetailsActivity.class);
					i.putExtra("pid", jtgoods.get(position).getPid());
					i.putExtra("type", jtgoods.get(position).getType());
					i.putExtra("myscore", score);
					LogUtils.d("------score---------" + score);
					startActivity(i);
				}
		});
	}
	
	private void initBaoXianShop() {
		// Insurance products in their own grid; a tap opens a web screen with the product's name
		// and URL.
		baoXianShopAdapter = new BaoXianShopAdapter(MainActivity.this,baoXianModelList);
		baoxianshop_gv.setAdapter(baoXianShopAdapter);
		
		baoxianshop_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(MainActivity.this, BaoXianWebActivity.class);
				i.putExtra("name", baoXianModelList.get(position).getName());
				i.putExtra("url", baoXianModelList.get(position).getUrl());
				startActivity(i);
			}
		});
		
		
	}
	
	/**
	 * Handles only the sign-info reply requested after SIGNCITYSUCCESS: a failure shows the error
	 * toast, success sets the label and shows the dialog with the points earned.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.USERSIGNTFAILED:
				Cost.mtoast(MainActivity.this);
				qiandao_ll.setClickable(true);
				break;
			case Macro.USERSIGNSUCCESS:
				UserSignBean userBean = (UserSignBean) msg.obj;
				if (userBean != null) {
					qiandao_tv.setText("明日签到 ");
					DialogUtils.showQianDaoDialog(MainActivity.this, "明日再来获取" + userBean.getSignIntegral() + "积分", "您已经签到");
					qiandaojia_tv.setText(userBean.getSignIntegral());
					qiandaojia_tv.setVisibility(View.VISIBLE);
				}
				qiandao_ll.setClickable(true);
				break;
			}
		};
	};
	@Override
	public void onStop() {
		super.onStop();
		// Drops messages still queued on all three handlers, including pending auto-scroll steps,
		// so none run while the screen is stopped.
		mHandler.removeCallbacksAndMessages(null);
		UBIHandler.removeCallbacksAndMessages(null);
		handler.removeCallbacksAndMessages(null);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Interrupts the scroll thread, which exists only if advert images were loaded.
		if (myThread != null) {
			myThread.interrupt();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back never closes the screen directly; it shows an exit dialog and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setPhoneDialogs();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);

		}
	}
	private void setPhoneDialogs() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be dismissed by tapping outside it; only the two buttons close it.
		builder.setMessage("是否确定退出").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				try {
					// The disk cache is cleared only when its directory exists and the memory
					// cache only when present; any exception during cleanup is printed so the exit
					// still goes on.
					if (ImageLoader.getInstance().getDiskCache().getDirectory().isDirectory()) {
						ImageLoader.getInstance().clearDiskCache();
					}
					if (ImageLoader.getInstance().getMemoryCache() != null) {
						ImageLoader.getInstance().clearMemoryCache();
					}
					// Chosen and history city values are reset so the next launch starts from the
					// located city.
					Cost.wCity="";
					Cost.historyCity="";
					Cost.historyCityWeather="";
					CacheQueryCleanManager.clearCache(MainActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				//退出程序
				finish();
				// After finishing itself, the screen closes every activity on the stack through
				// ActivityUtil.
				ActivityUtil.popAllActivity();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
