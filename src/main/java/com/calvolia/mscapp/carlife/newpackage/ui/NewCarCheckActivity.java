/*
 * Shows and edits one vehicle's annual-inspection reminder: registration date, last inspection,
 * inspection type and next inspection, plus the remaining day count. initData fills the labels
 * from Intent extras, or, when opened with type JPushNewCarCheck, checks the plate against the
 * cached car list and asks HomeHttp for the record. Edits come from date pickers and a type picker
 * started for result. Each edit reveals the save icon, and saving sends an update or an insert
 * depending on mHaveCheckMsg. Replies come back through handleActionSuccess or handleActionError,
 * keyed by actionValue. The date fields captured at save time are reused in the analytics calls
 * made by those callbacks.
 */
package com.calvolia.mscapp.carlife.newpackage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.bean.CheckBean;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.view.CheckKindsActivity;
import com.calvolia.mscapp.carlife.newpackage.view.DatePickerDialog;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.personalview.PersonalNjtxTanActivity;
import com.calvolia.mscapp.carlife.utils.ConversionUtf8;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：(年检提醒界面)<br>
 */
public class NewCarCheckActivity extends BaseActivity {

    /**
     * Fields filled by the generated view binder. They must stay package-private and keep these
     * ids, or binding fails.
     */
    @Bind(R.id.title)
    TextView                   mTitle;
    @Bind(R.id.tv_tips)
    TextView                   mTvTips;
    @Bind(R.id.iv_title_back)
    ImageView                  mIvTitleBack;
    @Bind(R.id.check_day_num)
    TextView                   mCheckDayNum;
    @Bind(R.id.tv_register)
    TextView                   mTvRegister;
    @Bind(R.id.register_date)
    LinearLayout               mRegisterDate;
    @Bind(R.id.tv_last)
    TextView                   mTvLast;
    @Bind(R.id.last_check)
    LinearLayout               mLastCheck;
    @Bind(R.id.tv_kinds)
    TextView                   mTvKinds;
    @Bind(R.id.check_kinds)
    LinearLayout               mCheckKinds;
    @Bind(R.id.tv_next)
    TextView                   mTvNext;
    @Bind(R.id.next_check)
    LinearLayout               mNextCheck;
    @Bind(R.id.ll_nianjian)
    LinearLayout               mLlNianjian;
    @Bind(R.id.iv_nianjian_save)
    ImageView                  mIvNianjianSave;
    @Bind(R.id.tv_day_num)
    TextView                   mTvDayNum;
    @Bind(R.id.ll_tixing)
    LinearLayout               llTixing;
    @Bind(R.id.tv_tixing)
    TextView                   tvTixing;
    /**
     * Created lazily on the first 10080 reply and then reused.
     */
    private Gson               mGson;
    private HomeHttp           mHomeHttp;
    /**
     * True when the caller passed an existing record. It decides whether saving calls
     * updateVehiclefile or InsertVehiclefile, and whether the save icon starts hidden.
     */
    private boolean            mHaveCheckMsg;
    private String             mLastInspection;
    private String             mNextInspection;
    private String             mInspectionType;
    private String             mRegistrationDate;
    private String             mInspectionDate;
    private String             mCarownerCode;
    private String             mLicenseNo;
    private String             mKinds;
    /**
     * Set only when save passes validation and read later by the callbacks' analytics strings.
     * Before any save they are "", while mKinds is still null, so a record loaded from a push logs
     * "§§null§§NULL".
     */
    private String             nextDate      = "";
    private String             lastDate      = "";
    private String             registDate    = "";
    private boolean            isEdit        = false;
    /**
     * Request code that onActivityResult matches to recognise the inspection-type picker's reply.
     */
    private static final int   CHECKKIND     = 199;
    /**
     * Launch marker. The value JPushNewCarCheck switches on the cached-car check and the server
     * lookup, and it lets the 10080 reply overwrite the labels.
     */
    private String             type;

    /**
     * Binding must come before initView and initData, because both touch bound views straight
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_car_check);
        ButterKnife.bind(this);
        /*诸葛io*/
        ZhugeSDK.getInstance().init(this);
        initView();
        initData();
    }

    private void initView() {
        mTitle.setText("年检提醒");
        // Colours characters 0 to 3 of the layout's tip text. The text must be at least four
        // characters long, or setSpan throws.
        SpannableStringBuilder mBuilder = new SpannableStringBuilder(mTvTips.getText().toString());
        ForegroundColorSpan mSpan        = new ForegroundColorSpan(getResources().getColor(R.color.common_blue));
        mBuilder.setSpan(mSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTips.setText(mBuilder);

    }

    /**
     * Reads all extras, then takes one of two sources for the screen: the extras themselves, or a
     * server lookup when launched from a push.
     */
    private void initData() {
        /*埋点*/
        CCHUtil.instance.cch(mOkHttpUtils, "PA008008", "", "年检提醒§NULL");
        isEdit = false;
        mHomeHttp = new HomeHttp(this);
        type = getIntent().getStringExtra("type");
        mLicenseNo = getIntent().getStringExtra("licenseNo");
        mCarownerCode = getIntent().getStringExtra("carownerCode");
        mHaveCheckMsg = getIntent().getBooleanExtra("haveCheckMsg", false);
        mInspectionDate = getIntent().getStringExtra("InspectionDate");
        mRegistrationDate = getIntent().getStringExtra("RegistrationDate");
        mLastInspection = getIntent().getStringExtra("LastInspection");
        mInspectionType = getIntent().getStringExtra("InspectionType");
        mNextInspection = getIntent().getStringExtra("NextInspection");
        // With a record already present, the save icon stays hidden until an edit reveals it, and
        // the four labels take the extra strings as given.
        if (mHaveCheckMsg) {
            mIvNianjianSave.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(mInspectionDate)) {
                // InspectionDate is parsed as a signed day count. For example "-3" shows tvTixing
                // and hides the count row, while "15" writes 15 into mTvDayNum and shows llTixing.
                if (Integer.valueOf(mInspectionDate) < 0) {//过期了
                    tvTixing.setVisibility(View.VISIBLE);
                    llTixing.setVisibility(View.GONE);
                } else {
                    mTvDayNum.setText(mInspectionDate);
                    llTixing.setVisibility(View.VISIBLE);
                    tvTixing.setVisibility(View.GONE);
                }

            }
            mTvRegister.setText(mRegistrationDate);
            mTvLast.setText(mLastInspection);
            mTvKinds.setText(mInspectionType);
            mTvNext.setText(mNextInspection);
        } else {
            mIvNianjianSave.setVisibility(View.VISIBLE);
        }
        try {
            String licenseNo = getIntent().getStringExtra("licenseNo");
            // Only the push path checks that the plate belongs to a cached bound car; other
            // launches trust the extras.
            if (!TextUtils.isEmpty(type) && type.equals("JPushNewCarCheck")) {
                String carlist = PreferenceUtil.getInstance(this).getString("carlist_data", "");
                /*无法进行查询*/
                if (TextUtils.isEmpty(carlist)) {
                    ToastUtils.showMessage(this, "该车未绑定，添加绑定可体验消息提醒服务");
                    finish();
                }
                // A null parse result goes to the else branch, which toasts and finishes.
                // Malformed JSON throws JsonSyntaxException, caught below, which also finishes.
                ArrayList<InstanceDataBean> list= mOkHttpGson.fromJson(carlist, new TypeToken<List<InstanceDataBean>>(){}.getType());
                boolean isTrueCar=false;
                /*判断车辆是否存在其中,并且进行查询*/
                if(list!=null){
                    for (int i = 0; i < list.size(); i++) {
                        InstanceDataBean mData = list.get(i);
                        String carNo = mData.getLicenseNo();
                        // Each matching entry opens a loading dialog and starts a lookup, so a
                        // plate listed twice starts two. This lookup uses Contant.userCode, while
                        // reloads after saving use the carownerCode extra.
                        if (carNo.equals(licenseNo)) {
                            DialogUtils.createLoadingDialog(NewCarCheckActivity.this,"正在加载");
                            mHomeHttp.serachVehiclefile(mLicenseNo, Contant.userCode, NewCarCheckActivity.this);
                            isTrueCar=true;
                        }
                    }
                    if(!isTrueCar) {
                        ToastUtils.showMessage(this, "该车未绑定，添加绑定可体验消息提醒服务");
                        finish();
                    }
                }else{
                    ToastUtils.showMessage(this, "该车未绑定，添加绑定可体验消息提醒服务");
                    finish();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * One handler for all seven bound clicks, chosen by view id.
     */
    @OnClick({R.id.register_date, R.id.last_check, R.id.check_kinds, R.id.next_check, R.id.iv_nianjian_save, R.id
            .iv_title_back, R.id.chejian_tan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                // Result code 300 reaches the caller only through this back icon, not through the
                // system back key.
                setResult(300);
                finish();
                break;
            case R.id.register_date:
                // Mode 1 is passed unchanged to DatePickerDialog. The listener is set after
                // show(), so it must be in place before the user confirms a date.
                DatePickerDialog mChangeBirthDialog = new DatePickerDialog(this);
                mChangeBirthDialog.setDialogMode(1);
                mChangeBirthDialog.show();
                mChangeBirthDialog.setDatePickListener(new DatePickerDialog.OnDatePickListener() {

                    @SuppressWarnings("deprecation")
                    public void onClick(String yearString, String monthString, String dayString) {
                        String mMonth;
                        // Pads one-digit parts so the label reads yyyy-MM-dd, for example year
                        // 2020, month 3, day 5 gives 2020-03-05.
                        if (monthString.length() == 1) {
                            mMonth = "0" + monthString;
                        } else {
                            mMonth = monthString;
                        }
                        String mDay;
                        if (dayString.length() == 1) {
                            mDay = "0" + dayString;
                        } else {
                            mDay = dayString;
                        }
                        mTvRegister.setText(yearString + "-" + mMonth + "-" + mDay);
                        mIvNianjianSave.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.last_check:
                // Same flow as the registration picker, but writes the last-inspection label.
                DatePickerDialog mChangeBirthDialog1 = new DatePickerDialog(this);
                mChangeBirthDialog1.setDialogMode(1);
                mChangeBirthDialog1.show();
                mChangeBirthDialog1.setDatePickListener(new DatePickerDialog.OnDatePickListener() {

                    @SuppressWarnings("deprecation")
                    public void onClick(String yearString, String monthString, String dayString) {
                        String mMonth;
                        if (monthString.length() == 1) {
                            mMonth = "0" + monthString;
                        } else {
                            mMonth = monthString;
                        }
                        String mDay;
                        if (dayString.length() == 1) {
                            mDay = "0" + dayString;
                        } else {
                            mDay = dayString;
                        }
                        mTvLast.setText(yearString + "-" + mMonth + "-" + mDay);
                        mIvNianjianSave.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.check_kinds:
                Intent intent=new Intent(this, CheckKindsActivity.class);
                // The chosen type comes back in onActivityResult under CHECKKIND.
                startActivityForResult(intent, CHECKKIND);
                break;
            case R.id.next_check:
                // Same flow again, for the next-inspection label.
                DatePickerDialog mChangeBirthDialog2 = new DatePickerDialog(this);
                mChangeBirthDialog2.setDialogMode(1);
                mChangeBirthDialog2.show();
                mChangeBirthDialog2.setDatePickListener(new DatePickerDialog.OnDatePickListener() {

                    @SuppressWarnings("deprecation")
                    public void onClick(String yearString, String monthString, String dayString) {
                        String mMonth;
                        if (monthString.length() == 1) {
                            mMonth = "0" + monthString;
                        } else {
                            mMonth = monthString;
                        }
                        String mDay;
                        if (dayString.length() == 1) {
                            mDay = "0" + dayString;
                        } else {
                            mDay = dayString;
                        }
                        mTvNext.setText(yearString + "-" + mMonth + "-" + mDay);
                        mIvNianjianSave.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.iv_nianjian_save:
                // The saved values are read back from the labels, so anything a picker or the
                // extras wrote there is what gets sent.
                registDate = mTvRegister.getText().toString();
                lastDate = mTvLast.getText().toString();
                mKinds = mTvKinds.getText().toString();
                nextDate = mTvNext.getText().toString();

                // Each label still showing its placeholder prompt means nothing was picked. The
                // matching toast shows and the save stops, checked in the order registration,
                // last, type, next.
                if (registDate.equals("请选择注册日期")) {
                    ToastUtils.showMessage(this, "请选择注册日期");
                    return;
                }
                if (lastDate.equals("请选择上次年检日期")) {
                    ToastUtils.showMessage(this, "请选择上次年检日期");
                    return;
                }
                if (mKinds.equals("请选择年检类型")) {
                    ToastUtils.showMessage(this, "请选择年检类型");
                    return;
                }
                if (nextDate.equals("请选择下次年检日期")) {
                    ToastUtils.showMessage(this, "请选择下次年检日期");
                    return;
                }
                ZhugeSDK.getInstance().track(this,"V1_车主服务_年检提醒_保存");
                // An existing record is updated and a new one is inserted. Both pass an empty
                // string and the current user's code and name from Contant.
                if (mHaveCheckMsg) {
                    mHomeHttp.updateVehiclefile(registDate, lastDate, mKinds, nextDate, mLicenseNo, Contant.userCode, "", this, Contant.userName);
                } else {
                    mHomeHttp.InsertVehiclefile(registDate, lastDate, mKinds, nextDate, mLicenseNo, Contant.userCode, "", this, Contant.userName);
                }
                break;
            case R.id.chejian_tan:
                CCHUtil.instance.cch(mOkHttpUtils, "PA008010", "", mLicenseNo, "", "NULL");
                startActivity(new Intent(this, PersonalNjtxTanActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    public void handleActionSuccess(String actionValue, Object result) {
        super.handleActionSuccess(actionValue, result);
        String object = (String) result;
        Logger.json(object);   /**提交成功 ret：o**/
        try {
            JSONObject jsonObject = new JSONObject(object);
            // Every branch needs ret 0 and a data value that is not the text null. A missing data
            // key makes getString throw JSONException, which is caught at the bottom, so a failed
            // reply is dropped silently here.
            if (jsonObject.optInt("ret") == 0 && jsonObject.getString("data") != null && !jsonObject.getString("data").equals("null")) {
                switch (actionValue) {
                    case "10082":
                        ToastUtils.showMessage(this, "保存成功");
                        // After a 10082 or 10084 reply, the save is logged with the captured
                        // fields and the record is fetched again with mCarownerCode.
                        CCHUtil.instance.cch(mOkHttpUtils, "PA008009", "", ConversionUtf8.Utf8encode(mLicenseNo), "", registDate + "§" + lastDate + "§" + mKinds + "§" + nextDate +
                                "§NULL");
                        mHomeHttp.serachVehiclefile(mLicenseNo, mCarownerCode, this);
                        break;
                    case "72":
                        CCHUtil.instance.cch(mOkHttpUtils, "PA008009", "", ConversionUtf8.Utf8encode(mLicenseNo), "", registDate + "§" + lastDate + "§" + mKinds + "§" + nextDate +
                                "§未登录");
                        DialogUtils.showReLoginDialog(NewCarCheckActivity.this);
                        break;
                    case "10084":
                        ToastUtils.showMessage(this, "保存成功");
                        CCHUtil.instance.cch(mOkHttpUtils, "PA008009", "", ConversionUtf8.Utf8encode(mLicenseNo), "", registDate + "§" + lastDate + "§" + mKinds + "§" + nextDate +
                                "§NULL");
                        mHomeHttp.serachVehiclefile(mLicenseNo, mCarownerCode, this);
                        break;
                    case "10080":
                        DialogUtils.closeLoadingDialog(this);
                        if (mGson == null) {
                            mGson = new Gson();
                        }
                        // The record list is taken from the reply; an empty list skips the screen
                        // update.
                        CheckBean checkBean = mGson.fromJson(object, CheckBean.class);
                        List<CheckBean.DataBean> data = checkBean.getData();
                        if (data.isEmpty()) {
                            break;
                        }
                        // Only the last record in the list is shown.
                        CheckBean.DataBean dataBean = data.get(data.size() - 1);
                        mInspectionDate = dataBean.getInspectionDate();
                        // Same sign rule as initData: a negative day count switches to the expired
                        // text, otherwise the count is shown.
                        if(Integer.valueOf(mInspectionDate) < 0){//过期了
                            tvTixing.setVisibility(View.VISIBLE);
                            llTixing.setVisibility(View.GONE);
                        }else{
                            mTvDayNum.setText(mInspectionDate);
                            llTixing.setVisibility(View.VISIBLE);
                            tvTixing.setVisibility(View.GONE);
                        }

                        CCHUtil.instance.cch(mOkHttpUtils, "PA008009", "", ConversionUtf8.Utf8encode(mLicenseNo), "", dataBean.getRegistrationDate() + "§" + dataBean
                                .getLastInspection() + "§" +
                                dataBean.getInspectionType() + "§" + dataBean.getNextInspection() +
                                "§NULL");
                        // Only a push launch copies the server record into the labels and hides
                        // the save icon. Otherwise the labels keep the extras or the user's edits.
                        if(!TextUtils.isEmpty(type) && type.equals("JPushNewCarCheck")){
                            mTvRegister.setText(dataBean.getRegistrationDate());
                            mTvLast.setText(dataBean.getLastInspection());
                            mTvKinds.setText(dataBean.getInspectionType());
                            mTvNext.setText(dataBean.getNextInspection());
                            mIvNianjianSave.setVisibility(View.INVISIBLE);


                        }
                        break;

                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleActionError(String actionValue, Object result) {
        super.handleActionError(actionValue, result);
        // Closes any loading dialog opened by the push lookup. The error payload is cast to String
        // and shown as it is.
        DialogUtils.closeLoadingDialog(this);
        String object = (String) result;
        ToastUtils.showMessage(this, object);
        // Logs the failure with the fields captured at the last save, which are still "" and null
        // if no save happened yet.
        CCHUtil.instance.cch(mOkHttpUtils, "PA008009", "失败", ConversionUtf8.Utf8encode(mLicenseNo), "", registDate + "§" + lastDate + "§" + mKinds + "§" + nextDate +
                "§" + object);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. If data is null, the NullPointerException is caught and the
        // type label stays unchanged; otherwise the kind is shown, stored and the save icon is
        // revealed.
        if(requestCode==CHECKKIND){
            try {
                String kind=data.getStringExtra("kind");
                mTvKinds.setText(kind);
                mKinds=kind;
                mIvNianjianSave.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared jpushReceiverNoShowDialog flag to false whenever this screen is
        // destroyed.
        PreferenceUtil.getInstance(this).setBoolean("jpushReceiverNoShowDialog",false);
    }
}
