/*
 * Shows a grid of claim-service tiles and routes each tap either to a screen, to a web page, or to
 * a network request whose answer decides where to go. onCreate binds the views, fills the header
 * texts, and can open the one-click-claim flow at once when the intent asks for it. Replies come
 * back through three paths: mHandler handles the bound-car lookup for "my claims" and "online
 * report", which share one request and are told apart by myClaims_or_report. onOkHttpSuccess and
 * onOkHttpError decide the rescue target, and handleActionSuccess opens the agreement screen. The
 * one-click claim chains a phone-entry dialog, a register call, a login call and a video start
 * through two listeners.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.AgreementBean;
import com.calvolia.mscapp.carlife.basebean.BaoAnBean;
import com.calvolia.mscapp.carlife.basebean.InsuranceAssistantBandCarBean;
import com.calvolia.mscapp.carlife.basebean.InsuranceAssistantNoBandCarBean;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.bean.rescue.RescueSwitch;
import com.calvolia.mscapp.carlife.newpackage.map.LifeCarTestActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.rescue.RescueApplicationActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.calvolia.mscapp.carlife.web.WebViewActivity;
import com.calvolia.mscapp.carlife.webpost.WebPostActivity;
import com.google.gson.Gson;
import com.pelderio.video.dock.Pelderio_Open;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceAssistantActivity extends BaseActivity {
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.iv_report)
    ImageView ivReport;
    @Bind(R.id.iv_compensate)
    ImageView ivCompensate;
    @Bind(R.id.iv_my_claims)
    ImageView ivMyClaims;
    @Bind(R.id.iv_premiums_rise_measurement)
    LinearLayout ivPremiumsRiseMeasurement;
    @Bind(R.id.iv_Insurance_policy)
    ImageView ivInsurancePolicy;
    @Bind(R.id.iv_phone_report)
    ImageView ivPhoneReport;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    /**
     * A single Intent field is reused by every navigation branch. Each branch builds a new one
     * before starting it.
     */
    private Intent intent;
    @Bind(R.id.iv_rescue)
    ImageView ivRescue;
    @Bind(R.id.iv_correcting)
    ImageView ivCorrecting;
    @Bind(R.id.iv_account_management)
    ImageView ivAccountManagement;
    @Bind(R.id.iv_mandate)
    ImageView ivMandate;
    @Bind(R.id.iv_statement_claim)
    ImageView ivStatementClaim;
    @Bind(R.id.tv_report_phone)
    TextView tvReportPhone;
   @Bind(R.id.tv_position)
    TextView tvPosition;
    /**
     * Holds the first bound car's insurance entries for the online report screen. It is cleared
     * and refilled on every lookup so earlier results don't pile up.
     */
    private  List<InsuranceAssistantBandCarBean.DataBean.InsuranceInfoBean> list=null;

    private HomeHttp mHomeHttp;
    /**
     * Policy numbers passed to MyClaimActivity. They start empty so the extras are non-null even
     * when a car has no policy of one kind.
     */
    private String fPolicyNo="";
    private String sPolicyNo="";
    private String licenseNo;
    /**
     * Index into loopList that the car picker returns, defaulting to 0.
     */
    private int mPosition;
    private Gson mGson;
    private List<InsuranceAssistantBandCarBean.DataBean> data=null;
    private List<InsuranceAssistantBandCarBean.DataBean> listCar=null;
    /**
     * Set just before getSearchBindingCar. The handler compares it with the same literal strings
     * to choose between the car picker and the online report screen.
     */
    private String myClaims_or_report;
    /**
     * Created at declaration so onActivityResult can index it. It is refilled from each successful
     * lookup and sent to the car picker as a Serializable extra.
     */
    private ArrayList<InsuranceAssistantBandCarBean.DataBean> loopList=new ArrayList<>();
    private Map<String, String> cchMap;
    private boolean isYangGuang=false;//记录是否有承保车辆
    private Map<String, String> mCchMap;
    @Bind(R.id.iv_insurance_service)
    ImageView mIvInsuranceService;
    @Bind(R.id.iv_shanpei)
    ImageView ivShanpei;
    private PersonHttp personHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_assistant);
        ButterKnife.bind(this);
        ZhugeSDK.getInstance().init(this);
        title.setText("理赔服务");
        // The digits begin at index 7 because the seven characters before them are the prompt
        // text. The span runs from index 7 to s.length(), which is 12 here, so only "00000" turns
        // orange.
        String s = "电话报案请拨打00000";
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorFF8A00));
        builder.setSpan(redSpan, 7, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReportPhone.setText(builder);
        // Shows whatever location string Cost.address holds at the moment onCreate runs. It is not
        // refreshed later.
        tvPosition.setText(Cost.address);
        mHomeHttp = new HomeHttp(this, this);
        // These lists must exist before any handler message arrives, because the handler clears
        // and refills them rather than reassigning them.
        list=new ArrayList<>();
        listCar=new ArrayList<>();
        // A caller can set the boolean extra isShow to jump straight into the one-click claim.
        // When the extra is absent it defaults to false and the screen just opens.
        boolean isShow = getIntent().getBooleanExtra("isShow", false);
        if(isShow){
            yiJianPei();
        }
    }
    /**
     * Each id listed here must also have a case in the switch below. An id without a case is bound
     * but does nothing when tapped.
     */
    @OnClick({R.id.iv_shanpei,R.id.iv_compensate, R.id.iv_correcting,R.id.iv_account_management,R.id.iv_my_claims, R.id.iv_report,R.id.personal_ceter_back_iv, R.id.iv_rescue,R.id.iv_phone_report, R.id.iv_premiums_rise_measurement, R.id.iv_insurance_service, R.id.iv_statement_claim, R.id.iv_mandate, R.id.iv_Insurance_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.iv_shanpei:
                //闪赔协议书
                ZhugeSDK.getInstance().track(InsuranceAssistantActivity.this, "V1_首页_理赔服务_闪赔协议");
                // An empty Contant.userCode is treated as logged out and sends the user to the
                // login screen. Otherwise the agreement is requested under action name
                // "getProtocol", which handleActionSuccess matches.
                if (TextUtils.isEmpty(Contant.userCode)) {
                    intent = new Intent(this, PersonalLoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open,0);
                } else {
                    mHomeHttp.getNewProtocol("getProtocol", SharePreferenceUtil.getInstance(this).getMyPhoneNum());
                }
                break;
            case R.id.iv_my_claims:
                //我的理赔
                ZhugeSDK.getInstance().track(InsuranceAssistantActivity.this, "V1_首页_理赔服务_我的理赔");
                // The loading dialog opened next is closed by the handler when
                // SEARCHBINDINGCARSUCCESS arrives.
                myClaims_or_report="我的理赔";
                DialogUtils.createLoadingDialog(this,"正在加载");
                mHomeHttp.getSearchBindingCar(mHandler);
                break;
            case R.id.iv_phone_report:
                //电话报案
                ZhugeSDK.getInstance().track(InsuranceAssistantActivity.this, "V1_首页_理赔服务_电话报案");
                MobclickAgent.onEvent(this, "claims_phone");
                // Sends a tracking record through CCHUtil. Fields inside the last argument are
                // separated by §.
                CCHUtil.instance.cch(mOkHttpUtils,"PA009018","跳转成功","NULL§NULL");
                // Uses a fixed number and company name directly, instead of the lookup whose BAOAN
                // messages the handler also accepts.
                showPhoneDialog(this,"00000","示例车险");
                break;
            case R.id.iv_premiums_rise_measurement:
                //周边服务
                ZhugeSDK.getInstance().track(InsuranceAssistantActivity.this, "V1_首页_理赔服务_周边服务");
                if (TextUtils.isEmpty(Contant.userCode)) {
                    intent = new Intent(this, PersonalLoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open,0);

                } else {
                    MobclickAgent.onEvent(this, "Home_near");
                    CCHUtil.instance.cch(mOkHttpUtils,"PA009020","","NULL");
                    intent = new Intent(this, LifeCarTestActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_rescue:
                //一键救援
                ZhugeSDK.getInstance().track(InsuranceAssistantActivity.this, "V1_首页_理赔服务_一键救援");
                MobclickAgent.onEvent(this, "claims_roadsideAccident");
                CCHUtil.instance.cch(mOkHttpUtils,"PA009019","跳转成功","免费救援§NULL");
                try {
                    // The request body is a JSON object with carownerCode, actionType and mobile.
                    // It is DES-encrypted, stripped of spaces, and posted under the action name
                    // "fastRescue", which the two OkHttp callbacks below match.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("carownerCode",getCarOwnerCode());
                    jsonObject.put("actionType","searchConfig");
                    jsonObject.put("mobile",getUserPhone());
                    String jsonStr = jsonObject.toString();
                    String s = DES.urlEncrypt(jsonStr).replaceAll(" ", "");
                    mOkHttpMap.put("jsonStr",s);
                    mOkHttpUtils.okHttpPost("http://ecarowner.insurer.example/WebContent/rescueServlet","fastRescue",mOkHttpMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_correcting:
                ZhugeSDK.getInstance().track(InsuranceAssistantActivity.this, "首页_保险助手_更多_自助批改");
                CCHUtil.instance.cch(mOkHttpUtils,"PA009019","跳转成功","自助批改§NULL");
                //自助批改
                intent = new Intent(this, WebTouBaoActivity.class);
                intent.putExtra("type", "InsuranceAssistant");
                intent.putExtra("title_name", "自助批改");
                intent.putExtra("url", "https://unapptest.insurer.example/WxEngine/mobilePage/selfcorrection/selfcorrection_index.html?Buriedpointflag=2");
                startActivity(intent);
                break;
            case R.id.iv_account_management:
                //账户管理
                ZhugeSDK.getInstance().track(InsuranceAssistantActivity.this, "V1_首页_理赔服务_账户管理");
                MobclickAgent.onEvent(this, "claims_PaymentManagement");
                CCHUtil.instance.cch(mOkHttpUtils,"PA009019","跳转成功","账户管理§NULL");
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title_name", "账户管理");
                intent.putExtra("url", "http://pw.insurer.example/WxEngine/mobilePage/account/insuredAccountQuery.html?carOwnerCode=&requestSource=CSH");
                startActivity(intent);

                break;
            case R.id.iv_mandate:
                //委托授权
                ZhugeSDK.getInstance().track(InsuranceAssistantActivity.this, "V1_首页_理赔服务_委托授权");
                MobclickAgent.onEvent(this, "claims_Mandate");
                CCHUtil.instance.cch(mOkHttpUtils,"PA009019","跳转成功","委托授权§NULL");
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title_name", "委托授权");
                intent.putExtra("url", "http://pw.insurer.example/WxEngine/mobilePage/insured_information/InsuredInformation.html?carOwnerCode=&requestSource=CSH");
                startActivity(intent);

                break;
            case R.id.iv_report:
                //线上报案
                ZhugeSDK.getInstance().track(InsuranceAssistantActivity.this, "V1_首页_理赔服务_线上报案");
                // Shares the same lookup as "my claims". Only this label makes the handler open
                // the online report screen instead of the car picker.
                myClaims_or_report="在线报案";
                DialogUtils.createLoadingDialog(this,"正在加载");
                mHomeHttp.getSearchBindingCar(mHandler);
                break;
            case R.id.iv_statement_claim:
                //索赔清单
                ZhugeSDK.getInstance().track(InsuranceAssistantActivity.this, "V1_首页_理赔服务_索赔清单");
                MobclickAgent.onEvent(this, "claims_DataListing");
                CCHUtil.instance.cch(mOkHttpUtils,"PA009019","跳转成功","索赔清单§NULL");
                intent = new Intent(this, WebPostActivity.class);
                intent.putExtra("title_name", "索赔清单");
                intent.putExtra("url", "http://m.insurer.example/mobile/claimservice/claim!claimDataList.action?WT.ac_id=QD_cshAPP_lipei_Tsuopeiziliaoqingdan ");
                startActivity(intent);
                break;

            case R.id.iv_compensate:
                //一键赔
                yiJianPei();
                break;
            case R.id.iv_insurance_service:
                //保单服务
                ZhugeSDK.getInstance().track(InsuranceAssistantActivity.this, "V1_首页_理赔服务_保单服务");
                CCHUtil.instance.cch(mOkHttpUtils,"PA009019","跳转成功","保单服务§NULL");
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title_name", "保单服务");
                intent.putExtra("url", " http://m.insurer.example/mobile/wxvipclub/wx_vipclub!index.action?WT.ac_id=QD_APP_kefu_baodanfuwu");
                startActivity(intent);
                break;
        }
    }

    /**
     * Converts the current local time to minutes since midnight and allows the flow only between
     * 510 (8:30) and 1080 (18:00), both ends included. For example, 17:59 gives 1079 and opens the
     * phone dialog, while 18:01 gives 1081 and shows the out-of-hours toast.
     */
    private void yiJianPei() {
        try {
            ZhugeSDK.getInstance().track(InsuranceAssistantActivity.this, "V1_首页_理赔服务_一键赔");
            Calendar cal = Calendar.getInstance();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int total = hour * 60 + minute;
            if (total >= 510 && total <= 1080) {
                CCHUtil.instance.cch(mOkHttpUtils,"PA009004","","一键赔§NULL");
                showHasteClaimDialog();
            } else {
                System.out.println("在外围外");
                String content = "该项服务的时间为8：30—18：00,请在此时间范围内使用该服务";
                CCHUtil.instance.cch(mOkHttpUtils,"PA009004","失败","一键赔§"+content);
                ToastUtils.showMessage(this, content);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only request code 200, which the handler uses when it opens the car picker, and only
     * the picker's RESULT_CHOSEN code. The position extra indexes into loopList, which the latest
     * lookup filled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==200&&resultCode==InsuranceAssistantCarRadioActivity.RESULT_CHOSEN){
            mPosition = data.getIntExtra("position", 0);
            licenseNo=loopList.get(mPosition).getLicenseNo();
            List<InsuranceAssistantBandCarBean.DataBean.InsuranceInfoBean> insuranceInfo = loopList.get(mPosition).getInsuranceInfo();
            try {
                if(insuranceInfo!=null) {
                    // Each policy goes into fPolicyNo if its risk code contains "0507", and into
                    // sPolicyNo otherwise, so with two policies of one kind the later one wins.
                    // For example, entries A with "0507" and B with "0510" give fPolicyNo=A and
                    // sPolicyNo=B.
                    for (int i = 0; i < insuranceInfo.size(); i++) {
                        String riskCode = insuranceInfo.get(i).getRiskCode();
                        if (riskCode.contains("0507")) {
                            fPolicyNo = insuranceInfo.get(i).getPolicyNo();
                        } else {
                            sPolicyNo = insuranceInfo.get(i).getPolicyNo();
                        }
                    }
                    intent = new Intent(this, MyClaimActivity.class);
                    intent.putExtra("type", "InsuranceAssistantMyClaim");
                    intent.putExtra("licenseNo", licenseNo);
                    intent.putExtra("fPolicyNo", fPolicyNo);
                    intent.putExtra("sPolicyNo", sPolicyNo);
                    startActivity(intent);
                    isYangGuang=true;
                }else{
                    isYangGuang=false;
                    showCommonDialog(this,false,"","对不起，您暂无示例承保车辆不享受该服务",true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Static so any Activity can show it. The confirm button opens PersonalAddCarActivity with
     * isAddCar=true and closes the dialog. The cancel button only closes it and is hidden when
     * isCancel is false.
     */
    public static void showCommonDialog(final Activity context , boolean titleVisible, String title, String content, boolean isCancel) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.dialog_insurance_assistant_layout, null);
        TextView titletv = (TextView) popView.findViewById(R.id.dialog_title_text);
        TextView texttv = (TextView) popView.findViewById(R.id.dialog_info_text);
        TextView insuretv = (TextView) popView.findViewById(R.id.dialog_insure_tv);
        TextView tv_dialog_cancel = (TextView)popView.findViewById(R.id.tv_dialog_cancel);

        final Dialog dialog = DialogShow.showDialog(context, popView, Gravity.CENTER);
        texttv.setText(content);
        if(titleVisible){
            titletv.setVisibility(View.VISIBLE);
            titletv.setText(title);
        }else{
            titletv.setVisibility(View.GONE);
        }
        if(isCancel){
            tv_dialog_cancel.setVisibility(View.VISIBLE);
        }else{
            tv_dialog_cancel.setVisibility(View.GONE);
        }
        insuretv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, PersonalAddCarActivity.class);
                intent.putExtra("isAddCar",true);
                context.startActivity(intent);
                dialog.cancel();
            }
        });

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Runs on the thread whose Looper created it, which is the thread that built the activity. It
     * reacts to three message codes and ignores any other.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InsuranceAssistantBandCarBean mInsuranceAssistantBandCarBean=null;
            InsuranceAssistantNoBandCarBean mInsuranceAssistantNoBandCarBean=null;
            switch (msg.what) {
                case Macro.SEARCHBINDINGCARSUCCESS:
                    DialogUtils.closeLoadingDialog(InsuranceAssistantActivity.this);
                    String result = (String) msg.obj;
                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    try {
                        // First parses the reply as the bound-car shape. If parsing or reading it
                        // throws, the catch below parses the same text again as the no-bound-car
                        // shape.
                        mInsuranceAssistantBandCarBean = mGson.fromJson(result, InsuranceAssistantBandCarBean.class);
                        if (mInsuranceAssistantBandCarBean.getMessage().equals("success")) {
                            if (mInsuranceAssistantBandCarBean.getData() != null && !mInsuranceAssistantBandCarBean.getData().equals("")) {
                                data = mInsuranceAssistantBandCarBean.getData();
                                // Both lists are cleared before refilling so repeated taps don't
                                // append duplicates. loopList goes to the picker and listCar to
                                // the online report screen.
                                loopList.clear();
                                listCar.clear();
                                loopList.addAll(data);
                                listCar.addAll(data);
                                if(myClaims_or_report.equals("我的理赔")){
                                    try {
                                        Intent intent = new Intent(InsuranceAssistantActivity.this, InsuranceAssistantCarRadioActivity.class);
                                        // The picker returns its choice to onActivityResult with
                                        // request code 200.
                                        intent.putExtra("mList", loopList);
                                        startActivityForResult(intent, 200);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        ToastUtils.showMessage(InsuranceAssistantActivity.this, "网络异常请重新登录");
                                    }
                                }
                                if(myClaims_or_report.equals("在线报案")){

                                    // Only the car at index 0 builds the intent; later iterations
                                    // do nothing.
                                    for(int i=0;i<data.size();i++){
                                        if(i==0){
                                            try {
                                              Intent intent=new Intent(InsuranceAssistantActivity.this, OnlineReportActivity.class);
                                              String inInsurance = data.get(0).getInInsurance();
                                              try {
                                                  List<InsuranceAssistantBandCarBean.DataBean.InsuranceInfoBean> insuranceInfo = data.get(0).getInsuranceInfo();
                                                  // The server's inInsurance value is replaced by
                                                  // "true" when insurance entries exist and "false"
                                                  // when they don't. If reading the entries throws,
                                                  // the server's value is kept.
                                                  if(insuranceInfo!=null){
                                                      list.clear();
                                                      list.addAll(insuranceInfo);
                                                      intent.putExtra("insuranceInfo",(Serializable) list);
                                                     inInsurance="true";
                                                  }else{
                                                      inInsurance="false";
                                                  }
                                              }catch (Exception e){e.printStackTrace();}
                                                String isSelected = data.get(0).getIsSelected();
                                                licenseNo = data.get(0).getLicenseNo();
                                                String noLicenseFlag = data.get(0).getNoLicenseFlag();
                                                String carownerCode = data.get(0).getCarownerCode();
                                                intent.putExtra("type","InsuranceAssistantBandCar");
                                                intent.putExtra("inInsurance",inInsurance);
                                                intent.putExtra("isSelected",isSelected);
                                                intent.putExtra("licenseNo",licenseNo);
                                                intent.putExtra("noLicenseFlag",noLicenseFlag);
                                                intent.putExtra("carownerCode",carownerCode);
                                                intent.putExtra("listCar",(Serializable) listCar);
                                                startActivity(intent);
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                ToastUtils.showMessage(InsuranceAssistantActivity.this, "网络异常请重新登录");
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                        mInsuranceAssistantNoBandCarBean = mGson.fromJson(result, InsuranceAssistantNoBandCarBean.class);
                        if (mInsuranceAssistantNoBandCarBean.getMessage().equals("success")) {
                            if (mInsuranceAssistantNoBandCarBean.getData() != null && !mInsuranceAssistantNoBandCarBean.getData().equals("")) {
                                InsuranceAssistantNoBandCarBean.DataBean data = mInsuranceAssistantNoBandCarBean.getData();
                                String errorMessage = data.getErrorMessage();
                                // The error text "没有数据" means no car is bound, so the add-car
                                // dialog is offered. Any other error text is shown as a toast.
                                if (errorMessage.equals("没有数据")){
                                    showCommonDialog(InsuranceAssistantActivity.this,false,"","对不起您还没有绑定车辆",true);
                                }else{
                                    ToastUtils.showMessage(InsuranceAssistantActivity.this, errorMessage);
                                }
                            }
                        }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }

                    break;
                // Uses the first entry's number and company for the phone dialog. A null list
                // falls back to the default number, and an empty list shows no dialog.
                case Macro.BAOANYSUCCESS:
                    DialogUtils.closeLoadingDialog(InsuranceAssistantActivity.this);
                    List<BaoAnBean> baoAnBeanList = (List<BaoAnBean>) msg.obj;
                    if (baoAnBeanList != null) {
                        for (int i = 0; i < baoAnBeanList.size(); i++) {
                            if (i == 0) {
                                showPhoneDialog(InsuranceAssistantActivity.this, baoAnBeanList.get(i).getDicvalue(), baoAnBeanList.get(i).getCompanyName());
                            }
                        }
                    } else {
                        showPhoneDialog(InsuranceAssistantActivity.this, "00000","示例车险");
                    }
                    break;
                // On failure the default number is still offered, so the user can call.
                case Macro.BAOANFAILED:
                    DialogUtils.closeLoadingDialog(InsuranceAssistantActivity.this);
                    showPhoneDialog(InsuranceAssistantActivity.this, "00000","示例车险");
                    break;
            }
        }
    };

    /**
     * The number field starts with Contant.userName and its clear icon empties it. Confirm trims
     * the input, refuses an empty value, opens the loading dialog and starts registration. Every
     * listener outcome closes that loading dialog.
     */
    public void showHasteClaimDialog(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.dialog_haste_claim_layout, null);
        final ImageView ivClose = (ImageView) popView.findViewById(R.id.iv_close);
        final ImageView ivEtClose = (ImageView) popView.findViewById(R.id.lpfw_yjp_close);
        final TextView dialogTitle = (TextView) popView.findViewById(R.id.dialog_title_text);
        TextView insuretv = (TextView) popView.findViewById(R.id.dialog_insure_tv);
        // Kept as a field so the click listeners created below can read and clear it after this
        // method returns.
        eyPhone = (TextView) popView.findViewById(R.id.ey_phone);

        final Dialog dialog = DialogShow.showDialog(this, popView, Gravity.CENTER);
        eyPhone.setText(Contant.userName);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ivEtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eyPhone.setText("");
            }
        });

        insuretv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                phone = eyPhone.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showMessage(InsuranceAssistantActivity.this,"请输入手机号");
                    return;
                }
                CCHUtil.instance.cch(mOkHttpUtils,"PA009005","",phone+"§NULL§NULL");
                DialogUtils.createLoadingDialog(InsuranceAssistantActivity.this,"正在加载");
                // The dialog is cancelled right after the call starts, so the result shows up only
                // through registerListener.
                Pelderio_Open.register(InsuranceAssistantActivity.this, phone, registerListener);
                dialog.cancel();
            }
        });
        dialog.show();
    }
    /**
     * Stored in a field because the register and login callbacks run later and need the same
     * number for login and for the encrypted report.
     */
    private String phone;
    private TextView eyPhone;
    /**
     * Registration success immediately chains to login with the same phone. Failure closes the
     * loading dialog and shows a toast for the known codes; unlisted codes close it silently.
     */
    private Pelderio_Open.OnResponseListener registerListener = new Pelderio_Open.OnResponseListener() {
        @Override
        public void onSuccess() {
            Pelderio_Open.login(InsuranceAssistantActivity.this, phone, getRegisterListener);
        }

        @Override
        public void onFail(int errorCode) {
            DialogUtils.closeLoadingDialog(InsuranceAssistantActivity.this);

            switch (errorCode) {
                case Pelderio_Open.ERROR_CODE_CONN_SRV_FAIL:
                    Toast.makeText(InsuranceAssistantActivity.this, getString(R.string.server_conn_fail), Toast.LENGTH_SHORT).show();
                    break;
                case Pelderio_Open.ERROR_CODE_RETURN_ERROR:
                    Toast.makeText(InsuranceAssistantActivity.this, getString(R.string.return_parser_fail), Toast.LENGTH_SHORT).show();
                    break;
                case Pelderio_Open.ERROR_CODE_REGISTER_FAIL:
                    Toast.makeText(InsuranceAssistantActivity.this, getString(R.string.register_fail), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Login success closes the loading dialog, reports the DES-encrypted phone with the car owner
     * code, and starts video using Contant.userName rather than the typed phone.
     */
    private Pelderio_Open.OnResponseListener getRegisterListener = new Pelderio_Open.OnResponseListener() {
        @Override
        public void onSuccess() {
            DialogUtils.closeLoadingDialog(InsuranceAssistantActivity.this);
            CCHUtil.instance.cch(mOkHttpUtils, DES.encrypt(phone),getDesCarOwnerCode());
            Pelderio_Open.startVideo(InsuranceAssistantActivity.this, Contant.userName);
        }

        @Override
        public void onFail(int errorCode) {
            DialogUtils.closeLoadingDialog(InsuranceAssistantActivity.this);

            switch (errorCode) {
                case Pelderio_Open.ERROR_CODE_CONN_SRV_FAIL:
                    Toast.makeText(InsuranceAssistantActivity.this, getString(R.string.server_conn_fail), Toast.LENGTH_SHORT).show();
                    break;
                case Pelderio_Open.ERROR_CODE_RETURN_ERROR:
                    Toast.makeText(InsuranceAssistantActivity.this, getString(R.string.return_parser_fail), Toast.LENGTH_SHORT).show();
                    break;
                case Pelderio_Open.ERROR_CODE_LOGIN_FAIL:
                    Toast.makeText(InsuranceAssistantActivity.this, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
                    break;
                case Pelderio_Open.ERROR_CODE_UNKNOWN_HOST:
                    Toast.makeText(InsuranceAssistantActivity.this, getString(R.string.unknown_host), Toast.LENGTH_SHORT).show();
                    break;
                case Pelderio_Open.ERROR_CODE_NO_CASE:
                    Toast.makeText(InsuranceAssistantActivity.this, getString(R.string.no_case), Toast.LENGTH_SHORT).show();
                    break;
                case Pelderio_Open.ERROR_CODE_NO_DISPATCH:
                    Toast.makeText(InsuranceAssistantActivity.this, getString(R.string.case_no_dispatch), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The parameter test is the number dialled. Both branches write the same prompt, so
     * businessName does not change the text.
     */
    private void showPhoneDialog(final Activity context, final String test, String businessName) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.dialog_callphone_layout, null);
        TextView cancle_tv = (TextView) popView.findViewById(R.id.callphone_cancle_tv);
        TextView insure_tv = (TextView) popView.findViewById(R.id.callphone_insure_tv);
        TextView  phoneTv= (TextView) popView.findViewById(R.id.dialog_lipeibl_info_tv);
        if(businessName!=null&&!businessName.equals("")){
            phoneTv.setText("您是否需要拨打示例保险"+test+"报案电话？");
        }else{
            phoneTv.setText("您是否需要拨打示例保险"+test+"报案电话？");
        }
        final Dialog dialog = DialogShow.showDialog(context, popView, Gravity.CENTER);
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });
        insure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+test));
                // Without CALL_PHONE permission it opens the dialer pre-filled with the number,
                // which needs no permission. With the permission, ACTION_CALL places the call
                // directly.
                if (ActivityCompat.checkSelfPermission(InsuranceAssistantActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+test)));
                    return;
                }
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * For fastRescue, the native rescue screen opens only when ret is 0, data is non-empty, and
     * the first config value equals "open". Every other reply falls through to the web page. For
     * example, ret 0 with configValue "closed" opens the web page.
     */
    @Override
    public void onOkHttpSuccess(String actionName,String s) {
        super.onOkHttpSuccess(actionName,s);
        if ("fastRescue".equals(actionName)) {
                RescueSwitch rescueSwitch = mOkHttpGson.fromJson(s, RescueSwitch.class);
                int ret = rescueSwitch.getRet();
                if (ret==0){
                    List<RescueSwitch.DataBean> data = rescueSwitch.getData();
                    if (data!=null&&!data.isEmpty()){
                        String configValue = data.get(0).getConfigValue();
                        if(!TextUtils.isEmpty(configValue)&&"open".equals(configValue)){
                            intent = new Intent(this, RescueApplicationActivity.class);
                            startActivity(intent);
                            return;
                        }
                    }
                }
                    intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("title_name", "一键救援");
                    intent.putExtra("url", "http://pw.insurer.example/WxEngine/mobilePage/owners_car/fsgjy.html?carOwnerCode=&requestSource=CSH");
                    startActivity(intent);
        }
    }

    @Override
    public void onOkHttpError(String actionName, Exception e) {
        super.onOkHttpError(actionName, e);
        switch (actionName){
            case "fastRescue":
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title_name", "一键救援");
                intent.putExtra("url", "http://pw.insurer.example/WxEngine/mobilePage/owners_car/fsgjy.html?carOwnerCode=&requestSource=CSH");
                startActivity(intent);
                break;
        }
    }

    /**
     * For getProtocol, the response's "data" value is DES-decrypted, URL-decoded and parsed as
     * AgreementBean. Request type "001" opens AgreementActivity and any other value opens
     * Agreement2Activity, with the bean passed as "serinfo".
     */
    @Override
    public void handleActionSuccess(String action, Object result) {
        super.handleActionSuccess(action, result);
        String ss = (String)result;
        if (action.equals("getProtocol")) {
            try {
                JSONObject object = new JSONObject(ss);
                // getString throws when the key is missing, which sends control to the outer
                // catch. There the raw response is read for a message instead.
                if(object.getString("data")!=null){
                    String desData = object.getString("data");
                    String decrypt = DES.decrypt(desData);
                    String decode = URLDecoder.decode(decrypt);
                    Log.e("tag","闪赔协议书解密之后");
                    try {
                        Gson gson = new Gson();
                        AgreementBean agreementBean = gson.fromJson(decode, AgreementBean.class);
                        if (agreementBean.getMessage().equals("success")&&agreementBean.getData()!=null) {
                            CCHUtil.instance.cch(mOkHttpUtils,"PA009022","",Cost.LicenseNo,"","闪赔赔偿协议书§NULL");
                            Intent mIntent;
                            if (agreementBean.getData().getRequestType().equals("001")){
                                mIntent = new Intent(this, AgreementActivity.class);
                            }else {
                                mIntent = new Intent(this, Agreement2Activity.class);
                            }
                            mIntent.putExtra("serinfo", agreementBean);
                            startActivity(mIntent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the decoded text doesn't parse as an agreement, it is read as plain
                        // JSON and its data string is shown as a toast. An empty string falls back
                        // to the "accident number does not exist" message.
                        try{
                            JSONObject objectAgain = new JSONObject(decode);
                            String content;
                            if (TextUtils.isEmpty(objectAgain.getString("data"))){
                                content = "事故号不存在，请稍后再试";
                            }else{
                                content = objectAgain.getString("data");
                            }
                            CCHUtil.instance.cch(mOkHttpUtils,"PA009022","失败",Cost.LicenseNo,"","闪赔赔偿协议书§"+content);
                            ToastUtils.showMessage(this, content);
                        }catch(Exception exe){
                            exe.printStackTrace();
                        }
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
                try{
                    // Same fallback as above, but on the undecrypted response, for when the
                    // decrypt or decode step itself failed.
                    JSONObject objectAgain = new JSONObject(ss);
                    String content;
                    if (TextUtils.isEmpty(objectAgain.getString("data"))){
                        content = "事故号不存在，请稍后再试";
                    }else{
                        content = objectAgain.getString("data");
                    }
                    CCHUtil.instance.cch(mOkHttpUtils,"PA009022","失败",Cost.LicenseNo,"","闪赔赔偿协议书§"+content);
                    ToastUtils.showMessage(this, content);
                }catch(JSONException exe){
                    exe.printStackTrace();
                }
            }


        }
    }
}
