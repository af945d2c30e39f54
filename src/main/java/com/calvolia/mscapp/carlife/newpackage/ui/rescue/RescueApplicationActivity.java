/*
 * Screen for requesting roadside help. The user fills in name, plate, region, detailed address,
 * service type, road condition and phone. Submitting builds a JSON request, passes it through
 * DES.urlEncrypt and posts the result as the jsonStr form field. Each reply returns through
 * onOkHttpSuccess keyed by an action tag, and either opens RescueDetailsActivity and closes this
 * screen or shows an error strip. On every start the screen asks the server for an unfinished
 * request; if one exists, submission is blocked and a reminder dialog offers to open that
 * request's state instead. The region picker is three linked wheels filled from a
 * province/city/district list that is cached in a local database row and replaced when the server
 * reports a different version.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.rescue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.NewBaseActivity;
import com.calvolia.mscapp.carlife.basebean.CityGreenDaoBean;
import com.calvolia.mscapp.carlife.basebean.TypeBean;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.greendao.gen.CityGreenDaoBeanDao;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.bean.NewProvinceAndCityBean;
import com.calvolia.mscapp.carlife.newpackage.bean.rescue.RescueApplicationBean;
import com.calvolia.mscapp.carlife.newpackage.bean.rescue.RescueProgressBean;
import com.calvolia.mscapp.carlife.newpackage.bean.rescue.RescueUndoneBean;
import com.calvolia.mscapp.carlife.newpackage.utils.ListUtils;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.OnWheelChangedListener;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.WheelView;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.adapters.ArrayWheelAdapter;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.TimeCityUtils;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * OnWheelChangedListener serves the three region wheels, and View.OnClickListener serves the
 * buttons inside the two dialogs. The page's own buttons go to onViewClicked instead.
 */
public class RescueApplicationActivity extends NewBaseActivity implements OnWheelChangedListener, View.OnClickListener {

    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.tv_shenqingren)
    TextView mTvShenqingren;
    @Bind(R.id.tv_licenseNo)
    TextView mTvLicenseNo;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.tv_place)
    TextView mTvPlace;
    @Bind(R.id.et_place)
    EditText mEtPlace;
    @Bind(R.id.tv_service)
    TextView mTvService;
    @Bind(R.id.tv_road_condition)
    TextView mTvRoadCondition;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.tv_history)
    TextView mTvHistory;
    @Bind(R.id.ll_choose_location)
    LinearLayout mLlChooseLocation;
    @Bind(R.id.ll_choose_service)
    LinearLayout mLlChooseService;
    @Bind(R.id.ll_choose_road_condition)
    LinearLayout mLlChooseRoadCondition;
    @Bind(R.id.tv_application)
    TextView mTvApplication;
    @Bind(R.id.ll_call_95510)
    LinearLayout mLlCall95510;
    @Bind(R.id.tv_location_name)
    TextView mTvLocationName;
    @Bind(R.id.iv_location)
    ImageView mIvLocation;
    @Bind(R.id.local_tv)
    TextView mLocalTv;
    @Bind(R.id.id_province)
    WheelView mIdProvince;
    @Bind(R.id.id_city)
    WheelView mIdCity;
    @Bind(R.id.id_district)
    WheelView mIdDistrict;
    @Bind(R.id.scoreshop_local_dialog)
    LinearLayout choseLocalDialog;
    @Bind(R.id.scoreshop_local_dialog_fl)
    FrameLayout choseLocalDialog_fl;
    @Bind(R.id.tv_road_condition_name)
    TextView mTvRoadConditionName;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_licenseNo)
    EditText mEtLicenseNo;
    @Bind(R.id.tv_service_name)
    TextView mTvServiceName;
    @Bind(R.id.ll_error)
    LinearLayout mLlError;
    /**
     * These views are found with findViewById in setUpViews rather than bound. mViewProvince,
     * mViewCity and mViewDistrict point at the same ids as mIdProvince, mIdCity and mIdDistrict,
     * and all wheel logic uses these copies.
     */
    private TextView mBtnConfirm;
    private TextView mLocaltv;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    /**
     * Holds the districts of the city currently selected on the wheel; updateAreas replaces it.
     * onChanged indexes into it with the district wheel's new position.
     */
    private List<NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean.ContiesBean> mConties;
    /**
     * The mCurrent* values follow the wheels as they move. They become the chosen region only when
     * the confirm button copies them into selectOne/Two/Three and firstCode, secondCode and
     * thirdCode.
     */
    protected String mCurrentDistrictName = "";
    protected String mCurrentDistrictCode;
    protected String mCurrentCityName;
    protected String mCurrentCityCode;
    protected String mCurrentProviceName;
    protected String mCurrentProviceCode;
    private String selectOne;
    private String selectTwo;
    private String selectThree;
    private String firstCode = "";
    private String secondCode = "";
    private String thirdCode = "";
    private CityGreenDaoBeanDao mCityGreenDaoBeanDao;
    private NewProvinceAndCityBean.DataBean mNewAddressData;
    private List<NewProvinceAndCityBean.DataBean.CommonAddressBean> mCommonAddress;
    /**
     * Fixed option lists for the two bottom pickers, built in initListData. The names double as
     * keys into mServieceTypeMap and as the values matched by the switches at submit time.
     */
    private ArrayList<TypeBean> mList_service;
    private ArrayList<TypeBean> mList_road;
    private List<NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean> mNewCities;
    /**
     * Index last picked in each bottom picker, passed back so the picker reopens on the previous
     * choice. Both start at 0.
     */
    private int mLishi_position_server;
    private int mLishi_position_road;
    private Animation animationback;
    private String mName;
    private String mLicenseNo;
    private String mLocation;
    private String mService;
    private String mRoadCondition;
    private String mPhone;
    private TextView mTv_dialog_desc;
    private Dialog mPrompt_dialog;
    private Dialog mRemind_dialog;
    /**
     * Maps each service name to the rules text shown in the prompt dialog when that service is
     * picked. Keys must match the names in mList_service exactly, or refreshTypeState shows
     * nothing.
     */
    private HashMap<String, String> mServieceTypeMap;
    private String mPlaceDes;
    /**
     * Version string of the cached region data. It stays null when no cache row was read, and
     * handleActionSuccess then inserts a new row instead of updating.
     */
    private String moldVersionNo;
    /**
     * Both are set from the undoneRescue reply. The request number feeds the currentState lookup,
     * and the flag makes the submit button show the reminder instead of posting.
     */
    private String mUndoneRescueno;
    private boolean mHasUndoneRescue;

    /**
     * Binding must follow setContentView so the required views exist. initData needs only the
     * bound views, while the dialogs built in initView are first used on a click or on a network
     * reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescue_application);
        ButterKnife.bind(this);
        ZhugeSDK.getInstance().init(this);
        initData();
        initView();
    }

    /**
     * Runs each time the screen returns to the foreground, not only the first time, so the
     * unfinished-request check and its reminder are refreshed every time. The reply arrives later
     * under the tag undoneRescue.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getUndone();
    }

    /**
     * Posts the owner code with the action searchRescueContent. mOkHttpMap is shared with the
     * other posts in this class, and its jsonStr entry is overwritten before each one.
     */
    private void getUndone() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("carownerCode", getCarOwnerCode());
            jsonObject.put("actionType", "searchRescueContent");
            String s = jsonObject.toString();
            // Spaces are stripped from the DES.urlEncrypt output before it goes into the form. The
            // same step is repeated for every request in this class.
            String result = DES.urlEncrypt(s).replaceAll(" ", "");
            mOkHttpMap.put("jsonStr", result);
            // This okHttpPost overload takes an extra leading int that the other posts here omit.
            // The reply is routed back by the tag undoneRescue.
            mOkHttpUtils.okHttpPost(6, "http://rescue-service.example/WebContent/rescueServlet", "undoneRescue",
                    mOkHttpMap);
        } catch (Exception e) {
            // A failure while building the request is only logged. mHasUndoneRescue then keeps its
            // previous value, which is false on the first start.
            e.printStackTrace();
        }
    }


    private void initData() {
        // The plate field is prefilled only when the global default is non-empty; otherwise it
        // stays as the layout defines it.
        if (!TextUtils.isEmpty(Contant.DEFAULT_LICENSENO)) {
            mEtLicenseNo.setText(Contant.DEFAULT_LICENSENO);
        }
        mEtPhone.setText(getUserPhone());
        mServieceTypeMap = new HashMap<>();
        mServieceTypeMap.put("拖车", "1.拖车服务对象：在示例保险通过网络或电销投保商业险，且车型为9座以下非营运客车的客户。\n" +
                "2.公里数限制：免费在同城市区内拖车，超过免费范围，客户自行承担超出部分的费用。\n" +
                "3.区域范围：中国大陆（不包括香港、澳门、台湾），高速公路、高架桥、隧道等交通管制地区除外。\n" +
                "4.此拖车服务仅针对车辆因故障所致的拖车，不含事故拖车。");

        mServieceTypeMap.put("快修", "1.快修服务对象：在示例保险通过网络或电话投保商业险，且车型为9座以下非营运客车的客户。\n" +
                "2.区域范围：中国大陆（不包括香港、澳门、台湾），高速公路、高架桥、隧道等交通管制地区除外。\n" +
                "3.此服务为因车辆故障所致需简单快修，不含拆件的修理服务。");

        mServieceTypeMap.put("换胎", "1.换胎服务对象：在示例保险通过网络或电话投保商业险，且车型为9座以下非营运客车的客户。\n" +
                "2.区域范围：中国大陆（不包括香港、澳门、台湾），高速公路、高架桥、隧道等交通管制地区除外。\n" +
                "3.客户提供可更换使用的备胎。");

        mServieceTypeMap.put("搭电", "1.搭电服务对象：在示例保险通过网络或电话投保商业险，且车型为9座以下非营运客车的客户。\n" +
                "2.区域范围：中国大陆（不包括香港、澳门、台湾），高速公路、高架桥、隧道等交通管制地区除外。\n" +
                "3.此服务为因断电而丧失行驶能力所需的搭电，不含电动车充电服务。");

        mServieceTypeMap.put("送油", "1.送油服务对象：在示例保险通过网络或电话投保商业险，且车型为9座以下非营运客车的客户。\n" +
                "2.送油标准：首次使用5L内的油料费为免费提供，5L以外及首次以后使用的油料费均由客户自行承担。\n" +
                "3.区域范围：中国大陆（不包括香港、澳门、台湾），高速公路、高架桥、隧道等交通管制、国家管控地区除外。");

        mServieceTypeMap.put("送水", "1.送水服务对象：在示例保险通过网络或电话投保商业险，且车型为9座以下非营运客车的客户。\n" +
                "2.区域范围：中国大陆（不包括香港、澳门、台湾），高速公路、高架桥、隧道等交通管制地区除外。");

        mServieceTypeMap.put("派送备用钥匙", "1.送钥匙服务对象：在示例保险通过网络或电话投保商业险，且车型为9座以下非营运客车的客户。\n" +
                "2. 区域范围：仅限同城内，不含郊县。\n" +
                "3. 此服务因车钥匙丢失或车钥匙损坏导致车辆被锁时，提供派送备用钥匙。");

        mServieceTypeMap.put("吊装救援", "1.吊装服务对象：在示例保险通过网络或电话投保商业险，且车型为9座以下非营运客车的客户。\n" +
                "2.区域范围：中国大陆（不包括香港、澳门、台湾），高速公路、高架桥、隧道等交通管制地区除外。\n" +
                "3.当车辆在正常路段行驶时，因机械故障发生翻车或跌落于沟中，且无力自行离开的情况下提供吊装救援服务。");

        // The location fields are filled only when province, city and district are all non-empty.
        // The text uses the same A-B-C form that the submit code later splits on '-'.
        if (Cost.location != null) {
            String province = Cost.location.getProvince();
            String city = Cost.location.getCity();
            String district = Cost.location.getDistrict();
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
                mTvLocation.setText(province + "-" + city + "-" + district);
                mTvLocation.setTextColor(getResources().getColor(R.color.common_text_color_222));
                mIvLocation.setVisibility(View.GONE);
                // Cost.address is copied into the detailed address unless it is empty or exactly
                // equal to the literal compared here.
                if (!TextUtils.isEmpty(Cost.address) && !"北京".equals(Cost.address)) {
                    mEtPlace.setText(Cost.address);
                }
            }
        }
        // setUpViews must run before setUpListener and initNewProvinceAndCitys, because both use
        // the wheel and confirm-button fields it assigns.
        setUpViews();
        setUpListener();
        initNewProvinceAndCitys();
        setInitAnimation();
        initListData();
    }

    /**
     * The ids run 0..7 and 0..2 in list order. The picker callbacks look items up by position, not
     * by id.
     */
    private void initListData() {
        mList_service = new ArrayList<>();
        mList_service.add(new TypeBean(0, "拖车"));
        mList_service.add(new TypeBean(1, "快修"));
        mList_service.add(new TypeBean(2, "换胎"));
        mList_service.add(new TypeBean(3, "搭电"));
        mList_service.add(new TypeBean(4, "送油"));
        mList_service.add(new TypeBean(5, "送水"));
        mList_service.add(new TypeBean(6, "派送备用钥匙"));
        mList_service.add(new TypeBean(7, "吊装救援"));

        mList_road = new ArrayList<>();
        mList_road.add(new TypeBean(0, "路面"));
        mList_road.add(new TypeBean(1, "地库"));
        mList_road.add(new TypeBean(2, "小区"));
    }

    private void initView() {
        initLifeDialog();
        initRemindDialog();
    }

    private void setUpViews() {

        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        mViewDistrict = (WheelView) findViewById(R.id.id_district);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
        mLocaltv = (TextView) findViewById(R.id.local_tv);
    }

    /**
     * Builds the slide-in for the region panel, with no horizontal movement. The panel moves from
     * one full parent height below its place (y 1f) up to its final place (0f) over 400 ms,
     * slowing toward the end. The listener methods do nothing.
     */
    private void setInitAnimation() {
        animationback = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                1f, Animation.RELATIVE_TO_PARENT, 0f);
        animationback.setInterpolator(new DecelerateInterpolator());
        animationback.setDuration(400);
        animationback.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {

            }

            @Override
            public void onAnimationRepeat(Animation a) {

            }

            @Override
            public void onAnimationEnd(Animation a) {
            }
        });
    }


    /**
     * Wheel changes update only the mCurrent* working values. Confirm commits them to the location
     * text, while a tap on local_tv or on the outer frame just hides the panel without committing.
     */
    private void setUpListener() {
        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        // 添加change事件
        mViewDistrict.addChangingListener(this);
        // 添加onclick事件
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: wheels at province P, city C and district D make the location text
                // P-C-D. That text no longer equals the literal checked in onViewClicked, so the
                // region check passes.
                selectOne = mCurrentProviceName;
                firstCode = mCurrentProviceCode;
                selectTwo = mCurrentCityName;
                secondCode = mCurrentCityCode;
                selectThree = mCurrentDistrictName;
                thirdCode = mCurrentDistrictCode;
                mTvLocation.setText(selectOne + "-" + selectTwo + "-" + selectThree);
                mTvLocation.setTextColor(getResources().getColor(R.color.common_text_color_222));
                mIvLocation.setVisibility(View.GONE);
                choseLocalDialog_fl.setVisibility(View.GONE);
            }
        });

        mLocaltv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                choseLocalDialog_fl.setVisibility(View.GONE);
            }
        });

        // Taps that reach the frame itself, outside the panel's own views, close the picker too.
        choseLocalDialog_fl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                choseLocalDialog_fl.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Builds the service-rules dialog once. Its text view is kept in mTv_dialog_desc so
     * refreshTypeState can swap in each service's description. Back presses and outside taps are
     * disabled, so only its two buttons close it, through onClick.
     */
    private void initLifeDialog() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = mInflater.inflate(R.layout.dialog_rescue_prompt, null);
        View tv_prompt_i_know = dialogLayout.findViewById(R.id.tv_prompt_i_know);
        View iv_prompt_close = dialogLayout.findViewById(R.id.iv_prompt_close);
        mTv_dialog_desc = (TextView) dialogLayout.findViewById(R.id.tv_dialog_desc);
        tv_prompt_i_know.setOnClickListener(this);
        iv_prompt_close.setOnClickListener(this);

        mPrompt_dialog = DialogShow.showDialog(this, dialogLayout, Gravity.CENTER);
        mPrompt_dialog.setCanceledOnTouchOutside(false);
        mPrompt_dialog.setCancelable(false);
    }

    /**
     * Builds the reminder about an unfinished request. Yes asks the server for that request's
     * current state, no just dismisses the dialog, and back or outside taps cannot close it.
     */
    private void initRemindDialog() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = mInflater.inflate(R.layout.dialog_rescue_remind, null);
        View tv_yes = dialogLayout.findViewById(R.id.tv_yes);
        View tv_no = dialogLayout.findViewById(R.id.tv_no);
        tv_yes.setOnClickListener(this);
        tv_no.setOnClickListener(this);

        mRemind_dialog = DialogShow.showDialog(this, dialogLayout, Gravity.CENTER);
        mRemind_dialog.setCanceledOnTouchOutside(false);
        mRemind_dialog.setCancelable(false);
    }

    /**
     * Handles only the four dialog buttons. A JSON error while building the currentState request
     * is caught and logged, and the dialog is left open.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.tv_no:
                    if (mRemind_dialog != null) {
                        mRemind_dialog.dismiss();
                    }
                    break;
                // Uses mUndoneRescueno from the last undoneRescue reply. The reminder stays open
                // until currentState returns ret 0 or fails, and each of those paths dismisses it.
                case R.id.tv_yes:
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("carownerCode", getCarOwnerCode());
                    jsonObject.put("actionType", "unfinishedRescue");

                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("rescueno", mUndoneRescueno);
                    jsonObject.put("rescueInfo", jsonObject1);

                    String s = jsonObject.toString();
                    String result = DES.urlEncrypt(s).replaceAll(" ", "");
                    mOkHttpMap.put("jsonStr", result);
                    mOkHttpUtils.okHttpPost("http://rescue-service.example/WebContent/rescueServlet", "currentState",
                            mOkHttpMap);

                    break;
                // Close and the acknowledge button both only cancel the prompt; the service
                // already chosen stays selected.
                case R.id.iv_prompt_close:
                    if (mPrompt_dialog != null) {
                        mPrompt_dialog.cancel();
                    }
                    break;
                case R.id.tv_prompt_i_know:
                    if (mPrompt_dialog != null) {
                        mPrompt_dialog.cancel();
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the page's seven clickable views. The whole switch is wrapped, so a JSON error while
     * building a request is only logged.
     */
    @OnClick({R.id.personal_ceter_back_iv, R.id.tv_history, R.id.ll_choose_location, R.id.ll_choose_service, R.id
            .ll_choose_road_condition, R.id.tv_application, R.id.ll_call_95510})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.personal_ceter_back_iv:
                    finish();
                    break;
                case R.id.tv_history:
                    Intent intent = new Intent(this, RescueHistoryActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_choose_location:
                    // The frame is shown first so the panel is visible while animationback slides
                    // it up from below.
                    choseLocalDialog_fl.setVisibility(View.VISIBLE);
                    choseLocalDialog.startAnimation(animationback);
                    break;
                case R.id.ll_choose_service:
                    // Focus is cleared and the soft keyboard hidden before the bottom picker
                    // opens, so the keyboard does not stay up over it.
                    closeKeyboard(view);
                    TimeCityUtils.alertBottomWheelOption_new(RescueApplicationActivity.this, mList_service,
                            new TimeCityUtils.OnWheelViewClick() {
                                @Override
                                public void onClick(View view, int postion) {
                                    // Picking a service stores its index for the next opening and
                                    // writes its name into mTvService, which submit reads back.
                                    // Through refreshTypeState it then shows that service's rules.
                                    mLishi_position_server = postion;
                                    String name = mList_service.get(postion).getName();
                                    mTvService.setText(name);
                                    mTvService.setTextColor(getResources().getColor(R.color.common_text_color_222));
                                    refreshTypeState(name);
                                }
                            }, mLishi_position_server);
                    break;
                case R.id.ll_choose_road_condition:
                    closeKeyboard(view);
                    TimeCityUtils.alertBottomWheelOption_new(RescueApplicationActivity.this, mList_road, new
                            TimeCityUtils
                                    .OnWheelViewClick() {
                        @Override
                        public void onClick(View view, int postion) {
                            // Road condition only updates the text and the index here. It is
                            // turned into a place number at submit time.
                            mLishi_position_road = postion;
                            mTvRoadCondition.setText(mList_road.get(postion).getName());
                        }
                    }, mLishi_position_road);
                    break;
                case R.id.tv_application:
                    // While an unfinished request is known, submit shows the reminder and never
                    // posts a new one. The flag clears only when a later undoneRescue reply
                    // carries an empty list.
                    if (mHasUndoneRescue) {
                        if (mRemind_dialog != null && !mRemind_dialog.isShowing()) {
                            mRemind_dialog.show();
                        }
                        return;
                    }
                    // Values are read back from the views, so the text set by the pickers and the
                    // confirm button is what the request carries.
                    mName = mEtName.getText().toString();
                    mLicenseNo = mEtLicenseNo.getText().toString();
                    mLocation = mTvLocation.getText().toString();
                    mPlaceDes = mEtPlace.getText().toString();
                    mService = mTvService.getText().toString();
                    mRoadCondition = mTvRoadCondition.getText().toString();
                    mPhone = mEtPhone.getText().toString();
                    if (TextUtils.isEmpty(mName)) {
                        ToastUtils.showMessage(this, "请输入申请人姓名");
                        return;
                    }

                    if (TextUtils.isEmpty(mLicenseNo)) {
                        ToastUtils.showMessage(this, "请输入车牌号");
                        return;
                    }
                    // Region and service are rejected while their text still equals this literal.
                    // Road condition gets no such check, and any text not matched in the switch
                    // below keeps placeNum 1.
                    if ("请选择".equals(mLocation)) {
                        ToastUtils.showMessage(this, "请选择省/市/区");
                        return;
                    }

                    if (TextUtils.isEmpty(mPlaceDes)) {
                        ToastUtils.showMessage(this, "请输入详细地址");
                        return;
                    }

                    if ("请选择".equals(mService)) {
                        ToastUtils.showMessage(this, "请选择服务项目");
                        return;
                    }

                    if (TextUtils.isEmpty(mPhone)) {
                        ToastUtils.showMessage(this, "请输入联系电话");
                        return;
                    }
                    // The analytics event name is built from the service name as displayed, before
                    // the renaming below.
                    ZhugeSDK.getInstance().track(this, "V1_首页_理赔服务_" + mService);
                    // Three display names are renamed to the names the request uses. The other
                    // five services are sent as displayed.
                    switch (mService) {
                        case "快修":
                            mService = "现场快修";
                            break;
                        case "送水":
                            mService = "加水";
                            break;
                        case "派送备用钥匙":
                            mService = "送钥匙";
                            break;
                    }
                    // 救援地点类型取自所选路况
                    String placeNum = "1";
                    // Example: 地库 gives 2 and 小区 gives 3. 路面, or any text not listed here, keeps
                    // the default 1.
                    switch (mRoadCondition) {
                        case "小区":
                            placeNum = "3";
                            break;
                        case "路面":
                            placeNum = "1";
                            break;
                        case "地库":
                            placeNum = "2";
                            break;
                    }
                    // Splitting P-C-D gives three parts. If any name itself contains '-', the
                    // length differs and province, city and town are all left out of the request.
                    String[] split = mLocation.split("-");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("carownerCode", getCarOwnerCode());
                    jsonObject.put("actionType", "insertRescueInfo");
                    // mobile is the account phone from getUserPhone, while lxtel below is the
                    // editable contact number, so the two can differ.
                    jsonObject.put("mobile", getUserPhone());

                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("roadselected", mRoadCondition);
                    jsonObject1.put("reslicenseno", mLicenseNo);
                    jsonObject1.put("rescueplace", placeNum);
                    jsonObject1.put("items", mService);
                    if (split.length == 3) {
                        jsonObject1.put("province", split[0]);
                        String city = split[1];
                        // A city part containing 市辖区 has that text removed before it is sent; for
                        // example X市辖区 becomes X.
                        if (city.contains("市辖区")) {
                            city = city.replace("市辖区", "");
                        }
                        jsonObject1.put("city", city);
                        jsonObject1.put("town", split[2]);
                    }
                    jsonObject1.put("lxtel", mPhone);
                    jsonObject1.put("clientname", mName);

                    jsonObject.put("rescueInfo", jsonObject1);
                    String s = jsonObject.toString();
                    String result = DES.urlEncrypt(s).replaceAll(" ", "");
                    mOkHttpMap.put("jsonStr", result);
                    // The reply returns through onOkHttpSuccess under the tag rescuApplication.
                    mOkHttpUtils.okHttpPost("http://rescue-service.example/WebContent/rescueServlet", "rescuApplication",
                            mOkHttpMap);
                    break;
                case R.id.ll_call_95510:
                    SystemUtil.callPhone(this, "95510");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the prompt only when the picked name has rules text and the dialog is not already
     * showing. An unknown name does nothing.
     */
    private void refreshTypeState(String name) {
        String des = mServieceTypeMap.get(name);
        if (!TextUtils.isEmpty(des)) {
            mTv_dialog_desc.setText(des);
            if (mPrompt_dialog != null && !mPrompt_dialog.isShowing()) {
                mPrompt_dialog.show();
            }
        }
    }

    /**
     * view only supplies the window token. All four edit fields on the form lose focus first.
     */
    private void closeKeyboard(View view) {
        mEtPhone.clearFocus();
        mEtPlace.clearFocus();
        mEtLicenseNo.clearFocus();
        mEtName.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager
                .HIDE_NOT_ALWAYS);
    }

    /**
     * Reads the cached region JSON from the row with id 2 and parses it to get its version. It
     * then asks the server for data tagged NewProvinceAndCity, passing that version, or the
     * literal v1.0.0 when nothing is cached. handleActionSuccess handles the reply.
     */
    private void initNewProvinceAndCitys() {
        HomeHttp homeHttp = new HomeHttp(this, this);
        try {
            mCityGreenDaoBeanDao = BaseApplication.getInstance().getDaoSession().getCityGreenDaoBeanDao();
            CityGreenDaoBean cityGreenDaoBeen = mCityGreenDaoBeanDao.queryBuilder().where
                    (CityGreenDaoBeanDao.Properties.Id.eq(2)).unique();

            if (cityGreenDaoBeen == null) {
                homeHttp.serachCommonAddress(this, "NewProvinceAndCity", "v1.0.0", "3", true);
            } else {
                String name = cityGreenDaoBeen.getName();
                getNewAdressData(name);
                // The first cacheVersionNo entry is taken as the cached version and later compared
                // with the server's.
                moldVersionNo = mNewAddressData.getCacheVersionNo().get(0).getCacheVersionNo();
                homeHttp.serachCommonAddress(this, "NewProvinceAndCity", moldVersionNo, "3", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moving the province wheel rebuilds cities and districts, and moving the city wheel rebuilds
     * districts. Moving the district wheel only changes the current district name.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            mCurrentDistrictName = mConties.get(newValue).getContyName();
        }
    }

    /**
     * Reads the selected province, resets the city wheel to its first entry and cascades into
     * updateAreas. After any province change, all three mCurrent* pairs point at that province,
     * its first city and that city's first district.
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mCommonAddress.get(pCurrent).getProvinceName();
        mCurrentProviceCode = mCommonAddress.get(pCurrent).getProvinceCode();
        mNewCities = mCommonAddress.get(pCurrent).getCities();
        int size = mNewCities.size();

        String[] mCitiesNames = new String[size];
        for (int i = 0; i < size; i++) {
            mCitiesNames[i] = mNewCities.get(i).getCityName();
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<>(this, mCitiesNames));
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * Example: a city with districts [A, B] fills the district wheel with A and B, selects A, and
     * sets the current district name and code to A's. The list must hold at least one district,
     * since entry 0 is read without a check.
     */
    private void updateAreas() {
        int pCurrent = mViewCity.getCurrentItem();
        NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean citiesBean = mNewCities.get(pCurrent);
        mCurrentCityName = citiesBean.getCityName();
        mCurrentCityCode = citiesBean.getCityCode();
        mConties = citiesBean.getConties();
        int size = mConties.size();

        String[] mAreasNames = new String[size];
        for (int i = 0; i < size; i++) {
            mAreasNames[i] = mConties.get(i).getContyName();
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(this, mAreasNames));
        mViewDistrict.setCurrentItem(0);
        mCurrentDistrictName = mConties.get(0).getContyName();
        mCurrentDistrictCode = mConties.get(0).getContyCode();
    }

    /**
     * Handles the region data reply. It parses the reply, stores the raw JSON under id 2 when the
     * version differs from the cached one or nothing was cached, then fills the wheels.
     */
    @Override
    public void handleActionSuccess(String actionName, Object object) {
        if ("NewProvinceAndCity".equals(actionName)) {
            String result = (String) object;
            try {
                // The province list is first taken from the cached data, so when the server
                // version matches, the wheels are filled from the cache.
                if (mNewAddressData != null) {
                    mCommonAddress = mNewAddressData.getCommonAddress();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                getNewAdressData(result);
                // Returns without filling the wheels when the reply holds no data or no version.
                if (mNewAddressData == null) {
                    return;
                }
                String newVersionNo = mNewAddressData.getCacheVersionNo().get(0).getCacheVersionNo();
                if (TextUtils.isEmpty(newVersionNo)) {
                    return;
                }

                // Example: cache v2 and server v3 replaces the stored row and uses the new list.
                // Cache v3 and server v3 keeps the cached list, and with no cache a new row is
                // inserted.
                if (TextUtils.isEmpty(moldVersionNo) || !moldVersionNo.equals(newVersionNo)) {
                    mCommonAddress = mNewAddressData.getCommonAddress();
                    CityGreenDaoBean cityGreenDaoBean = new CityGreenDaoBean(2L, result);
                    if (TextUtils.isEmpty(moldVersionNo)) {
                        mCityGreenDaoBeanDao.insert(cityGreenDaoBean);
                    } else {
                        mCityGreenDaoBeanDao.update(cityGreenDaoBean);
                    }
                }
                // The wheels are filled after every reply that carries a version, whether or not
                // the cache changed.
                setUpData();

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Parses region JSON into mNewAddressData. On a parse error the field keeps its previous
     * value, and the shared Gson is created here if it is still null.
     */
    private void getNewAdressData(String s) {
        try {
            if (mOkHttpGson == null) {
                mOkHttpGson = new Gson();
            }
            NewProvinceAndCityBean newProvinceAndCityBean = mOkHttpGson.fromJson(s, NewProvinceAndCityBean.class);
            mNewAddressData = newProvinceAndCityBean.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the province wheel from mCommonAddress and shows seven rows on each wheel.
     * updateCities then cascades so the city and district wheels match the province wheel's
     * current item.
     */
    private void setUpData() {

        int size = mCommonAddress.size();
        String[] mProvinceNames = new String[size];
        for (int i = 0; i < size; i++) {
            mProvinceNames[i] = mCommonAddress.get(i).getProvinceName();
        }
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<>(this, mProvinceNames));
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        updateCities();
    }

    /**
     * Replies are dispatched by the tag given when posting. Parse or field errors in any branch
     * are caught and logged.
     */
    @Override
    public void onOkHttpSuccess(String actionName, String result) {
        super.onOkHttpSuccess(actionName, result);
        try {
            switch (actionName) {
                case "rescuApplication":
                    RescueApplicationBean rescueApplicationBean = mOkHttpGson.fromJson(result, RescueApplicationBean.class);
                    int ret = rescueApplicationBean.getRet();
                    // ret 0 means the request was accepted. The error strip is hidden, and the
                    // details screen gets the service type, request number and service name before
                    // this screen closes. Any other ret only shows the strip.
                    if (ret == 0) {
                        mLlError.setVisibility(View.GONE);
                        RescueApplicationBean.DataBean data = rescueApplicationBean.getData();
                        String items = data.getItems();//申请项目
                        String rescueno = data.getRescueno();//申请单号
                        String resservicename = data.getResservicename();//服务机构名称
                        Intent intent = new Intent(this, RescueDetailsActivity.class);
                        intent.putExtra("serviceType", items);
                        intent.putExtra("rescueNo", rescueno);
                        intent.putExtra("serviceName", resservicename);
                        startActivity(intent);
                        finish();
                    } else {
                        mLlError.setVisibility(View.VISIBLE);
                    }

                    break;
                // Only the first entry is used when several unfinished requests come back. A
                // non-zero ret leaves the flag and the request number unchanged.
                case "undoneRescue":
                    RescueUndoneBean rescueUndoneBean = mOkHttpGson.fromJson(result, RescueUndoneBean.class);
                    int undoneRet = rescueUndoneBean.getRet();
                    if (undoneRet == 0) {
                        List<RescueUndoneBean.DataBean> data = rescueUndoneBean.getData();
                        if (!ListUtils.isEmpty(data)) {
                            RescueUndoneBean.DataBean dataBean = data.get(0);
                            mUndoneRescueno = dataBean.getRescueno();
                            mHasUndoneRescue = true;
                            if (mRemind_dialog != null && !mRemind_dialog.isShowing()) {
                                mRemind_dialog.show();
                            }
                        } else {
                            mHasUndoneRescue = false;
                        }
                    }
                    break;
                // The raw reply is passed on as progressData, so the details screen parses it
                // itself. The reminder is dismissed before this screen finishes.
                case "currentState":
                    RescueProgressBean rescueProgressBean = mOkHttpGson.fromJson(result, RescueProgressBean.class);
                    int progressRet = rescueProgressBean.getRet();
                    if (progressRet == 0) {
                        Intent intent = new Intent(this, RescueDetailsActivity.class);
                        intent.putExtra("progressData", result);
                        startActivity(intent);
                        if (mRemind_dialog != null) {
                            mRemind_dialog.dismiss();
                        }
                        finish();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a currentState failure closes the reminder. A failed submission or unfinished-request
     * check changes nothing on this screen.
     */
    @Override
    public void onOkHttpError(String actionName, Exception e) {
        super.onOkHttpError(actionName, e);
        switch (actionName) {
            case "rescuApplication":
                break;
            case "currentState":
                if (mRemind_dialog != null) {
                    mRemind_dialog.dismiss();
                }
                break;
        }
    }
}
