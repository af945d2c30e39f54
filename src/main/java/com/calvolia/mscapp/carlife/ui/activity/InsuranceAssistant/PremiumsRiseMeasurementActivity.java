/*
 * Runs a premium-rise estimate screen. The user enters a commercial premium, picks a claim-free
 * history and a current-policy claim count from bottom wheels, and taps trial to send them through
 * HomeHttp. A yes/no radio pair sets yes_or_no to "BJXM" or "OTHER" and swaps the labels held by
 * the wheel lists mList and mList1. The trial step turns the picked labels into HISTORYn and
 * THISYEARn codes by substring tests before sending. Results come back as messages to mHandler,
 * which parses the JSON, shows the range and reveals llClickTrial; tv_online_report can then hand
 * the codes and range back with result code 1129 and close.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.basebean.PremiumsRiseMeasurementBean;
import com.calvolia.mscapp.carlife.basebean.TypeBean;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.utils.TimeCityUtils;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 页面功能描述：保费上浮测算
 */

public class PremiumsRiseMeasurementActivity extends BaseActivity {

    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.iv_yes)
    ImageView ivYes;
    @Bind(R.id.iv_no)
    ImageView ivNo;
    @Bind(R.id.tv_commercial_insurance_premium_this_year)
    TextView tvCommercialInsurancePremiumThisYear;
    @Bind(R.id.tv_commercial_insurance_cost)
    EditText tvCommercialInsuranceCost;
    @Bind(R.id.et_historical_situation_danger)
    TextView etHistoricalSituationDanger;
    @Bind(R.id.iv_historical_situation_danger)
    ImageView ivHistoricalSituationDanger;
    @Bind(R.id.et_policy_report_number)
    TextView etPolicyReportNumber;
    @Bind(R.id.iv_policy_report_number)
    ImageView ivPolicyReportNumber;
    @Bind(R.id.bt_trial)
    Button btTrial;
    @Bind(R.id.tv_premium_amplitude)
    TextView tvPremiumAmplitude;
    @Bind(R.id.tv_no_report)
    TextView tvNoReport;
    @Bind(R.id.tv_online_report)
    TextView tvOnlineReport;
    @Bind(R.id.ll_no_online)
    LinearLayout llNoOnline;
    @Bind(R.id.ll_click_trial)
    LinearLayout llClickTrial;
    @Bind(R.id.rl_historical_situation_danger)
    RelativeLayout rlHistoricalSituationDanger;
    @Bind(R.id.rl_policy_report_number)
    RelativeLayout rlPolicyReportNumber;
    /**
     * Read from the "type" extra in initData. When it is empty or "InsuranceAssistant", tapping
     * tv_online_report sets a result before finishing; otherwise the screen only closes.
     */
    private String type;//类型
    /**
     * These hold the trimmed input texts captured at the last trial tap. The handler reuses them
     * in its report string, so the report describes the request whose answer is arriving.
     */
    private String mCommercialInsuranceCost;
    /**
     * The new codes are what gets sent to the server and returned to the caller. They start as "",
     * so tapping tv_online_report before any trial returns empty strings.
     */
    private String mHistoricalSituationDanger, newPolicyReportNumber = "", newHistoricalSituationDanger = "";
    private String mPolicyReportNumber;
    /**
     * Holds the "start — end元" text from the last successful estimate; for example, 100 and 300
     * give "100 — 300元". It stays "" until then and goes into failure reports as it is.
     */
    private String RangePremium = "";

    /**
     * Holds "OTHER" at start and after iv_no, or "BJXM" after iv_yes. It is sent with the request
     * and reported as 是 when it contains "BJXM", else 否.
     */
    private String yes_or_no = "OTHER";

    /**
     * These are wheel labels that the trial step parses back by substring, so editing any text
     * here changes the code sent. HISTORY6's label contains "3年" and therefore maps to HISTORY3.
     */
    private String HISTORY6 = "连续3年及以上未出险";
    private String HISTORY5 = "连续5年及以上未出险";
    private String HISTORY4 = "连续4年未出险";
    private String HISTORY3 = "连续3年未出险";
    private String HISTORY2 = "连续2年未出险";
    private String HISTORY1 = "连续1年未出险";
    private String HISTORY0 = "新车/过户/上年有出险记录";
    /**
     * THISYEAR11's label contains "5", so the digit chain first yields THISYEAR5. Only the final
     * exact equals test turns it into THISYEAR11.
     */
    private String THISYEAR11 = "已报案5次或5次以上";
    private String THISYEAR10 = "已报案10次或10次以上";
    private String THISYEAR9 = "已报案9次";
    private String THISYEAR8 = "已报案8次";
    private String THISYEAR7 = "已报案7次";
    private String THISYEAR6 = "已报案6次";
    private String THISYEAR5 = "已报案5次";
    private String THISYEAR4 = "已报案4次";
    private String THISYEAR3 = "已报案3次";
    private String THISYEAR2 = "已报案2次";
    private String THISYEAR1 = "已报案1次";
    private String THISYEAR0 = "已报案0次";

    /**
     * mList backs the history wheel and mList1 the claim-count wheel. Each TypeBean pairs an index
     * with a label, and the wheel callbacks read the label at the chosen position.
     */
    private ArrayList<TypeBean> mList;
    private ArrayList<TypeBean> mList1;

    private Gson mGson;
    private HomeHttp mHomeHttp;

    /**
     * Created with Handler's no-argument constructor on the thread that builds the activity, so
     * handleMessage runs there and can touch views. It is handed to HomeHttp in the trial step.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.PREMIUMSRISEMEASUREMENTSUCCESS://保费测算成功
                    // The loading dialog opened at the trial tap is closed first, so it goes away
                    // even when parsing then fails.
                    DialogUtils.closeLoadingDialog(PremiumsRiseMeasurementActivity.this);
                    String result = (String) msg.obj;
                    // Gson is created on the first success message and kept for later trials.
                    if (null == mGson) {
                        mGson = new Gson();
                    }
                    try {
                        PremiumsRiseMeasurementBean motorcycleDetactionBean = mGson.fromJson(result, PremiumsRiseMeasurementBean.class);
                        // The screen updates only for a message of exactly "success" with non-null
                        // data; any other message leaves the previous range shown. A null message
                        // or malformed JSON throws and lands in the catch below.
                        if (motorcycleDetactionBean.getMessage().equals("success")) {
                            if (motorcycleDetactionBean.getData() != null && !motorcycleDetactionBean.getData().equals("")) {
                                PremiumsRiseMeasurementBean.DataBean bean = motorcycleDetactionBean.getData();
                                //配置上浮范围
                                RangePremium = bean.getStartRangePremium() + " — " + bean.getEndRangePremium() + "元";
                                // Reports event PA009016 with an empty status and a §-joined
                                // record: 是/否, premium, history label, count label, range, then
                                // NULL. The failure paths send the same fields with 失败 and the
                                // reason in the last slot.
                                CCHUtil.instance.cch(mOkHttpUtils, "PA009016", "", (yes_or_no.contains("BJXM") ? "是" : "否") + "§" + mCommercialInsuranceCost + "§" + mHistoricalSituationDanger + "§" + mPolicyReportNumber + "§" + RangePremium + "§NULL");
                                llClickTrial.setVisibility(View.VISIBLE);
                                tvPremiumAmplitude.setText(RangePremium);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse error is shown with this fixed text, not the exception
                        // message. RangePremium in the report still holds the previous range or
                        // "".
                        String reason = "网络异常请重新登录";
                        CCHUtil.instance.cch(mOkHttpUtils, "PA009016", "失败", (yes_or_no.contains("BJXM") ? "是" : "否") + "§" + mCommercialInsuranceCost + "§" + mHistoricalSituationDanger + "§" + mPolicyReportNumber + "§" + RangePremium + "§" + reason);
                        ToastUtils.showMessage(PremiumsRiseMeasurementActivity.this, reason);
                    }
                    break;
                case Macro.PREMIUMSRISEMEASUREMENTFAILED://保费测算失败
                    DialogUtils.closeLoadingDialog(PremiumsRiseMeasurementActivity.this);
                    String fail = (String) msg.obj;
                    // A null or empty failure text is replaced by the same fixed message, so the
                    // toast and report are never blank.
                    fail = TextUtils.isEmpty(fail) ? "网络异常请重新登录" : fail;
                    CCHUtil.instance.cch(mOkHttpUtils, "PA009016", "失败", (yes_or_no.contains("BJXM") ? "是" : "否") + "§" + mCommercialInsuranceCost + "§" + mHistoricalSituationDanger + "§" + mPolicyReportNumber + "§" + RangePremium + "§" + fail);
                    ToastUtils.showMessage(PremiumsRiseMeasurementActivity.this, fail);
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks views up in this layout.
        // bind must in turn run before title.setText uses a bound field.
        setContentView(R.layout.activity_premiums_rise_measurement);
        ButterKnife.bind(this);
        title.setText("保费上浮测算");
        // mHomeHttp must exist before any trial tap. initData then fills both wheel lists for the
        // initial OTHER state.
        mHomeHttp = new HomeHttp(this);
        initData();
        // Reports entry to the screen as event PA009015.
        CCHUtil.instance.cch(mOkHttpUtils, "PA009015", "", "保费上浮测算§NULL");
    }

    /**
     * Creates both lists and fills the premium field from the "sumPremium" extra when that is
     * non-empty. The initial lists hold four history options ending with HISTORY6 and six count
     * options ending with THISYEAR11.
     */
    private void initData() {
        mList = new ArrayList<>();
        mList1 = new ArrayList<>();
        final Intent intent = getIntent();
        type = intent.getStringExtra("type");
        intent.getStringExtra("inInsurance");
        String sumPremium = intent.getStringExtra("sumPremium");
        if (!TextUtils.isEmpty(sumPremium)) {
            tvCommercialInsuranceCost.setText(sumPremium);
        }
        mList.add(new TypeBean(0, HISTORY0));
        mList.add(new TypeBean(1, HISTORY1));
        mList.add(new TypeBean(2, HISTORY2));
        mList.add(new TypeBean(3, HISTORY6));
        mList1.add(new TypeBean(0, THISYEAR0));
        mList1.add(new TypeBean(1, THISYEAR1));
        mList1.add(new TypeBean(2, THISYEAR2));
        mList1.add(new TypeBean(3, THISYEAR3));
        mList1.add(new TypeBean(4, THISYEAR4));
        mList1.add(new TypeBean(5, THISYEAR11));
    }

    @OnClick({R.id.personal_ceter_back_iv, R.id.iv_yes, R.id.iv_no, R.id.bt_trial, R.id.tv_no_report, R.id.tv_online_report, R.id.ll_no_online, R.id.rl_historical_situation_danger, R.id.rl_policy_report_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            // Switching to BJXM clears both picked labels, since an old label may be absent from
            // the new lists. It then rebuilds them with six history options, HISTORY0 to HISTORY5,
            // and eleven count options, THISYEAR0 to THISYEAR10.
            case R.id.iv_yes://yes
            {
                etHistoricalSituationDanger.setText("");
                etPolicyReportNumber.setText("");
                yes_or_no = "BJXM";
                ivYes.setImageResource(R.drawable.car_radio_ok);
                ivNo.setImageResource(R.drawable.car_radio_no);
                mList.clear();
                mList.add(new TypeBean(0, HISTORY0));
                mList.add(new TypeBean(1, HISTORY1));
                mList.add(new TypeBean(2, HISTORY2));
                mList.add(new TypeBean(3, HISTORY3));
                mList.add(new TypeBean(4, HISTORY4));
                mList.add(new TypeBean(5, HISTORY5));

                mList1.clear();
                mList1.add(new TypeBean(0, THISYEAR0));
                mList1.add(new TypeBean(1, THISYEAR1));
                mList1.add(new TypeBean(2, THISYEAR2));
                mList1.add(new TypeBean(3, THISYEAR3));
                mList1.add(new TypeBean(4, THISYEAR4));
                mList1.add(new TypeBean(5, THISYEAR5));
                mList1.add(new TypeBean(6, THISYEAR6));
                mList1.add(new TypeBean(7, THISYEAR7));
                mList1.add(new TypeBean(8, THISYEAR8));
                mList1.add(new TypeBean(9, THISYEAR9));
                mList1.add(new TypeBean(10, THISYEAR10));
            }
            break;
            case R.id.iv_no://no
            {
                // Switching to OTHER clears the picks and restores four history options ending
                // with HISTORY6. The count list gets six options, THISYEAR0 to THISYEAR5.
                etHistoricalSituationDanger.setText("");
                etPolicyReportNumber.setText("");
                yes_or_no = "OTHER";
                ivNo.setImageResource(R.drawable.car_radio_ok);
                ivYes.setImageResource(R.drawable.car_radio_no);
                mList.clear();
                mList.add(new TypeBean(0, HISTORY0));
                mList.add(new TypeBean(1, HISTORY1));
                mList.add(new TypeBean(2, HISTORY2));
                mList.add(new TypeBean(3, HISTORY6));

                mList1.clear();
                mList1.add(new TypeBean(0, THISYEAR0));
                mList1.add(new TypeBean(1, THISYEAR1));
                mList1.add(new TypeBean(2, THISYEAR2));
                mList1.add(new TypeBean(3, THISYEAR3));
                mList1.add(new TypeBean(4, THISYEAR4));
                mList1.add(new TypeBean(5, THISYEAR5));
            }
            break;

            case R.id.bt_trial://试算
                // Inputs are read and trimmed at tap time. Each empty field stops the trial with
                // its own toast before any dialog or request.
                mCommercialInsuranceCost = tvCommercialInsuranceCost.getText().toString().trim();
                mHistoricalSituationDanger = etHistoricalSituationDanger.getText().toString().trim();
                mPolicyReportNumber = etPolicyReportNumber.getText().toString().trim();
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
                // The history label becomes a code through independent contains tests, and the
                // last match wins. For example, "连续2年未出险" hits only "2年" and gives HISTORY2. A
                // label that matches nothing keeps the code left by the previous trial.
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
                // Counts use single digits the same way, and the last match wins: "已报案4次" gives
                // THISYEAR4. "已报案10次或10次以上" matches "0" and then "1", and the 已报案10次 test below
                // makes it THISYEAR10.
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
                // Needs an exact match, so it fires only for a label equal to THISYEAR11.
                if (mPolicyReportNumber.equals(THISYEAR11)) {
                    newPolicyReportNumber = "THISYEAR11";
                }
                // The dialog opens before the request, and mHandler closes it on either result
                // message.
                DialogUtils.createLoadingDialog(this, "正在加载");
                // The premium goes out as raw text while the history and count go out as mapped
                // codes; the labels stay in the m fields for reporting.
                mHomeHttp.getSearchEstimatedpremium(mHandler, mCommercialInsuranceCost, newHistoricalSituationDanger, newPolicyReportNumber, yes_or_no);
                break;
            case R.id.rl_historical_situation_danger://历史出险情况
                // Any open keyboard is dismissed first so it does not sit over the bottom wheel.
                hideSoftInputView();
                TimeCityUtils.alertBottomWheelOption(this, mList, new TimeCityUtils.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        // The callback indexes mList as it stands when the user confirms; only
                        // iv_yes and iv_no rebuild it.
                        etHistoricalSituationDanger.setText(mList.get(postion).getName());
                    }
                });
                break;
            case R.id.rl_policy_report_number://保单已报案次数
                hideSoftInputView();
                TimeCityUtils.alertBottomWheelOption(this, mList1, new TimeCityUtils.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        // Stores the label, not the index; the trial step later turns it into a
                        // THISYEAR code.
                        etPolicyReportNumber.setText(mList1.get(postion).getName());
                    }
                });
                break;
            case R.id.tv_online_report:
                // Returns the codes and range from the last trial under result code 1129 when type
                // is empty or InsuranceAssistant. The screen closes in every case.
                if (TextUtils.isEmpty(type) || type.equals("InsuranceAssistant")) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("PolicyReportNumber", newPolicyReportNumber);
                    intent1.putExtra("HistoricalSituationDanger", newHistoricalSituationDanger);
                    intent1.putExtra("RangePremium", RangePremium);
                    setResult(1129, intent1);
                }
                finish();
                break;
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputView() {
        // Hides the keyboard only when softInputMode is not STATE_HIDDEN and some view has focus,
        // using that view's window token. With no focused view nothing happens. Exceptions are
        // printed and swallowed, so the picker still opens.
        try {
            InputMethodManager ll = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (getCurrentFocus() != null) {
                    ll.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
