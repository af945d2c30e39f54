/*
 * Drives the car-owner home screen: it loads the user's car list, shows one selected car's
 * counters, policies and inspection status, and routes taps to other screens or server calls.
 * PersonHttp requests report back as Messages to the handler field, which dispatches on msg.what.
 * The vehicle-file request reports through the HttpActionHandle callbacks, and one OkHttp post
 * reports through onOkHttpSuccess. The shared state is loopList plus the index mDangqian into it,
 * together with mInstanceDataBean, mLicenseNo, mVehicleId and mIsHaveCar, which refreshData
 * derives from that pair. initData starts the flow with refreshCar, and screens opened with
 * startActivityForResult come back through onActivityResult, which mostly reloads.
 */
package com.calvolia.mscapp.carlife.newpackage.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.NewMyFragmentCarInsuranceAdapter;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.UrlConfig;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.StringUtil;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.newpackage.bean.CheckBean;
import com.calvolia.mscapp.carlife.newpackage.mvp.main.contract.NewCarFragmentContract;
import com.calvolia.mscapp.carlife.newpackage.mvp.main.presenter.NewCarFragmentPresenter;
import com.calvolia.mscapp.carlife.newpackage.ui.AddInsuranceActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.NewCarCheckActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.NewMyCarInsuranceActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.CarRefreshEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.ActivityJumpUtil;
import com.calvolia.mscapp.carlife.newpackage.view.CarRadioActivity;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.personal.bean.InstanceInfoBean;
import com.calvolia.mscapp.carlife.personalview.PAMCEditCarInsuranceActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.LogUtil;
import com.calvolia.mscapp.carlife.utils.MyCommonUtils;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.view.MyDialog;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页
 */

public class NewCarFragment extends NewBaseFragment implements View.OnClickListener, HttpActionHandle, NewMyFragmentCarInsuranceAdapter.OnClickLitener {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_more_car)
    ImageView mIvMoreCar;
    @Bind(R.id.car_my_chexian)
    LinearLayout mCarMyChexian;
    @Bind(R.id.new_car_check)
    RelativeLayout mNewCarCheck;
    @Bind(R.id.new_car_insertcar)
    ImageView mNewCarInsertcar;
    @Bind(R.id.rl_noCar)
    RelativeLayout mRlNoCar;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.new_car_icon)
    ImageView mNewCarIcon;
    @Bind(R.id.new_car_num)
    TextView mNewCarNum;
    @Bind(R.id.car_my_weizhang)
    LinearLayout mCarMyWeizhang;
    @Bind(R.id.tv_updata_date)
    TextView mTvUpdataDate;
    @Bind(R.id.weizhang_weichuli)
    TextView mWeizhangWeichuli;
    @Bind(R.id.weizhang_koufen)
    TextView mWeizhangKoufen;
    @Bind(R.id.weizhang_fakuan)
    TextView mWeizhangFakuan;
    @Bind(R.id.new_car_jiaoqiangxian_time)
    TextView mNewCarJiaoqiangxianTime;
    @Bind(R.id.new_car_shangyexian_time)
    TextView mNewCarShangyexianTime;
    @Bind(R.id.have_not_dangan)
    LinearLayout mHaveNotDangan;
    @Bind(R.id.tv_day_nianjian)
    TextView mTvDayNianjian;
    @Bind(R.id.have_dangan)
    LinearLayout mHaveDangan;
    @Bind(R.id.ll_weizhang)
    LinearLayout llWeizhang;
    @Bind(R.id.tv_car1)
    TextView tvCar1;
    @Bind(R.id.tv_car2)
    TextView tvCar2;
    @Bind(R.id.tv_jiaoqiangxian_num)
    TextView mTvJiaoqiangxianNum;
    @Bind(R.id.ll_jiaoqiang)
    LinearLayout mLlJiaoqiang;
    @Bind(R.id.tv_insurance_type)
    TextView mTvInsuranceType;
    @Bind(R.id.tv_shangyexian_num)
    TextView mTvShangyexianNum;
    @Bind(R.id.ll_shangye)
    LinearLayout mLlShangye;
    @Bind(R.id.ll_insurance_data)
    LinearLayout mLlInsuranceData;
    @Bind(R.id.ll_baodan)
    CardView mLlBaodan;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.iv_edaijia)
    ImageView mIvEdaijia;
    @Bind(R.id.add_insurance)
    ImageView mAddInsurance;
    @Bind(R.id.ll_no_baodan_all)
    LinearLayout mLlNoBaodanAll;
    @Bind(R.id.have_car)
    LinearLayout mHaveCar;
    @Bind(R.id.no_car)
    RelativeLayout mNoCar;
    @Bind(R.id.iv_move_car)
    ImageView ivMoveCar;

    /**
     * Request code for the inspection screen. When it returns, onActivityResult requests the
     * vehicle file again.
     */
    private static final int CLDA = 10;//车辆档案
    /**
     * Passed to the inspection screen. handleActionSuccess sets it true for a day count or a
     * negative value. It is set false when no record exists or when error action 10081 arrives.
     */
    private boolean haveCheckMsg = false;
    /**
     * These five hold the last record parsed by handleActionSuccess, and onClickNewCarCheck
     * forwards them as extras. mInspectionDate is also parsed there as an integer.
     */
    private String mInspectionDate;
    private String mRegistrationDate;
    private String mLastInspection;
    private String mInspectionType;
    private String mNextInspection;

    //车险
    private NewMyFragmentCarInsuranceAdapter mNewMyFragmentCarInsuranceAdapter;
    //车险集合
    private List<InstanceInfoBean> mInstanceInfoBeanList;
    //车辆ID
    private String mVehicleId;
    // 车辆集合
    private ArrayList<InstanceDataBean> loopList = new ArrayList<>();

    /**
     * Gates pull-to-refresh. While true, the next pull queries the server. searchByLicenseNoSuc
     * clears it, and the refresh listener sets it again only after more than 10 seconds have
     * passed since mDate.
     */
    private boolean isOneRefresh = true;

    /**
     * Request code shared by the add-car and edit-car screens. Because it equals 1, a return with
     * it both reloads the car list and, on RESULT_OK, takes the returned car bean.
     */
    public static final int INSERTOVER = 1;
    /**
     * Last index returned by the switch-car screen; it is copied straight into mDangqian.
     */
    private int mPosition;
    //是否有车
    private boolean mIsHaveCar;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static NewCarFragment newInstance(String param1, String param2) {
        NewCarFragment fragment = new NewCarFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Index into loopList of the car being shown. Per-car actions read loopList.get(mDangqian), so
     * it must stay below loopList.size(). setDefaultCar and a successful delete reset it to 0.
     */
    private int mDangqian;
    /**
     * Starting index, set to 0 in initData and copied into mDangqian.
     */
    private int mMoren;
    /**
     * Extra sent to the add-car screen. It is empty until the no-car card is tapped, which stores
     * a fixed label that later add-car launches reuse.
     */
    private String newCarFragmentType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_car;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onClickInsure and onOkHttpSuccess call this presenter without a null check.
        mPresenter = new NewCarFragmentPresenter();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().unregister(this);
        ZhugeSDK.getInstance().track(getActivity(), "V1_车主服务_首页");
        // 初始化pop
        initPopupWindow();
        // Starts on the placeholder inspection card until handleActionSuccess has a day count to
        // show.
        mHaveNotDangan.setVisibility(View.VISIBLE);
        mHaveDangan.setVisibility(View.GONE);
        // 下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms before deciding. Then it either queries by the displayed plate with
                // spaces removed (for example "AB 12345" becomes "AB12345"), or, if a query ran
                // recently, only stops the spinner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isOneRefresh) {
                            personHttp.searchByLicenseNo(handler, mNewCarNum.getText().toString().trim().replace(" ", ""), "");
                        } else {
                            Date date1 = new Date();
                            // Gives whole seconds, truncated by the integer division: 10999 ms
                            // gives 10, which is not over the limit, while 11000 ms gives 11 and
                            // re-arms the flag. Re-arming only affects the next pull; this pull
                            // still sends nothing. mDate is set here because isOneRefresh becomes
                            // false only in searchByLicenseNoSuc, which stamps it.
                            long diff = (date1.getTime() - mDate.getTime()) / 1000;//距上次刷新的秒数
                            if (diff > 10) {
                                isOneRefresh = true;
                            }
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 500);
            }
        });
        // The move-car button is visible only when a move-car URL is configured.
        if (TextUtils.isEmpty(Cost.MOVE_CAR_URL)) {
            ivMoveCar.setVisibility(View.GONE);
        } else {
            ivMoveCar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These two are taken from the first car of each list load and passed to the insurance screen
     * on every jump.
     */
    private String violationPayUrl;
    private String violationPayOrderListUrl;

    /**
     * 初始化pop
     */
    private void initPopupWindow() {
        // Inflated once. switchPopItem later reads its rows from this same view, so it must exist
        // before setPopWindowItemListenner runs.
        mPopWindowView = getActivity().getLayoutInflater().inflate(R.layout.new_pop_window_car, null);
        // The last argument makes the popup focusable.
        mPopWindow = new PopupWindow(mPopWindowView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                // Restores full window opacity after onClickMoreCar dimmed it to 0.7, however the
                // popup is closed.
                backgroundAlpha(1f);
            }
        });
        setPopWindowItemListenner(mPopWindowView);
    }

    private View mPop_car_insert;
    private View mPop_car_setdefault;
    private View mPop_car_change;

    private void setPopWindowItemListenner(View v) {
        mPop_car_insert = v.findViewById(R.id.pop_car_insert);
        View pop_car_edit = v.findViewById(R.id.pop_car_edit);
        mPop_car_setdefault = v.findViewById(R.id.pop_car_setdefault);
        View pop_car_delete = v.findViewById(R.id.pop_car_delete);
        mPop_car_change = v.findViewById(R.id.pop_car_change);

        // These popup rows are not in the @OnClick list. They reach onClick because this fragment
        // is their listener, and the pop_car ids have their own cases there.
        mPop_car_insert.setOnClickListener(this);
        pop_car_edit.setOnClickListener(this);
        mPop_car_setdefault.setOnClickListener(this);
        pop_car_delete.setOnClickListener(this);
        mPop_car_change.setOnClickListener(this);
        // Sets the initial row visibility. onClickMoreCar calls it again before each showing
        // because the car count and the selection can change.
        switchPopItem();
    }

    private PersonHttp personHttp;
    private HomeHttp mHomeHttp;
    private Gson mGson;

    /**
     * 车险信息查询失败
     */
    private void searchInsuranceFai() {
        String showMsg = "对不起,您不是阳光客户";
        Cost.toast(getActivity(), showMsg);
        // Reports the failure with the shown message appended after the § separator.
        CCHUtil.instance.cch(mOkHttpUtils, "PA008019", "失败", "车辆服务§" + showMsg);
    }

    /**
     * 车险信息查询成功
     */
    private void SearchInsuranceSuc(Message message) {
        // A null or empty payload is handled like a failure and only shows a toast. Any other
        // payload opens the identity-card dialog, whose confirm icon posts the check.
        String obj = (String) message.obj;
        if (obj == null || obj.isEmpty()) {
            String showMsg = "对不起,您不是阳光客户";
            CCHUtil.instance.cch(mOkHttpUtils, "PA008019", "", "车辆服务§NULL");
            Cost.toast(getActivity(), showMsg);

        } else {
            CCHUtil.instance.cch(mOkHttpUtils, "PA008019", "", "车辆服务§NULL");
            showRenZhenDialog(getActivity());
        }
    }

    /**
     * 车辆下拉刷新
     */
    @SuppressWarnings("unchecked")
    private void searchByLicenseNoSuc(Message msg) {
        // Marks that a refresh just completed and stamps mDate, so pulls within the next 10
        // seconds only stop the spinner.
        isOneRefresh = false;
        mDate = new Date();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only the first car of the result is displayed. A null or empty list switches to the
        // no-car state instead.
        List<InstanceDataBean> carList = (ArrayList<InstanceDataBean>) msg.obj;
        if (carList == null || carList.size() == 0) {
            mNoCar.setVisibility(View.VISIBLE);
            setNoCarState();
            mHaveCar.setVisibility(View.GONE);
            mIsHaveCar = false;
            return;
        }
        mNoCar.setVisibility(View.GONE);
        mHaveCar.setVisibility(View.VISIBLE);
        mIsHaveCar = true;
        String licenseNum = carList.get(0).getLicenseNo();
        // Inserts a space after the first two characters, so "AB12345" becomes "AB 12345". Every
        // query built from mNewCarNum strips it again.
        licenseNum = licenseNum.substring(0, 2) + " " + licenseNum.substring(2, licenseNum.length());
        mNewCarNum.setText(licenseNum);

        int wzTimes = carList.get(0).getWzTimes();// 违章次数
        int wzScore = carList.get(0).getWzScore();// 扣分
        int wzMoney = carList.get(0).getWzMoney();// 未处理违章罚款

        mWeizhangFakuan.setText(wzMoney + "元");
        mWeizhangKoufen.setText(wzScore + "");
        mWeizhangWeichuli.setText(wzTimes + "");
        // The fallback update time is the current device time. It is used when the car has no
        // violation record or its last search time is empty.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String date = sDateFormat.format(new java.util.Date());
        if (carList.get(0).getViolation() != null) {
            lastSearchTime = carList.get(0).getViolation().getLastSearchTime();
            if (TextUtils.isEmpty(lastSearchTime)) {
                mTvUpdataDate.setText("更新时间" + date);
            } else {
                mTvUpdataDate.setText("更新时间" + lastSearchTime);
            }
        } else {
            mTvUpdataDate.setText("更新时间" + date);
        }

        // mInstanceInfoBeanList is null until initRecyclerView has run. Before that, only the
        // header fields above are updated.
        if (mInstanceInfoBeanList == null) {
            return;
        }
        // The list is cleared and refilled in place, and initRecyclerView built the current
        // adapter from this same object. notifyDataSetChanged below then asks the adapter to
        // redraw.
        mInstanceInfoBeanList.clear();
        List<InstanceInfoBean> InsuranceInfo = carList.get(0).getInsuranceInfo();
        if (InsuranceInfo == null) {
            return;
        }
        mInstanceInfoBeanList.addAll(InsuranceInfo);
        // Keeps the bean last sent to the insurance screen in step with the refreshed policies.
        if (mBaBean != null) {
            mBaBean.setInsuranceInfo(mInstanceInfoBeanList);
        }
        if (mInstanceInfoBeanList != null && mInstanceInfoBeanList.size() > 0) {

            mLlNoBaodanAll.setVisibility(View.GONE);
            mLlBaodan.setVisibility(View.VISIBLE);
            // The add-policy button shows only while fewer than four policies are listed: three
            // shows it, four hides it.
            if (mInstanceInfoBeanList.size() < 4) {
                mAddInsurance.setVisibility(View.VISIBLE);
            } else {
                mAddInsurance.setVisibility(View.GONE);
            }
        } else {

            mLlNoBaodanAll.setVisibility(View.VISIBLE);
            mLlBaodan.setVisibility(View.GONE);
        }
        mNewMyFragmentCarInsuranceAdapter.notifyDataSetChanged();
        DialogUtils.closeLoadingDialog(getActivity());
    }

    private void declearInfoSuc() {
        DialogUtils.closeLoadingDialog(getActivity());
        // Reads the deleted car's plate from loopList before mDangqian is reset and the list is
        // reloaded, so this must come first.
        CCHUtil.instance.cch(mOkHttpUtils, "PA008015", "", loopList.get(mDangqian).getLicenseNo(), "", loopList.get(mDangqian).getLicenseNo() + "§NULL");
        Cost.toast(getActivity(), "删除成功");
        mDangqian = 0;
        // Reloads the whole list with a loading dialog. The CARINFOSUCCESS path then rebuilds the
        // screen around index 0.
        refreshCar(true);
        Logger.e("刷新地域标签");
        EventBus.getDefault().post(new MessageEvent("刷新地域标签"));
    }

    /**
     * 设置默认车辆成功
     */
    private void setDefalutCarSuc() {
        // setDefaultCar has already moved this car to index 0 and set mDangqian to 0, so this logs
        // the new default car before the list is fetched again.
        CCHUtil.instance.cch(mOkHttpUtils, "PA008016", "", loopList.get(mDangqian).getLicenseNo(), "", loopList.get(mDangqian).getLicenseNo() + "§NULL");
        personHttp.getCarInfoList(handler, "", "");
        EventBus.getDefault().post(new MessageEvent("刷新地域标签"));
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * msg.what picks the branch and msg.obj carries the payload: a car list for the list and
     * search results, and a String for the insurance query.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.CARINFOSUCCESS:
                    //获取车辆列表成功
                    getCarInfoSuccess(msg);
                    break;
                case Macro.CARINFOFAILED:// 刷新车辆信息
                    // A failed list load is shown as having no cars: the list is emptied, and
                    // refreshData switches to the no-car state.
                    loopList.clear();
                    refreshData(false);
                    break;
                case Macro.ADDINSURANCESUCCESS:
                    //重新查询当前车辆信息
                    personHttp.searchByLicenseNo(handler, mNewCarNum.getText().toString().trim().replace(" ", ""), "");
                    break;
                case Macro.RELOGIN:
                    //需要重新登录
                    DialogUtils.closeLoadingDialog(getActivity());
                    DialogUtils.showReLoginDialog_mine(getActivity());
                    break;
                case Macro.SEARCHINSURANCESUC:
                    //车险信息查询成功
                    SearchInsuranceSuc(msg);
                    break;
                case Macro.SEARCHINSURANCEFAI:
                    //车险信息查询失败
                    searchInsuranceFai();
                    break;
                case Macro.DELCARINFOSUC:
                    //删除车辆成功
                    declearInfoSuc();
                    break;
                case Macro.DELCARINFOFAI:
                    //删除车辆失败
                    DialogUtils.closeLoadingDialog(getActivity());
                    break;
                case Macro.SETDEFAULTCARSUC:
                    //设置默认车辆成功
                    setDefalutCarSuc();
                    break;
                case Macro.SETDEFAULTCARFAI:
                    DialogUtils.closeLoadingDialog(getActivity());
                    Cost.mtoast(getActivity());
                    break;
                case Macro.searchByLicenseNoSUCCESS:
                    //车辆下拉刷新
                    searchByLicenseNoSuc(msg);
                    break;
                case Macro.searchByLicenseNoFAILED: {
                    //车辆下拉刷新异常
                    mSwipeRefreshLayout.setRefreshing(false);
                    DialogUtils.closeLoadingDialog(getActivity());
                    break;
                }
                case Macro.ISSUNSHINECARSUC:
                    ToastUtils.showMessage(getActivity(), "已有保单信息，无需再次编辑");
                    break;
                case Macro.ISSUNSHINECARFAI:
                    //判断是否是阳光客户失败
                    isSunshineCarFai(getActivity(), mInstanceDataBean);
                    break;
                default:
                    break;
            }
        }
    };

    @SuppressWarnings("unchecked")
    private void getCarInfoSuccess(Message msg) {
        DialogUtils.closeLoadingDialog(getActivity());
        if (loopList.size() > 0) {
            loopList.clear();
        }
        // Any exception here, for example get(0) on an empty list or mDangqian past the new list's
        // end, skips the remaining screen updates. The CarRefreshEvent below is still posted.
        try {
            ArrayList<InstanceDataBean> carInfoList = (ArrayList<InstanceDataBean>) msg.obj;
            // The violation payment URLs come from the first car only and are kept for later jumps
            // to the insurance screen.
            if (carInfoList.get(0).getViolation() != null) {
                violationPayUrl = carInfoList.get(0).getViolation().getViolationPayUrl();
                violationPayOrderListUrl = carInfoList.get(0).getViolation().getViolationPayOrderListUrl();
            }
            loopList.addAll(carInfoList);
            // Requests the selected car's vehicle file with this fragment as the handle. The
            // answer is processed in handleActionSuccess or handleActionError.
            mHomeHttp.serachVehiclefile(loopList.get(mDangqian).getLicenseNo(), Contant.userCode, this);
            mNoCar.setVisibility(View.GONE);
            mHaveCar.setVisibility(View.VISIBLE);
            mIsHaveCar = true;
            // Fills the header and the policy list from loopList.get(mDangqian).
            refreshData(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new CarRefreshEvent());
    }


    /**
     * 设置无车时的状态
     */
    private void setNoCarState() {

        // Resets the counters and update time and shows the empty placeholders. Callers switch the
        // no_car and have_car containers themselves.
        mWeizhangWeichuli.setText("0");
        mWeizhangKoufen.setText("0");
        mWeizhangFakuan.setText("0");
        mTvUpdataDate.setText("");
        mLlNoBaodanAll.setVisibility(View.VISIBLE);
        mHaveNotDangan.setVisibility(View.VISIBLE);
        mHaveDangan.setVisibility(View.GONE);
        mLlBaodan.setVisibility(View.GONE);
    }

    /**
     * 认证对话框
     */
    private void showRenZhenDialog(Activity context) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = mInflater.inflate(R.layout.dialog_renzhen_instance_layout, null);
        // 布局上的控件
        ImageView back_iv = (ImageView) popView.findViewById(R.id.dialog_renzhen_back);
        ImageView cancle_iv = (ImageView) popView.findViewById(R.id.dialog_renzhen_cancle);
        ImageView insure_iv = (ImageView) popView.findViewById(R.id.dialog_renzhen_insure);
        // Read only when the confirm icon is tapped, so the value sent is the text entered at that
        // moment.
        EditText editText = (EditText) popView.findViewById(R.id.dialog_renzhen_info_text);
        // 显示dialog
        final Dialog dialog = DialogShow.showDialog(context, popView, Gravity.CENTER);
        cancle_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });

        insure_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.createLoadingDialog(getActivity(), "正在加载");
                onClickInsure(dialog, editText.getText().toString(), context);
            }
        });
        dialog.show();
    }

    /**
     * 确定执行方法
     */
    private void onClickInsure(final Dialog dialog, String v, final Context context) {
        // Sends the current plate, the entered identity number and the app version, each passed
        // through DES.urlEncrypt, and tags the request with this fragment. The response's data
        // field is decrypted with DES.urlDecrypt before use.
        OkGo.post("http://api.example:18686/rest/car/checkInsurance?").tag(this).params("licenseNo", DES.urlEncrypt(mLicenseNo), new boolean[0]).params("identityCard", DES.urlEncrypt(v), new boolean[0]).params("versionNo", DES.urlEncrypt(SystemUtil.getAppVersion()), new boolean[0]).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jObject = new JSONObject(s);
                    String temp = jObject.getString("data");
                    temp = DES.urlDecrypt(temp);
                    // The decrypted text is compared with one fixed failure message. Anything else
                    // is expected to be a JSON array of policies.
                    if (temp.equals("验证失败，请重新输入身份证号")) {
                        DialogUtils.closeLoadingDialog((Activity) dialog.getContext());
                        Cost.toast(context, "验证失败，请重新输入身份证号");
                    } else {
                        try {
                            JSONArray dataarray = new JSONArray(temp);
                            // The presenter turns the array into policy beans for mVehicleId, the
                            // car set by the last refreshData. An empty result sends nothing, but
                            // the dialog is still cancelled.
                            ArrayList<InstanceInfoBean> mInfoBeenList = mPresenter.getInstanceInfoBeen(dataarray, mVehicleId);
                            if (!mInfoBeenList.isEmpty()) {
                                personHttp.setAddCar(handler, mInfoBeenList);
                            }
                            dialog.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the decrypted text is not a JSON array, it is shown to the user
                            // as it is.
                            MyCommonUtils.getInstance().showToast(temp);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                DialogUtils.closeLoadingDialog(getActivity());
                dialog.cancel();
            }
        });
    }

    //最后查询时间
    private String lastSearchTime;

    /**
     * Rebuilds the have-car view from loopList.get(mDangqian) and sets mInstanceDataBean,
     * mLicenseNo and mVehicleId, which the click handlers read. An empty list switches to the
     * no-car state and returns before those three are touched, so they keep the previous car's
     * values.
     */
    private void refreshData(boolean isFirst) {
        if (loopList == null || loopList.size() == 0) {
            mNoCar.setVisibility(View.VISIBLE);
            setNoCarState();
            mHaveCar.setVisibility(View.GONE);
            mIsHaveCar = false;
            return;
        }
        mNoCar.setVisibility(View.GONE);
        mHaveCar.setVisibility(View.VISIBLE);
        mIsHaveCar = true;
        mInstanceDataBean = loopList.get(mDangqian);
        mLicenseNo = mInstanceDataBean.getLicenseNo();
        mVehicleId = mInstanceDataBean.getVehicleId();
        // A plate of two characters or fewer is not reformatted and leaves the earlier text in
        // place.
        if (mLicenseNo.length() > 2) {
            String licenseNo_show = mLicenseNo.substring(0, 2) + " " + mLicenseNo.substring(2, mLicenseNo.length());
            mNewCarNum.setText(licenseNo_show);
        }

        mWeizhangFakuan.setText(mInstanceDataBean.getWzMoney() + "元");
        mWeizhangKoufen.setText(String.valueOf(mInstanceDataBean.getWzScore()));
        mWeizhangWeichuli.setText(String.valueOf(mInstanceDataBean.getWzTimes()));
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String date = sDateFormat.format(new java.util.Date());
        if (mInstanceDataBean.getViolation() != null) {
            lastSearchTime = mInstanceDataBean.getViolation().getLastSearchTime();
            if (TextUtils.isEmpty(lastSearchTime)) {
                mTvUpdataDate.setText("更新时间" + date);
            } else {
                mTvUpdataDate.setText("更新时间" + lastSearchTime);
            }
        } else {
            mTvUpdataDate.setText("更新时间" + date);

        }
        // Each time a car is shown, a new adapter is built for its policies, and then the
        // vehicle-file request is sent.
        initRecyclerView();
        mHomeHttp.serachVehiclefile(loopList.get(mDangqian).getLicenseNo(), Contant.userCode, this);
    }

    @Override
    protected void initData() {
        // The first car in the list is shown by default. The HTTP helpers must exist before
        // refreshCar and the handler use them.
        mMoren = 0;
        mDangqian = mMoren;
        personHttp = new PersonHttp(getActivity());
        mHomeHttp = new HomeHttp(getActivity());
        mGson = new Gson();
        refreshCar(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Without a user code, loopList is emptied and a login prompt is shown. Otherwise the list
     * request goes out and the handler finishes the work. flag only decides whether a loading
     * dialog appears first.
     */
    public void refreshCar(boolean flag) {
        // refreshCar is public, so it creates the helper itself if initData has not yet done so.
        if (personHttp == null) {
            personHttp = new PersonHttp(getActivity());
        }
        if (Contant.userCode == null || Contant.userCode.equals("")) {
            if (loopList != null) {
                loopList.clear();
            }
            DialogUtils.showReLoginDialog_mine(getActivity());
        } else {
            if (flag) {
                DialogUtils.createLoadingDialog(getActivity(), "正在加载");
            }
            personHttp.getCarInfoList(handler, "", "");
        }
    }

    /**
     * 挪车地址逻辑判断跳转
     */
    private void moveCarSkipLogic() {
        try {
            ZhugeSDK.getInstance().track(getActivity(), "V1_车主服务_挪车服务");
            // Opens the move-car page only when a car is loaded and a URL is configured. Otherwise
            // it opens add-car with request code 300, and onActivityResult reloads the list on
            // return.
            if (loopList.size() > 0 && !TextUtils.isEmpty(Cost.MOVE_CAR_URL)) {
                Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                intent.putExtra("url", Cost.MOVE_CAR_URL);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), PersonalAddCarActivity.class);
                intent.putExtra("fromMoveCar", "fromMoveCar");
                intent.putExtra("isAddCar", true);
                startActivityForResult(intent, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One switch serves the ids bound through ButterKnife and the popup rows registered in
     * setPopWindowItemListenner. ll_jiaoqiang and ll_shangye share a case.
     */
    @Override
    @OnClick({R.id.iv_more_car, R.id.car_my_chexian, R.id.new_car_check, R.id.new_car_insertcar, R.id.no_car, R.id.car_my_weizhang, R.id.ll_weizhang, R.id.ll_jiaoqiang, R.id.ll_shangye, R.id.iv_edaijia, R.id.add_insurance, R.id.ll_buy_insurance, R.id.iv_move_car, R.id.ll_add_other_insurance, R.id.ll_sunshine_user,
            R.id.iv_smart_park})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_smart_park:
                onClickSmartPark();
                break;
            case R.id.ll_add_other_insurance:
                onClickAddOtherInsurance();
                break;
            case R.id.ll_sunshine_user:
                onClickSunshineUser();
                break;
            case R.id.iv_move_car:
                moveCarSkipLogic();
                break;
            case R.id.add_insurance:
                onClickAddInsurance();
                break;
            case R.id.iv_edaijia:
                onClickEdaijia();
                break;
            case R.id.ll_jiaoqiang:
            case R.id.ll_shangye:
                onClickJiaoqiang();
                break;
            case R.id.ll_weizhang:
                onClickWeizhang();
                break;
            case R.id.pop_car_insert:
                onClickCarInsert();
                break;
            case R.id.pop_car_edit:
                onClickEditCar();
                break;
            case R.id.pop_car_change:
                onClickSwitchCar();
                break;
            case R.id.pop_car_delete:
                showExitDialog();
                // The popup closes as soon as the confirmation dialog opens. The delete itself
                // waits for that dialog's positive button.
                mPopWindow.dismiss();
                break;
            case R.id.pop_car_setdefault:
                showSetDefaultDialog();
                mPopWindow.dismiss();
                break;
            case R.id.car_my_chexian:
                MobclickAgent.onEvent(getActivity(), "home_MyInsurance");
                // These two cases skip the mIsHaveCar check. stepToAddInstance returns early when
                // loopList is empty.
                stepToAddInstance("instance", mDangqian);
                break;
            case R.id.car_my_weizhang:
                MobclickAgent.onEvent(getActivity(), "Untreated_violation");
                stepToAddInstance("breakrule", mDangqian);
                break;

            case R.id.new_car_check:
                onClickNewCarCheck();
                break;
            case R.id.new_car_insertcar:
                toAddNewCar(getActivity(), newCarFragmentType);
                break;
            case R.id.no_car:
                ZhugeSDK.getInstance().track(getActivity(), "V1_首页_添加车辆");
                newCarFragmentType = "点击添加爱车";
                toAddNewCar(getActivity(), newCarFragmentType);
                break;
            case R.id.iv_more_car:
                onClickMoreCar();
                break;
            case R.id.ll_buy_insurance:
                // The response arrives in onOkHttpSuccess under this action name, which must match
                // the string checked there.
                mOkHttpUtils.okHttpPost("http://api.example:18686/rest/car/through/searchInsuranceTel", "保险经理", new HashMap<String, String>());
                break;
            default:
                break;
        }
    }

    private void onClickSmartPark() {
        ZhugeSDK.getInstance().track(getActivity(), "V1_车主服务_智慧停车");
        // As in most handlers below, a tap without a loaded car goes to the add-car screen
        // instead.
        if (mIsHaveCar) {
            Intent intent = new Intent(getActivity(), CommonX5WebViewActivity.class);
            intent.putExtra("url", "https://dsf.etcp.cn/sinosig/login");
            intent.putExtra("title", "智慧停车");
            startActivity(intent);
        } else {
            toAddNewCar(getActivity(), newCarFragmentType);
        }
    }

    private void onClickAddOtherInsurance() {
        ZhugeSDK.getInstance().track(getActivity(), "V1_车主服务_我在其他公司承保，完善保险信息");
        if (mIsHaveCar) {
            Intent mintent2 = new Intent(getActivity(), AddInsuranceActivity.class);//新增
            mintent2.putExtra("carbean", mInstanceDataBean);
            mintent2.putExtra("other_insurance", "我在其他公司承保");
            // With NewAddOrEditBaoDan as the request code, a RESULT_OK return re-queries the shown
            // plate.
            startActivityForResult(mintent2, NewAddOrEditBaoDan);

        } else {
            toAddNewCar(getActivity(), newCarFragmentType);
        }
    }

    private void onClickSunshineUser() {
        ZhugeSDK.getInstance().track(getActivity(), "V1_车主服务_我是阳光客户");
        if (mIsHaveCar) {
            // Only a seven-character plate accepted by StringUtil.matcherCarNum starts the check.
            // Any other plate makes the tap do nothing.
            if (!TextUtils.isEmpty(mLicenseNo) && mLicenseNo.length() == 7 && StringUtil.matcherCarNum(mLicenseNo)) {
                DialogUtils.createLoadingDialog(getActivity(), "正在加载");
                personHttp.selectCarFromNum(handler, mLicenseNo);
            }
        } else {
            toAddNewCar(getActivity(), newCarFragmentType);
        }
    }

    private void onClickAddInsurance() {
        Intent mintent2 = new Intent(getActivity(), AddInsuranceActivity.class);//新增
        // bean refers to the same object as mInstanceDataBean, so clearing its insurance info here
        // also clears it on the car being shown.
        InstanceDataBean bean = mInstanceDataBean;
        bean.setInsuranceInfo(null);
        mintent2.putExtra("carbean", bean);
        startActivityForResult(mintent2, NewAddOrEditBaoDan);
    }

    private void onClickEdaijia() {
        ZhugeSDK.getInstance().track(getActivity(), "V1_车主服务_e代驾");
        MobclickAgent.onEvent(getActivity(), "home_edaijia");
        if (mIsHaveCar) {
            String edaijia = UrlConfig.edaijia;
            CCHUtil.instance.cch(mOkHttpUtils, "PA008023", "跳转成功", edaijia + "§NULL");
            Intent home_edaijia = new Intent(getActivity(), CommonX5WebViewActivity.class);
            home_edaijia.putExtra("url", edaijia);
            startActivity(home_edaijia);
        } else {
            toAddNewCar(getActivity(), newCarFragmentType);
        }
    }

    private void onClickJiaoqiang() {
        MobclickAgent.onEvent(getActivity(), "home_MyInsurance");
        if (mIsHaveCar) {
            stepToAddInstance("instance", mDangqian);
        } else {
            toAddNewCar(getActivity(), newCarFragmentType);
        }
    }

    private void onClickWeizhang() {
        MobclickAgent.onEvent(getActivity(), "Untreated_violation");
        ZhugeSDK.getInstance().track(getActivity(), "V1_车主服务_我的违章");
        if (mIsHaveCar) {
            stepToAddInstance("breakrule", mDangqian);
        } else {
            toAddNewCar(getActivity(), newCarFragmentType);
        }
    }

    private void onClickSwitchCar() {

        // Sends the whole list to the chooser. The position it returns under request code 200 goes
        // to switchCarInfo.
        CCHUtil.instance.cch(mOkHttpUtils, "PA008017", "", mLicenseNo, "", mLicenseNo + "§NULL");
        Intent intent1 = new Intent(getActivity(), CarRadioActivity.class);
        intent1.putExtra("mList", loopList);
        startActivityForResult(intent1, 200);
        mPopWindow.dismiss();
    }

    private void onClickEditCar() {
        if (ActivityJumpUtil.getInstance().checkLoginState(getActivity())) {
            MobclickAgent.onEvent(getActivity(), "home_editCar");
            intent = new Intent(getActivity(), PersonalAddCarActivity.class);
            intent.putExtra("isEditCar", true);
            InstanceDataBean bean = loopList.get(mDangqian);
            String provinceName = bean.getProvinceName();
            String cityName = bean.getCityName();
            // Location falls back to the Yg fields when the plain name is empty, and the code
            // extras follow the same name test. For example, an empty province name sends
            // getYgProvinceCode even if getProvinceCode has a value.
            provinceName = TextUtils.isEmpty(provinceName) ? bean.getYgProvinceName() : provinceName;
            cityName = TextUtils.isEmpty(cityName) ? bean.getYgCityName() : cityName;
            intent.putExtra("provinceName", provinceName);//省名称
            intent.putExtra("cityName", cityName);//地区名称
            intent.putExtra("provinceCode", TextUtils.isEmpty(bean.getProvinceName()) ? bean.getYgProvinceCode() : bean.getProvinceCode());
            intent.putExtra("cityCode", TextUtils.isEmpty(bean.getCityName()) ? bean.getYgCityCode() : bean.getCityCode());
            intent.putExtra("licenseNo", bean.getLicenseNo());
            intent.putExtra("vehicleType", bean.getVehicleType());
            intent.putExtra("vehicleFrameNo", bean.getVehicleFrameNo());
            intent.putExtra("engineNo", bean.getEngineNo());
            intent.putExtra("vehicleCode", bean.getVehicleCode());
            intent.putExtra("brandImg", bean.getBrandImg());
            intent.putExtra("regdate", bean.getRegdate());
            intent.putExtra("purchasePrice", bean.getPurchasePrice());
            intent.putExtra("familyName", bean.getFamilyName());
            intent.putExtra("brandName", bean.getBrandName());
            intent.putExtra("purchasePriceTax", bean.getPurchasePriceTax());
            startActivityForResult(intent, INSERTOVER);
        }
        // Cleared whether or not the login check passed.
        PersonalAddCarActivity.drivingLicenseUrl = null;
        mPopWindow.dismiss();
    }

    private void onClickCarInsert() {
        if (ActivityJumpUtil.getInstance().checkLoginState(getActivity())) {
            MobclickAgent.onEvent(getActivity(), "vehicle_vehicleFilesAdd");
            ZhugeSDK.getInstance().track(getActivity(), "V1_首页_添加车辆");
            intent = new Intent(getActivity(), PersonalAddCarActivity.class);
            intent.putExtra("isAddCar", true);
            startActivityForResult(intent, INSERTOVER);
            PersonalAddCarActivity.drivingLicenseUrl = null;
        }
        mPopWindow.dismiss();
    }


    private void onClickNewCarCheck() {
        ZhugeSDK.getInstance().track(getActivity(), "V1_车主服务_年检提醒");
        MobclickAgent.onEvent(getActivity(), "vehicle_vehicleFilesRemind");
        if (mIsHaveCar) {
            Intent intent = new Intent(getActivity(), NewCarCheckActivity.class);
            intent.putExtra("licenseNo", loopList.get(mDangqian).getLicenseNo());
            intent.putExtra("carownerCode", Contant.userCode);
            // Forwards the values from the last vehicle-file response. They stay null if no record
            // has been parsed yet.
            intent.putExtra("haveCheckMsg", haveCheckMsg);
            intent.putExtra("InspectionDate", mInspectionDate);
            intent.putExtra("RegistrationDate", mRegistrationDate);
            intent.putExtra("LastInspection", mLastInspection);
            intent.putExtra("InspectionType", mInspectionType);
            intent.putExtra("NextInspection", mNextInspection);
            startActivityForResult(intent, CLDA);
        } else {

            toAddNewCar(getActivity(), newCarFragmentType);
        }
    }

    private void onClickMoreCar() {

        if (mIsHaveCar) {
            // Measuring the content first gives the wrap-content popup its size before it is
            // anchored under mIvMoreCar.
            mPopWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            switchPopItem();
            mPopWindow.showAsDropDown(mIvMoreCar);
            backgroundAlpha(0.7f);
        } else {
            toAddNewCar(getActivity(), newCarFragmentType);
        }
    }

    private PopupWindow mPopWindow;
    private View mPopWindowView;


    /**
     * Picks popup rows from the car count and the selection. With at most one car, only add is
     * shown. With several cars and index 0 selected, switch is shown. With several cars and
     * another index selected, set-default is shown and add is hidden. The final branch runs only
     * if loopList is null.
     */
    private void switchPopItem() {


        RelativeLayout line_moren = (RelativeLayout) mPopWindowView.findViewById(R.id.pop_car_line_moren);
        RelativeLayout line_qiehuan = (RelativeLayout) mPopWindowView.findViewById(R.id.pop_car_line_qiehuan);
        RelativeLayout rl_add_car_line = (RelativeLayout) mPopWindowView.findViewById(R.id.rl_add_car_line);
        if (loopList != null && loopList.size() <= 1) {
            line_moren.setVisibility(View.GONE);
            mPop_car_setdefault.setVisibility(View.GONE);

            line_qiehuan.setVisibility(View.GONE);
            mPop_car_change.setVisibility(View.GONE);

            mPop_car_insert.setVisibility(View.VISIBLE);
            rl_add_car_line.setVisibility(View.VISIBLE);

        } else if (loopList != null && loopList.size() > 1 && mDangqian == 0) {
            line_moren.setVisibility(View.GONE);
            mPop_car_setdefault.setVisibility(View.GONE);

            line_qiehuan.setVisibility(View.VISIBLE);
            mPop_car_change.setVisibility(View.VISIBLE);

            mPop_car_insert.setVisibility(View.GONE);
            rl_add_car_line.setVisibility(View.GONE);

        } else if (loopList != null && loopList.size() > 1 && mDangqian != 0) {
            line_moren.setVisibility(View.VISIBLE);
            mPop_car_setdefault.setVisibility(View.VISIBLE);


            mPop_car_insert.setVisibility(View.GONE);
            rl_add_car_line.setVisibility(View.GONE);

        } else {

            line_moren.setVisibility(View.VISIBLE);
            mPop_car_setdefault.setVisibility(View.VISIBLE);

            line_qiehuan.setVisibility(View.VISIBLE);
            mPop_car_change.setVisibility(View.VISIBLE);

        }

    }

    //车辆档案
    private Intent intent;

    /**
     * Request code for the policy add and edit screens. A RESULT_OK return re-queries the shown
     * plate.
     */
    private int NewAddOrEditBaoDan = 16587;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Exceptions are caught and printed, such as a null data intent reaching switchCarInfo, so
        // a failed branch leaves the screen as it was.
        try {
            // At most one of these three branches runs. The INSERTOVER check below is separate, so
            // request code 1 reloads the list here and, on RESULT_OK, also shows the returned car.
            if (requestCode == 200) {//切换车辆
                switchCarInfo(data);
            } else if (requestCode == 300 || requestCode == CXANDWZ || requestCode == 1) {// 添加车辆
                refreshCar(true);
            } else if (requestCode == CLDA) {// 车辆档案
                mHomeHttp.serachVehiclefile(loopList.get(mDangqian).getLicenseNo(), Contant.userCode, NewCarFragment.this);
            }


            if (requestCode == INSERTOVER && resultCode == Activity.RESULT_OK) {

                mInstanceDataBean = (InstanceDataBean) data.getSerializableExtra("data");
                mLlNoBaodanAll.setVisibility(View.GONE);
                mLlBaodan.setVisibility(View.VISIBLE);
                initRecyclerView();
            }


            if (requestCode == NewAddOrEditBaoDan && resultCode == Activity.RESULT_OK) {
                DialogUtils.createLoadingDialog(getActivity(), "正在加载");
                personHttp.searchByLicenseNo(handler, mNewCarNum.getText().toString().trim().replace(" ", ""), "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void switchCarInfo(Intent data) {
        // A missing extra yields 0, the first car. setDefaultCar then moves the chosen car to the
        // front and saves it as default, after which mDangqian is 0.
        mPosition = data.getIntExtra("position", 0);
        mDangqian = mPosition;
        setDefaultCar();
        // Logs loopList.get(0), which after setDefaultCar is the chosen car.
        CCHUtil.instance.cch(mOkHttpUtils, "PA008018", "", loopList.get(mDangqian).getLicenseNo(), "", loopList.get(mDangqian).getLicenseNo() + "§NULL");
        refreshData(false);
    }


    /**
     * Sets the whole window's opacity, from 0 (transparent) to 1 (opaque). 0.7 dims the screen
     * behind the popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the layout. ButterKnife.unbind in onDestroyView
        // nulls the same fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void handleActionStart(String actionName, Object dataBuilder) {

    }

    /**
     * Only action 10080 is processed, using the last element of the returned list. A null list or
     * a null value shows the setup prompt, and a negative value shows the other prompt. Any other
     * integer shows the day count: for example "15" displays 15 and sets haveCheckMsg. An empty
     * list or a non-numeric value throws, and the catch only logs it.
     */
    @Override
    public void handleActionSuccess(String actionName, Object dataBuilder) {
        String res = (String) dataBuilder;
        if (actionName.equals("10080")) {
            try {
                CheckBean checkBean = mGson.fromJson(res, CheckBean.class);
                List<CheckBean.DataBean> dataBeanList = checkBean.getData();
                if (dataBeanList == null) {
                    showCheckInfo(false, "完善车辆档案", "体验贴心提醒服务");
                    return;
                }
                CheckBean.DataBean dataBeen = dataBeanList.get(dataBeanList.size() - 1);

                mInspectionDate = dataBeen.getInspectionDate();
                mRegistrationDate = dataBeen.getRegistrationDate();
                mLastInspection = dataBeen.getLastInspection();
                mInspectionType = dataBeen.getInspectionType();
                mNextInspection = dataBeen.getNextInspection();

                if (mInspectionDate == null) {
                    showCheckInfo(false, "完善车辆档案", "体验贴心提醒服务");
                } else {
                    int inspectionInt = Integer.valueOf(mInspectionDate);
                    if (inspectionInt < 0) {
                        showCheckInfo(true, "请尽快为爱车年检", "并重新设置提醒");
                    } else {
                        haveCheckMsg = true;
                        mHaveNotDangan.setVisibility(View.GONE);
                        mHaveDangan.setVisibility(View.VISIBLE);
                        mTvDayNianjian.setText(mInspectionDate);
                    }
                }


            } catch (Exception e) {
                LogUtil.showError(e);
            }
        }
    }


    /**
     * 显示车辆年检信息
     */
    private void showCheckInfo(boolean isHaveCheckMsg, String tvXinxi, String tvWanShan) {
        // Both prompt variants reuse the placeholder card and differ only in its two texts and the
        // flag.
        haveCheckMsg = isHaveCheckMsg;
        mHaveNotDangan.setVisibility(View.VISIBLE);
        mHaveDangan.setVisibility(View.GONE);
        tvCar1.setText(tvXinxi);
        tvCar2.setText(tvWanShan);
    }

    @Override
    public void handleActionError(String actionName, Object dataBuilder) {
        // Only action 10081 resets the card to the placeholder. Other errors leave it unchanged.
        if (actionName.equals("10081")) {
            mHaveNotDangan.setVisibility(View.VISIBLE);
            mHaveDangan.setVisibility(View.GONE);
            haveCheckMsg = false;
        }
    }

    @Override
    public void handleActionFinish(String actionName, Object dataBuilder) {

    }

    /**
     * 显示删除车辆的Dialog
     */
    private void showExitDialog() {
        // The dialog cannot be cancelled, so only its buttons close it. Confirm deletes
        // loopList.get(mDangqian) on the server, and the DELCARINFOSUC path then reloads the list.
        MyDialog.Builder builder = new MyDialog.Builder(getActivity());
        builder.setTitleVisibility(View.GONE);
        builder.setMessage("确认将该车删除吗");
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onEvent(getActivity(), "loveCar_delete");
                        DialogUtils.createLoadingDialog(getActivity(), "正在加载");
                        personHttp.setMyDearCarDelcarinfo(handler, loopList.get(mDangqian).getLicenseNo());
                        dialog.dismiss();
                        PersonalAddCarActivity.drivingLicenseUrl = null;
                    }
                });
        MyDialog myDialog = builder.create();
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
        myDialog.show();
    }

    /**
     * 显示是否设置为默认车辆的Dialog
     */
    private void showSetDefaultDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(getActivity());
        builder.setTitleVisibility(View.GONE);
        builder.setMessage("将该车设为默认车辆显示吗？");
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setDefaultCar();
                        dialog.dismiss();
                    }
                });
        MyDialog myDialog = builder.create();
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
        myDialog.show();
    }


    /**
     * 设置默认车辆
     */
    private void setDefaultCar() {
        // Moves the current car to the front before the server call: [A, B, C] with mDangqian 2
        // becomes [C, A, B] with mDangqian 0. It then redraws and asks the server to mark that
        // plate as default, and the list is reloaded on success.
        InstanceDataBean instanceDataBean = loopList.get(mDangqian);
        loopList.remove(mDangqian);
        loopList.add(0, instanceDataBean);
        mDangqian = 0;
        refreshData(false);
        MobclickAgent.onEvent(getActivity(), "loveCar_default");
        DialogUtils.createLoadingDialog(getActivity(), "正在加载");
        personHttp.setMyDearCarSetDefaultCar(handler, loopList.get(mDangqian).getLicenseNo(), "yes");
    }


    /**
     * Car last passed through stepToAddInstance. searchByLicenseNoSuc updates its policy list.
     */
    private com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean mBaBean;
    /**
     * Plate of the car set by refreshData, without the display space. The identity-card check and
     * the plate lookup send it.
     */
    private String mLicenseNo;


    /**
     * Attaches the latest policy list to the chosen car, then opens the insurance screen. The
     * mainStr flag is added only when getInInsurance equals the string "true" and the car has
     * policies. i is an index into loopList, and callers pass mDangqian.
     */
    private void stepToAddInstance(String type, int i) {
        if (loopList == null) {
            return;
        }
        if (loopList.size() < 1) {
            return;
        }
        mBaBean = loopList.get(i);
        if (mBaBean != null && mInstanceInfoBeanList != null) {
            mBaBean.setInsuranceInfo(mInstanceInfoBeanList);
        }
        if (mBaBean != null && mBaBean.getInInsurance().equals("true")) {

            if (mBaBean.getInsuranceInfo() != null && !mBaBean.getInsuranceInfo().isEmpty()) {
                jumpToMyInsurance(type, i, loopList.get(i), true);
            } else {
                jumpToMyInsurance(type, i, mBaBean, false);
            }


        } else {
            jumpToMyInsurance(type, i, mBaBean, false);
        }

    }

    /**
     * 车险跳转
     */
    private void jumpToMyInsurance(String type, int i, InstanceDataBean loopList, boolean b) {
        // The loopList parameter is a single car and hides the field of the same name.
        // Cost.bannerPosition is a shared static set to the car index before launch. A return
        // under CXANDWZ reloads the list.
        intent = new Intent(getActivity(), NewMyCarInsuranceActivity.class);
        if (b) {
            intent.putExtra("mainStr", "mainStr");
        }
        intent.putExtra("data", loopList);
        intent.putExtra("type", type);
        intent.putExtra("violationPayUrl", violationPayUrl);
        intent.putExtra("violationPayOrderListUrl", violationPayOrderListUrl);
        if (type.equals("breakrule")) {
            intent.putExtra("title", "违章");
        } else if (type.equals("instance")) {
            intent.putExtra("title", "车险");
        }
        Cost.bannerPosition = i;
        startActivityForResult(intent, CXANDWZ);
    }

    /**
     * Request code for the insurance and violation screen. Any return with it reloads the car
     * list.
     */
    private static final int CXANDWZ = 321;

    /**
     * Set by refreshData, or by the bean returned from the add and edit screens. initRecyclerView
     * reads its policies.
     */
    private InstanceDataBean mInstanceDataBean;
    /**
     * Static, so all instances of this fragment share one value. Only searchByLicenseNoSuc sets
     * it.
     */
    private static Date mDate;


    /**
     * 清除车辆无车辆时的状态
     */
    public void clearCarData() {


        // Public counterpart of the no-car branch in refreshData. loopList is left untouched.
        mNoCar.setVisibility(View.VISIBLE);
        setNoCarState();
        mHaveCar.setVisibility(View.GONE);
        mIsHaveCar = false;
    }

    /**
     * Requires mInstanceDataBean to be set. With no policies, it starts a new empty list so later
     * refreshes have one to fill; otherwise it uses the car's own list. A new layout manager and
     * adapter are installed on every call.
     */
    private void initRecyclerView() {


        if (mInstanceDataBean.getInsuranceInfo() == null || mInstanceDataBean.getInsuranceInfo().size() < 1) {
            mInstanceInfoBeanList = new ArrayList<>();
            mLlNoBaodanAll.setVisibility(View.VISIBLE);
            mLlBaodan.setVisibility(View.GONE);
        } else {
            mInstanceInfoBeanList = mInstanceDataBean.getInsuranceInfo();

            mLlNoBaodanAll.setVisibility(View.GONE);
            mLlBaodan.setVisibility(View.VISIBLE);
            if (mInstanceInfoBeanList.size() < 4) {
                mAddInsurance.setVisibility(View.VISIBLE);
            } else {
                mAddInsurance.setVisibility(View.GONE);
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mNewMyFragmentCarInsuranceAdapter = new NewMyFragmentCarInsuranceAdapter(getActivity(), mInstanceInfoBeanList);
        mNewMyFragmentCarInsuranceAdapter.setOnClickLitener(this);
        mRecyclerview.setAdapter(mNewMyFragmentCarInsuranceAdapter);

    }

    @Override
    public void onClick(int position, InstanceInfoBean mInfoBean, String mPolicyNo_sy, String mShangyexianTime) {
        try {
            // Any row opens the insurance screen for the current car, whichever row was tapped.
            stepToAddInstance("instance", mDangqian);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Runs on the main thread. Only the refresh-car event name does anything: it reloads the list
     * with a loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String name = event.name;
        switch (name) {
            case "刷新车辆":
                refreshCar(true);
                break;
        }
    }

    private NewCarFragmentContract.Presenter mPresenter;

    @Override
    public void onOkHttpSuccess(String actionName, String result) {
        super.onOkHttpSuccess(actionName, result);
        // The answer to the ll_buy_insurance post opens the purchase page only when the presenter
        // accepts the result.
        if ("保险经理".equals(actionName)) {
            if (mPresenter.responseInsuranceMananger(getActivity(), result)) {
                mPresenter.h5BuyInsurance(getActivity());
            }
        } else if ("getUserLocation".equals(actionName)) {
            mPresenter.getUserLocation(getActivity(), result);
        }
    }


    /**
     * 添加车辆页面
     */
    public void toAddNewCar(Activity activity, String newCarFragmentType) {
        // Nothing happens when the login check fails. Otherwise add-car opens under INSERTOVER, so
        // its return reloads the list.
        if (ActivityJumpUtil.getInstance().checkLoginState(activity)) {
            MobclickAgent.onEvent(activity, "vehicle_vehicleFilesSwitchCar");
            ZhugeSDK.getInstance().track(activity, "V1_首页_添加车辆");
            Intent intent = new Intent(activity, PersonalAddCarActivity.class);
            intent.putExtra("isAddCar", true);
            intent.putExtra("newCarFragmentType", newCarFragmentType);
            startActivityForResult(intent, INSERTOVER);
        }
    }

    /**
     * 阳光客户判断失败时跳转编辑保单信息
     */
    public void isSunshineCarFai(Activity activity, InstanceDataBean instanceBean) {
        Intent mintent2 = new Intent(activity, PAMCEditCarInsuranceActivity.class);
        // bean is the caller's object, so its insurance info is cleared on that object before it
        // is sent to the editor.
        InstanceDataBean bean = instanceBean;
        bean.setInsuranceInfo(null);
        mintent2.putExtra("carbean", bean);
        startActivityForResult(mintent2, NewAddOrEditBaoDan);
    }
}
