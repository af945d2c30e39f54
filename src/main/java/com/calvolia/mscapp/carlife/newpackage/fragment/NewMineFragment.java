/*
 * Builds the "我的" (mine) tab inside NewHomeActivity. It loads the user's details through
 * PersonHttp, receives the result on a Handler, and shows a masked phone name, a points total and
 * an earnings total. Taps are routed to other screens, with analytics events recorded on the way.
 * Panel visibility comes from shared static flags in Cost and Contant and from PreferenceUtil
 * keys; it is applied in onResume and in the EventBus subscribers. Screens started for a result
 * trigger refresh(), which fetches the user info again once the first load has finished.
 */
package com.calvolia.mscapp.carlife.newpackage.fragment;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.NewDialogUtils;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.newpackage.ui.Mine.MyEarnings.MyEarningsActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.MyNewsActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.NewHomeActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.coupon.CouponsActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.redpacket.RPwithdrawActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.spreadtwocode.SpreadInfoActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.spreadtwocode.SpreadRegistActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.SupplementInsuranceMainActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.test.TestActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.SpreadInfoChangeEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.ActivityJumpUtil;
import com.calvolia.mscapp.carlife.personal.bean.UserInfoBean;
import com.calvolia.mscapp.carlife.personalview.MyBankActivity;
import com.calvolia.mscapp.carlife.personalview.MyBankEmptyActivity;
import com.calvolia.mscapp.carlife.personalview.MyFriendActivity;
import com.calvolia.mscapp.carlife.personalview.MyHelpFeedbackActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalMyOrderActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalScoreExchangeActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalSettingActivity;
import com.calvolia.mscapp.carlife.personalview.promteQueryDeleteUserIsEmployeeBean;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopActivity;
import com.calvolia.mscapp.carlife.scoreshopforyipin.ScoreShopAddressNewActivity;
import com.calvolia.mscapp.carlife.ui.activity.Test2Activity;
import com.calvolia.mscapp.carlife.ui.activity.TestActivityZC;
import com.calvolia.mscapp.carlife.utils.H5Entry;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives HomeHttp callbacks through HttpActionHandle, and OkHttp callbacks from the base class
 * through onOkHttpSuccess.
 */
public class NewMineFragment extends NewBaseFragment implements HttpActionHandle {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.mycenter_myincome_ll)
    LinearLayout mycenterMycarLl;
    @Bind(R.id.mycenter_myorder_ll)
    LinearLayout mycenterMyorderLl;
    @Bind(R.id.mycenter_scoreinfo_ll)
    LinearLayout mycenterScoreinfoLl;
    @Bind(R.id.mycenter_mymessage_ll)
    LinearLayout mycenterMymessageLl;
    @Bind(R.id.mycenter_scoreinfo_tv)
    TextView mycenterScoreinfoTv;
    @Bind(R.id.mycenter_mymoney_tv)
    TextView mycenterMymoneyTv;
    @Bind(R.id.mycenter_mypolicy_ll)
    LinearLayout mycenterMypolicyLl;
    @Bind(R.id.mycenter_myaddr_ll)
    LinearLayout mycenterMyaddrLl;
    @Bind(R.id.mycenter_setting_ll)
    LinearLayout mycenterSettingLl;
    @Bind(R.id.mycenter_bangzhufankui)
    LinearLayout mycenterBangzhufankui;
    @Bind(R.id.my_bank_card)
    LinearLayout myBankCard;
    @Bind(R.id.my_friend)
    LinearLayout myFriend;
    @Bind(R.id.my_coupon)
    LinearLayout my_coupon;
    @Bind(R.id.textView7)
    TextView textView7;
    @Bind(R.id.personal_center_phone_tv)
    TextView personalCenterPhoneTv;
    @Bind(R.id.touxiang)
    ImageView touxiang;
    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.tv_news_num)
    TextView mTvNewsNum;
    @Bind(R.id.ceshi)
    LinearLayout ceshi;
    @Bind(R.id.ceshi2)
    LinearLayout ceshi2;
    @Bind(R.id.ceshi3)
    LinearLayout ceshi3;
    @Bind(R.id.fl_supernatant)
    FrameLayout flSupernatant;
    @Bind(R.id.iv_red_paper_activity)
    ImageView ivRedPaperActivity;//活动红包Icon
    @Bind(R.id.ll_warranty)
    LinearLayout llWarranty;
    @Bind(R.id.ll_policy_check)
    LinearLayout mLlPolicyCheck;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.fl_spread_info)
    FrameLayout flSpreadInfo;
    @Bind(R.id.ll_insurance)
    View llInsurance;
    /**
     * 我的红包上的悬浮框
     */
    @Bind(R.id.fl_red_packet_supernatant)
    FrameLayout flRedPacketSupernatant;
    /**
     * 用户信息对象
     */
    private UserInfoBean infoBean;
    /**
     * 是不是首次加载
     */
    private boolean isFirst = true;
    /**
     * 是否正在获取用户信息
     */
    private boolean isGettingInfo;
    /**
     * 累计收益部分
     */
    private String sum_earnings;
    private IWXAPI api;
    private HomeHttp homeHttp;
    private PersonHttp personHttp;
    private Gson gson;
    /**
     * Shared by most click branches, and reassigned before every start, so it only ever holds the
     * last intent built.
     */
    Intent intent;
    /**
     * Set in initData by casting the host activity; startAndExit uses it to switch tabs instead of
     * starting a new activity.
     */
    private NewHomeActivity mActivity;
    /**
     * 主界面传递过来的保单配送是否显示的标志
     */
    private boolean isShowBaodan_mine;
    
    /**
     * Returns a fragment whose arguments Bundle is empty.
     */
    public static NewMineFragment newInstance(String param1, String param2) {
        NewMineFragment fragment = new NewMineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the flags when the fragment is created, so refresh() stays blocked until the
        // first user-info response arrives.
        isFirst = true;
        isGettingInfo = false;
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        // Registers this fragment with EventBus so that onMessageEvent and onSpreadInfoChange
        // receive posted events; it is unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        // 诸葛统计
        ZhugeSDK.getInstance().track(getActivity(), "V1_我的_首页");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_mine;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @Bind fields to the inflated view; initView and onClick
        // dereference those fields, so this binding must happen first.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {

        // The back arrow is made invisible rather than removed, so the title bar keeps its layout
        // spacing.
        personalCeterBackIv.setVisibility(View.INVISIBLE);

        // The three ceshi entries are always hidden here, so their click branches can only fire if
        // something else shows them.
        ceshi.setVisibility(View.GONE);
        ceshi2.setVisibility(View.GONE);
        ceshi3.setVisibility(View.GONE);

    }

    /**
     * 是否显示保单配送
     *
     * @param status 查询保单的结果
     */
    public void checkBaoDan(String status) {
        // Called from outside this fragment. A null or empty status changes nothing. "1" turns the
        // policy-check row on; any other value turns it off. The flag is stored even when the
        // views are unbound, and onResume applies it later.
        try {
            if (!TextUtils.isEmpty(status)) {
                if ("1".equals(status)) {
                    isShowBaodan_mine = true;
                    // The views can still be null when the host calls this before binding, or
                    // after unbind; in that case only the flag is updated.
                    if (mLlPolicyCheck != null && viewLine != null) {
                        mLlPolicyCheck.setVisibility(View.VISIBLE);
                        viewLine.setVisibility(View.VISIBLE);
                    }

                } else {
                    isShowBaodan_mine = false;
                    if (mLlPolicyCheck != null && viewLine != null) {
                        mLlPolicyCheck.setVisibility(View.GONE);
                        viewLine.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取身份信息
     */
    @Override
    protected void initData() {
        // initOldMine starts the user-info request before mActivity is cast; the cast throws
        // ClassCastException if the host is not a NewHomeActivity.
        initOldMine();
        mActivity = (NewHomeActivity) getActivity();

        //埋点 我的页面 打开
        CCHUtil.instance.cch(mOkHttpUtils, "PA012001", "", "我的§NULL");

    }

    private void initOldMine() {
        homeHttp = new HomeHttp(getActivity(), this);
        personHttp = new PersonHttp(getActivity());
        gson = new Gson();
        title.setText("我的");
        // This loading dialog is closed by each of the three handler cases, and also by
        // handleActionSuccess and handleActionError.
        DialogUtils.createLoadingDialog(getActivity(), "正在加载");

        // 获取用户信息
        personHttp.getUserInfo(handler);

    }

    @Override
    public void onDestroyView() {
        // The views are unbound and callbacks and requests cancelled here, so late responses do
        // not touch views that no longer exist.
        super.onDestroyView();
        ButterKnife.unbind(this);
        handler.removeCallbacks(null);
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created on the main thread as a field initialiser, so its messages are handled on the main
     * looper, where touching views is allowed. msg.what selects success, failure or re-login.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                //获取个人信息接口
                case Macro.CODESUCCESS:
                    try {
                        // Clearing isGettingInfo lets refresh() issue another request.
                        isGettingInfo = false;
                        DialogUtils.closeLoadingDialog(getActivity());
                        infoBean = (UserInfoBean) msg.obj;
                        if (infoBean != null) {
                            // Masks the middle of the name: the first three characters, then
                            // "****", then everything from index 7 on. For example, "12345678901"
                            // becomes "123****8901". A string shorter than seven characters
                            // throws; the outer catch swallows it, and the rest of this case is
                            // skipped, including isFirst = false.
                            String namef = infoBean.getCarownerName().substring(0, 3);
                            String namee = infoBean.getCarownerName().substring(7, infoBean.getCarownerName().length());
                            personalCenterPhoneTv.setText(namef + "****" + namee);
                            //积分
                            if (TextUtils.isEmpty(infoBean.getGeneralIntegral())) {
                                mycenterScoreinfoTv.setText("0");
                            } else {
                                mycenterScoreinfoTv.setText("" + infoBean.getGeneralIntegral());
                            }
                            //累计收益
                            sum_earnings = infoBean.getProfitIntegral();
                            //收益
                            if (!TextUtils.isEmpty(sum_earnings)) {
                                try {
                                    // The raw value is divided by 100 and formatted with at least
                                    // one integer digit and two decimals: "12345" becomes 123.45,
                                    // and "5" becomes 0.05. sum_earnings then holds this formatted
                                    // text, which is what the earnings screen receives.
                                    Double integer = Double.valueOf(sum_earnings) / 100;
                                    // A value that cannot be parsed as a number lands in the catch
                                    // and shows "0", but sum_earnings keeps its raw text.
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    String format = df.format(integer);
                                    sum_earnings = format;
                                    mycenterMymoneyTv.setText(format);
                                } catch (Exception e) {
                                    mycenterMymoneyTv.setText("0");
                                }
                            } else {
                                mycenterMymoneyTv.setText("0");
                            }
                        }
                        // After the first completed response, refresh() is allowed to run.
                        isFirst = false;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // On failure both totals show "0" and sum_earnings is left as it was, so the
                // earnings tap may still say "请稍后".
                case Macro.CODEFAILED:
                    isFirst = false;
                    isGettingInfo = false;
                    DialogUtils.closeLoadingDialog(getActivity());
                    try {
                        mycenterScoreinfoTv.setText("0");
                        mycenterMymoneyTv.setText("0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Re-login closes the dialog, shows the re-login prompt and then sends the user
                // home through startAndExit.
                case Macro.RELOGIN: //被顶下线
                    isGettingInfo = false;
                    DialogUtils.closeLoadingDialog(getActivity());
                    DialogUtils.showReLoginDialog_mine(getActivity());
                    isFirst = false;
                    startAndExit();

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 让该页面重新获取积分和收益
     */
    public void refresh() {
        // Does nothing until the first load has returned. Cost.mineShouldClear zeroes the totals
        // once and is then reset, so the clearing happens only once per setting of the flag.
        if (!isFirst) {
            if (Cost.mineShouldClear) {
                mycenterScoreinfoTv.setText("0");
                mycenterMymoneyTv.setText("0");
                Cost.mineShouldClear = false;
            }
            // isGettingInfo keeps at most one refresh request in flight; it is cleared by the
            // success, failure and re-login cases.
            if (!isGettingInfo) {
                isGettingInfo = true;
                personHttp.getUserInfo(handler);
            }
        }
    }


    /**
     * Checks whether NewHomeActivity is the base activity of any of up to ten running tasks. If it
     * is, and mActivity is known, the home tab is selected; otherwise a new NewHomeActivity is
     * started.
     */
    protected void startAndExit() {
        Intent intents = new Intent(getActivity(), NewHomeActivity.class);
        ComponentName cmpName = intents.resolveActivity(getActivity().getPackageManager());
        boolean bIsExist = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            // The list size is capped at 10, so a home task beyond that count is treated as not
            // running.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    bIsExist = true;
                    break;
                }
            }
        }
        // Both the not-found case and the null-mActivity case fall back to starting
        // NewHomeActivity with a plain intent.
        if (bIsExist) {
            if (mActivity != null) {
                mActivity.toHomeFragment();
            } else {
                Intent intent = new Intent(getActivity(), NewHomeActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getActivity(), NewHomeActivity.class);
            startActivity(intent);
        }

    }


    /**
     * Closes the loading dialog, then branches on actionName; the response object is cast to
     * String, so a non-String payload throws a ClassCastException here, outside any try block.
     */
    @Override
    public void handleActionSuccess(String actionName, Object object) {
        DialogUtils.closeLoadingDialog(getActivity());
        // The same string s is parsed once as JSON for the bank-card list, and once through Gson
        // for deleteUserIsEmployee.
        String s = (String) object;

        if (actionName.equals(HomeHttp.ACTION_bankCardList)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Both a missing "data" key and the literal text "null" mean nothing happens;
                // JSONObject.getString throws when the key is absent, and that exception is caught
                // below.
                if (jsonObject.getInt("ret") == 0 && jsonObject.getString("data") != null
                        && !jsonObject.getString("data").equals("null")) {
                    // The server text "查询结果为空" (empty result) opens the empty-card page; any other
                    // non-null data opens the card list.
                    if (jsonObject.getString("data").equals("查询结果为空")) {
                        intent = new Intent(getActivity(), MyBankEmptyActivity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(getActivity(), MyBankActivity.class);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Shows the info text on success; otherwise it shows the server message.
        if (actionName.equals("deleteUserIsEmployee")) {
            try {
                promteQueryDeleteUserIsEmployeeBean promteQueryDeleteUserIsEmployeeBean = gson.fromJson(s,
                        promteQueryDeleteUserIsEmployeeBean.class);
                if (promteQueryDeleteUserIsEmployeeBean.getRet() == 0
                        && promteQueryDeleteUserIsEmployeeBean.getMessage().equals("success")) {
                    if (promteQueryDeleteUserIsEmployeeBean.getData() != null
                            && !promteQueryDeleteUserIsEmployeeBean.getData().equals("")) {
                        String info = promteQueryDeleteUserIsEmployeeBean.getData().getInfo();
                        ToastUtils.showMessage(getActivity(), info);
                    }

                } else {
                    ToastUtils.showMessage(getActivity(), promteQueryDeleteUserIsEmployeeBean.getMessage());
                }

            } catch (Exception e) {
                // If Gson parsing or the getters fail, the same response is parsed as plain JSON,
                // and its "data" string is shown as a toast when ret is 0.
                e.printStackTrace();
                DialogUtils.closeLoadingDialog(getActivity());
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("ret") == 0 && jsonObject.getString("data") != null
                            && !jsonObject.getString("data").equals("null")) {
                        ToastUtils.showMessage(getActivity(), jsonObject.getString("data"));
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void handleActionStart(String actionName, Object object) {
    }

    @Override
    public void handleActionFinish(String actionName, Object object) {
    }

    /**
     * Only the loading dialog is closed on error; the user gets no message from here.
     */
    @Override
    public void handleActionError(String actionName, Object object) {
        DialogUtils.closeLoadingDialog(getActivity());
    }

    /**
     * Sends the event to both analytics SDKs before starting the screen. A non-null code uses
     * startActivityForResult, so the return lands in onActivityResult, which calls refresh().
     */
    private void jumpActivity(String zhuge, String mobclick, Class activity, Integer code) {
        ZhugeSDK.getInstance().track(getActivity(), zhuge);
        MobclickAgent.onEvent(getActivity(), mobclick);
        intent = new Intent(getActivity(), activity);
        if (code != null) {
            startActivityForResult(intent, code);
        } else {
            startActivity(intent);
        }
    }

    /**
     * 点击事件
     *
     * @param view onclick view
     */
    @OnClick({2131297637, 2131297724, 2131297568, 2131298337, 2131297154, 2131298365, 2131297723, 2131297570,
            2131297569, 2131297566, 2131297564, 2131297555, 2131297552, 2131298318, 2131297567, 2131297563, 2131297565,
            2131297562, 2131297571, 2131296573, 2131296574, 2131296575, 2131297554, 2131297424, 2131297388, 2131297404,
            2131297199, 2131297473})
    public void onClick(View view) {
        // Branches on the clicked view's id; ids with no matching case do nothing.
        switch (view.getId()) {

            case R.id.ceshi:
                intent = new Intent(getActivity(), TestActivity.class);
                startActivity(intent);
                break;
            case R.id.ceshi2:
                intent = new Intent(getActivity(), Test2Activity.class);
                startActivity(intent);
                break;
            case R.id.ceshi3:
                intent = new Intent(getActivity(), TestActivityZC.class);
                startActivity(intent);
                break;
            case R.id.my_coupon:  // 我的卡券
                // Opens coupons only when checkLoginState returns true.
                if (ActivityJumpUtil.getInstance().checkLoginState(getActivity())) {
                    jumpActivity("V1_我的_我的卡券", "My_Mycard", CouponsActivity.class, null);
                }
                break;
            case R.id.my_friend:  // 我的好友
                MobclickAgent.onEvent(getActivity(), "Person_MyLoveCar");
                intent = new Intent(getActivity(), MyFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_money:   // 积分兑换
                intent = new Intent(getActivity(), PersonalScoreExchangeActivity.class);
                startActivity(intent);
                break;
            case R.id.mycenter_myincome_ll:
            case R.id.mycenter_mymoney_tv:   // 我的收益
                // Earnings open only after sum_earnings has been set from a user-info response;
                // until then a "please wait" toast is shown. Request code 200 causes a refresh on
                // return.
                if (TextUtils.isEmpty(sum_earnings)) {
                    ToastUtils.showMessage(getActivity(), "请稍后");
                } else {
                    ZhugeSDK.getInstance().track(getActivity(), "V1_我的_我的收益");
                    intent = new Intent(getActivity(), MyEarningsActivity.class);
                    intent.putExtra("sum_earnings", sum_earnings);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.mycenter_bangzhufankui: // 帮助与反馈
                jumpActivity("V1_我的_帮助与反馈", "my_HelpAndFeedback", MyHelpFeedbackActivity.class, null);
                break;
            case R.id.iv_red_paper_activity: //活动红包

                // An empty Cost.RED_PACKET makes this a no-op; onResume also hides the icon in
                // that case.
                if (!Cost.RED_PACKET.equals("")) {
                    H5Entry.instance.switchUrl(getActivity(), Cost.RED_PACKET, 1, Cost.DATA_BEAN);
                }

                break;
            case R.id.mycenter_myaddr_ll:  // 收货地址
                jumpActivity("V1_我的_收货地址", "Person_MyAddress", ScoreShopAddressNewActivity.class, null);
                break;
            case R.id.mycenter_myorder_ll:  //我的订单
            case R.id.textView7:
                jumpActivity("V1_我的_我的订单", "Person_MyOrder", PersonalMyOrderActivity.class, null);
                break;

            case R.id.mycenter_mypolicy_ll:   // 我的保单
                jumpActivity("V1_我的_我的保单", "Person_MyInsurancePolicy", SupplementInsuranceMainActivity.class, null);
                break;
            case R.id.my_bank_card:  // 我的银行卡
                MobclickAgent.onEvent(getActivity(), "Person_MyBankCard");
                ZhugeSDK.getInstance().track(getActivity(), "V1_我的_我的银行卡");
                // The bank-card page is not opened directly: the list is queried first, and
                // handleActionSuccess picks the empty-state or list screen from the reply.
                DialogUtils.createLoadingDialog(getActivity(), "正在加载");
                homeHttp.bankCardList(Contant.userCode, HomeHttp.ACTION_bankCardList);
                break;
            case R.id.mycenter_setting_ll:     // 设置
                jumpActivity("V1_我的_设置", "Person_setting", PersonalSettingActivity.class, null);
                break;
            case R.id.mycenter_scoreinfo_ll:    // 我的积分
            case R.id.mycenter_scoreinfo_tv:
                // Request code 100 means returning from the score shop triggers refresh(), which
                // updates the points total.
                jumpActivity("V1_我的_我的积分", "home_IntegralMall", ScoreShopActivity.class, 100);
                break;
            case R.id.mycenter_mymessage_ll:   // 我的消息
                jumpActivity("V1_我的_我的消息", "Person_MyMessage", MyNewsActivity.class, null);
                break;
            case R.id.new_invite_friend:      //邀请好友
                // An empty Contant.userCode counts as logged out, and the login screen slides in
                // with the activity_open animation.
                if (TextUtils.isEmpty(Contant.userCode)) {
                    //没有登录
                    intent = new Intent(getActivity(), PersonalLoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.activity_open, 0);

                } else {
                    MobclickAgent.onEvent(getActivity(), "home_invitation");
                    // 诸葛统计
                    ZhugeSDK.getInstance().track(getActivity(), "V1_我的_邀请好友");
                    CCHUtil.instance.cch(mOkHttpUtils, "PA012014", "", "NULL");//埋点
                    NewDialogUtils.instance.showShareDialog(getActivity());
                }
                break;
            case R.id.ll_insurance: // 推广
                searchTwoCodeHasGenerate();
                break;
            case R.id.ll_warranty:   //保单配送及查询   配送
                //点击跳转之后就隐藏提示框
                ZhugeSDK.getInstance().track(getActivity(), "V1_我的_保单配送查询");
                if (!TextUtils.isEmpty(Cost.wisdomDispatchUrl)) {
                    Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                    intent.putExtra("url", Cost.wisdomDispatchUrl);
                    startActivity(intent);
                }
                // The hint overlay is hidden at most once. Writing 0 to "wisdomPatch" makes
                // onResume keep it hidden from then on; the default of 1 means it has not been
                // dismissed yet.
                if (flSupernatant.getVisibility() == View.VISIBLE
                        && PreferenceUtil.getInstance(getActivity()).getInt("wisdomPatch", 1) == 1) {
                    flSupernatant.setVisibility(View.GONE);
                    PreferenceUtil.getInstance(getActivity()).setInt("wisdomPatch", 0);
                }
                break;
            case R.id.ll_my_packet:   //我的红包
                ZhugeSDK.getInstance().track(getActivity(), "我的_我的红包");
                // As with the warranty hint, writing 0 to "redPacket" keeps the red-packet overlay
                // hidden in later onResume calls.
                intent = new Intent(getActivity(), RPwithdrawActivity.class);
                startActivity(intent);
                //但如果显示了 悬浮框, 就隐藏悬浮框, 并且重新设置变量, 之后不再显示
                if (flRedPacketSupernatant.getVisibility() == View.VISIBLE
                        && PreferenceUtil.getInstance(getActivity()).getInt("redPacket", 1) == 1) {
                    flRedPacketSupernatant.setVisibility(View.GONE);
                    PreferenceUtil.getInstance(getActivity()).setInt("redPacket", 0);
                }

                break;
            case R.id.ll_policy_check: // 保单回访
                if (ActivityJumpUtil.getInstance().checkLoginState(getActivity())) {
                    // The web page gets the values from getDesUserPhone and getDesCarOwnerCode,
                    // appended as query parameters, and opens only after the login check passes.
                    Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                    intent.putExtra("url", "http://portal.example/WebContent/cams/html5/retrunVisit/main/second.html?phone=" + getDesUserPhone() +
                            "&carOwnerCode=" + getDesCarOwnerCode());
                    startActivity(intent);

                }

                break;
        }
    }

    /**
     * 去查询是否生成了 二维码
     * 入口： 个人页  我的车险推广item 按钮
     */
    private void searchTwoCodeHasGenerate() {
        // When getDesCarOwnerCode is empty, no request is made and the tap has no visible effect.
        try {
            //诸葛统计
            ZhugeSDK.getInstance().track(getActivity(), "V1_我的_车险推广");
            String carOwnerCode = getDesCarOwnerCode();
            if (!TextUtils.isEmpty(carOwnerCode)) {
                String url = "http://portal.example/WebContent/CarstraightinTgCountServlet?actionType=selectcarstraight&carOwnerCode=" + carOwnerCode;
                // The tag "searchTwoCodeHasGenerate" is the actionName that onOkHttpSuccess
                // matches to handle the reply.
                mOkHttpUtils.get(url, "searchTwoCodeHasGenerate");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles replies from requests made through mOkHttpUtils; only the "searchTwoCodeHasGenerate"
     * action is acted on, and any parse failure is caught and only logged.
     */
    @Override
    public void onOkHttpSuccess(String actionName, String s) {
        super.onOkHttpSuccess(actionName, s);
        try {
            switch (actionName) {
                case "searchTwoCodeHasGenerate": {
                    Intent intent = null;
                    JSONObject object = new JSONObject(s);
                    String ret = object.getString("ret");
                    // ret arrives as a string; a non-numeric value throws NumberFormatException,
                    // which the outer catch absorbs.
                    int retInt = Integer.valueOf(ret);
                    // 3 opens the spread-info screen with the returned fields, and 4 opens
                    // registration. Any other value leaves intent null, and nothing starts.
                    if (retInt == 3) {
                        //生成了二维码信息
                        intent = new Intent(getActivity(), SpreadInfoActivity.class);
                        String url = object.getString("url");
                        String name = object.getString("name");
                        String idCardNo = object.getString("idCardNo");
                        String orgid = object.getString("orgid");
                        String orgName = object.getString("orgName");
                        intent.putExtra("url", url);
                        intent.putExtra("name", name);
                        // The response key "idCardNo" is passed on under the extra name "idCard".
                        intent.putExtra("idCard", idCardNo);
                        intent.putExtra("orgid", orgid);
                        intent.putExtra("orgName", orgName);
                        // The promoter flag is cleared before the screen opens, so onResume hides
                        // flSpreadInfo when the user returns.
                        Contant.IS_PROMOTER = false;

                    } else if (retInt == 4) {
                        //去注册页面
                        intent = new Intent(getActivity(), SpreadRegistActivity.class);
                    }
                    // Null here means ret was neither 3 nor 4.
                    if (intent != null) {
                        startActivity(intent);
                    }

                }
                break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning request, whatever its code or result, reloads the user info; refresh()
        // ignores this until the first load has completed.
        refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reads the unread count each time the fragment becomes visible, so changes made on other
        // screens show up.
        refreshRedPoint();
    }

    @Override
    public void onResume() {
        // Re-applies each visibility from shared state on every resume: red-packet icon, promoter
        // panel, policy check, the warranty row with its hint, and the red-packet hint.
        super.onResume();

        //活动红包
        if(Cost.RED_PACKET.equals("")){
            ivRedPaperActivity.setVisibility(View.GONE);
        }else{
            ivRedPaperActivity.setVisibility(View.VISIBLE);
        }

        //修改界面来反映是否是推广人
        flSpreadInfo.setVisibility(Contant.IS_PROMOTER ? View.VISIBLE : View.GONE);

        //保单查询
        mLlPolicyCheck.setVisibility(isShowBaodan_mine ? View.VISIBLE : View.GONE);
        // The divider follows the policy-check row, so both are shown or hidden together from
        // isShowBaodan_mine.
        viewLine.setVisibility(isShowBaodan_mine ? View.VISIBLE : View.GONE);

        //智能配送
        if (!TextUtils.isEmpty(Cost.wisdomDispatchUrl)) {
            // Showing the warranty row does not force its hint visible; the hint is only hidden
            // once "wisdomPatch" has been set to 0, otherwise it keeps its current visibility.
            llWarranty.setVisibility(View.VISIBLE);
            if (PreferenceUtil.getInstance(getActivity()).getInt("wisdomPatch", 1) == 0) {
                flSupernatant.setVisibility(View.GONE);
            }

        } else {
            llWarranty.setVisibility(View.GONE);
            // Without a dispatch URL, both the row and its hint are hidden, whatever the
            // preference says.
            flSupernatant.setVisibility(View.GONE);
        }

        //红包 //该值默认是显示虚浮框, 只有 在点击了我的红包之后, 才不显示悬浮框
        if (PreferenceUtil.getInstance(getActivity()).getInt("redPacket", 1) == 0) {
            // The key defaults to 1, so the overlay shows until the red-packet tap stores 0.
            flRedPacketSupernatant.setVisibility(View.GONE);
        } else {
            flRedPacketSupernatant.setVisibility(View.VISIBLE);
        }

    }

    //刷新消息小红点
    private void refreshRedPoint() {

        // A count of 0, or no stored value, hides the badge; any other number, including a
        // negative one, is shown as text.
        int num = PreferenceUtil.getInstance(getActivity()).getInt(Contant.NO_READ_MSG, 0);
        if (num == 0) {
            mTvNewsNum.setVisibility(View.GONE);
        } else {
            mTvNewsNum.setVisibility(View.VISIBLE);
            mTvNewsNum.setText("" + num);
        }

    }

    //刷新小红点
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only events named "刷新小红点" (refresh red dot) update the badge; any other MessageEvent is
        // ignored.
        if ("刷新小红点".equals(event.name)) {
            refreshRedPoint();
        }
    }

    /**
     * Runs on the main thread after a promoter-status change, and reads the same
     * Contant.IS_PROMOTER flag that onResume uses for this panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpreadInfoChange(SpreadInfoChangeEvent event) {
        //修改界面来反映是否是推广人
        flSpreadInfo.setVisibility(Contant.IS_PROMOTER ? View.VISIBLE : View.GONE);
    }

}
