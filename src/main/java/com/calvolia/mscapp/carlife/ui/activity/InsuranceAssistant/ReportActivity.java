/*
 * Collects an accident report and passes it on for confirmation. onCreate binds the views and
 * prefills the plate, start time, phone, names and place from intent extras, Contant.userName and
 * Cost.location. It also builds four fixed option lists and a province/city/district wheel panel
 * from the province_data.xml asset. Clicks go through onViewClicked, which opens option pickers, a
 * time picker or ThreeCityListActivity; on submit it validates every field, passes a §-joined
 * record to CCHUtil and starts ConfirmReportActivity with the values as extras. province, city and
 * district hold the located region, and picking a region by either route blanks them so the extras
 * fall back to selectOne, selectTwo and selectThree.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.TypeBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.scoreshopforyipin.model.CityModel;
import com.calvolia.mscapp.carlife.scoreshopforyipin.model.DistrictModel;
import com.calvolia.mscapp.carlife.scoreshopforyipin.model.ProvinceModel;
import com.calvolia.mscapp.carlife.scoreshopforyipin.service.XmlParserHandler;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.OnWheelChangedListener;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.WheelView;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.adapters.ArrayWheelAdapter;
import com.calvolia.mscapp.carlife.utils.NumberUtils;
import com.calvolia.mscapp.carlife.utils.ThreeCityList.ThreeCityListActivity;
import com.calvolia.mscapp.carlife.utils.TimeCityUtils;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.view.MyDialog;
import com.lvfq.pickerview.TimePickerView;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 在线报案
 */

public class ReportActivity extends BaseActivity implements OnWheelChangedListener {
    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.tv_out_danger_time)
    TextView tvOutDangerTime;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_out_danger_place)
    TextView tvOutDangerPlace;
    @Bind(R.id.tv_province_city)
    TextView tvProvinceCity;
    @Bind(R.id.tv_place)
    TextView tvPlace;
    @Bind(R.id.tv_why)
    TextView tvWhy;
    @Bind(R.id.tv_why_info)
    TextView tvWhyInfo;
    @Bind(R.id.tv_damage_situation)
    TextView tvDamageSituation;
    @Bind(R.id.tv_damage_situation_info)
    TextView tvDamageSituationInfo;
    @Bind(R.id.tv_out_danger_situation)
    TextView tvOutDangerSituation;
    @Bind(R.id.tv_out_danger_situation_info)
    TextView tvOutDangerSituationInfo;
    @Bind(R.id.tv_report_name)
    TextView tvReportName;
    @Bind(R.id.tv_report_name_info)
    TextView tvReportNameInfo;
    @Bind(R.id.tv_report_phone)
    TextView tvReportPhone;
    @Bind(R.id.tv_report_phone_info)
    TextView tvReportPhoneInfo;
    @Bind(R.id.tv_identity)
    TextView tvIdentity;
    @Bind(R.id.tv_identity_info)
    TextView tvIdentityInfo;
    @Bind(R.id.tv_driving_name)
    TextView tvDrivingName;
    @Bind(R.id.tv_driving_name_info)
    TextView tvDrivingNameInfo;
    @Bind(R.id.tv_driving_phone)
    TextView tvDrivingPhone;
    @Bind(R.id.tv_driving_phone_info)
    TextView tvDrivingPhoneInfo;
    @Bind(R.id.btn_online_report)
    Button btnOnlineReport;
    @Bind(R.id.bt_time_modify)
    Button btTimeModify;
    @Bind(R.id.iv_why)
    ImageView ivWhy;
    @Bind(R.id.iv_damage_situation)
    ImageView ivDamageSituation;
    @Bind(R.id.iv_out_danger_situation)
    ImageView ivOutDangerSituation;
    @Bind(R.id.iv_identity)
    ImageView ivIdentity;
    @Bind(R.id.tv_license_plate)
    TextView tvLicensePlate;
    @Bind(R.id.iv_province_city)
    ImageView ivProvinceCity;
    @Bind(R.id.rl_province_city)
    RelativeLayout rlProvinceCity;
    @Bind(R.id.rl_place)
    RelativeLayout rlPlace;
    @Bind(R.id.rl_why)
    RelativeLayout rlWhy;
    @Bind(R.id.rl_damage_situation)
    RelativeLayout rlDamageSituation;
    @Bind(R.id.rl_out_danger_situation)
    RelativeLayout rlOutDangerSituation;
    @Bind(R.id.rl_identity)
    RelativeLayout rlIdentity;
    /**
     * These are snapshots of the on-screen values. They are filled only when the submit button is
     * pressed and are then copied into the next screen's intent.
     */
    private String inInsurance;
    private String licensePlate;
    /**
     * Holds the time the page was opened, formatted as "yyyy-MM-dd HH:mm". It is the default
     * accident time and the upper limit for any newly picked time.
     */
    private String startDate;
    private String time;
    private String provinceCity;
    private String place;
    private String whyInfo;
    private String damageSituationInfo;
    private String outDangerSituationInfo;
    private String reportNameInfo;
    private String reportPhoneInfo;
    private String identityInfo;
    private String drivingNameInfo;
    private String drivingPhoneInfo;
    private String licenseNo;
    /**
     * These defaults are replaced in initData by getStringExtra, which returns null when the
     * caller put no such extra.
     */
    private String fPolicyNo = "";
    private String sPolicyNo = "";
    private String insuredName;
    /**
     * Set just before each time-picker call; they only carry the picker's mode and date pattern.
     */
    String format = "";
    TimePickerView.Type type = null;

    /**
     * Static handle to the most recently created instance. onCreate sets it and getInstanceContext
     * reads it.
     */
    private static ReportActivity InstanceContext = null;
    @Bind(R.id.local_tv)
    TextView localTv;
    @Bind(R.id.btn_confirm)
    TextView btnConfirm;



    /**
     * Region taken from Cost.location. It is blanked whenever the user picks a region, which is
     * how submission knows to use the select fields instead.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Codes of the wheel-panel selection. Only the panel's confirm button sets them, and here they
     * are only logged.
     */
    private String firstCode = "";
    private String secondCode = "";
    private String thirdCode = "";
    private TextView mBtnConfirm;
    @Bind(R.id.id_province)
    WheelView idProvince;
    @Bind(R.id.id_city)
    WheelView idCity;
    @Bind(R.id.id_district)
    WheelView idDistrict;
    @Bind(R.id.scoreshop_local_dialog)
    LinearLayout scoreshopLocalDialog;
    @Bind(R.id.scoreshop_local_dialog_fl)
    FrameLayout scoreshopLocalDialogFl;
    /**
     * These are the same views as idProvince, idCity and idDistrict, looked up again in
     * setUpViews; all of the wheel logic uses these copies.
     */
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;


    /**
     * Slide-up animation built by setInitAnimation.
     */
    private Animation animationback;
    /**
     * Request code for ThreeCityListActivity. onActivityResult ignores any result that carries a
     * different code.
     */
    private int requestCodeCity = 100;
    /**
     * Option lists for cause, damage, accident circumstances and reporter identity, in that order.
     * Each TypeBean's number equals its index, and the handlers look entries up by the picked
     * position.
     */
    private ArrayList<TypeBean> mList;
    private ArrayList<TypeBean> mList1;
    private ArrayList<TypeBean> mList2;
    private ArrayList<TypeBean> mList3;
    private TextView mLocaltv;

    //*****************************scoreshop****************************
    /**
     * 所有省
     */
    protected ProvinceModel[] mProvinceDatas;
    /**
     * Name and code of the province, city and district under the wheels. They are updated as the
     * wheels turn and copied out on confirm.
     */
    protected String mCurrentProviceName;
    protected String mCurrentProviceCode;

    /**
     * key - 省 value - 市
     */
    protected Map<ProvinceModel, CityModel[]> mCitisDatasMap = new HashMap<ProvinceModel, CityModel[]>();
    /**
     * key - 市 values - 区
     */
    protected Map<CityModel, DistrictModel[]> mDistrictDatasMap = new HashMap<CityModel, DistrictModel[]>();
    /**
     * 当前市的名称
     */
    protected String mCurrentCityName;
    protected String mCurrentCityCode;
    /**
     * 当前区的名称
     */
    protected String mCurrentDistrictName = "";

    protected String mCurrentDistrictCode;

    /**
     * Cities of the current province and districts of the current city, kept so updateAreas and
     * onChanged can index them by wheel position.
     */
    private CityModel[] cities;
    private DistrictModel[] areas;
    /**
     * Names chosen through either region picker. The submit intent uses them when the located
     * province, city or district is empty.
     */
    private String selectOne;
    private String selectTwo;
    private String selectThree;
    //*****************************scoreshop****************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind, because binding looks views up in the
        // inflated content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        // Replaces any earlier instance held in the static handle.
        InstanceContext = this;
        ActivityUtil.pushActivtity(this);
        title.setText("报案");
        // The call order matters. initView sets startDate before initData displays it, and
        // setUpViews must fill the wheel fields before setUpListener and setUpData use them.
        initView();
        initData();
        setUpViews();
        setUpListener();
        setUpData();
        setInitAnimation();
    }

    private void initView() {
        // Minute precision matches the picker's "yyyy-MM-dd HH:mm" pattern, so the start time and
        // a picked time can later be compared digit by digit.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        startDate = sDateFormat.format(new Date());
    }

    private void initData() {
        Intent intent = getIntent();
        // Any of these extras may be null if the starting intent did not include it.
        inInsurance = intent.getStringExtra("inInsurance");
        licenseNo = intent.getStringExtra("licenseNo");
        fPolicyNo = intent.getStringExtra("fPolicyNo");
        sPolicyNo = intent.getStringExtra("sPolicyNo");
        insuredName = intent.getStringExtra("InsuredName");
        tvLicensePlate.setText(licenseNo);
        tvTime.setText(startDate);
        // Contant.userName is the default phone for both the reporter and the driver.
        tvReportPhoneInfo.setText(Contant.userName);
        // The region is prefilled only when a located province exists. Otherwise the row starts
        // empty and the submit check asks for it.
        if (!TextUtils.isEmpty(Cost.location.getProvince())) {
            province = Cost.location.getProvince();
            city = Cost.location.getCity();
            district = Cost.location.getDistrict();
            // When the province and city have the same name, the city is left out. For example,
            // province "P", city "P" and district "D" shows "P D" rather than "P P D".
            if (province.equals(city)) {
                tvProvinceCity.setText(province + " " + district);
            } else {
                tvProvinceCity.setText(province + " " + city + " " + district);
            }
            // Road, POI name, street and number are joined with no separators into one place
            // string.
            tvPlace.setText(Cost.location.getRoad() + Cost.location.getPoiName() + Cost.location.getStreet() + Cost.location.getStreetNum());
        }

        // The insured name fills both the reporter name and the driver name.
        tvReportNameInfo.setText(insuredName);
        tvDrivingNameInfo.setText(insuredName);
        tvDrivingPhoneInfo.setText(Contant.userName);

        mList = new ArrayList<>();
        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();
        mList3 = new ArrayList<>();
        // Index 8, "其他" (other), never fills the field; the cause handler sends the user to
        // callPhone instead.
        mList.add(new TypeBean(0, "盗抢"));
        mList.add(new TypeBean(1, "自燃"));
        mList.add(new TypeBean(2, "玻璃破碎"));
        mList.add(new TypeBean(3, "车身划痕"));
        mList.add(new TypeBean(4, "货物掉落"));
        mList.add(new TypeBean(5, "碰撞"));
        mList.add(new TypeBean(6, "倾覆"));
        mList.add(new TypeBean(7, "外界物体倒塌或坠落"));
        mList.add(new TypeBean(8, "其他"));
        mList.add(new TypeBean(9, "自然灾害等"));
        // Only index 0, own-vehicle damage, is accepted on this page. The other four entries make
        // the handler call callPhone.
        mList1.add(new TypeBean(0, "本车损坏"));
        mList1.add(new TypeBean(1, "他车损坏"));
        mList1.add(new TypeBean(2, "本车人伤"));
        mList1.add(new TypeBean(3, "他车人伤"));
        mList1.add(new TypeBean(4, "其他物损(如撞栏杆)"));
        mList2.add(new TypeBean(0, "碰物品，车能开(如碰花坛、柱子)"));
        mList2.add(new TypeBean(1, "与其他车相碰，无人伤"));
        mList2.add(new TypeBean(2, "其他车碰了，对方车跑了"));
        mList2.add(new TypeBean(3, "车被划了"));
        mList2.add(new TypeBean(4, "其他情况"));
        mList3.add(new TypeBean(0, "被保险人"));
        mList3.add(new TypeBean(1, "驾驶员"));
        mList3.add(new TypeBean(2, "修理厂人员"));
        mList3.add(new TypeBean(3, "其他"));
    }

    /**
     * One handler serves all nine clickable views and dispatches by view id.
     */
    @OnClick({R.id.personal_ceter_back_iv, R.id.btn_online_report, R.id.bt_time_modify, R.id.rl_why, R.id.rl_damage_situation, R.id.rl_out_danger_situation, R.id.rl_identity, R.id.rl_province_city, R.id.scoreshop_local_dialog_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;

            // Opens the list-based region picker. Its answer comes back in onActivityResult under
            // requestCodeCity.
            case R.id.rl_province_city:
                Intent intent1 = new Intent(ReportActivity.this, ThreeCityListActivity.class);
                startActivityForResult(intent1, requestCodeCity);
                hideInputMethod(ReportActivity.this);
                break;
            // Tapping the panel's background hides the wheel panel without applying the wheels'
            // current values.
            case R.id.scoreshop_local_dialog_fl:
                scoreshopLocalDialogFl.setVisibility(View.GONE);
                break;

            case R.id.rl_why:
                TimeCityUtils.alertBottomWheelOption(ReportActivity.this, mList, new TimeCityUtils.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        // Matching is by name, so this text must equal the entry added in
                        // initData. Choosing that entry leaves tvWhyInfo as it was.
                        if (mList.get(postion).getName().equals("其他")) {
                            callPhone("95510");
                        } else {
                            tvWhyInfo.setText(mList.get(postion).getName());
                        }
                    }
                });
                break;
            case R.id.rl_damage_situation:
                TimeCityUtils.alertBottomWheelOption(ReportActivity.this, mList1, new TimeCityUtils.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        // Any name other than own-vehicle damage diverts to the phone dialog and
                        // leaves the field unchanged.
                        if (mList1.get(postion).getName().equals("他车损坏")
                                || mList1.get(postion).getName().equals("本车人伤")
                                || mList1.get(postion).getName().equals("他车人伤")
                                || mList1.get(postion).getName().equals("其他物损(如撞栏杆)")
                                ) {
                            callPhone("95510");
                        } else {
                            tvDamageSituationInfo.setText(mList1.get(postion).getName());
                        }
                    }
                });
                break;
            // Every circumstance choice and every identity choice below is written straight into
            // its field.
            case R.id.rl_out_danger_situation:
                TimeCityUtils.alertBottomWheelOption(ReportActivity.this, mList2, new TimeCityUtils.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        tvOutDangerSituationInfo.setText(mList2.get(postion).getName());
                    }
                });
                break;
            case R.id.rl_identity:
                TimeCityUtils.alertBottomWheelOption(ReportActivity.this, mList3, new TimeCityUtils.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        tvIdentityInfo.setText(mList3.get(postion).getName());
                    }
                });
                break;
            case R.id.bt_time_modify:
                // ALL with this pattern makes the picker return strings in the same form as
                // startDate.
                type = TimePickerView.Type.ALL;
                format = "yyyy-MM-dd HH:mm";
                TimeCityUtils.alertTimerPicker(ReportActivity.this, type, format, new TimeCityUtils.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String s) {
                        try {
                            // Both strings use "yyyy-MM-dd HH:mm". Stripping '-', ':' and ' '
                            // leaves 12 digits, and substring(1) drops the first one, leaving 11.
                            // Because the fields are fixed-width and zero-padded, a larger number
                            // is a later time. For example, 10:30 on the same day as a 10:05 start
                            // gives a value 25 larger, so it is rejected.
                            String replace2 = startDate.replace("-", "").replace(":", "").replace(" ", "");
                            Long integer = Long.valueOf(replace2.substring(1, replace2.length()));
                            String replace5 = s.replace("-", "").replace(":", "").replace(" ", "");
                            Long integer1 = Long.valueOf(replace5.substring(1, replace5.length()));
                            // Only times up to the moment the page opened are accepted, and an
                            // equal time passes. A string the parse cannot read throws, lands in
                            // the catch and leaves tvTime unchanged.
                            if (integer < integer1) {
                                ToastUtils.showMessage(ReportActivity.this, "输入时间超过当前时间,请重新录入");
                            } else {
                                tvTime.setText(s);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            // Reads every displayed value, then checks them in screen order. Each failing check
            // shows a toast and returns, so only the first problem is reported and nothing is
            // sent.
            case R.id.btn_online_report:
                licensePlate = tvLicensePlate.getText().toString();
                time = tvTime.getText().toString();
                provinceCity = tvProvinceCity.getText().toString();
                place = tvPlace.getText().toString();
                whyInfo = tvWhyInfo.getText().toString();
                damageSituationInfo = tvDamageSituationInfo.getText().toString();
                outDangerSituationInfo = tvOutDangerSituationInfo.getText().toString();
                reportNameInfo = tvReportNameInfo.getText().toString();
                reportPhoneInfo = tvReportPhoneInfo.getText().toString();
                identityInfo = tvIdentityInfo.getText().toString();
                drivingNameInfo = tvDrivingNameInfo.getText().toString();
                drivingPhoneInfo = tvDrivingPhoneInfo.getText().toString();
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.showMessage(ReportActivity.this, "请完善时间信息后再提交报案");
                    return;
                }
                if (TextUtils.isEmpty(provinceCity)) {
                    ToastUtils.showMessage(ReportActivity.this, "请完善城市信息后再提交报案");
                    return;
                }
                if (TextUtils.isEmpty(place)) {
                    ToastUtils.showMessage(ReportActivity.this, "请完善详细地址信息后再提交报案");
                    return;
                }
                if (TextUtils.isEmpty(whyInfo)) {
                    ToastUtils.showMessage(ReportActivity.this, "请完善原因信息后再提交报案");
                    return;
                }
                if (TextUtils.isEmpty(damageSituationInfo)) {
                    ToastUtils.showMessage(ReportActivity.this, "请完善损失情况信息后再提交报案");
                    return;
                }
                if (TextUtils.isEmpty(outDangerSituationInfo)) {
                    ToastUtils.showMessage(ReportActivity.this, "请完善出险情况信息后再提交报案");
                    return;
                }
                if (TextUtils.isEmpty(reportNameInfo)) {
                    ToastUtils.showMessage(ReportActivity.this, "请完善报案人姓名信息后再提交报案");
                    return;
                }
                // The reporter phone must pass NumberUtils.isMobileNum; the driver phone is
                // checked the same way further down.
                if (!NumberUtils.isMobileNum(reportPhoneInfo)) {
                    ToastUtils.showMessage(ReportActivity.this, "请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(reportPhoneInfo)) {
                    ToastUtils.showMessage(ReportActivity.this, "请完善报案人手机号信息后再提交报案");
                    return;
                }
                if (TextUtils.isEmpty(identityInfo)) {
                    ToastUtils.showMessage(ReportActivity.this, "请完善被保人身份信息后再提交报案");
                    return;
                }
                if (TextUtils.isEmpty(drivingNameInfo)) {
                    ToastUtils.showMessage(ReportActivity.this, "请完善驾驶人姓名信息后再提交报案");
                    return;
                }
                if (!NumberUtils.isMobileNum(drivingPhoneInfo)) {
                    ToastUtils.showMessage(ReportActivity.this, "请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(drivingPhoneInfo)) {
                    ToastUtils.showMessage(ReportActivity.this, "请完善驾驶人手机号信息后再提交报案");
                    return;
                }
                // Fields are joined with "§", with the region and place joined without one and a
                // literal "NULL" at the end. The plate is also passed on its own, along with the
                // base class's mOkHttpUtils.
                CCHUtil.instance.cch(mOkHttpUtils, "PA009008", "", licenseNo, "", licenseNo + "§" + time + "§" + provinceCity + place
                        + "§" + whyInfo + "§" + damageSituationInfo + "§" + outDangerSituationInfo + "§" + reportNameInfo + "§" + reportPhoneInfo
                        + "§" + identityInfo + "§" + drivingNameInfo + "§" + drivingPhoneInfo + "§" + "NULL");
                // The confirm screen receives the raw field texts plus the region split into its
                // three parts.
                Intent intent = new Intent(ReportActivity.this, ConfirmReportActivity.class);
                intent.putExtra("type", "ConfirmReport");
                intent.putExtra("inInsurance", inInsurance);
                intent.putExtra("licensePlate", licensePlate);
                intent.putExtra("fPolicyNo", fPolicyNo);
                intent.putExtra("sPolicyNo", sPolicyNo);
                intent.putExtra("time", time);
                intent.putExtra("provinceCity", provinceCity);
                // The located part wins when it is non-empty. After any picker choice it has been
                // blanked, so the selected name is sent. For example, located "P" followed by a
                // wheel confirm of "Q" makes province "" and caseProvince "Q".
                intent.putExtra("caseProvince", TextUtils.isEmpty(province) ? selectOne : province);
                intent.putExtra("caseCity", TextUtils.isEmpty(city) ? selectTwo : city);
                intent.putExtra("caseTown", TextUtils.isEmpty(district) ? selectThree : district);
                intent.putExtra("place", place);
                intent.putExtra("whyInfo", whyInfo);
                intent.putExtra("damageSituationInfo", damageSituationInfo);
                intent.putExtra("outDangerSituationInfo", outDangerSituationInfo);
                intent.putExtra("reportNameInfo", reportNameInfo);
                intent.putExtra("reportPhoneInfo", reportPhoneInfo);
                intent.putExtra("identityInfo", identityInfo);
                intent.putExtra("drivingNameInfo", drivingNameInfo);
                intent.putExtra("drivingPhoneInfo", drivingPhoneInfo);
                startActivity(intent);
                break;
        }
    }

    /**
     * 隐藏输入法.
     *
     * @param mContext 上下文
     */
    public static void hideInputMethod(Activity mContext) {
        // A null activity is ignored.
        if (mContext == null) {
            return;
        }
        // Acts only when some view has focus and is attached to a window, since
        // hideSoftInputFromWindow needs that view's window token.
        if (mContext.getCurrentFocus() != null && mContext.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mContext.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shows a modal dialog titled with the number. Touch-outside and cancel are both turned off,
     * so the user must answer with one of its two buttons.
     */
    public void callPhone(final String phone) {
        final MyDialog.Builder builder = new MyDialog.Builder(ReportActivity.this);
        builder.setTitle(phone);
        builder.setMessage("您的案件较为特殊，建议拨打95510报案");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_VIEW on a tel: URI opens the dialer with the number filled in, without
                // placing the call itself.
                Uri uri = Uri.parse("tel:" + phone);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(sendIntent);
            }
        });
        MyDialog myDialog = builder.create();
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
        myDialog.show();
    }

    /**
     * 获取报案页面实例
     *
     * @return 实例对象
     */
    public static synchronized ReportActivity getInstanceContext() {
        // Returns null until the first onCreate runs, and afterwards the newest instance; nothing
        // in this class resets the handle.
        return InstanceContext;
    }

    private void setUpViews() {
        // These lookups return the same views that ButterKnife bound, so they must run after bind.
        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        mViewDistrict = (WheelView) findViewById(R.id.id_district);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
        mLocaltv = (TextView) findViewById(R.id.local_tv);
    }

    /**
     * The activity itself listens to all three wheels and tells them apart in onChanged.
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
            // Confirm copies the current wheel names and codes into the select fields and blanks
            // the located region so the submit intent uses the selection. It then shows the choice
            // with spaces in tvProvinceCity and hides the panel. Unlike the list picker, it leaves
            // the place text as it is.
            @Override
            public void onClick(View v) {
                // 确定
                selectOne = mCurrentProviceName;
                firstCode = mCurrentProviceCode;
                selectTwo = mCurrentCityName;
                secondCode = mCurrentCityCode;
                selectThree = mCurrentDistrictName;
                thirdCode = mCurrentDistrictCode;
                province = "";
                city = "";
                district = "";
                tvProvinceCity.setText(selectOne + " "
                        + selectTwo + " " + selectThree);
                Log.i("tag", selectOne + "=" + firstCode + "  " + selectTwo + "=" + secondCode+ "  " + selectThree + "=" + thirdCode);

                scoreshopLocalDialogFl.setVisibility(View.GONE);
            }
        });
    }

    private void setUpData() {
        // Needs mProvinceDatas to have been filled by initProvinceDatas before its length is read
        // below.
        initProvinceDatas();

        String[] mProvinceNames = new String[mProvinceDatas.length];
        for (int i = 0; i < mProvinceDatas.length; i++) {
            mProvinceNames[i] = mProvinceDatas[i].getName();
        }
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this,
                mProvinceNames));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);

        // Fills the city and district wheels for the province at the wheel's current position,
        // which is index 0 at start.
        updateCities();
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // Reads the province under the wheel, then looks up its cities. The lookup works because
        // the map keys are the very objects stored in mProvinceDatas.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent].getName();
        mCurrentProviceCode = mProvinceDatas[pCurrent].getCode();

        cities = mCitisDatasMap.get(mProvinceDatas[pCurrent]);


        String[] mCitiesNames = new String[cities.length];
        for (int i = 0; i < cities.length; i++) {
            mCitiesNames[i] = cities[i].getName();
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this,
                mCitiesNames));
        // The city wheel is reset to its first entry before updateAreas reads its position, so a
        // province change always starts at that province's first city.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        // Works like updateCities one level down, using the cities array from the last province
        // update.
        int pCurrent = mViewCity.getCurrentItem();
        mCurrentCityName = cities[pCurrent].getName();
        mCurrentCityCode = cities[pCurrent].getCode();

        areas = mDistrictDatasMap.get(cities[pCurrent]);
        String[] mAreasNames = new String[areas.length];
        for (int i = 0; i < areas.length; i++) {
            mAreasNames[i] = areas[i].getName();
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this,
                mAreasNames));
        // The district wheel is reset to its first entry, and that entry becomes the current
        // district. Each city therefore needs at least one district.
        mViewDistrict.setCurrentItem(0);
        mCurrentDistrictName = areas[0].getName();
        mCurrentDistrictCode = areas[0].getCode();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Turning a higher wheel cascades downward. The province wheel runs updateCities and then
        // updateAreas, the city wheel runs updateAreas, and the district wheel only changes the
        // district name.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            mCurrentDistrictName = areas[newValue].getName();

        }
        // Names are joined with no spaces, so "A", "B" and "C" show as "ABC". tvProvinceCity is
        // not touched until confirm.
        mLocaltv.setText(mCurrentProviceName + mCurrentCityName + mCurrentDistrictName);
    }

    /**
     * 解析省市区的XML数据
     */

    protected void initProvinceDatas() {
        // Parses the province_data.xml asset with SAX through XmlParserHandler, then copies the
        // resulting tree into mProvinceDatas and the two lookup maps.
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);

            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList = handler.getDataList();
            if (provinceList != null && !provinceList.isEmpty()) {
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    if (districtList != null && !districtList.isEmpty()) {
                    }
                }
            }
            // The keys put into the maps are the same objects placed in the arrays, so later
            // lookups that use array elements find them.
            mProvinceDatas = new ProvinceModel[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                // 遍历所有省的数据
                mProvinceDatas[i] = provinceList.get(i);
                List<CityModel> cityList = provinceList.get(i).getCityList();
                CityModel[] cityNameDatas = new CityModel[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNameDatas[j] = cityList.get(j);
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    DistrictModel[] distrinctDatas = new DistrictModel[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        distrinctDatas[k] = districtList.get(k);
                    }
                    // 市-区/县的数据，保存到mDistrictDatasMap
                    mDistrictDatasMap.put(cityNameDatas[j], distrinctDatas);
                }
                // 省-市的数据，保存到mCitisDatasMap
                mCitisDatasMap.put(provinceList.get(i), cityNameDatas);
            }
        } catch (Throwable e) {
            // Any failure, including a parse error, is only printed. The arrays and maps keep
            // whatever was built before it.
            e.printStackTrace();
        }
    }

    private void setInitAnimation() {
        // X stays fixed, while Y starts one parent height down (1.0) and ends at 0. The view
        // slides up into place and slows over the 400 ms set below.
        animationback = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f,
                Animation.RELATIVE_TO_PARENT,
                0.0f,
                Animation.RELATIVE_TO_PARENT,
                1.0f,
                Animation.RELATIVE_TO_PARENT,
                0.0f);
        animationback.setInterpolator(new DecelerateInterpolator());
        animationback.setDuration(400);
        animationback.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //**********************************************************
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the region list that carries data is used.
        if (requestCode == requestCodeCity && resultCode == RESULT_OK && data != null) {
            try {
                selectOne = data.getStringExtra("province");
                selectTwo = data.getStringExtra("city");
                selectThree = data.getStringExtra("district");
                // Blanks the located region so the submit intent uses the returned names, and
                // clears the place text. Submitting then stops at the empty-place check while
                // tvPlace stays empty.
                province = "";
                city = "";
                district = "";
                tvPlace.setText("");
                tvProvinceCity.setText(selectOne+" "+selectTwo+" " +selectThree);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
