/*
 * Shows the accident report details carried in the launching intent and lets the user either leave
 * or submit them online, then reports the outcome. onCreate copies the extras into fields and text
 * views. onViewClicked opens a loading dialog and passes those fields, with mHandler, to
 * HomeHttp.submitInsure. A Message whose what is Macro.SUBMITINSURESUCCESS reaches
 * ConfirmReportHandler, which forwards it to submitInsureSuccess. That method closes the loading
 * dialog, parses the JSON reply, and shows either the report-number dialog or a toast with the
 * server's text.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.basebean.ConfirmReportBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

public class ConfirmReportActivity extends BaseActivity {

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
    @Bind(R.id.tv_no_report)
    TextView tvNoReport;
    @Bind(R.id.tv_online_report)
    TextView tvOnlineReport;
    @Bind(R.id.ll_no_online)
    LinearLayout llNoOnline;
    @Bind(R.id.tv_license_plate)
    TextView tvLicensePlate;
    /**
     * These fields are filled in onCreate and read again at submission and in the dialogs. They
     * keep their initial values, null or "", when the intent's type is not "ConfirmReport".
     */
    private String inInsurance;
    private String licensePlate;
    /**
     * onViewClicked treats an empty fPolicyNo as absent and falls back to sPolicyNo.
     */
    private String fPolicyNo = "";
    private String sPolicyNo = "";
    private String time;
    private String caseProvince;
    private String caseCity;
    private String caseTown;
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
    /**
     * Created on the first response in submitInsureSuccess and reused for later responses.
     */
    private Gson mGson;
    private HomeHttp mHomeHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_report);
        ButterKnife.bind(this);
        title.setText("请确认报案信息真实无误");
        // Registers this screen with ActivityUtil. Its popAllActivity is called when the user
        // leaves through the report dialog.
        ActivityUtil.pushActivtity(this);
        // submitInsure returns nothing here. Its outcome arrives through the mHandler passed to
        // it.
        this.mHomeHttp = new HomeHttp(this);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // Any other or missing type leaves every field unset and the text views as the layout
        // defines them.
        if (!TextUtils.isEmpty(type) && type.equals("ConfirmReport")) {
            inInsurance = intent.getStringExtra("inInsurance");
            licensePlate = intent.getStringExtra("licensePlate");
            fPolicyNo = intent.getStringExtra("fPolicyNo");
            sPolicyNo = intent.getStringExtra("sPolicyNo");
            time = intent.getStringExtra("time");
            caseProvince = intent.getStringExtra("caseProvince");
            caseCity = intent.getStringExtra("caseCity");
            caseTown = intent.getStringExtra("caseTown");
            provinceCity = intent.getStringExtra("provinceCity");
            place = intent.getStringExtra("place");
            whyInfo = intent.getStringExtra("whyInfo");
            damageSituationInfo = intent.getStringExtra("damageSituationInfo");
            outDangerSituationInfo = intent.getStringExtra("outDangerSituationInfo");
            reportNameInfo = intent.getStringExtra("reportNameInfo");
            reportPhoneInfo = intent.getStringExtra("reportPhoneInfo");
            identityInfo = intent.getStringExtra("identityInfo");
            drivingNameInfo = intent.getStringExtra("drivingNameInfo");
            drivingPhoneInfo = intent.getStringExtra("drivingPhoneInfo");
            // caseProvince, caseCity, caseTown and the two policy numbers are kept for the request
            // but are never shown.
            tvLicensePlate.setText(licensePlate);
            tvTime.setText(time);
            tvProvinceCity.setText(provinceCity);
            tvPlace.setText(place);
            tvWhyInfo.setText(whyInfo);
            tvDamageSituationInfo.setText(damageSituationInfo);
            tvOutDangerSituationInfo.setText(outDangerSituationInfo);
            tvReportNameInfo.setText(reportNameInfo);
            tvReportPhoneInfo.setText(reportPhoneInfo);
            tvIdentityInfo.setText(identityInfo);
            tvDrivingNameInfo.setText(drivingNameInfo);
            tvDrivingPhoneInfo.setText(drivingPhoneInfo);
        }
    }

    /**
     * The back icon and tv_no_report both only finish this screen; tv_online_report is the only
     * button that submits.
     */
    @OnClick({R.id.personal_ceter_back_iv, R.id.tv_no_report, R.id.tv_online_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.tv_no_report:
                finish();
                break;
            case R.id.tv_online_report:
                // The loading dialog opened here is closed only in submitInsureSuccess.
                DialogUtils.createLoadingDialog(this, "正在加载");
                // The values are read at click time, and the "" + prefix turns them into strings
                // for caseLon and caseLat.
                String caseLon = "" + Cost.startX;
                String caseLat = "" + Cost.startY;
                String time1 = time;
                // A time shorter than 17 characters gets ":00" appended, so a 16-character value
                // is sent as 19 characters. A value of 17 or more characters is sent unchanged.
                if (time.length() < 17) {
                    time1 = time + ":00";
                }
                String policyNo;
                // With fPolicyNo "" and sPolicyNo "B", "B" is sent; any non-empty fPolicyNo wins.
                if (fPolicyNo.isEmpty()) {
                    policyNo = sPolicyNo;
                } else {
                    policyNo = fPolicyNo;
                }
                // Spaces are stripped only for the request, so "AB 123" is sent as "AB123". The
                // field keeps its spaces for the later cch call and for MyClaimActivity.
                mHomeHttp.submitInsure(mHandler, licensePlate.replace(" ", ""), policyNo, time1, caseProvince, caseCity, caseTown, place, whyInfo, damageSituationInfo, outDangerSituationInfo,
                        reportNameInfo, reportPhoneInfo, identityInfo, drivingNameInfo, drivingPhoneInfo, caseLon, caseLat);
                break;

        }
    }

    /**
     * A field initializer, so the handler exists before onCreate runs and before any click can
     * pass it to submitInsure.
     */
    Handler mHandler = new ConfirmReportHandler(this);
    /**
     * Set only by a response with RESCODE "1" or "2"; they keep those values across later
     * responses.
     */
    private String yjpflag;
    private String insureno;

    /**
     * Static and holding only a weak reference, so a pending message does not keep a finished
     * activity reachable. Because it is built during activity construction on the main thread, it
     * processes messages on that thread's Looper.
     */
    private static class ConfirmReportHandler extends Handler {
        private WeakReference<ConfirmReportActivity> weakReference;

        private ConfirmReportHandler(ConfirmReportActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every other what value is ignored, so the loading dialog stays open unless a
            // SUBMITINSURESUCCESS message arrives.
            switch (msg.what) {

                // report submission result
                case Macro.SUBMITINSURESUCCESS:
                    weakReference.get().submitInsureSuccess(msg);
                    break;

            }

        }
    }

    private void submitInsureSuccess(Message msg) {
        // Runs first so the dialog closes on every path below, including the early returns and the
        // catch block.
        DialogUtils.closeLoadingDialog(this);
        String result = (String) msg.obj;
        if (mGson == null) {
            mGson = new Gson();
        }
        try {
            // A null result (Gson returns a null bean for it), malformed JSON, or a missing
            // message or RESCODE field all end in the catch block with the network-error toast.
            ConfirmReportBean confirmReportBean = mGson.fromJson(result, ConfirmReportBean.class);
            // Any message other than "success" ends silently, with no toast or dialog.
            if (confirmReportBean.getMessage().equals("success")) {
                if (confirmReportBean.getData() == null) {
                    return;
                }

                if (confirmReportBean.getData().equals("")) {
                    return;
                }
                ConfirmReportBean.DataBean data = confirmReportBean.getData();
                // RESCODE "1" and "2" both count as an accepted report. Any other code is a
                // refusal, and its RESDOC text is shown.
                if (data.getRESCODE().equals("1") || data.getRESCODE().equals("2")) {
                    insureno = data.getINSURENO();
                    yjpflag = data.getYJPFLAG();

                    // The parts are joined with "§": yjpflag "F" and insureno "N1" give
                    // "F§N1§NULL". A null part appears as the text null.
                    String format = yjpflag + "§" + insureno + "§" + "NULL";
                    // The accepted and refused branches use the same "PA009009" code. They differ
                    // in the second argument: "" here, "失败" below.
                    CCHUtil.instance.cch(mOkHttpUtils, "PA009009", "", licensePlate, insureno, format);

                    showReportDialog(insureno);


                } else {

                    // insureno is not updated in this branch, so it holds the number from an
                    // earlier accepted response or null. With no earlier success and RESDOC "E",
                    // str becomes "E§NULL§NULL".
                    String insurenoText = insureno;
                    if (TextUtils.isEmpty(insurenoText)) {
                        insurenoText = "NULL";
                    }
                    String flagText = yjpflag;
                    if (TextUtils.isEmpty(flagText)) {//如果yjpflag为空的情况
                        flagText = data.getRESDOC();
                    }

                    String str = flagText + "§" + insurenoText + "§" + "NULL";
                    CCHUtil.instance.cch(mOkHttpUtils, "PA009009", "失败", licensePlate, insureno, str);

                    ToastUtils.showMessage(this, data.getRESDOC());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showMessage(this, "网络异常请重新登录");
        }

    }
//报案成功需要跳转到一键赔的界面

    public void showConfirmReportDialog(String insureno, String yjpflag) {
        // Builds an offer dialog showing the report number. Accepting opens HasteClaimActivity;
        // declining falls back to showReportDialog with the same number.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.dialog_confirm_report_layout, null);
        TextView textView = (TextView) popView.findViewById(R.id.dialog_title_text);
        TextView texttv = (TextView) popView.findViewById(R.id.dialog_info_text);
        TextView dialog_Report_title_text = (TextView) popView.findViewById(R.id.dialog_Report_title_text);
        TextView insuretv = (TextView) popView.findViewById(R.id.dialog_insure_tv);
        TextView tv_dialog_cancel = (TextView) popView.findViewById(R.id.tv_dialog_cancel);
        final Dialog dialog = DialogShow.showDialog(this, popView, Gravity.CENTER);
        dialog_Report_title_text.setText(insureno); //报案号

        String text = "您的情况符合一键赔模式,最快5分钟完成赔付,是否进入";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_blue));
        // Colors offsets 6 up to 9, exclusive, which are the three characters "一键赔". The fixed
        // offsets must move if the text before them changes.
        builder.setSpan(redSpan, 6, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        texttv.setText(builder);


        insuretv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //报案关闭上个界面，可以跳转ReportActivity
                ReportActivity reportActivity = ReportActivity.getInstanceContext();
                // Finishes the ReportActivity instance returned by getInstanceContext as well as
                // this screen. Only reportPhoneInfo is carried to HasteClaimActivity.
                reportActivity.finish();

                Intent intent = new Intent(ConfirmReportActivity.this, HasteClaimActivity.class);
                intent.putExtra("type", "HasteClaim");
                intent.putExtra("reportPhoneInfo", reportPhoneInfo);
                startActivity(intent);
                finish();
                dialog.cancel();
            }
        });


        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining still shows the report-number dialog before this dialog is cancelled.
                showReportDialog(insureno);
                dialog.cancel();
            }
        });

        dialog.show();
    }

    //报案提示框
    public void showReportDialog(String insureno) {
        // Shows the accepted report number with a notice. Its one button leads to MyClaimActivity.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.dialog_report_layout, null);
        TextView textView = (TextView) popView.findViewById(R.id.dialog_title_text);
        TextView texttv = (TextView) popView.findViewById(R.id.dialog_info_text);
        TextView insuretv = (TextView) popView.findViewById(R.id.dialog_insure_tv);
        TextView dialog_Report_title_text = (TextView) popView.findViewById(R.id.dialog_Report_title_text);

        final Dialog dialog = DialogShow.showDialog(this, popView, Gravity.CENTER);
        String text = "您可在我的理赔中查看案件最新进展,稍后查勘小哥会与您联系!";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_blue));
        // The colored range starts at "后" and stops just before "会". Both characters must stay in
        // the text with "后" first: a missing one makes indexOf return -1, and setSpan rejects that
        // range.
        builder.setSpan(redSpan, text.indexOf("后"), text.indexOf("会"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        texttv.setText(builder);

        dialog_Report_title_text.setText(insureno); //报案号

        insuretv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //关闭所有的Activtity,进入我的理赔
                Intent intent = new Intent(ConfirmReportActivity.this, MyClaimActivity.class);
                // MyClaimActivity receives the plate with its spaces and both policy numbers, not
                // the single number chosen for submission.
                intent.putExtra("type", "ConfirmReportMyClaim");
                intent.putExtra("licenseNo", licensePlate);
                intent.putExtra("fPolicyNo", fPolicyNo);
                intent.putExtra("sPolicyNo", sPolicyNo);
                startActivity(intent);

                // popAllActivity runs after startActivity, so MyClaimActivity is already requested
                // before ActivityUtil acts on the activities registered through pushActivtity,
                // this one included.
                ActivityUtil.popAllActivity();

                dialog.cancel();
            }
        });

        dialog.show();
    }
}
