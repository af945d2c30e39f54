/*
 * Shows the signed-in user's cars in a paging view and routes taps on a page to car-related
 * screens. refreshCar first fills loopList from the JSON cached under "carlist_data" so cars
 * appear at once. It then asks PersonHttp for the live list, which comes back to handler. Success
 * replaces the list, rebuilds the adapter and passes the first car's plate number to the home
 * fragment, while failure shows an empty list. The pager, adapter and personHttp must exist before
 * refreshCar runs, so initView and then initData come first.
 */
package com.calvolia.mscapp.carlife.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.UrlConfig;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.fragment.NewHomeFragment;
import com.calvolia.mscapp.carlife.newpackage.ui.NewMyCarInsuranceActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.CarRefreshEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.ActivityJumpUtil;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.ui.adapter.CarAdapter;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.view.MyViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarFragment extends BaseFragment implements CarAdapter.OnClickPagerListener, CarAdapter.ViolateOnClickPagerListener, CarAdapter.InsuranceOnClickPagerListener, CarAdapter.daijiaOnClickPagerListener, CarAdapter.wisdomParkingOnClickPagerListener {

    /**
     * Looked up in initView; every later method that touches the pager assumes it is already set.
     */
    MyViewPager mLoopViewPager = null;
    /**
     * Replaced by a fresh instance whenever the list is rebuilt from the network or the user has
     * no user code, so each replacement needs all five click listeners registered again.
     */
    CarAdapter adapter;
    /**
     * Backing list shared with the adapter; the position passed to each click callback indexes
     * into it.
     */
    private ArrayList<InstanceDataBean> loopList = new ArrayList<>();
    private Intent intent = null;
    /**
     * Created lazily in refreshCar the first time the cached list is read.
     */
    private Gson mGson;
    /**
     * Receives the first car's plate number from the cache and from live results; set through
     * setHomeFragment.
     */
    private NewHomeFragment newHomeFragment;
    public void setHomeFragment(NewHomeFragment homeFragment){
        this.newHomeFragment = homeFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car;
    }


    @Override
    protected void initView() {
        mLoopViewPager = (MyViewPager) findViewById(R.id.car_pager);
    }

    @Override
    protected void initData() {
        // The adapter starts on the current list, and the fragment registers itself for every
        // click type the adapter reports.
        adapter = new CarAdapter(getActivity(), loopList);
        mLoopViewPager.setAdapter(adapter);
        adapter.setOnClickPagerListener(this);
        adapter.setInsuranceOnClickPagerListener(this);
        adapter.setViolateOnClickPagerListener(this);
        adapter.setdaijiaOnClickPagerListener(this);
        adapter.setWisdomParkingOnClickPagerListener(this);
        // personHttp must exist before refreshCar, which sends the network request through it.
        personHttp = new PersonHttp(getActivity());
        refreshCar();
    }

    /**
     * 绑定车辆信息
     * @param type
     * @param positionId
     */
    private void stepToAddInstance(String type, int positionId) {
        // Opens NewMyCarInsuranceActivity for the car at positionId with the car, the type and a
        // title. The three branches differ only in that a car marked insured with non-empty
        // insurance info also gets a "mainStr" extra. positionId must be a valid index into
        // loopList, and Cost.bannerPosition is set to it in every branch before the screen starts.
        InstanceDataBean baBean = loopList.get(positionId);
        // getInInsurance() is compared with the string "true", so any other value, "TRUE"
        // included, takes the uninsured branch.
        if (baBean.getInInsurance().equals("true")) {//车已有承保信息

            if (baBean.getInsuranceInfo() != null && !baBean.getInsuranceInfo().isEmpty()) {
                intent = new Intent(getActivity(), NewMyCarInsuranceActivity.class);
                intent.putExtra("data", loopList.get(positionId));
                intent.putExtra("mainStr", "mainStr");
                intent.putExtra("type", type);
                // Only "breakrule" and "instance" get a title; any other type leaves the title
                // extra unset.
                if(type.equals("breakrule")){
                    intent.putExtra("title","违章");
                }else if(type.equals("instance")){
                    intent.putExtra("title","车险");
                }
                Cost.bannerPosition = positionId;
                startActivity(intent);
            } else {
                intent = new Intent(getActivity(), NewMyCarInsuranceActivity.class);
                intent.putExtra("data", baBean);
                intent.putExtra("type", type);
                if(type.equals("breakrule")){
                    intent.putExtra("title","违章");
                }else if(type.equals("instance")){
                    intent.putExtra("title","车险");
                }
                Cost.bannerPosition = positionId;
                startActivity(intent);
            }
        } else {//车未有承保信息
            intent = new Intent(getActivity(), NewMyCarInsuranceActivity.class);
            intent.putExtra("data", baBean);
            intent.putExtra("type", type);
            if(type.equals("breakrule")){
                intent.putExtra("title","违章");
            }else if(type.equals("instance")){
                intent.putExtra("title","车险");
            }
            Cost.bannerPosition = positionId;
            startActivity(intent);
        }

    }

    @Override
    public void onClickPager(int position) {
        // The tracking event is sent before the login check, so it is recorded even when the user
        // is not signed in.
        ZhugeSDK.getInstance().track(getActivity(), "添加车辆");
        // Only a user who passes the login check reaches the add-car screen; the position argument
        // is not used.
        if (ActivityJumpUtil.getInstance().checkLoginState(getActivity())) {
            MobclickAgent.onEvent(getActivity(),"home_addCar");
            intent = new Intent(getActivity(), PersonalAddCarActivity.class);
            intent.putExtra("isAddCar", true);
            startActivity(intent);
        }
    }

    @Override
    public void onClickPager2(int position) {
        ZhugeSDK.getInstance().track(getActivity(), "点击_已绑定车辆信息");
        MobclickAgent.onEvent(getActivity(),"home_MyInsurance");
        // Same detail screen as onClickPager1, but with type "instance" instead of "breakrule".
        stepToAddInstance("instance", position);
    }

    @Override
    public void onClickPager1(int position) {
        ZhugeSDK.getInstance().track(getActivity(), "点击_已绑定车辆信息");
        MobclickAgent.onEvent(getActivity(),"Untreated_violation");
        stepToAddInstance("breakrule", position);
    }

    private PersonHttp personHttp;

    /**
     * Receives the outcome of personHttp.getCarInfoList. It is created without a looper argument,
     * so it is tied to the looper of the thread that constructed the fragment.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case Macro.CARINFOSUCCESS:
                    if (loopList == null) loopList = new ArrayList<>();
                    if (loopList.size() > 0) loopList.clear();
                    // CarRefreshEvent is posted on the default EventBus for every live list that
                    // arrives, before loopList is refilled.
                    EventBus.getDefault().post(new CarRefreshEvent());
                    // msg.obj must be an ArrayList of InstanceDataBean; any other object fails
                    // this cast.
                    ArrayList<InstanceDataBean> carInfoList = (ArrayList<InstanceDataBean>) msg.obj;
                    loopList.addAll(carInfoList);
                    // A new adapter is built instead of notifying the old one, so the listeners
                    // below have to be registered again.
                    adapter = new CarAdapter(getActivity(), loopList);
                    mLoopViewPager.setAdapter(adapter);
                    adapter.setOnClickPagerListener(CarFragment.this);
                    adapter.setInsuranceOnClickPagerListener(CarFragment.this);
                    adapter.setViolateOnClickPagerListener(CarFragment.this);
                    adapter.setdaijiaOnClickPagerListener(CarFragment.this);
                    adapter.setWisdomParkingOnClickPagerListener(CarFragment.this);
                    // If the list is empty, get(0) throws and the catch leaves the home fragment's
                    // plate state unchanged; the same happens when newHomeFragment was never set.
                    try {
                        // A missing or empty licence number is passed on as "".
                        newHomeFragment.setCarNumberState(TextUtils.isEmpty(loopList.get(0).getLicenseNo())?"": loopList.get(0).getLicenseNo());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case Macro.CARINFOFAILED:

                    // A new empty list replaces the old one, so any cached cars shown by
                    // refreshCar disappear and the home fragment's plate state is blanked.
                    loopList = new ArrayList<>();
                    adapter = new CarAdapter(getActivity(), loopList);
                    mLoopViewPager.setAdapter(adapter);
                    adapter.setOnClickPagerListener(CarFragment.this);
                    adapter.setInsuranceOnClickPagerListener(CarFragment.this);
                    adapter.setViolateOnClickPagerListener(CarFragment.this);
                    adapter.setdaijiaOnClickPagerListener(CarFragment.this);
                    adapter.setWisdomParkingOnClickPagerListener(CarFragment.this);
                    // Here a missing home fragment is checked for, whereas the success case relies
                    // on its try/catch.
                    if (newHomeFragment != null) newHomeFragment.setCarNumberState("");
                    break;
            }
        }
    };

    /**
     * Resets the pager to its first page, then takes one of two paths depending on whether
     * Contant.userCode holds a non-empty value.
     */
    public void refreshCar() {
        mLoopViewPager.setCurrentItem(0);
        if (null != Contant.userCode && !Contant.userCode.equals("")) {
            try {
                // The cached list is stored as JSON; an empty string means nothing is cached and
                // the cache step is skipped.
                String carlist = PreferenceUtil.getInstance(getActivity()).getString("carlist_data", "");
                if (mGson == null) mGson = new Gson();
                if (!TextUtils.isEmpty(carlist)) {
                    // For example, a cached array of two cars replaces loopList with those two,
                    // and the existing adapter is notified, so both cars show before the network
                    // answers.
                    List<InstanceDataBean> cachedList = mGson.fromJson(carlist, new TypeToken<List<InstanceDataBean>>() {
                    }.getType());
                    loopList.clear();
                    loopList.addAll(cachedList);
                    adapter.notifyDataSetChanged();
                    // This sits inside the try, so an empty cached array or an unset home fragment
                    // only skips this update.
                    newHomeFragment.setCarNumberState(TextUtils.isEmpty(loopList.get(0).getLicenseNo())?"": loopList.get(0).getLicenseNo());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The live request is sent whether or not the cache was found or parsed; its result
            // reaches handler.
            personHttp.getCarInfoList(handler, "", "");
        } else {
            // With no user code the list is emptied and a fresh adapter is installed, and no
            // request is made.
            if(loopList!=null)
            loopList.clear();
            adapter= new CarAdapter(getActivity(),loopList);
            mLoopViewPager.setAdapter(adapter);
            adapter.setOnClickPagerListener(CarFragment.this);
            adapter.setViolateOnClickPagerListener(CarFragment.this);
            adapter.setInsuranceOnClickPagerListener(CarFragment.this);
            adapter.setdaijiaOnClickPagerListener(CarFragment.this);
            adapter.setWisdomParkingOnClickPagerListener(CarFragment.this);
        }
    }

    @Override
    public void onClickPager3(int position) {
        MobclickAgent.onEvent(getActivity(), "home_edaijia");
        OkHttpUtils mOkHttpUtils = new OkHttpUtils(getActivity());
        // Records the jump with the fixed code "PA008023" and the target URL plus the "§NULL"
        // suffix before opening the page.
        CCHUtil.instance.cch(mOkHttpUtils,"PA008023","跳转成功",UrlConfig.edaijia + "§NULL"); // 跳转点采集
        // Opens UrlConfig.edaijia in the in-app web view; the position is not used.
        Intent intent = new Intent(getActivity(), CommonX5WebViewActivity.class);
        intent.putExtra("url", UrlConfig.edaijia);
        startActivity(intent);
    }

    @Override
    public void OnWisdomParkingClickListener(int position) {
        // Opens a fixed parking login page in the same web view, whichever car page was tapped.
        Intent intent = new Intent(getActivity(), CommonX5WebViewActivity.class);
        intent.putExtra("url","https://dsf.etcp.cn/sinosig/login");
        startActivity(intent);
    }
}
