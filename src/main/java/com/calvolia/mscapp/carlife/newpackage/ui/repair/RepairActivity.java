/*
 * Runs the repair-versus-claim screen. The user enters this year's commercial premium, picks a
 * claim-history option and a reported-claims count, and asks the server for a premium range.
 * onCreate binds views, prefills the premium from a cached car record, fills the two picker lists
 * and registers for EventBus events. onViewClicked handles every tap. The trial request and the
 * web-estimate token request go out through the inherited mOkHttpUtils with tags that
 * onOkHttpSuccess and onOkHttpError switch on. The yes/no state in mIsBjXm decides which option
 * lists are offered and is sent with the trial.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.repair;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.NewBaseActivity;
import com.calvolia.mscapp.carlife.basebean.AoteBean;
import com.calvolia.mscapp.carlife.basebean.ErrorMessageBean;
import com.calvolia.mscapp.carlife.basebean.InsuranceAssistantBandCarBean;
import com.calvolia.mscapp.carlife.basebean.PremiumsRiseMeasurementBean;
import com.calvolia.mscapp.carlife.basebean.TypeBean;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.ListUtils;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.calvolia.mscapp.carlife.newpackage.view.CantClickRelativeLayout;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.utils.MyCommonUtils;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.utils.TimeCityUtils;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.animation.ObjectAnimator;
import com.zhuge.analysis.stat.ZhugeSDK;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//自修理赔
public class RepairActivity extends NewBaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.rl_repair)
    RelativeLayout mRlRepair;
    @Bind(R.id.rl_repair_result)
    LinearLayout mRlRepairResult;
    @Bind(R.id.tv_no)
    TextView mTvNo;
    @Bind(R.id.tv_shangye)
    TextView mTvShangye;
    @Bind(R.id.tv_yuan)
    TextView mTvYuan;
    @Bind(R.id.et_shangye)
    EditText mEtShangye;
    @Bind(R.id.ll_baodan)
    CardView mLlBaodan;
    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.iv_money)
    ImageView mIvMoney;
    @Bind(R.id.iv_lishi_select)
    ImageView mIvLishiSelect;
    @Bind(R.id.rl_lishi)
    RelativeLayout mRlLishi;
    @Bind(R.id.iv_baoan_select)
    ImageView mIvBaoanSelect;
    @Bind(R.id.rl_baoan_num)
    RelativeLayout mRlBaoanNum;
    @Bind(R.id.tv_shisuan)
    TextView mTvShisuan;
    @Bind(R.id.circular_bar)
    CircularProgressBar mCircularBar;
    @Bind(R.id.rl_complete)
    RelativeLayout mRlComplete;
    @Bind(R.id.tv_yes)
    TextView mTvYes;
    @Bind(R.id.tv_lishi)
    TextView mTvLishi;
    @Bind(R.id.tv_baoan_num)
    TextView mTvBaoanNum;
    @Bind(R.id.tv_result_name)
    TextView mTvResultName;
    @Bind(R.id.tv_result_num)
    TextView mTvResultNum;
    @Bind(R.id.ll_result)
    LinearLayout mLlResult;
    @Bind(R.id.ll_afresh)
    LinearLayout mLlAfresh;
    @Bind(R.id.cv_result)
    CardView mCvResult;
    @Bind(R.id.rl2_cesuan)
    RelativeLayout mRl2Cesuan;
    @Bind(R.id.tv_lishi_name)
    TextView mTvLishiName;
    @Bind(R.id.tv_result_name_error)
    TextView mTvResultNameError;
    @Bind(R.id.tv_result_num_error)
    TextView mTvResultNumError;
    @Bind(R.id.ll_result_error)
    LinearLayout mLlResultError;
    @Bind(R.id.ll_afresh_error)
    LinearLayout mLlAfreshError;
    @Bind(R.id.cv_result_error)
    CardView mCvResultError;
    @Bind(R.id.ll_weizhang)
    LinearLayout mLlWeizhang;
    @Bind(R.id.ll_chexian)
    LinearLayout mLlChexian;
    @Bind(R.id.ll_shouyi)
    LinearLayout mLlShouyi;
    @Bind(R.id.ll_tingche)
    LinearLayout mLlTingche;
    @Bind(R.id.rl_bind_car)
    RelativeLayout mRlBindCar;
    @Bind(R.id.rl_IKnow)
    RelativeLayout mRlIKnow;
    @Bind(R.id.rl_repair_result_error)
    LinearLayout mRlRepairResultError;
    /**
     * Made visible when a result panel slides in and hidden again when it slides out.
     */
    @Bind(R.id.rl_cant_click)
    CantClickRelativeLayout mRlCantClick;

    //维修赔偿
    //是或否
    private String mIsBjXm;
    //商业险
    private String mCommercialInsuranceCost;
    //历史出险
    private String mHistoricalSituationDanger;
    //本保单报案
    private String mPolicyReportNumber;

    //浮动升范围
    private String mShangfuMini;

    /**
     * Upper bound of the last successful trial range, paired with mShangfuMini. Both stay null
     * until a trial succeeds, and both are passed to the web estimate page as extras.
     */
    private String mShangfuMax;

    /**
     * Labels for the reported-claims picker. rl_complete also matches these same texts to choose
     * the code sent to the server, so editing a label changes that mapping. THISYEAR10 is offered
     * only in the BJXM list and THISYEAR11 only in the OTHER list.
     */
    private String THISYEAR0 = "已报案0次";
    private String THISYEAR1 = "已报案1次";
    private String THISYEAR2 = "已报案2次";
    private String THISYEAR3 = "已报案3次";
    private String THISYEAR4 = "已报案4次";
    private String THISYEAR5 = "已报案5次";
    private String THISYEAR6 = "已报案6次";
    private String THISYEAR7 = "已报案7次";
    private String THISYEAR8 = "已报案8次";
    private String THISYEAR9 = "已报案9次";
    private String THISYEAR10 = "已报案10次或10次以上";
    private String THISYEAR11 = "已报案5次或5次以上";

    /**
     * Server codes derived from the picked labels in rl_complete. When no rule matches they keep
     * their previous value, which may be null.
     */
    private String newHistoricalSituationDanger;
    private String newPolicyReportNumber;
    /**
     * Last picked index in each picker. It is passed back as the picker's starting position and
     * reset to 0 whenever the lists are rebuilt.
     */
    private int mLishi_position, mBaoan_position;

    /**
     * Labels for the claim-history picker. HISTORY0 to HISTORY5 fill the BJXM list, while the
     * OTHER list stops at HISTORY2 and puts HISTORY6 at index 3.
     */
    private String HISTORY0 = "新车/过户/上年有出险记录";
    private String HISTORY1 = "连续1年未出险";
    private String HISTORY2 = "连续2年未出险";
    private String HISTORY3 = "连续3年未出险";
    private String HISTORY4 = "连续4年未出险";
    private String HISTORY5 = "连续5年及以上未出险";
    private String HISTORY6 = "连续3年及以上未出险";
    /**
     * mList backs the history picker and mList1 the reported-claims picker. Both are created once
     * in initData and refilled in place by refreshListData, so the wheel callbacks always read the
     * current contents.
     */
    private ArrayList<TypeBean> mList, mList1;
    /**
     * Cars parsed from the cached list when the bind-car row is tapped; only its size is used.
     */
    private ArrayList<InstanceDataBean> mNewCarList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLoadContentView(R.layout.activity_repair_new);
        // The layout must be set before binding, and binding must come before initData, because
        // getMoney and refreshListData write to bound views.
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
        // Registered last and unregistered in onDestroy, so onMessageEvent can be delivered for as
        // long as the activity exists.
        EventBus.getDefault().register(this);
    }

    private void initListener() {
        mEtShangye.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action hides the keyboard; returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    closeKeyboard(mEtShangye);
                }
                return false;
            }
        });
        //添加诸葛输入框参数
        mEtShangye.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The analytics event fires every time the field gains focus, not once per screen;
                // losing focus records nothing.
                if (hasFocus) {
                    ZhugeSDK.getInstance().track(RepairActivity.this,"首页_自修VS理赔_今年商业险保费");
                }
            }
        });

    }

    /**
     * 收起软键盘
     */
    private void closeKeyboard(View view) {
        // Focus is always cleared from the premium field, whatever view is passed; the view only
        // supplies the window token used to hide the keyboard.
        mEtShangye.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.SHOW_FORCED);
    }

    private void initData() {
        // Must be set before refreshListData, which reads it to choose the option sets; OTHER is
        // the state in which tv_no is the checked option.
        mIsBjXm = "OTHER";
        mList = new ArrayList<>();
        mList1 = new ArrayList<>();
        getMoney();
        refreshListData();
    }

    /**
     * Prefills the premium field from car data cached in preferences. The cached JSON must report
     * message success; then the first car's first insurance record supplies sumPremium, cut at the
     * decimal point, so 4321.50 becomes 4321. Any empty step leaves the field unchanged. Any
     * exception, such as malformed JSON or a missing message, is printed and ignored.
     */
    private void getMoney() {
        try {
            String bindingCarlist = PreferenceUtil.getInstance(this).getString("bindingCarlist", "");
            if (!TextUtils.isEmpty(bindingCarlist)) {
                InsuranceAssistantBandCarBean InsuranceAssistantBandCarBean = mOkHttpGson.fromJson(bindingCarlist, InsuranceAssistantBandCarBean.class);
                if (InsuranceAssistantBandCarBean.getMessage().equals("success") && InsuranceAssistantBandCarBean.getData() != null
                        && !InsuranceAssistantBandCarBean.getData().equals("")) {
                    List<InsuranceAssistantBandCarBean.DataBean> data = InsuranceAssistantBandCarBean.getData();
                    if (!ListUtils.isEmpty(data)) {
                        List<InsuranceAssistantBandCarBean.DataBean.InsuranceInfoBean> insuranceInfo = data.get(0).getInsuranceInfo();
                        if (!ListUtils.isEmpty(insuranceInfo)) {
                            String sumPremium = insuranceInfo.get(0).getSumPremium();
                            if (!TextUtils.isEmpty(sumPremium)) {
                                if (sumPremium.contains(".")) {
                                    sumPremium = sumPremium.substring(0, sumPremium.indexOf("."));
                                }
                                mEtShangye.setText(sumPremium);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        mTitle.setText("自修VS理赔");
    }

    //结果页从下方滑入显示-----go
    private void initAnimation_go() {
        mRlCantClick.setVisibility(View.VISIBLE);
        // Both panels start one form-height below their resting place and slide to 0 over 800 ms.
        // Both are moved, although onOkHttpSuccess makes only one of them visible.
        int initY_right = mRlRepair.getHeight();
        ObjectAnimator animation_right = ObjectAnimator.ofFloat(mRlRepairResult, "translationY", initY_right, 0);
        animation_right.setDuration(800);
        animation_right.start();

        ObjectAnimator animation_right1 = ObjectAnimator.ofFloat(mRlRepairResultError, "translationY", initY_right, 0);
        animation_right1.setDuration(800);
        animation_right1.start();
    }

    //结果页向下滑出隐藏-----back
    private void initAnimation_back() {
        mRlCantClick.setVisibility(View.GONE);
        // Each panel slides down by its own height rather than the form's height. mRlCantClick is
        // hidden at once, before the 800 ms slide ends.
        int initY_left = mRlRepairResult.getHeight();
        ObjectAnimator animation_right = ObjectAnimator.ofFloat(mRlRepairResult, "translationY", 0, initY_left);
        animation_right.setDuration(800);
        animation_right.start();

        int initY_left1 = mRlRepairResultError.getHeight();
        ObjectAnimator animation_right1 = ObjectAnimator.ofFloat(mRlRepairResultError, "translationY", 0, initY_left1);
        animation_right1.setDuration(800);
        animation_right1.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消EventBus注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; the activity finishes only for the one event name checked here
     * and ignores all others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("自修理赔到绑车".equals(event.name)) {
            finish();
        }
    }

    @OnClick({R.id.personal_ceter_back_iv, R.id.rl_complete, R.id.rl_lishi, R.id.rl_baoan_num,
            R.id.tv_yes, R.id.tv_no, R.id.ll_afresh, R.id.rl2_cesuan, R.id.ll_afresh_error, R.id.rl_bind_car, R.id.rl_IKnow})
    public void onViewClicked(View view) {
        // One handler serves all eleven click ids from the binder; each case ends in break or
        // return because they share one switch.
        switch (view.getId()) {
            // Starts the token request for the web damage estimate. The reply arrives in
            // onOkHttpSuccess under the same tag, which stops the car progress bar again.
            case R.id.rl2_cesuan:
                startCarProgressBar();
                //测算
                mOkHttpMap = new HashMap<>();
                mOkHttpMap.put("provinceName", getUserLocation());
                mOkHttpUtils.okHttpPost(6, "http://app.insurer.example:18686/rest/car/getCarToken", "翱特H5", mOkHttpMap);
                //诸葛埋点
                ZhugeSDK.getInstance().track(this,"首页_自修VS理赔_车损测算");
                break;
            case R.id.ll_afresh:
                initAnimation_back();
                break;
            // Same slide-back as the two retry rows, plus an analytics event.
            case R.id.rl_IKnow:
                initAnimation_back();
                //诸葛埋点
                ZhugeSDK.getInstance().track(this,"首页_自修VS理赔_知道了");
                break;
            case R.id.ll_afresh_error:
                initAnimation_back();
                break;
            case R.id.rl_bind_car:
                // Reads the car list cached under carlist_data. With two or more cars the user
                // only sees a toast and stays. Otherwise, including when nothing is cached, the
                // add-car screen opens with backCarTab set and this activity finishes. The
                // analytics event below is tracked in every branch.
                String carlist = PreferenceUtil.getInstance(this).getString("carlist_data", "");
                if (!TextUtils.isEmpty(carlist)) {
                    mNewCarList = mOkHttpGson.fromJson(carlist, new TypeToken<List<InstanceDataBean>>() {
                    }.getType());
                    if (mNewCarList != null && mNewCarList.size() >= 2) {
                        ToastUtils.showMessage(RepairActivity.this, "绑定车辆数已达到上限");
                    } else {
                        Intent intent = new Intent(RepairActivity.this, PersonalAddCarActivity.class);
                        intent.putExtra("backCarTab", true);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(RepairActivity.this, PersonalAddCarActivity.class);
                    intent.putExtra("backCarTab", true);
                    startActivity(intent);
                    finish();
                }
                //诸葛埋点
                ZhugeSDK.getInstance().track(this,"首页_自修VS理赔_绑定车辆");
                break;
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.rl_baoan_num:
                // Clears focus and hides the keyboard before opening the wheel picker. The picker
                // starts at the last chosen index, and its callback stores the new index and shows
                // that option's label.
                closeKeyboard(view);
                TimeCityUtils.alertBottomWheelOption_new(this, mList1, new TimeCityUtils.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        mBaoan_position = postion;
                        mTvBaoanNum.setText(mList1.get(postion).getName());
                    }
                }, mBaoan_position);
                //诸葛埋点
                ZhugeSDK.getInstance().track(this,"首页_自修VS理赔_本保单已报案次数");
                break;
            case R.id.rl_lishi:
                closeKeyboard(view);
                TimeCityUtils.alertBottomWheelOption_new(this, mList, new TimeCityUtils.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        mLishi_position = postion;
                        mTvLishi.setText(mList.get(postion).getName());
                    }
                }, mLishi_position);
                //诸葛埋点
                ZhugeSDK.getInstance().track(this,"首页_自修VS理赔_历史出险情况");
                break;
            case R.id.tv_no:
                // Acts only when switching away from BJXM, so tapping the option already checked
                // does nothing. setCompoundDrawables draws with each drawable's bounds, so both
                // are first sized to their minimum size. refreshListData then swaps the option
                // lists and blanks both picked labels, so the user must pick again.
                if (mIsBjXm.equals("BJXM")) {
                    mIsBjXm = "OTHER";
                    Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.repair_icon_checked);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    mTvNo.setCompoundDrawables(drawable1, null, null, null);
                    Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.repair_icon_uncheck);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    mTvYes.setCompoundDrawables(drawable2, null, null, null);
                    refreshListData();
                }
                break;
            case R.id.tv_yes:
                // Mirror of tv_no: moves from OTHER to BJXM, swaps the check icons and rebuilds
                // the lists for the BJXM option set.
                if (mIsBjXm.equals("OTHER")) {
                    mIsBjXm = "BJXM";
                    Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.repair_icon_uncheck);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    mTvNo.setCompoundDrawables(drawable1, null, null, null);
                    Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.repair_icon_checked);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    mTvYes.setCompoundDrawables(drawable2, null, null, null);
                    refreshListData();
                }
                break;
            case R.id.rl_complete:
                // Reads the three inputs as displayed text. Each empty one, checked in this order,
                // stops the submit with a toast before any request is made.
                mCommercialInsuranceCost = mEtShangye.getText().toString();
                mHistoricalSituationDanger = mTvLishi.getText().toString();
                mPolicyReportNumber = mTvBaoanNum.getText().toString();
                if (TextUtils.isEmpty(mCommercialInsuranceCost)) {
                    ToastUtils.showMessage(this, "商业保费金额不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mHistoricalSituationDanger)) {
                    ToastUtils.showMessage(this, "请选择历史出险情况");
                    return;
                }
                if (TextUtils.isEmpty(mPolicyReportNumber)) {
                    ToastUtils.showMessage(this, "请选择保单已报案次数");
                    return;
                }
                // The history code comes from the last substring rule that matches, so later rules
                // override earlier ones. For example, HISTORY6's label contains 3年 and so is sent
                // as HISTORY3; HISTORY0's label matches only the 新车 rule.
                if (mHistoricalSituationDanger.contains("新车")) {
                    newHistoricalSituationDanger = "HISTORY0";
                }
                if (mHistoricalSituationDanger.contains("1年")) {
                    newHistoricalSituationDanger = "HISTORY1";
                }
                if (mHistoricalSituationDanger.contains("2年")) {
                    newHistoricalSituationDanger = "HISTORY2";
                }
                if (mHistoricalSituationDanger.contains("3年")) {
                    newHistoricalSituationDanger = "HISTORY3";
                }
                if (mHistoricalSituationDanger.contains("4年")) {
                    newHistoricalSituationDanger = "HISTORY4";
                }
                if (mHistoricalSituationDanger.contains("5年")) {
                    newHistoricalSituationDanger = "HISTORY5";
                }

                // Same last-match rule for the reported count, tested digit by digit. 已报案10次或10次以上
                // first matches 0, then 1, and finally the 已报案10次 rule gives THISYEAR10. The OTHER
                // list's 已报案5次或5次以上 matches 5 and then equals THISYEAR11, so it is sent as
                // THISYEAR11.
                if (mPolicyReportNumber.contains("0")) {
                    newPolicyReportNumber = "THISYEAR0";
                }
                if (mPolicyReportNumber.contains("1")) {
                    newPolicyReportNumber = "THISYEAR1";
                }
                if (mPolicyReportNumber.contains("2")) {
                    newPolicyReportNumber = "THISYEAR2";
                }
                if (mPolicyReportNumber.contains("3")) {
                    newPolicyReportNumber = "THISYEAR3";
                }
                if (mPolicyReportNumber.contains("4")) {
                    newPolicyReportNumber = "THISYEAR4";
                }
                if (mPolicyReportNumber.contains("5")) {
                    newPolicyReportNumber = "THISYEAR5";
                }
                if (mPolicyReportNumber.contains("6")) {
                    newPolicyReportNumber = "THISYEAR6";
                }
                if (mPolicyReportNumber.contains("7")) {
                    newPolicyReportNumber = "THISYEAR7";
                }
                if (mPolicyReportNumber.contains("8")) {
                    newPolicyReportNumber = "THISYEAR8";
                }
                if (mPolicyReportNumber.contains("9")) {
                    newPolicyReportNumber = "THISYEAR9";
                }
                if (mPolicyReportNumber.contains("已报案10次")) {
                    newPolicyReportNumber = "THISYEAR10";
                }
                if (mPolicyReportNumber.equals(THISYEAR11)) {
                    newPolicyReportNumber = "THISYEAR11";
                }

                // The spinner is hidden again in both the success and error handlers for the
                // shisuan tag. Unlike the rl2_cesuan case, mOkHttpMap is not replaced here, so the
                // five entries go into the map the field currently holds.
                mCircularBar.setVisibility(View.VISIBLE);
                mOkHttpMap.put("carownerCode", getCarOwnerCode());
                mOkHttpMap.put("commercialPremium", mCommercialInsuranceCost);
                mOkHttpMap.put("factorcondition1", newHistoricalSituationDanger);
                mOkHttpMap.put("factorcondition2", newPolicyReportNumber);
                // comcode carries the yes/no state as BJXM or OTHER.
                mOkHttpMap.put("comcode", mIsBjXm);
                mOkHttpUtils.okHttpPost(6, "http://app.insurer.example:18686/rest/claim/searchEstimatedpremium", "shisuan", mOkHttpMap);
                //诸葛埋点
                ZhugeSDK.getInstance().track(this,"首页_自修VS理赔_试算");
                break;
        }
    }

    /**
     * Rebuilds both option lists in place for the current mIsBjXm. BJXM gives six history options,
     * HISTORY0 to HISTORY5, and eleven report counts, 0 to 9 plus 10 or more. Any other value
     * gives four history options ending in HISTORY6 and six report counts ending in THISYEAR11 at
     * index 5. The TypeBean numbers run from 0 and match the list positions.
     */
    private void refreshListData() {
        if(mIsBjXm.equals("BJXM")){
            mList.clear();
            mList.add(new TypeBean(0,HISTORY0));
            mList.add(new TypeBean(1,HISTORY1));
            mList.add(new TypeBean(2,HISTORY2));
            mList.add(new TypeBean(3,HISTORY3));
            mList.add(new TypeBean(4,HISTORY4));
            mList.add(new TypeBean(5,HISTORY5));
            mList1.clear();
            mList1.add(new TypeBean(0,THISYEAR0));
            mList1.add(new TypeBean(1,THISYEAR1));
            mList1.add(new TypeBean(2,THISYEAR2));
            mList1.add(new TypeBean(3,THISYEAR3));
            mList1.add(new TypeBean(4,THISYEAR4));
            mList1.add(new TypeBean(5,THISYEAR5));
            mList1.add(new TypeBean(6,THISYEAR6));
            mList1.add(new TypeBean(7,THISYEAR7));
            mList1.add(new TypeBean(8,THISYEAR8));
            mList1.add(new TypeBean(9,THISYEAR9));
            mList1.add(new TypeBean(10,THISYEAR10));
        }else {
            mList.clear();
            mList.add(new TypeBean(0,HISTORY0));
            mList.add(new TypeBean(1,HISTORY1));
            mList.add(new TypeBean(2,HISTORY2));
            mList.add(new TypeBean(3,HISTORY6));
            mList1.clear();
            mList1.add(new TypeBean(0,THISYEAR0));
            mList1.add(new TypeBean(1,THISYEAR1));
            mList1.add(new TypeBean(2,THISYEAR2));
            mList1.add(new TypeBean(3,THISYEAR3));
            mList1.add(new TypeBean(4,THISYEAR4));
            mList1.add(new TypeBean(5,THISYEAR11));
        }
        // Clearing the labels and resetting both indices to 0 stops a stale choice from surviving
        // a switch. It also keeps the saved index inside the shorter OTHER lists: an index of 8
        // from the eleven-item list would otherwise point past the six-item list.
        mTvLishi.setText("");
        mTvBaoanNum.setText("");
        mLishi_position = mBaoan_position = 0;
    }

    @Override
    public void onOkHttpSuccess(String msgTag, String result) {
        super.onOkHttpSuccess(msgTag, result);
        switch (msgTag) {
            case "shisuan":
                try {
                    mCircularBar.setVisibility(View.GONE);
                    // The spinner is hidden before parsing, so it goes away even when the body is
                    // not JSON. A missing ret or bad JSON falls to the catch and shows the network
                    // toast.
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        PremiumsRiseMeasurementBean premiumsRiseMeasurementBean = mOkHttpGson.fromJson(result, PremiumsRiseMeasurementBean.class);
                        // Only ret 0 with message success and non-null data shows a result; any
                        // other ret-0 reply ends silently, with the spinner already hidden.
                        if (premiumsRiseMeasurementBean.getMessage().equals("success") && premiumsRiseMeasurementBean.getData() != null
                                && !premiumsRiseMeasurementBean.getData().equals("")) {
                            PremiumsRiseMeasurementBean.DataBean data = premiumsRiseMeasurementBean.getData();
                            mShangfuMini = data.getStartRangePremium();
                            mShangfuMax = data.getEndRangePremium();
                            // The range is shown as min~max, so 300 and 900 give 300~900; a null
                            // bound appears as the text null.
                            String shangfu = mShangfuMini + "~" + mShangfuMax;
                            String str;
                            if (mIsBjXm.contains("BJXM")) {
                                str = "是";
                            } else {
                                str = "否";
                            }
                            // The yes/no state is sent as a label, followed by the three inputs
                            // and the range, all joined by § in this fixed order with a trailing
                            // NULL field.
                            CCHUtil.instance.cch(mOkHttpUtils, "PA009016", "", str + "§"
                                    + mCommercialInsuranceCost + "§"
                                    + mHistoricalSituationDanger + "§"
                                    + mPolicyReportNumber + "§"
                                    + shangfu + "§"
                                    + "NULL");
                            // The error panel is chosen when either bound is empty, contains a
                            // minus sign or is exactly 0. For example, 0~1200 goes to the error
                            // panel, while 150~1200 goes to the normal one. The other panel is set
                            // GONE, so only one shows when both slide in.
                            if (TextUtils.isEmpty(mShangfuMini) || TextUtils.isEmpty(mShangfuMax)
                                    || mShangfuMini.contains("-") || mShangfuMax.contains("-")
                                    || mShangfuMini.equals("0") || mShangfuMax.equals("0")) {
                                mRlRepairResultError.setVisibility(View.VISIBLE);
                                mRlRepairResult.setVisibility(View.GONE);
                                mTvResultNumError.setText(shangfu);
                            } else {
                                mRlRepairResult.setVisibility(View.VISIBLE);
                                mRlRepairResultError.setVisibility(View.GONE);
                                mTvResultNum.setText(shangfu);
                            }
                            initAnimation_go();
                        }
                    } else {
                        // A non-zero ret shows the server's message, falling back to the network
                        // message when the message is absent or empty.
                        String message = jsonObject.optString("message");
                        if (TextUtils.isEmpty(message)) {
                            message = "连接超时请检查网络";
                        }
                        ToastUtils.showMessage(RepairActivity.this, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(RepairActivity.this, "连接超时请检查网络");
                }
                break;
            case "翱特H5":
                // The progress bar is stopped before parsing, so it closes whether or not the page
                // opens.
                stopCarProgressBar();
                try {
                    //请求成功直接获取Token
                    AoteBean aoteBean = mOkHttpGson.fromJson(result, AoteBean.class);
                    // Opens the estimate page only for ret 0 and message success; any other reply
                    // does nothing beyond stopping the progress bar.
                    if (aoteBean != null && aoteBean.getRet() == 0 && "success".equals(aoteBean.getMessage())) {
                        // The "" + prefix turns a null value into the text null instead of
                        // throwing; vehicle is always sent empty.
                        String caseId = "" + aoteBean.getData().getCaseid();
                        String customerId = "" + Contant.userCode;
                        String vehicle = "";
                        String area = "" + aoteBean.getData().getProvincePinyin();
                        String token = "" + aoteBean.getData().getToken();

                        String oteUrl = "https://apps.audatex.cn/AE/Insurer/audaexpress/";
                        String url = oteUrl + "?caseid=" + caseId + "&customerid=" + customerId + "&vehicle=" + vehicle
                                + "&area=" + area + "&token=" + token;
                        Intent intent_web = new Intent(RepairActivity.this, CommonX5WebViewActivity.class);
                        intent_web = new Intent(RepairActivity.this, NewWebViewActivity.class);
                        // The extras carry the page address, the screen title and the last trial
                        // range; the range is null if no trial has succeeded in this activity.
                        intent_web.putExtra("url", url);
                        intent_web.putExtra("closeLoading", true);
                        intent_web.putExtra("isZixiuLipei", true);
                        intent_web.putExtra("shangfuMini", mShangfuMini);
                        intent_web.putExtra("shangfuMax", mShangfuMax);
                        intent_web.putExtra("title", "自修VS理赔");
                        startActivity(intent_web);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the reply cannot be read as a token reply, for example when data is
                    // missing, it is parsed again as an error body and its message is toasted; a
                    // second failure is only printed.
                    try {
                        ErrorMessageBean messageBean = mOkHttpGson.fromJson(result, ErrorMessageBean.class);
                        MyCommonUtils.getInstance().showToast(messageBean.getMessage());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onOkHttpError(String msgTag, Exception error) {
        super.onOkHttpError(msgTag, error);
        // Each tag undoes its own busy indicator before the toast: the spinner for the trial, and
        // the car progress bar for the token request. Other tags only reach the base handler.
        switch (msgTag) {
            case "shisuan":
                mCircularBar.setVisibility(View.GONE);
                ToastUtils.showMessage(RepairActivity.this, "连接超时请检查网络");
                break;
            case "翱特H5":
                stopCarProgressBar();
                ToastUtils.showMessage(RepairActivity.this, "连接超时请检查网络");
                break;
        }
    }
}
