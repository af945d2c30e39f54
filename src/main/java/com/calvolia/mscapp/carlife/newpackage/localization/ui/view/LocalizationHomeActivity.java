/*
 * Screen for local services, with an image carousel on top and a pager of supplier-type tabs
 * below. onCreate reads the order number from the intent and fires two POST requests, one for the
 * banner and one for the business list. Their replies come back through onOkHttpSuccess, tagged
 * "BANNER_LIST" or "BusinessList". A business reply rebuilds the tabs, the fragments and the pager
 * adapter, stores the supplier list and posts an "updataAdapter" EventBus event. Tab clicks and
 * page swipes update typeName and post the same event, while getSuppliersBeanList, getTypeName and
 * getOrder_number expose the current state. An "updataIntent" event re-reads the intent and
 * refetches using the current typeName.
 */
package com.calvolia.mscapp.carlife.newpackage.localization.ui.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.NewBaseActivity;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.newpackage.localization.ui.adapter.LocalizationServiceAdapter;
import com.calvolia.mscapp.carlife.newpackage.localization.ui.bean.BannerListBean;
import com.calvolia.mscapp.carlife.newpackage.localization.ui.bean.BusinessListBean;
import com.calvolia.mscapp.carlife.newpackage.localization.ui.fragment.VehicleCleaningFragment;
import com.calvolia.mscapp.carlife.newpackage.localization.ui.utils.GlideImageLoader;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 同城服务
 */

public class LocalizationHomeActivity extends NewBaseActivity {
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tab_viewpager)
    ViewPager vp_pager;
    @Bind(R.id.ll_tab_container)
    LinearLayout llTabContainer;
    /**
     * Cleared and refilled with each successful banner reply, in the same order as that reply's
     * data list.
     */
    private List<String> images = new ArrayList<>();//轮播图片
    private List<String> titles = new ArrayList<>();//轮播标题
    private VehicleCleaningFragment vehicleCleaningFragment = null;//车辆洗涤页面
    private List<Fragment> fragmentList = null;//tab页list
    /**
     * Stays null until a reply with a non-empty supplier list arrives, so callers of
     * getSuppliersBeanList must handle null.
     */
    private List<BusinessListBean.DataBean.SuppliersBean> suppliersBeanList = null;//总集合
    /**
     * Starts at 1 and is then replaced by the supplier type id of the tapped or selected tab. It
     * is sent as "type" only on refreshes triggered by "updataIntent".
     */
    private int typeName = 1;//分类id
    /**
     * Overwritten by the "ordernumber" intent extra, which can make it null. The TextUtils.isEmpty
     * check in getBusinessList treats null and "" alike.
     */
    private String order_number = "";//场景订单编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localization_home);
        // Must run after setContentView and before initViews, which writes to the bound title
        // view.
        ButterKnife.bind(this);
        // Registration lets onMessageEvent receive events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initViews();
        initData();
    }

    /**
     * Only "updataIntent" is acted on and any other name is ignored. A null name makes the switch
     * throw, and the catch absorbs that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        try {
            switch (event.name) {
                case "updataIntent":
                    initIntent();
                    // Unlike the first load, which sends an empty type, this refetch filters by
                    // the currently selected tab's type id.
                    getBusinessList(String.valueOf(typeName));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获得typeName
    public String getTypeName() {
        // Returns the id as text, so typeName 3 gives "3".
        return String.valueOf(typeName);
    }

    //获得场景订单编号
    public String getOrder_number() {
        return String.valueOf(order_number);
    }


    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching a screen that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        try {
            title.setText("尊享服务推荐");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 数据 业务处理
     */
    private void initData() {
        // Runs first so that order_number is already set when getBusinessList reads it. The banner
        // and business requests are independent, and their replies are told apart by action name.
        initIntent();//初始化 意图 数据
        initBanner();//初始化 轮播 图片
        getBusinessList("");
    }


    /**
     * 初始化 意图 数据
     */
    private void initIntent() {
        order_number = getIntent().getStringExtra("ordernumber");
    }


    /**
     * 获取上部 服务项目 列表
     */
    private void getBusinessList(String type) {
        try {
            Map<String, String> map = new HashMap<>();
            if (Cost.location != null) {
                double latitude = Cost.location.getLatitude();//纬度
                double longitude = Cost.location.getLongitude();//经度
                map.put("latitude", String.valueOf(latitude));
                map.put("longitude", String.valueOf(longitude));
                if (!TextUtils.isEmpty(type)) {
                    map.put("type", type);
                }
            }
            map.put("pageSize", "10");
            map.put("pageNo", "1");
            if (!TextUtils.isEmpty(order_number)) {
                map.put("order_number", order_number);
            }
            mOkHttpUtils.postParmas("http://service.example/WebContent/AppLocalServiceServlet?actionType=getBusinessListInfoByLocation",
                    "BusinessList", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onOkHttpSuccess(String actionName, String response) {
        super.onOkHttpSuccess(actionName, response);
        // Dispatches on the action tag that was passed along with each request.
        switch (actionName) {
            case "BusinessList":
                try {
                    Gson gson = new Gson();
                    BusinessListBean businessListBean = gson.fromJson(response, BusinessListBean.class);
                    // A reply counts as successful only when code is "0", msg is "success" and
                    // data is present; anything else shows the error toast.
                    if (businessListBean != null && businessListBean.getResult() != null && "0".equals(businessListBean.getResult().getCode()) && "success".equals(businessListBean.getResult().getMsg()) && businessListBean.getData() != null) {
                        // An empty or missing types list leaves the existing tabs and pager as
                        // they are.
                        if (businessListBean.getData().getTypes() != null && businessListBean.getData().getTypes().size() > 0) {//上部 服务项目分类
                            initTabLayout(businessListBean.getData().getTypes());//初始化 tablayout
                        }
                        if (businessListBean.getData().getSuppliers() != null && businessListBean.getData().getSuppliers().size() > 0) {
                            // The list is stored before the event is posted, so a subscriber that
                            // reads getSuppliersBeanList on receipt sees the new data. An empty
                            // supplier list keeps the previous one and posts nothing.
                            suppliersBeanList = businessListBean.getData().getSuppliers();
                            EventBus.getDefault().post(new MessageEvent("updataAdapter"));
                        }
                    } else {
                        ToastUtils.showMessage(this, "服务器请求异常,请稍后再试!");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case "BANNER_LIST":
                try {
                    Gson gsonBanner = new Gson();
                    final BannerListBean bannerListBean = gsonBanner.fromJson(response, BannerListBean.class);
                    if (bannerListBean.getResult().getCode().equals("0") && bannerListBean.getResult().getMsg().equals("success") && bannerListBean.getData() != null) {
                        // Clearing first makes a repeated reply replace the images instead of
                        // appending to them.
                        images.clear();
                        for (int i = 0; i < bannerListBean.getData().size(); i++) {
                            images.add(bannerListBean.getData().get(i).getImgurl());
                        }
                        //设置样式，里面有很多种样式可以自己都看看效果
                        banner.setBannerStyle(1);
                        //设置图片加载器
                        banner.setImageLoader(new GlideImageLoader());
                        //设置图片集合
                        banner.setImages(images);
                        //设置banner动画效果
                        banner.setBannerAnimation(Transformer.Default);
                        //设置标题集合（当banner样式有显示title时）
                        banner.setBannerTitles(titles);
                        //设置自动轮播
                        banner.isAutoPlay(true);
                        //设置轮播时间
                        banner.setDelayTime(2000);
                        //设置指示器位置（当banner模式中有指示器时）
                        banner.setIndicatorGravity(6);
                        // The listener captures this reply's bean, and position indexes into the
                        // same data list that images was built from, so each slide opens its own
                        // link. Slides with an empty link do nothing when tapped.
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                String linkUrl = bannerListBean.getData().get(position).getLinkurl();
                                if (!TextUtils.isEmpty(linkUrl)) {
                                    Intent intent = new Intent(LocalizationHomeActivity.this, NewWebViewActivity.class);
                                    intent.putExtra("url", linkUrl);
                                    startActivity(intent);
                                }
                            }
                        });
                        //banner设置方法全部调用完毕时最后调用
                        banner.start();
                    } else {
                        ToastUtils.showMessage(this, "服务器请求异常,请稍后再试!");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //获取数据
    public List<BusinessListBean.DataBean.SuppliersBean> getSuppliersBeanList() {
        // Returns null until the first non-empty supplier reply has been stored.
        return suppliersBeanList;
    }

    /**
     * 初始化 tablayout
     */
    private void initTabLayout(final List<BusinessListBean.DataBean.TypesBean> types) {
        // Rebuilds everything from scratch on each call: one VehicleCleaningFragment and one
        // centered TextView per type, so page i and tab i refer to types.get(i). The types list
        // captured here is the one later clicks and swipes read ids from.
        try {
            // The list is reused across calls, and clear drops fragments left over from an earlier
            // rebuild.
            if (fragmentList == null) {
                fragmentList = new ArrayList<>();
            }
            fragmentList.clear();
            llTabContainer.removeAllViews();
            for (int i = 0; i < types.size(); i++) {
                // The field ends up holding the last fragment created in the loop.
                vehicleCleaningFragment = new VehicleCleaningFragment();
                fragmentList.add(vehicleCleaningFragment);//循环加入页数fragment
                final String tab = types.get(i).getSupplierName();
                final TextView tvTab = new TextView(this);
                tvTab.setText(tab);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvTab.setGravity(Gravity.CENTER);
                // Only the first four tabs get ids. A fifth or later tab matches no case in the
                // click handler below, so clicking it only posts the event, without changing the
                // page or typeName.
                switch (i) {
                    case 0:
                        tvTab.setId(R.id.text_view_1);
                        break;
                    case 1:
                        tvTab.setId(R.id.text_view_2);
                        break;
                    case 2:
                        tvTab.setId(R.id.text_view_3);
                        break;
                    case 3:
                        tvTab.setId(R.id.text_view_4);
                        break;
                }
                // Giving every tab a weight of 1 shares the container's spare space evenly among
                // them.
                params.weight = 1;
                tvTab.setLayoutParams(params);
                llTabContainer.addView(tvTab);
                llTabContainer.requestLayout();
                tvTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selected tab is drawn at 15sp and the others at 14sp. The casts hold
                        // because the container has only the tab TextViews added after
                        // removeAllViews.
                        int count = llTabContainer.getChildCount();
                        switch (v.getId()) {
                            case R.id.text_view_1:
                                // If the page actually changes, setCurrentItem also fires
                                // onPageSelected below, which repeats the highlight, the typeName
                                // update and the event post.
                                vp_pager.setCurrentItem(0);
                                for (int k = 0; k < count; k++) {
                                    if (0 != k) {
                                        TextView tv = (TextView) llTabContainer.getChildAt(k);
                                        tv.setTextSize(14);
                                    } else {
                                        TextView tv = (TextView) llTabContainer.getChildAt(k);
                                        tv.setTextSize(15);
                                    }
                                }
                                // typeName is set before the post at the end of onClick, so
                                // subscribers see the new type.
                                typeName = types.get(0).getSupplierTypeId();//切换数据
                                break;
                            case R.id.text_view_2:
                                vp_pager.setCurrentItem(1);
                                for (int k = 0; k < count; k++) {
                                    if (1 != k) {
                                        TextView tv = (TextView) llTabContainer.getChildAt(k);
                                        tv.setTextSize(14);
                                    } else {
                                        TextView tv = (TextView) llTabContainer.getChildAt(k);
                                        tv.setTextSize(15);
                                    }
                                }
                                typeName = types.get(1).getSupplierTypeId();//切换数据
                                break;
                            case R.id.text_view_3:
                                vp_pager.setCurrentItem(2);
                                for (int k = 0; k < count; k++) {
                                    if (2 != k) {
                                        TextView tv = (TextView) llTabContainer.getChildAt(k);
                                        tv.setTextSize(14);
                                    } else {
                                        TextView tv = (TextView) llTabContainer.getChildAt(k);
                                        tv.setTextSize(15);
                                    }
                                }
                                typeName = types.get(2).getSupplierTypeId();//切换数据
                                break;
                            case R.id.text_view_4:
                                vp_pager.setCurrentItem(3);
                                for (int k = 0; k < count; k++) {
                                    if (3 != k) {
                                        TextView tv = (TextView) llTabContainer.getChildAt(k);
                                        tv.setTextSize(14);
                                    } else {
                                        TextView tv = (TextView) llTabContainer.getChildAt(k);
                                        tv.setTextSize(15);
                                    }
                                }
                                typeName = types.get(3).getSupplierTypeId();//切换数据
                                break;
                        }
                        // Posted on every tab click, even when the tab tapped is already selected.
                        EventBus.getDefault().post(new MessageEvent("updataAdapter"));
                    }
                });
            }
            // A new adapter replaces any previous one and is given the same fragmentList and types
            // lists that the tabs were built from.
            vp_pager.setAdapter(new LocalizationServiceAdapter(getSupportFragmentManager(), this, fragmentList, types));//创建主页面 adapter
            vp_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the tab highlight and typeName in step when the user swipes between
                    // pages, using the same 15sp and 14sp sizes as the click handler.
                    int count = llTabContainer.getChildCount();
                    for (int k = 0; k < count; k++) {
                        if (position != k) {
                            TextView tv = (TextView) llTabContainer.getChildAt(k);
                            tv.setTextSize(14);
                        } else {
                            TextView tv = (TextView) llTabContainer.getChildAt(k);
                            tv.setTextSize(15);
                        }
                    }
                    // Position indexes the captured types list, which has one entry per page.
                    typeName = types.get(position).getSupplierTypeId();
                    EventBus.getDefault().post(new MessageEvent("updataAdapter"));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 轮播图片
     */
    private void initBanner() {
        // The request sends no parameters and shows no loading dialog; its reply arrives in
        // onOkHttpSuccess under "BANNER_LIST".
        mOkHttpUtils.postParmasWithNoDialog("http://service.example/WebContent/AppLocalServiceServlet?actionType=getBusinessBannerList",
                "BANNER_LIST", null);
    }


    /**
     * Wired through the generated binder's debounced listener, and it closes the screen when the
     * back icon is tapped.
     */
    @OnClick({R.id.personal_ceter_back_iv})
    public void viewClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.personal_ceter_back_iv:
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //反射 设置 指示器 宽高
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        try {
            Class<?> tabLayout = tabs.getClass();
            Field tabStrip = null;
            try {
                tabStrip = tabLayout.getDeclaredField("mTabStrip");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

            tabStrip.setAccessible(true);
            LinearLayout llTab = null;
            try {
                llTab = (LinearLayout) tabStrip.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // Converts dip to pixels using the system display metrics, and the int cast truncates,
            // so 10 dip at density 2.75 gives 27 px.
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // A width of 0 combined with weight 1 lets the weight alone decide each tab's
                // width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                // invalidate asks for a redraw so the new layout params are shown.
                child.invalidate();
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }




}
