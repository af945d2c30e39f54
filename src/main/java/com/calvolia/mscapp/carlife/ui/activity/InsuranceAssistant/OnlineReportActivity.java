/*
 * Screen for reporting an accident online for an insured car, which also shows a premium-rise
 * range and a car-damage price estimate. onCreate reads the car and policy data from the launching
 * intent into fields and sends an estimated-premium request whose replies arrive in the Handler.
 * onResume requests the damage estimate through the base class's OkHttp helper, and
 * onOkHttpSuccess handles those replies by action name. onViewClicked starts child screens for
 * results, and onActivityResult uses their request codes to update the shared fields
 * (insuranceInfo, licenseNo, the policy numbers, mPosition). onlineReport later passes those
 * fields to ReportActivity, so choosing another car changes what the report uses.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.calvolia.mscapp.carlife.basebean.AoteBean;
import com.calvolia.mscapp.carlife.basebean.CarCalculationBean;
import com.calvolia.mscapp.carlife.basebean.ErrorMessageBean;
import com.calvolia.mscapp.carlife.basebean.InsuranceAssistantBandCarBean;
import com.calvolia.mscapp.carlife.basebean.InsuranceAssistantNoBandCarBean;
import com.calvolia.mscapp.carlife.basebean.PremiumsRiseMeasurementBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.HanZiToPinYinUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.utils.MyCommonUtils;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineReportActivity extends BaseActivity {
    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.ll_premiums_rise_measurement)
    LinearLayout llPremiumsRiseMeasurement;
    @Bind(R.id.btn_online_report)
    Button btnOnlineReport;
    @Bind(R.id.tv_no_report)
    TextView tvNoReport;
    @Bind(R.id.tv_online_report)
    TextView tvOnlineReport;
    @Bind(R.id.ll_no_online)
    LinearLayout llNoOnline;

    @Bind(R.id.tv_instructions)
    TextView tvInstructions;
    @Bind(R.id.tv_licenseno)
    TextView tvLicenseNo;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    @Bind(R.id.tv_buoyancy_lines)
    TextView tvBuoyancyLines;
    @Bind(R.id.tv_4s_shop)
    TextView mTv4sShop;
    @Bind(R.id.tv_repair_factory)
    TextView mTvRepairFactory;
    @Bind(R.id.ll_car_damage_measure)
    LinearLayout mLlCarDamageMeasure;
    @Bind(R.id.rl_select_vehicle)
    RelativeLayout mRlSelectVehicle;
    @Bind(R.id.ll_4s_shop)
    LinearLayout mLl4sShop;
    @Bind(R.id.ll_repair_factory)
    LinearLayout mLlRepairFactory;
    /**
     * inInsurance is passed unchanged to ReportActivity and is replaced by the chosen car's value
     * when the user picks a car.
     */
    private String inInsurance;
    private String licenseNo;
    /**
     * Holds the policies of the current car. While it is null, onlineReport shows the apology
     * dialog instead of opening the report screen.
     */
    private ArrayList<InsuranceAssistantBandCarBean.DataBean.InsuranceInfoBean> insuranceInfo;

    /**
     * Both policy numbers start empty, so the report intent gets empty strings, not nulls, when no
     * policy of that kind was found.
     */
    private String fPolicyNo = "";
    private String sPolicyNo = "";
    private String insuredName;
    private String sumPremium;
    /**
     * Reused by several click and reply paths to build the next screen's intent; onCreate uses its
     * own local variable of the same name instead.
     */
    private Intent intent;
    private String type;
    private String carownerName;
    private String identityCard;
    private String mYgProvinceName;
    private String area;
    private String vehicleId;
    private Gson mGson;
    private HomeHttp mHomeHttp;
    private ArrayList<InsuranceAssistantBandCarBean.DataBean> listCar;
    /**
     * Holds the car list from the most recent bound-car reply. onActivityResult indexes it with
     * the position the chooser returns, so it must hold the same list the chooser was shown.
     */
    private ArrayList<InsuranceAssistantBandCarBean.DataBean> loopList = new ArrayList<>();
    /**
     * Index of the chosen car in loopList, also used to read insuranceInfo; it is 0 until a car is
     * chosen.
     */
    private int mPosition;
    private Map<String, String> mCchMap;
    /**
     * Request code for the damage-estimate web view started in onOkHttpSuccess.
     */
    private int aote = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_report);
        ButterKnife.bind(this);
        ActivityUtil.pushActivtity(this);
        title.setText("线上报案");
        String function = "如果是单方事故，您的车辆现场可以继续行驶，且没有其他车、物、人的损失，请点击“线上报案”，享受快捷服务";
        SpannableStringBuilder spannable = new SpannableStringBuilder(function);
        CharacterStyle span = new ForegroundColorSpan(getResources().getColor(R.color.common_blue));
        CharacterStyle span2 = new ForegroundColorSpan(getResources().getColor(R.color.common_blue));
        // Offsets 3 to 7 (end exclusive) cover exactly the four characters 单方事故 after the
        // three-character prefix 如果是; if the text changes, these offsets must change with it.
        spannable.setSpan(span, 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//[单方事故]
        // Colours the text from the first 且 up to, but not including, the first 请. Both characters
        // must stay in the text, because indexOf would return -1 and setSpan would throw.
        spannable.setSpan(span2, function.indexOf("且"), function.indexOf("请"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInstructions.setText(spannable);
        tvPosition.setText(Cost.address);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        inInsurance = intent.getStringExtra("inInsurance");
        // These unchecked casts give null when the caller did not supply the extra; the null
        // checks below rely on that.
        insuranceInfo = (ArrayList<InsuranceAssistantBandCarBean.DataBean.InsuranceInfoBean>) intent.getSerializableExtra("insuranceInfo");
        listCar = (ArrayList<InsuranceAssistantBandCarBean.DataBean>) intent.getSerializableExtra("listCar");
        intent.getStringExtra("isSelected");
        licenseNo = intent.getStringExtra("licenseNo");
        intent.getStringExtra("noLicenseFlag");
        intent.getStringExtra("carownerCode");

        if (insuranceInfo != null) {
            try {
                // The insured name and total premium come from the first policy. The loop sends
                // any policy whose risk code contains "0507" to fPolicyNo and every other policy
                // to sPolicyNo, and a later match overwrites an earlier one. For example, [P1 with
                // "0507", P2 with "0510"] gives fPolicyNo P1 and sPolicyNo P2. An empty list
                // throws at get(0), the catch absorbs it, and the fields keep their defaults.
                insuredName = insuranceInfo.get(0).getInsuredName();
                for (int i = 0; i < insuranceInfo.size(); i++) {
                    if (insuranceInfo.get(i).getRiskCode().contains("0507")) {

                        fPolicyNo = insuranceInfo.get(i).getPolicyNo();
                    } else {
                        sPolicyNo = insuranceInfo.get(i).getPolicyNo();
                    }
                }
                sumPremium = insuranceInfo.get(0).getSumPremium();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (listCar != null) {
            // The province name of the first car is kept for building the area parameter of the
            // damage-estimate page.
            mYgProvinceName = listCar.get(0).getYgProvinceName();
        }

        // The licence number is shown only when the launching type is "InsuranceAssistantBandCar";
        // otherwise it first appears after a car is chosen.
        if (!TextUtils.isEmpty(type) && type.equals("InsuranceAssistantBandCar")) {
            tvLicenseNo.setText(licenseNo);

        }

        mHomeHttp = new HomeHttp(this);
        mHomeHttp.getSearchEstimatedpremium(handler, "", "", "", "");

        //车辆CCH埋点
        CCHUtil.instance.cch(mOkHttpUtils, "PA009006", "", "线上报案§NULL");
    }

    @Override
    public void onResume() {
        // Runs again each time the screen returns to the foreground, for example after the
        // estimate web view closes, so the 4S and repair-shop prices are refreshed. The reply
        // comes back under the action name "车损测算".
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("carownerCode", Contant.userCode);
        mOkHttpUtils.okHttpPost("http://api.example:18686/searchCarCalculation", "车损测算", map);
    }

    /**
     * Created during construction, so it posts to the main thread's looper, and its UI updates run
     * there. It branches on msg.what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.SEARCHBINDINGCARSUCCESS://绑定车辆
                    DialogUtils.closeLoadingDialog(OnlineReportActivity.this);
                    String bandCar = (String) msg.obj;
                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    try {
                        // The reply is first parsed as the car-list shape. When the data is not in
                        // that shape, Gson throws JsonSyntaxException and the catch below parses
                        // it again as the no-car shape.
                        InsuranceAssistantBandCarBean carBean = mGson.fromJson(bandCar, InsuranceAssistantBandCarBean.class);
                        if (carBean.getMessage().equals("success")) {
                            if (carBean != null) {
                                //拿到所有车的信息
                                if (carBean.getData() != null && !carBean.getData().equals("")) {
                                    List<InsuranceAssistantBandCarBean.DataBean> carlist = carBean.getData();
                                    // The list is replaced rather than appended to, so the
                                    // position the chooser returns under request code 200 points
                                    // into the same list it showed.
                                    loopList.clear();
                                    loopList.addAll(carlist);
                                    Intent intent = new Intent(OnlineReportActivity.this, InsuranceAssistantCarRadioActivity.class);
                                    intent.putExtra("mList", loopList);
                                    startActivityForResult(intent, 200);
                                }
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        // In the fallback shape, the error text "没有数据" leads to the add-car
                        // dialog; any other error text is shown as a toast.
                        InsuranceAssistantNoBandCarBean noBandCar = mGson.fromJson(bandCar, InsuranceAssistantNoBandCarBean.class);
                        if (noBandCar.getMessage().equals("success")) {
                            if (noBandCar != null) {
                                if (noBandCar.getData() != null && !noBandCar.getData().equals("")) {
                                    InsuranceAssistantNoBandCarBean.DataBean data = noBandCar.getData();
                                    String errorMessage = data.getErrorMessage();
                                    if (errorMessage.equals("没有数据")) {
                                        // isCancel true shows the cancel button next to the
                                        // add-car button, so the user can close the dialog without
                                        // adding a car.
                                        showCommonDialog(OnlineReportActivity.this, false, "", "对不起您还没有绑定车辆", true);
                                    } else {
                                        ToastUtils.showMessage(OnlineReportActivity.this, errorMessage);

                                    }
                                }
                            }
                        }
                    }
                    break;
                case Macro.PREMIUMSRISEMEASUREMENTSUCCESS://保费上涨测算
                    DialogUtils.closeLoadingDialog(OnlineReportActivity.this);
                    String premiumsRise = (String) msg.obj;
                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    try {
                        PremiumsRiseMeasurementBean premiumsRiseMeasurementBean = mGson.fromJson(premiumsRise, PremiumsRiseMeasurementBean.class);
                        if (premiumsRiseMeasurementBean.getMessage().equals("success")) {
                            if (premiumsRiseMeasurementBean.getData() != null && !premiumsRiseMeasurementBean.getData().equals("")) {
                                try {
                                    PremiumsRiseMeasurementBean.DataBean premiumsRise1 = premiumsRiseMeasurementBean.getData();
                                    if (premiumsRise1 != null) {
                                        // The range is shown only when both ends are non-empty.
                                        // For example, start "1200" and end "1500" display as
                                        // "1200 - 1500元".
                                        if (!TextUtils.isEmpty(premiumsRise1.getStartRangePremium()) && !TextUtils.isEmpty(premiumsRise1.getEndRangePremium())) {
                                            String RangePremium = premiumsRise1.getStartRangePremium() + " - " + premiumsRise1.getEndRangePremium() + "元";
                                            tvBuoyancyLines.setVisibility(View.VISIBLE);
                                            tvBuoyancyLines.setText(RangePremium);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showMessage(OnlineReportActivity.this, "您还没有进行测算");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showMessage(OnlineReportActivity.this, "网络异常请重新登录");
                    }
                    break;
                // This message code only closes the loading dialog and shows the same
                // network-error toast used above.
                case 1133:
                    DialogUtils.closeLoadingDialog(OnlineReportActivity.this);
                    ToastUtils.showMessage(OnlineReportActivity.this, "网络异常请重新登录");
                    break;
            }
        }
    };

    @OnClick({R.id.ll_premiums_rise_measurement, R.id.btn_online_report, R.id.tv_no_report,
            R.id.tv_online_report, R.id.personal_ceter_back_iv, R.id.rl_select_vehicle, R.id.ll_car_damage_measure})
    public void onViewClicked(View view) {
        // Both report views call onlineReport, and both the back icon and 不报案 close the screen.
        switch (view.getId()) {
            case R.id.ll_car_damage_measure://车损测算
                // Requests a token under the action name "翱特H5" with no parameters;
                // onOkHttpSuccess uses the reply to open the estimate web page.
                mOkHttpUtils.okHttpPost("http://api.example:18686/rest/car/getCarToken", "翱特H5", null);
                break;
            case R.id.rl_select_vehicle:

                // The loading dialog is closed by the Handler when the bound-car reply or message
                // code 1133 arrives.
                DialogUtils.createLoadingDialog(OnlineReportActivity.this, "正在加载");
                //车辆信息接口
                mHomeHttp.getSearchBindingCar(handler);

                break;
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.ll_premiums_rise_measurement:
                //保费上涨测算
                intent = new Intent(this, PremiumsRiseMeasurementActivity.class);
                try {
                    if (insuranceInfo != null) {
                        // Sends the total premium of the currently chosen car. If insuranceInfo is
                        // null, or mPosition is outside it, the screen still starts, just without
                        // the extra. It returns the range under result code 1129.
                        sumPremium = insuranceInfo.get(mPosition).getSumPremium();
                        intent.putExtra("sumPremium", sumPremium);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 1129);
                break;
            case R.id.tv_no_report://不报案
                finish();
                break;
            case R.id.tv_online_report://线上报案
                onlineReport();
                break;
            case R.id.btn_online_report://线上报案
                onlineReport();
                break;
        }
    }

    private void onlineReport() {
        // Any non-null insuranceInfo, from the launching intent or from a chosen car, opens the
        // report screen with the current licence number, policy numbers and insured name.
        if (insuranceInfo != null) {
            //CCH埋点
            CCHUtil.instance.cch(mOkHttpUtils, "PA009007", "", licenseNo, "", "licenseNo§NULL");
            //跳转报案页面
            intent = new Intent(OnlineReportActivity.this, ReportActivity.class);
            intent.putExtra("inInsurance", inInsurance);
            intent.putExtra("licenseNo", licenseNo);
            intent.putExtra("fPolicyNo", fPolicyNo);
            intent.putExtra("sPolicyNo", sPolicyNo);
            intent.putExtra("InsuredName", insuredName);
            startActivityForResult(intent, 1134);
        } else {
            String apology = "对不起，您暂无阳光承保车辆不享受该服务";
            // Same tracking event as the success branch, with "失败" in the status argument.
            CCHUtil.instance.cch(mOkHttpUtils, "PA009007", "失败", licenseNo, "", "licenseNo§NULL");
            showCommonDialog(OnlineReportActivity.this, false, "", apology, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1129:
                if (resultCode == 1129) {
                    // Runs only when both the request code and the result code are 1129. The
                    // returned range goes into the same view that the Handler's premium reply
                    // fills.
                    String getRangePremium = data.getSerializableExtra("RangePremium").toString();
                    tvBuoyancyLines.setVisibility(View.VISIBLE);
                    tvBuoyancyLines.setText(getRangePremium);
                }
                break;
            case 200:
                if (resultCode == InsuranceAssistantCarRadioActivity.RESULT_CHOSEN) {
                    // Defaults to 0 when the chooser returns no position, and indexes the loopList
                    // filled by the Handler.
                    mPosition = data.getIntExtra("position", 0);
                    List<InsuranceAssistantBandCarBean.DataBean.InsuranceInfoBean> info = loopList.get(mPosition).getInsuranceInfo();
                    try {
                        if (info != null) {
                            // Created when the screen was opened without policies, so after this
                            // onlineReport's null check passes; otherwise it is emptied and
                            // refilled in place.
                            if (insuranceInfo == null) {
                                insuranceInfo = new ArrayList<>();
                            } else {
                                insuranceInfo.clear();

                            }
                            insuranceInfo.addAll(info);

                            licenseNo = loopList.get(mPosition).getLicenseNo();
                            mYgProvinceName = loopList.get(mPosition).getYgProvinceName();

                            inInsurance = loopList.get(mPosition).getInInsurance();
                            //车辆CCH埋点
                            CCHUtil.instance.cch(mOkHttpUtils, "PA009010", "", licenseNo, "", licenseNo + "§NULL");

                            identityCard = info.get(0).getIdentityCard();
                            // Uses the same "0507" split as onCreate, now applied to the chosen
                            // car's policies.
                            for (int i = 0; i < info.size(); i++) {
                                if (info.get(i).getRiskCode().contains("0507")) {
                                    fPolicyNo = info.get(i).getPolicyNo();
                                } else {
                                    sPolicyNo = info.get(i).getPolicyNo();
                                }
                            }
                            tvLicenseNo.setText(licenseNo);
                            insuredName = info.get(0).getInsuredName();
                        } else {
                            // A chosen car with no policy list gets the apology dialog, and the
                            // previously held car data is kept.
                            String apology = "对不起，您暂无阳光承保车辆不享受该服务";
                            //车辆CCH埋点
                            CCHUtil.instance.cch(mOkHttpUtils, "PA009010", "失败", licenseNo, "", licenseNo + "§" + apology);

                            showCommonDialog(OnlineReportActivity.this, false, "", apology, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1145:
                //添加车辆后重新加载车辆信息
                if (resultCode == 1145) {
                    DialogUtils.createLoadingDialog(OnlineReportActivity.this, "正在加载");
                    mHomeHttp.getSearchBindingCar(handler);
                }
                break;
        }


    }

    /**
     * 普通弹窗
     */
    public static void showCommonDialog(final Activity context, boolean titleVisible,
                                        String title, String content, final boolean isCancel) {
        // Static so it can be called with any Activity. Its confirm button always starts
        // PersonalAddCarActivity for result 1145 on that activity, which this class handles in
        // onActivityResult by reloading cars.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(
                R.layout.dialog_insurance_assistant_layout, null);
        TextView titletv = (TextView) popView.findViewById(R.id.dialog_title_text);
        TextView texttv = (TextView) popView.findViewById(R.id.dialog_info_text);
        TextView insuretv = (TextView) popView.findViewById(R.id.dialog_insure_tv);
        TextView tv_dialog_cancel = (TextView) popView.findViewById(R.id.tv_dialog_cancel);
        View v_view = popView.findViewById(R.id.v_view);
        // The dialog is created before its texts and visibility are set, and it is shown only at
        // the end, once all of them are configured.
        final Dialog dialog = DialogShow.showDialog(context, popView, Gravity.CENTER);
        texttv.setText(content);
        if (titleVisible) {
            titletv.setVisibility(View.VISIBLE);
            titletv.setText(title);
        } else {
            titletv.setVisibility(View.GONE);
        }
        // isCancel switches the cancel button and its v_view divider together, so the divider
        // never shows without the button.
        if (isCancel) {
            tv_dialog_cancel.setVisibility(View.VISIBLE);
            v_view.setVisibility(View.VISIBLE);
        } else {
            tv_dialog_cancel.setVisibility(View.GONE);
            v_view.setVisibility(View.GONE);
        }
        insuretv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalAddCarActivity.class);
                intent.putExtra("onlineReport", "onlineReportToAddCar");//标识来源OnlineReportActivity
                context.startActivityForResult(intent, 1145);
                dialog.cancel();
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }


    @Override
    public void onOkHttpSuccess(String actionName, String s) {
        // The two action names are checked independently; any other action reaches only the base
        // class.
        super.onOkHttpSuccess(actionName, s);
        if ("翱特H5".equals(actionName)) {
            try {
                AoteBean aoteBean = mOkHttpGson.fromJson(s, AoteBean.class);
                if (aoteBean != null) {
                    if (aoteBean.getRet() == 0) {
                        if ("success".equals(aoteBean.getMessage())) {
                            //区域
                            area = mYgProvinceName.replace("市", "");
                            area = area.replace("省", "");
                            area = area.replace("壮族自治区", "");
                            area = area.replace("回族自治区", "");
                            area = area.replace("维吾尔自治区", "");
                            area = area.replace("自治区", "");
                            // Each test checks whether the area is part of the literal. The two
                            // provinces whose names are written 山西 and 陕西 get fixed codes, and 黑龙江
                            // gets a fixed spelling; every other area goes through the pinyin
                            // utility.
                            if ("山西".contains(area)) {
                                area = "shanxi1";
                            } else if ("陕西".contains(area)) {
                                area = "shanxi3";
                            } else if ("黑龙江".contains(area)) {
                                area = "helongjiang";
                            } else {
                                area = HanZiToPinYinUtils.StringtoPinYin(area);
                            }
                            intent = new Intent(this, CommonX5WebViewActivity.class);
                            String caseid = aoteBean.getData().getCaseid();
                            String customerid = Contant.userCode;
                            String vehicle = licenseNo;
                            String token = aoteBean.getData().getToken();
                            // The page address carries the reply's caseid and token, the user
                            // code, the licence number and the derived area as query parameters,
                            // inserted as they are.
                            String url = "https://apps.audatex.cn/AE/Yangguang/audaexpress/?caseid=" + caseid + "&customerid=" + customerid + "&vehicle=" + vehicle + "&area=" + area + "&token=" + token;
                            intent.putExtra("url", url);
                            // The web view is started under request code aote.
                            startActivityForResult(intent, aote);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure on this path, such as a parse error or a missing province or data,
                // leads to parsing the reply as an ErrorMessageBean and showing its message; if
                // that also fails, the error is only logged.
                e.printStackTrace();
                try {
                    ErrorMessageBean errorMessageBean = mOkHttpGson.fromJson(s, ErrorMessageBean.class);
                    MyCommonUtils.getInstance().showToast(errorMessageBean.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        if ("车损测算".equals(actionName)) {
            // An empty reply leaves the price rows as they are.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            try {
                CarCalculationBean carCalculationBean = mOkHttpGson.fromJson(s, CarCalculationBean.class);
                if (carCalculationBean != null) {
                    if (carCalculationBean.getRet() == 0) {
                        if ("success".equals(carCalculationBean.getMessage())) {
                            // An "error" status with a non-empty message returns early, so the
                            // price rows keep their current state.
                            if ("error".equals(carCalculationBean.getData().getStatus())) {
                                if (!TextUtils.isEmpty(carCalculationBean.getData().getErrorMessage())) {
                                    return;
                                }
                            }
                            //4S店
                            String price4SMini = carCalculationBean.getData().getPrice4SMini();
                            String price4SMaxi = carCalculationBean.getData().getPrice4SMaxi();
                            mLl4sShop.setVisibility(View.VISIBLE);
                            // For example, price4SMini "800" and price4SMaxi "1200" display as
                            // "￥800 - 1200".
                            mTv4sShop.setText("￥" + price4SMini + " - " + price4SMaxi);

                            //修理厂
                            String repairDepotMini = carCalculationBean.getData().getRepairDepotMini();
                            String repairDepotMaxi = carCalculationBean.getData().getRepairDepotMaxi();
                            mLlRepairFactory.setVisibility(View.VISIBLE);
                            mTvRepairFactory.setText("￥" + repairDepotMini + " - " + repairDepotMaxi);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    ErrorMessageBean errorMessageBean = mOkHttpGson.fromJson(s, ErrorMessageBean.class);
                    MyCommonUtils.getInstance().showToast(errorMessageBean.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onOkHttpError(String actionName, Exception e) {
        // Failures are left entirely to the base class; this screen shows no message of its own
        // for them.
        super.onOkHttpError(actionName, e);
    }
}
