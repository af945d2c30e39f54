/*
 * Hosts the app's four-tab main screen: four fragments share one container. Bottom-bar taps,
 * EventBus events and the public to* methods all switch tabs through showFragment, which sets
 * visibility, and changeState, which styles the bar. Per-tab booleans limit each tab to one
 * refresh per entry, and the car and mall tabs skip the refresh on their very first opening. The
 * class also starts permission, push-alias, analytics and trip-SDK setup, and sends a status
 * request through HomeHttp whose reply comes back through a weakly held Handler. An update-check
 * reply can open an update dialog; accepting it logs the user out before the download starts. The
 * back key opens an exit confirmation that clears caches and closes all tracked activities.
 */
package com.calvolia.mscapp.carlife.newpackage.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import syrezo.SyrezoView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.android.pushservice.PushManager;
import com.belretra.client.ZebraDrive;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.UBI.activity.TripReceiver;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.CacheQueryCleanManager;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.PrefenceCookieStore;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.baseutil.WindowUtils;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.newpackage.fragment.NewCarFragment;
import com.calvolia.mscapp.carlife.newpackage.fragment.NewHomeFragment;
import com.calvolia.mscapp.carlife.newpackage.fragment.NewMallFragment2;
import com.calvolia.mscapp.carlife.newpackage.fragment.NewMineFragment;
import com.calvolia.mscapp.carlife.newpackage.utils.AnimatorUtils;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.CarRefreshEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.JumpFragmentEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.UpdateEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.ActivityJumpUtil;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.UpdateDialog;
import com.calvolia.mscapp.carlife.person.dialog.SplashUpDtaDialogDoubleBtn;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.LogUtil;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.utils.UpdateManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.zebra.location.core.api.ZLSClient;
import com.zebra.location.core.api.ZLSResult;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing HttpActionHandle lets HomeHttp report results back here, but only the success
 * callback does any work.
 */
public class NewHomeActivity extends FragmentActivity implements HttpActionHandle {

    /**
     * These bar views are injected by ButterKnife.bind in onCreate. They are null before that call
     * and again after the binder's unbind.
     */
    @Bind(R.id.iv_home)
    ImageView mIvHome;
    @Bind(R.id.tv_home)
    TextView mTvHome;
    @Bind(R.id.iv_car)
    ImageView mIvCar;
    @Bind(R.id.tv_car)
    TextView mTvCar;
    @Bind(R.id.iv_mall)
    ImageView mIvMall;
    @Bind(R.id.tv_mall)
    TextView mTvMall;
    @Bind(R.id.iv_mine)
    ImageView mIvMine;
    @Bind(R.id.tv_mine)
    TextView mTvMine;
    @Bind(R.id.tishi)
    TextView mTishi;
    @Bind(R.id.iv_red_point)
    ImageView mIvRedPoint;
    /**
     * A fragment's index in this list is its tab position for showFragment and changeState: 0
     * home, 1 car, 2 mall, 3 mine.
     */
    private ArrayList<Fragment> fragments;
    /**
     * A fresh transaction is stored here on every showFragment call.
     */
    private FragmentTransaction transaction;
    private NewMineFragment mMineFragment;
    private NewCarFragment mCarFragment;
    private NewMallFragment2 mMallFragment;
    private NewHomeFragment mHomeFragment;
    /**
     * isMineFragment, isCarFragment and isMallFragment become true once that tab's refresh has run
     * while the tab is selected. Switching to another tab normally clears the flag, so the next
     * entry refreshes again.
     */
    private boolean isMineFragment = false;
    private boolean isCarFragment = false;
    /**
     * isfirstOpenCar and isfirstOpenMall stay true until their tab is opened for the first time.
     * That first opening skips the refresh call.
     */
    private boolean isfirstOpenCar = true;
    private boolean isfirstOpenMall = true;
    private boolean isMallFragment = false;
    private ImageView ib_setting;
    private SyrezoView chuannerView;
    private int mColor_blue;
    private int mColor_gray;
    //升级
    private int upDataFlag;
    /**
     * handleActionSuccess fills these fields and upDataFlag. The dialog listener and onUpdateEvent
     * later hand both URLs to UpdateManager.
     */
    private String dataurl, dataurl2;
    /**
     * This is a scratch field, overwritten on each pass of the showFragment loop.
     */
    private Fragment fragment;
    private TextView tv_title;
    private HomeHttp mHomeHttp;

    private UpdateDialog updateDialog;
    private List<Map<String, String>> mSaveUbiKey;

    private static final int READ_CONTACTS_REQUEST = 1;
    /**
     * HomeHttp replies arrive on this handler. NewHomeHandler keeps only a weak reference back to
     * the activity.
     */
    Handler handler = new NewHomeHandler(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_home);
        // This call must come before any use of the bound fields, such as mTishi on the next
        // lines.
        ButterKnife.bind(this);

	 // The dialog is created up front so checkUpdata can show it whenever an update reply arrives.
	 updateDialog = new UpdateDialog(this, R.style.choose_dialog);

        mTishi.setVisibility(View.GONE);
        mTishi.setSelected(false);
        ZhugeSDK.getInstance().init(this);
        // 权限申请
        permissiongen();
        //初始化数据
        initData();
        // listener and listenercancle are field initializers, so both already exist when they are
        // passed here.
        splashUpDtaDialogDoubleBtn = new SplashUpDtaDialogDoubleBtn(this, listener, listenercancle);

	    MobclickAgent.onEvent(this, "app_start");
        ZhugeSDK.getInstance().track(this, "app_启动");


        ZebraDrive.getInstance().registerTripReceiver(new TripReceiver());
        // Registration happens after initData, so the event handlers below can reach
        // mMallFragment, mCarFragment and the other fragments.
        EventBus.getDefault().register(this);
    }

    /**
     * isActive is set on the first resume and cleared by onStop only when the app has left the
     * foreground. It therefore gates the post in onResume to once per foreground period.
     */
    boolean isActive;

    @Override
    protected void onResume() {
        super.onResume();
      // This runs on every resume, so the status request repeats each time the screen comes back.
      initProvinceSwitch();
        if(!isActive){
            isActive = true;
            // Example: first resume posts the event; returning from another screen of the app does
            // not; after the app goes to the background and comes back, it posts again.
            EventBus.getDefault().post(new MessageEvent("串门获取数据"));
        }
    }

      /**
       * Sends the status request only when a user code is set and a stored phone number is
       * non-empty. Both values are DES-encrypted before sending.
       */
      private void initProvinceSwitch(){
        try{
            if (!TextUtils.isEmpty(Contant.userCode)){
                String userCode = DES.encrypt(Contant.userCode);
                String phoneNum = SharePreferenceUtil.getInstance(this).getMyPhoneNum();
                if (phoneNum != null && !TextUtils.isEmpty(phoneNum)){
                    phoneNum = DES.encrypt(phoneNum);
                    // The reply reaches handler with what equal to Macro.PROVINCE_SWITCH and is
                    // parsed by provinceSwitch.
                    mHomeHttp.getBaoDan(handler, Macro.PROVINCE_SWITCH, userCode, phoneNum);
                }
            }
        }catch (Exception e){
            // Any exception, including one from DES.encrypt, is printed and the request is skipped
            // for this resume.
            e.printStackTrace();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        // Resets the "jpushReceiverNoShowDialog" preference to false whenever this activity is
        // destroyed.
        PreferenceUtil.getInstance(this).setBoolean("jpushReceiverNoShowDialog", false);
    }

    /**
     * The handler is static and holds a WeakReference, so messages still queued do not keep a
     * finished activity reachable through the handler.
     */
    private static class NewHomeHandler extends Handler {
        private WeakReference<NewHomeActivity> weakReference;

        NewHomeHandler(NewHomeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only these two message codes are acted on; every other what value is ignored.
            switch (msg.what) {
                case Macro.PROVINCE_SWITCH:
                    weakReference.get().provinceSwitch(msg);
                    break;

                case 1010101:
                    weakReference.get().method(msg);
                    break;
            }
        }
    }

    /**
     * 注册极光推送字段
     */
    TagAliasCallback tagAliasCallback = new TagAliasCallback() {
        // Code 0 logs success. Code 6002 also checks PushManager.isConnected and logs a second
        // line when it reports no connection. Every other code is logged with its value. The
        // callback only logs and makes no new attempt itself.
        @Override
        public void gotResult(int i, String s, Set<String> set) {
            switch (i) {
                case 0:
                    Logger.e("首页-极光注册成功");
                    break;
                case 6002:
                    Logger.e("首页-极光注册失败,60秒后重连");
                    if (!PushManager.isConnected(getApplicationContext())) {
                        Logger.e("首页-激光注册:网络连接失败");
                    }
                    break;
                default:
                    Logger.e("首页-极光注册失败,erroCode = " + i);
                    break;
            }
        }
    };

    /**
     * msg.obj must be a String. It is set as the push alias with no tags, and the outcome is
     * reported to tagAliasCallback.
     */
    private void method(Message msg) {
        JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, tagAliasCallback);
    }

    /**
     * msg.obj must hold the JSON reply text. A non-empty "status" value is passed to the mine
     * fragment's checkBaoDan. Malformed JSON or a missing "status" key raises a JSONException,
     * which is caught and printed.
     */
    private void provinceSwitch(Message msg){
        String json = (String)msg.obj;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("status");
            if(!TextUtils.isEmpty(status)){
                    mMineFragment.checkBaoDan(status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        isfirstOpenCar = true;
        isfirstOpenCar = true;
        // HomeHttp receives this activity both as its context and as its HttpActionHandle, so its
        // replies land in handleActionSuccess.
        mHomeHttp = new HomeHttp(this, this);
        ActivityUtil.pushNewHomeActivity(this);
        mColor_blue = getResources().getColor(R.color.common_blue);
        mColor_gray = getResources().getColor(R.color.common_text_color);
        //创建首页Fragment
        prepareFragments();
        //显示Fragment
        showFragment(0);
    }

    /**
     * 设置fragment
     *
     * @param position
     */
    public void showFragment(int position) {
        // The selected fragment is shown, or added to fl_container if it was never added; every
        // other added fragment is hidden. Example: the first showFragment(2) adds the mall
        // fragment and hides home, leaving car and mine untouched because they were never added. A
        // position outside 0 to 3 selects nothing and hides every added fragment.
        transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            fragment = fragments.get(i);
            if (i == position) {
                //该组件是否已经被添加过
                if (fragment.isAdded()) {
                    //显示
                    transaction.show(fragment);
                } else {
                    //先添加
                    transaction.add(R.id.fl_container, fragment);
                }
            } else {
                if (fragment.isAdded()) {
                    //隐藏
                    transaction.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss lets this commit even after onSaveInstanceState, for example
        // from an event callback. The change may then be lost if the state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 创建首页的Fragment
     */
    private void prepareFragments() {
        // The insertion order here fixes the tab indexes used everywhere else.
        fragments = new ArrayList<>();
        mHomeFragment = new NewHomeFragment();
        fragments.add(mHomeFragment);
        mCarFragment = new NewCarFragment();
        fragments.add(mCarFragment);
        mMallFragment = new NewMallFragment2();
        fragments.add(mMallFragment);
        mMineFragment = new NewMineFragment();
        fragments.add(mMineFragment);
    }

    /**
     * 改变底部导航的选中状态
     *
     * @param index
     */
    public void changeState(int index) {
        // The selected tab gets orange text, its selected icon and an animation; the other three
        // get mColor_gray and their normal icons. An index outside 0 to 3 leaves the bar
        // unchanged.
        switch (index) {
            case 0:
                mTvHome.setTextColor(Color.parseColor("#FE740A"));
                mIvHome.setImageResource(R.drawable.shouye_selecte_1);

                mTvCar.setTextColor(mColor_gray);
                mIvCar.setImageResource(R.drawable.shouye_normal_2);
                mTvMall.setTextColor(mColor_gray);
                mIvMall.setImageResource(R.drawable.shouye_normal_3);
                mTvMine.setTextColor(mColor_gray);
                mIvMine.setImageResource(R.drawable.shouye_normal_4);

                AnimatorUtils.showAnimation(mIvHome);
                break;
            case 1:

                mTvHome.setTextColor(mColor_gray);
                mIvHome.setImageResource(R.drawable.shouye_normal_1);

                mTvCar.setTextColor(Color.parseColor("#FE740A"));
                mIvCar.setImageResource(R.drawable.shouye_selecte_2);

                mTvMall.setTextColor(mColor_gray);
                mIvMall.setImageResource(R.drawable.shouye_normal_3);

                mTvMine.setTextColor(mColor_gray);
                mIvMine.setImageResource(R.drawable.shouye_normal_4);
                AnimatorUtils.showAnimation(mIvCar);
                break;
            case 2:

                mTvHome.setTextColor(mColor_gray);
                mIvHome.setImageResource(R.drawable.shouye_normal_1);

                mTvCar.setTextColor(mColor_gray);
                mIvCar.setImageResource(R.drawable.shouye_normal_2);
                mTvMall.setTextColor(Color.parseColor("#FE740A"));
                mIvMall.setImageResource(R.drawable.shouye_selecte_3);
                mTvMine.setTextColor(mColor_gray);
                mIvMine.setImageResource(R.drawable.shouye_normal_4);
                AnimatorUtils.showAnimation(mIvMall);
                break;
            case 3:

                mTvHome.setTextColor(mColor_gray);
                mIvHome.setImageResource(R.drawable.shouye_normal_1);

                mTvCar.setTextColor(mColor_gray);
                mIvCar.setImageResource(R.drawable.shouye_normal_2);

                mTvMall.setTextColor(mColor_gray);
                mIvMall.setImageResource(R.drawable.shouye_normal_3);

                mTvMine.setTextColor(Color.parseColor("#FE740A"));
                mIvMine.setImageResource(R.drawable.shouye_selecte_4);
                AnimatorUtils.showAnimation(mIvMine);
                break;
        }
    }

    @OnClick({R.id.home, R.id.car, R.id.mall, R.id.mine})
    public void onClick(View view) {
        // The home fragment's SyrezoView is fetched on every tap so the car, mall and mine
        // branches can close its popup before leaving home.
        if (mHomeFragment != null) {
            chuannerView = mHomeFragment.getSyrezoView();
        }
        switch (view.getId()) {
            case R.id.home:
                // The home tab refreshes user info on every tap and clears all three refresh
                // flags.
                mHomeFragment.refreshUserInfo();
                showFragment(0);
                changeState(0);
                isMineFragment = false;
                isCarFragment = false;
                isMallFragment = false;
                break;
            case R.id.car:
                if (chuannerView != null) {
                    chuannerView.disPop();
                }
                ZhugeSDK.getInstance().track(this, "V1_首页_车主服务");
                //判断是否登录
                if (TextUtils.isEmpty(Contant.userCode)) {
                    Intent intent = new Intent(this, PersonalLoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open, 0);
                    return;
                }
                // The tracking call is made only when the car tab is not already marked active;
                // the codes are passed through as literals.
                if (!isCarFragment) {
                    OkHttpUtils okHttpUtils = new OkHttpUtils(this);
                    CCHUtil.instance.cch(okHttpUtils, "PA008001", "", "车辆服务§NULL");
                }
                showFragment(1);
                changeState(1);

                // Trace: on the first car tap, isfirstOpenCar is true, so there is no refresh and
                // the flag becomes false. On a second tap with isCarFragment still false,
                // refreshCar(true) runs and isCarFragment becomes true. Further taps while on car
                // do nothing more.
                if (!isfirstOpenCar) {
                    if (!isCarFragment) {
                        mCarFragment.refreshCar(true);
                        isCarFragment = true;
                        // Cost.carShouldClear is consumed by one clearCarData call and reset. It
                        // is only checked when a refresh happens.
                        if (Cost.carShouldClear) {
                            mCarFragment.clearCarData();
                            Cost.carShouldClear = false;
                        }
                    }
                }
                isfirstOpenCar = false;
                isMallFragment = false;
                isMineFragment = false;

                break;
            case R.id.mall:

                if (chuannerView != null) {
                    chuannerView.disPop();
                }
                ZhugeSDK.getInstance().track(this, "V1_优惠_首页");

                // Tapping the mall tab always resets the mall state to 0 first; onMessageEvent can
                // set it to 1 instead.
                mMallFragment.state = 0;
                mMallFragment.setState();
                toYouHui();
                break;
            case R.id.mine:
                if (chuannerView != null) {
                    chuannerView.disPop();
                }
                ZhugeSDK.getInstance().track(this, "点击_我的");
                //判断是否登录
                if (TextUtils.isEmpty(Contant.userCode)) {
                    Intent intent = new Intent(this, PersonalLoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open, 0);
                    return;
                }
                showFragment(3);
                changeState(3);

                // The mine refresh and tracking run once per entry. isMineFragment is left true
                // while this tab stays selected.
                if (!isMineFragment) {
                    mMineFragment.refresh();
                    isMineFragment = true;

                    OkHttpUtils okHttpUtils = new OkHttpUtils(this);
                    CCHUtil.instance.cch(okHttpUtils, "PA012001", "", "我的§NULL");
                }
                isCarFragment = false;
                isMallFragment = false;
                break;
        }
    }

    /**
     * toYouHui follows the same first-open pattern as the car tab: the first call only shows the
     * fragment, and later entries refresh it once.
     */
    private void toYouHui() {
        showFragment(2);
        changeState(2);

        if (!isfirstOpenMall) {
            if (!isMallFragment) {
                mMallFragment.refresh();
                isMallFragment = true;
            }
        }

        isfirstOpenMall = false;
        isMineFragment = false;
        isCarFragment = false;
    }

    /**
     * Only isMineFragment is reset here; isCarFragment and isMallFragment keep their current
     * values.
     */
    public void toHomeFragment() {
        showFragment(0);
        changeState(0);
        isMineFragment = false;
    }


    /**
     * isOpenloading is forwarded to refreshCar. onMessageEvent passes false, while the car tap
     * path calls refreshCar(true) directly.
     */
    public void toCarFragment(boolean isOpenloading) {

        // When ActivityJumpUtil's checkLoginState returns false, the method returns without
        // switching tabs.
        if (!ActivityJumpUtil.getInstance().checkLoginState(this)) {
            return;
        }

        MobclickAgent.onEvent(this, "vehicle_vehicleFilesMore");
        showFragment(1);
        changeState(1);

        if (!isfirstOpenCar) {
            if (!isCarFragment) {
                mCarFragment.refreshCar(isOpenloading);
                isCarFragment = true;
            }
        }

        isfirstOpenCar = false;
        isMallFragment = false;
        isMineFragment = false;
    }

    /**
     * Switches the view and bar only. There is no refresh, no flag change and the mall state is
     * left as it is.
     */
    public void toMallFragment() {

        showFragment(2);
        changeState(2);

    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and returns true, so the default finish never runs; the
        // app can only be left through the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NewHomeActivity.showDialog(this, "");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 弹出dialog
     */
    public static void showDialog(final Activity context, String message) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. The dialog text is
        // set to a fixed string further down.
        View popView = ((LayoutInflater) context.getSystemService("layout_inflater"))
                .inflate(R.layout.dialog_home_close_layout, null);
        TextView texttv = (TextView) popView.findViewById(R.id.dialog_info_text);
        TextView insuretv = (TextView) popView.findViewById(R.id.dialog_insure_tv);
        TextView insuretv2 = (TextView) popView.findViewById(R.id.dialog_close);
        final Dialog dialog = DialogShow.showDialog(context, popView, Gravity.CENTER);
        texttv.setText("是否确定退出");

        // dialog_insure_tv only dismisses the dialog and leaves the app running.
        insuretv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        insuretv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cache clearing sits in one try block, so any failure is printed and the exit
                // below still runs.
                try {
                    WindowUtils.hidePopupWindow();
                    // The disk cache is cleared only when its directory exists, and the memory
                    // cache only when it is non-null.
                    if (ImageLoader.getInstance().getDiskCache().getDirectory().isDirectory()) {
                        ImageLoader.getInstance().clearDiskCache();
                    }
                    if (ImageLoader.getInstance().getMemoryCache() != null) {
                        ImageLoader.getInstance().clearMemoryCache();
                    }
                    Cost.wCity = "";
                    Cost.historyCity = "";
                    Cost.historyCityWeather = "";
                    CacheQueryCleanManager.clearCache(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // popAllActivity closes the activities tracked by ActivityUtil, which includes
                // this one because initData pushed it there.
                ActivityUtil.popAllActivity();

                context.finish();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * 权限申请
     */
    private void permissiongen() {
        // Requests eight permissions under READ_CONTACTS_REQUEST, which is 1.
        PermissionGen.with(this)
                .addRequestCode(READ_CONTACTS_REQUEST)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen routes the result to the method below whose annotation matches the request
        // code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = READ_CONTACTS_REQUEST)
    public void doSomething() {
        LogUtil.e("tag", "应用权限获取成功");
    }

    @PermissionFail(requestCode = READ_CONTACTS_REQUEST)
    public void doFailSomething() {
        LogUtil.e("tag", "应用权限获取失败");
    }

    @Override
    public void handleActionStart(String actionname, Object data) {

    }

    @Override
    public void handleActionFinish(String actionname, Object data) {

    }

    @Override
    public void handleActionError(String actionname, Object data) {

    }

    @Override
    public void handleActionSuccess(String actionname, Object data) {
        String result = (String) data;
        // Only the "checkNewUpData" action is handled, and its data must be a String.
        if (actionname.equals("checkNewUpData")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int ret = jsonObject.getInt("ret");
                // The remaining fields are read only when "ret" is 0; other values ignore the
                // reply.
                if (ret == 0) {
                    JSONObject jsondata = jsonObject.getJSONObject("data");
                    dataurl = jsondata.getString("downLoadAndroidURL");
                    dataurl2 = jsondata.getString("downLoadAndroidURL2");

                    // The list holds the download URL at index 0, followed by each ModifyInfo
                    // entry in order. Example: ModifyInfo ["A","B"] gives [url, "A", "B"].
                    JSONArray dataMessagearray = jsondata.getJSONArray("ModifyInfo");
                    List<String> dataMseeages = new ArrayList();
                    dataMseeages.add(dataurl);
                    if (dataMseeages.size() > 0) {
                        for (int i = 0; i < dataMessagearray.length(); i++) {
                            String message = dataMessagearray.getString(i);
                            dataMseeages.add(message);
                        }
                    }
                    String flag = jsondata.getString("updateFlag");
                    // updateFlag arrives as a string and is parsed to an int for checkUpdata and
                    // the cancel paths.
                    upDataFlag = Integer.parseInt(flag);

                    checkUpdata(dataMseeages);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示升级数据
     *
     * @param dataMseeages
     */
    @Deprecated
    private void checkUpdata(List<String> dataMseeages) {
        // Nothing is shown when dataurl is null or empty.
        if (dataurl != null && !dataurl.equals("")) {
            if (dataMseeages.size() > 1) {
                StringBuilder stringBuilder = new StringBuilder();
                // The loop starts at 1 to skip the URL, and each entry is numbered by its index.
                // Example: [url, "A", "B"] builds "1.A\n2.B", with no newline after the last
                // entry.
                for (int i = 1; i < dataMseeages.size(); i++) {
                    if (i != dataMseeages.size() - 1) {
                        stringBuilder.append(i).append(".").append(dataMseeages.get(i)).append("\n");
                    } else {
                        stringBuilder.append(i).append(".").append(dataMseeages.get(i));
                    }

                }
                updateDialog.show();
                updateDialog.setContent(stringBuilder.toString());
                // A flag of 1 selects setType(true) and the check-update style; any other value
                // selects setType(false) and the no-can style.
                if (upDataFlag == 1) {
                    updateDialog.setType(true);
                    splashUpDtaDialogDoubleBtn.setCheckUpdataStyle();
                } else {
                    updateDialog.setType(false);
                    splashUpDtaDialogDoubleBtn.setCheckUpdataNoCanStyle();
                }
            } else {
                // With only the URL in the list, the dialog is shown with empty content.
                updateDialog.show();
                updateDialog.setContent("");
                if (upDataFlag == 1) {
                    updateDialog.setType(true);
                    splashUpDtaDialogDoubleBtn.setCheckUpdataStyle();
                } else {
                    updateDialog.setType(false);
                    splashUpDtaDialogDoubleBtn.setCheckUpdataNoCanStyle();
                }
            }
        }
    }

    private SplashUpDtaDialogDoubleBtn splashUpDtaDialogDoubleBtn;
    /**
     * Accepting the dialog logs the user out, clears caches, and then starts the download with
     * both stored URLs.
     */
    SplashUpDtaDialogDoubleBtn.dialogListener listener = new SplashUpDtaDialogDoubleBtn.dialogListener() {
        @Override
        public void dialogOk() {
            cancelLogName();
            try{
                CacheQueryCleanManager.clearCache(NewHomeActivity.this);
            }catch (Exception e){
                e.printStackTrace();
            }
            UpdateManager manager = new UpdateManager(NewHomeActivity.this, dataurl, dataurl2);
            manager.showDownloadDialog();
        }
    };

    SplashUpDtaDialogDoubleBtn.dialogListenerCancle listenercancle = new SplashUpDtaDialogDoubleBtn.dialogListenerCancle() {
        @Override
        public void dialogCancle() {
            // When upDataFlag is 1, cancelling kills this app's own process; 0 and any other value
            // only log.
            if (upDataFlag == 1) {
                Log.i("tag", "更新......强制");
                android.os.Process.killProcess(android.os.Process.myPid());
            } else if (upDataFlag == 0) {
                Log.i("tag", "更新......普通");
            } else {
                Log.i("tag", "更新......其他");
            }
        }
    };

    /**
     * Ends the local session: it clears the badge, cookies, stored user values and the saved list,
     * resets the static session fields, and logs out of the trip SDK and analytics.
     */
    private void cancelLogName() {

        // 取消角标
        try {
            // This has its own try block, so a badge failure does not stop the logout steps below.
            ShortcutBadger.removeCount(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            PrefenceCookieStore pre = new PrefenceCookieStore(this);
            pre.clear();

            PreferenceUtil.getInstance(this).setString(Contant.newUserCode, "");
            PreferenceUtil.getInstance(this).setString("userChannel", "");
            PreferenceUtil.getInstance(this).setString(Contant.newUserPhone, "");

            //退出登录之后清除castId
            PreferenceUtil.getInstance(this).setString(Contant.castId, "");

            try {
                // The stored list is read, cleared and saved back empty. A null result is replaced
                // with an empty list first, and a failure here does not skip the static resets
                // that follow.
                mSaveUbiKey = (List<Map<String, String>>) PreferenceUtil.getInstance(this).getInfo(this, "saveUbiKey");
                if (mSaveUbiKey == null) {
                    mSaveUbiKey = new ArrayList<Map<String, String>>();
                }
                mSaveUbiKey.clear();
                PreferenceUtil.getInstance(this).saveInfo(this, "saveUbiKey", mSaveUbiKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Contant.userCode = "";
            Contant.userChannel = "";
            Contant.userName = "";

            // NO_READ_MSG is reset to its bare prefix.
            Contant.cookieStore = null;
            Contant.NO_READ_MSG = "NO_READ_MSG_";

            //位智退出登录
            ZebraDrive.getInstance().logout();
            /**
             * 退出登录
             */
            MobclickAgent.onProfileSignOff();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        //位智登录
        if (!TextUtils.isEmpty(Contant.userCode)) {
            checkAndLogin(Contant.userCode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        try {
            // The first check is an independent if, and the next two form an else-if chain. The
            // names differ, so at most one branch runs; the "更多保险" branch selects mall state 1.
            if ("更多保险".equals(messageEvent.name)) {
                mMallFragment.state = 1;
                mMallFragment.setState();
                toYouHui();
            }
            if ("回到首页车辆档案".equals(messageEvent.name)) {
                // Passing false here means refreshCar gets false, if a refresh happens at all.
                toCarFragment(false);
            } else if("非车支付完成,跳转优惠".equals(messageEvent.name)){
                mMallFragment.state = 0;
                mMallFragment.setState();
                toYouHui();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent updateEvent) {
        // Type 1 repeats the dialogOk path and type 0 repeats the dialogCancle path; any other
        // type does nothing.
        if (updateEvent.getType() == 1) {
            cancelLogName();
            try{
                CacheQueryCleanManager.clearCache(NewHomeActivity.this);
            }catch (Exception e){
                e.printStackTrace();
            }
            UpdateManager manager = new UpdateManager(NewHomeActivity.this, dataurl, dataurl2);
            manager.showDownloadDialog();
        }
        if (updateEvent.getType() == 0) {
            if (upDataFlag == 1) {
                Log.i("tag", "更新......强制");
                android.os.Process.killProcess(android.os.Process.myPid());
            } else if (upDataFlag == 0) {
                Log.i("tag", "更新......普通");
            } else {
                Log.i("tag", "更新......其他");
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpFragment(JumpFragmentEvent event) {
        // Only position 3 is handled; other positions are ignored.
        if (event.getPosition() == 3) {
            jumpToMineFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarRefresh(CarRefreshEvent event) {
        // This refreshes the car data on the home fragment, not on the car tab.
        mHomeFragment.refreshCar(true);
    }

    /**
     * 切换至我的Fragment
     */
    private void jumpToMineFragment() {
        //判断是否登录
        if (TextUtils.isEmpty(Contant.userCode)) {
            Intent intent = new Intent(this, PersonalLoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open, 0);
            return;
        }
        // The steps match the mine tab tap, except there is no tracking call, no CCH call and no
        // popup dismissal.
        showFragment(3);
        changeState(3);
        if (!isMineFragment) {
            mMineFragment.refresh();
            isMineFragment = true;
        }
        isCarFragment = false;
        isMallFragment = false;
    }

    @Override
    protected void onStop() {
        // The check runs before super.onStop. Leaving the foreground clears isActive, so the next
        // onResume posts the event again.
        if(!isAppOnForeground()){
            isActive = false;
            Log.i("ACTIVITY", "程序进入后台");
        }
        super.onStop();
    }


    /**
     * Scans the running processes for one named after the package with IMPORTANCE_FOREGROUND. A
     * null list or any exception yields false.
     */
    public boolean isAppOnForeground() {
        boolean isOnForeground = false;
        try {
            ActivityManager am = (ActivityManager)getApplicationContext(). getSystemService(Context.ACTIVITY_SERVICE);
            String packageName = getApplicationContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            if (appProcesses == null) {
                return isOnForeground;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager
                        .RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isOnForeground = true;
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isOnForeground;
    }


    /**
     * 位智登录
     * @param name 用户编码
     */
    private void checkAndLogin(final String name) {
        // An empty name returns at once.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        // The stored uid is read asynchronously, and its result decides whether login is needed.
        ZLSClient.getInstance().getLocalStoredUid(new ZLSClient.ApiCallback<String>() {

            @Override
            public void onResult(ZLSResult<String> result) {
                try {
                    // 本地已存的uid与当前用户不一致时视为未登录
                    boolean loggedIn = result.isSuccess();
                    // A failed lookup, or a stored uid that differs from name, triggers login; a
                    // successful lookup with a null value counts as logged in. Example: stored "A"
                    // with name "B" leads to login("B").
                    if (loggedIn && result.getValue() != null && !result.getValue().equals(name)) {
                        loggedIn = false;
                    }
                    if (!loggedIn) {
                        ZLSClient.getInstance().login(name, new ZLSClient.ApiCallback() {

                            @Override
                            public void onResult(ZLSResult result) {
                                try {
                                    // Only success is logged; a failed login is ignored without
                                    // any retry.
                                    if (result.isSuccess()) {
                                        LogUtil.d("ZLSClient", "位智SDK绑定\u2f64户成功" + result.getErrMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    } else {

                        // Reached when the stored uid matches name or is null after a successful
                        // lookup.
                        LogUtil.d("ZLSClient", "已登陆成功" + result.getErrMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
