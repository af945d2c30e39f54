/*
 * Shows the details and progress of one reprint appointment. initData reads licenseNo and policyno
 * from the launching intent and posts them together with the owner code. When the response has ret
 * 0, the parsed RecordDetailBean is stored in bean, its fields fill the text views, and showState
 * colours the progress steps from the appointment track. The stored bean is read again by
 * alertInfo, which forwards its fields to SupplementInsuranceActivity and closes this screen.
 * Other buttons copy the express number to the clipboard or open the record list.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.ExtendBaseActivity;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.bean.base.ResultInnerBean;
import com.calvolia.mscapp.carlife.newpackage.bean.supplement.AppointmentTrack;
import com.calvolia.mscapp.carlife.newpackage.bean.supplement.RecordDetailBean;
import com.calvolia.mscapp.carlife.newpackage.map.ToastUtil;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Packagename:com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance
 * Description:补打信息
 */
public class SupplementRecordInfoActivity extends ExtendBaseActivity implements View.OnClickListener, OkHttpUtils.OkHttpCallback {
    private RelativeLayout rlAlert;
    private ImageView ivPaper;
    private TextView tvInsuranceType;
    private ImageView ivBack;
    private TextView tvInsuranceCode;
    private TextView tvInsuranceDeadLine;
    private TextView tvCurierPhone;
    private TextView tvExpressFormCopy;
    private TextView tvCurierName;
    private TextView tvExpressFormNum;
    private TextView tvCarCode;
    private TextView tvUserName;
    private TextView tvInsurancePhone;
    private TextView tvTitle;
    private TextView tvSendTime;
    private TextView tvAddress;
    private TextView tvRemark;
    private ImageView ivCheck;
    private ImageView ivFinish;
    private LinearLayout llExpressForm;
    private LinearLayout llCourier;
    private TextView tvAlert;
    private TextView tvPhone;
    private TextView tvMyRecord;
    private ImageManager imageManager;
    private TextView tvPushTime;
    private TextView tvCheck;
    private TextView tvSendFinish;
    private TextView tvCheckTime;
    private TextView tvSendFinishTime;
    private View vPushLine;
    private View vPushCheck;
    /**
     * Null until a response with ret 0 reaches setData; showState and alertInfo read it.
     */
    private RecordDetailBean bean;
    /**
     * Set in setData before showState runs, because the check and finish step methods colour views
     * with it.
     */
    private int selectedColor;
    /**
     * Track state codes, compared by string equality in showState: submission is "1", check is "2"
     * and finish is "0".
     */
    private static final String FINISH = "0";
    private static final String SUBMISSION = "1";
    private static final String CHECK = "2";
    //获取剪贴板管理器：
    private ClipboardManager cm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sup_record_info;
    }

    @Override
    protected void initView() {
        ivPaper = findViewById(R.id.iv_paper);
        ivBack = findViewById(R.id.iv_back);
        ivCheck = findViewById(R.id.iv_check);
        ivFinish = findViewById(R.id.iv_finish);
        tvAlert = findViewById(R.id.tv_alert);
        tvRemark = findViewById(R.id.tv_remark);
        tvAddress = findViewById(R.id.tv_address);
        tvSendTime = findViewById(R.id.tv_send_time);
        tvInsurancePhone = findViewById(R.id.tv_insurance_phone);
        tvUserName = findViewById(R.id.tv_user_name);
        tvCarCode = findViewById(R.id.tv_car_code);
        tvInsuranceDeadLine = findViewById(R.id.tv_insurance_dead_line);
        tvInsuranceCode = findViewById(R.id.tv_insurance_code);
        tvInsuranceType = findViewById(R.id.tv_insurance_type);
        tvCurierPhone = findViewById(R.id.tv_curier_phone);
        tvExpressFormCopy = findViewById(R.id.tv_express_form_copy);
        tvCurierName = findViewById(R.id.tv_curier_name);
        tvExpressFormNum = findViewById(R.id.tv_express_form_num);
        tvTitle = findViewById(R.id.tv_title);
        tvPhone = findViewById(R.id.tv_phone);
        tvMyRecord = findViewById(R.id.tv_my_record);
        tvPushTime = findViewById(R.id.tv_push_time);
        tvCheck = findViewById(R.id.tv_check);
        tvCheckTime = findViewById(R.id.tv_check_time);
        tvSendFinish = findViewById(R.id.tv_send_finish);
        tvSendFinishTime = findViewById(R.id.tv_send_finish_time);
        vPushLine = findViewById(R.id.v_push_line);
        vPushCheck = findViewById(R.id.v_push_check);
        llExpressForm = findViewById(R.id.ll_express_form);
        llCourier = findViewById(R.id.ll_courier);
        rlAlert = findViewById(R.id.rl_alert);
    }

    @Override
    protected void init() {
        mOkHttpUtils = new OkHttpUtils(this, this);
        // Created only when absent, so running init again reuses the existing loader and clipboard
        // manager.
        if (imageManager == null) {
            imageManager = new ImageManager(this);
        }
        if (null == cm) {
            cm = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        }
        tvTitle.setText("补打详情");
    }

    @Override
    protected void bindListener() {
        ivBack.setOnClickListener(this);
        tvAlert.setOnClickListener(this);
        tvExpressFormCopy.setOnClickListener(this);
        tvMyRecord.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // If the launcher did not supply these extras they are null; they are sent under the
        // lowercase parameter names below.
        String licenseno = intent.getStringExtra("licenseNo");
        String policyno = intent.getStringExtra("policyno");
        // The user's phone comes from the base class, not from the detail response.
        tvPhone.setText(getUserPhone());
        mOkHttpMap.clear();
        mOkHttpMap.put("carownercode", getCarOwnerCode());
        mOkHttpMap.put("licenseno", licenseno);
        mOkHttpMap.put("policyno", policyno);
        mOkHttpUtils.okHttpPost(0, "http://api.example:18686/rest/appointment/searchAppointmentDetail", "保单详情", mOkHttpMap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_alert:
                alertInfo();
                break;
            case R.id.tv_express_form_copy:  //复制运输单号
                // Copies whatever the number view currently shows, with no clip label.
                cm.setPrimaryClip(ClipData.newPlainText(null, tvExpressFormNum.getText().toString()));
                break;
            case R.id.tv_my_record:
                // Opens the record list while leaving this screen on the back stack.
                Intent intent = new Intent(this, SupplementRcordActivit.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onOkHttpError(String actionName, Exception e) {
        // Only a toast is shown on failure; the views keep their layout defaults.
        ToastUtil.show(this, "获取信息失败");
    }

    @Override
    public void onOkHttpSuccess(String actionName, String response) {
        try {
            Type type = new TypeToken<ResultInnerBean<RecordDetailBean>>() {
            }.getType();
            // This local bean hides the field of the same name; the field is assigned only inside
            // setData.
            ResultInnerBean<RecordDetailBean> bean = (ResultInnerBean<RecordDetailBean>) mOkHttpGson.fromJson(response, type);
            // A ret of 0 counts as success. Any other value shows the not-found toast, and a parse
            // failure or a null response object falls through to the catch block.
            if (bean.getRet() == 0) {
                RecordDetailBean recordDetailBean = bean.getData();
                setData(recordDetailBean);
            } else {
                ToastUtil.show(this, "未查询到数据");
            }
        } catch (Exception e) {
            ToastUtil.show(this, "查询失败");
        }
    }

    /**
     * 设置信息
     *
     * @param recordDetailBean
     */
    private void setData(RecordDetailBean recordDetailBean) {
        this.bean = recordDetailBean;
        tvInsuranceType.setText(recordDetailBean.getRiskname());
        tvInsuranceCode.setText("保单号:" + recordDetailBean.getPolicyno());
        tvInsuranceDeadLine.setText(recordDetailBean.getGuaranteeinterval());
        tvCarCode.setText(recordDetailBean.getLicenseno());
        tvUserName.setText(recordDetailBean.getUsername());
        tvInsurancePhone.setText(recordDetailBean.getMobile());
        tvSendTime.setText(recordDetailBean.getAppointmenttime());
        // The parts are joined with no separator, so province "A", city "B", area "C" and address
        // "D" display as "ABCD", and any null part appears as the text "null".
        tvAddress.setText(recordDetailBean.getProvincename() + recordDetailBean.getCityname() + recordDetailBean.getAreasname() + recordDetailBean.getAddress());
        tvRemark.setText(recordDetailBean.getRemark());
        tvCurierName.setText(recordDetailBean.getOperator());
        tvCurierPhone.setText(recordDetailBean.getOperatortelephone());
        // The express number is blanked rather than filled from the response.
        tvExpressFormNum.setText("");
        imageManager.loadUrlImage(recordDetailBean.getImgurl(), ivPaper);
        // Fetched here, before showState, so that the step methods have the highlight colour
        // ready.
        selectedColor = this.getResources().getColor(R.color.colorFF8A00);
        showState();
    }

    private void showState() {
        try {
            // Sets a baseline first: the courier, express and alert sections are hidden and the
            // check and finish times are invisible. The track entries below then make the times
            // they reach visible again.
            llCourier.setVisibility(View.GONE);
            llExpressForm.setVisibility(View.GONE);
            rlAlert.setVisibility(View.GONE);
            tvCheckTime.setVisibility(View.INVISIBLE);
            tvSendFinishTime.setVisibility(View.INVISIBLE);

            // A null track list throws here, and the catch below only logs it, leaving the
            // baseline state. Entries can arrive in any order because each state writes only its
            // own views; if a state appears twice, the last entry's time is the one shown.
            List<AppointmentTrack> flowList = bean.getAppointmentTrack();
            //渲染流程记录
            for (AppointmentTrack appointmentTrack : flowList) {
                if (appointmentTrack.getState().equals(SUBMISSION)) {
                    showStateSubmission(appointmentTrack);
                }
                if (appointmentTrack.getState().equals(CHECK)) {
                    showStateCheck(appointmentTrack);
                }
                if (appointmentTrack.getState().equals(FINISH)) {
                    showStateFinish(appointmentTrack);
                }
            }

        } catch (Exception e) {
            Log.e("SupplementRecord", e.toString());
        }
    }

    private void showStateSubmission(AppointmentTrack appointmentTrack) {
        // Only timestamps longer than 16 characters are shown. A value shaped yyyy-MM-dd HH:mm:ss
        // (19 characters) is cut to its first 16 characters and displayed as yyyy.MM.dd HH:mm,
        // while a value of exactly 16 characters or fewer shows as empty.
        if (!TextUtils.isEmpty(appointmentTrack.getCreatetime()) && appointmentTrack.getCreatetime().length() > 16) {
            tvPushTime.setText(appointmentTrack.getCreatetime().substring(0, 16).replaceAll("-", "."));
        } else {
            tvPushTime.setText("");
        }
    }

    private void showStateCheck(AppointmentTrack appointmentTrack) {
        if (!TextUtils.isEmpty(appointmentTrack.getCreatetime()) && appointmentTrack.getCreatetime().length() > 16) {
            tvCheckTime.setText(appointmentTrack.getCreatetime().substring(0, 16).replaceAll("-", "."));
        } else {
            tvCheckTime.setText("");
        }
        //颜色修改
        vPushLine.setBackgroundColor(selectedColor);
        tvCheck.setTextColor(selectedColor);
        ivCheck.setImageDrawable(getResources().getDrawable(R.drawable.ico_check));
        tvCheckTime.setVisibility(View.VISIBLE);
    }

    private void showStateFinish(AppointmentTrack appointmentTrack) {
        if (!TextUtils.isEmpty(appointmentTrack.getCreatetime()) && appointmentTrack.getCreatetime().length() > 16) {
            tvSendFinishTime.setText(appointmentTrack.getCreatetime().substring(0, 16).replaceAll("-", "."));
        } else {
            tvSendFinishTime.setText("");
        }
        //颜色修改
        tvSendFinish.setTextColor(selectedColor);
        // Colours the line leading into the finish step, which marks delivery as complete.
        vPushCheck.setBackgroundColor(selectedColor);
        tvSendFinishTime.setVisibility(View.VISIBLE);
        ivFinish.setImageDrawable(getResources().getDrawable(R.drawable.ico_send_finish));
    }

    /**
     * Requires bean to have been set by a successful response. The sendTime extra is taken from
     * updatetime, not appointmenttime, and the current screen is finished so that going back skips
     * it.
     */
    private void alertInfo() {
        Intent intent = new Intent(this, SupplementInsuranceActivity.class);
        intent.putExtra("licenseNo", bean.getLicenseno());
        intent.putExtra("riskname", bean.getRiskname());
        intent.putExtra("policyno", bean.getPolicyno());
        intent.putExtra("guaranteeinterval", bean.getGuaranteeinterval());
        intent.putExtra("remark", bean.getRemark());
        intent.putExtra("sendTime", bean.getUpdatetime());
        intent.putExtra("imgurl", bean.getImgurl());
        intent.putExtra("contactaddress", bean.getAddress());
        intent.putExtra("mobile", bean.getMobile());
        intent.putExtra("username", bean.getUsername());
        // Unlike the address shown on screen, these parts are joined with hyphens, so "A", "B" and
        // "C" become "A-B-C".
        intent.putExtra("local", bean.getProvincename() + "-" + bean.getCityname() + "-" + bean.getAreasname());
        startActivity(intent);
        finish();
    }
}
