/*
 * Builds a form screen for an annual trial entry: `initView` looks up the delivery-time and region
 * rows, the plate, send-time, region, push and reset texts, and the name, phone, remark and
 * address inputs. `bindListener` then makes the activity the click listener for each of them, so
 * every tap is routed through `onClick` and told apart by view id. `bindListener` dereferences
 * every field, so it needs `initView` to have assigned them first, or `setOnClickListener` throws
 * a NullPointerException.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.ExtendBaseActivity;

public class AnnualTrialActivity extends ExtendBaseActivity implements View.OnClickListener{
    private LinearLayout llSendTime;
    private LinearLayout llLocal;
    private TextView tvCarCode;
    private TextView tvSendTime;
    private TextView tvLocal;
    private TextView tvPush;
    private TextView tvReset;

    private EditText etUserName;
    private EditText etUserPhone;
    private EditText etRemark;
    private EditText etDetailAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_annual_trial;
    }

    @Override
    protected void initView() {
        llSendTime = findViewById(R.id.ll_send_time);
        llLocal = findViewById(R.id.ll_local);
        tvCarCode = findViewById(R.id.tv_car_code);
        tvSendTime = findViewById(R.id.tv_send_time);
        tvLocal = findViewById(R.id.tv_local);
        tvPush = findViewById(R.id.tv_push);
        tvReset = findViewById(R.id.tv_reset);

        etUserName = findViewById(R.id.et_user_name);
        etUserPhone = findViewById(R.id.et_user_phone);
        etRemark = findViewById(R.id.et_remark);
        etDetailAddress = findViewById(R.id.et_detail_address);

    }

    @Override
    protected void init() {

    }

    @Override
    protected void bindListener() {
        llSendTime.setOnClickListener(this);
        llLocal.setOnClickListener(this);
        tvCarCode.setOnClickListener(this);
        tvSendTime.setOnClickListener(this);
        tvLocal.setOnClickListener(this);
        tvPush.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        etUserName.setOnClickListener(this);
        etUserPhone.setOnClickListener(this);
        etRemark.setOnClickListener(this);
        etDetailAddress.setOnClickListener(this);


    }

    @Override
    protected void initData() {

    }

    /**
     * Any registered view lands here; the id switch picks the handler, so a new clickable view
     * needs both a `setOnClickListener` call in `bindListener` and a case keyed by its id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_local:

                break;
        }
    }
}
