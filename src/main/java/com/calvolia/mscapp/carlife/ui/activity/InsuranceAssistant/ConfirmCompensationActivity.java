package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.http.HomeHttp;

/**
 * Compensation step of the claim timeline: the car, case, accident date ("damagedate") and report
 * date ("reportdate") of the claim to confirm; 确认赔款 tells the claims service the compensation is
 * accepted.
 */
public class ConfirmCompensationActivity extends Activity {

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1145) {
                Toast.makeText(ConfirmCompensationActivity.this, "赔款已确认", Toast.LENGTH_SHORT).show();
                finish();
            } else if (msg.what == 1146) {
                Toast.makeText(ConfirmCompensationActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_case);
        final String licenseNo = getIntent().getStringExtra("licenseNo");
        final String caseNo = getIntent().getStringExtra("caseNo");
        ((TextView) findViewById(R.id.title)).setText("确认赔付");
        ((TextView) findViewById(R.id.tv_license_plate)).setText(licenseNo);
        ((TextView) findViewById(R.id.tv_case_no)).setText(caseNo);
        ((TextView) findViewById(R.id.tv_out_danger_time)).setText(getIntent().getStringExtra("damagedate"));
        ((TextView) findViewById(R.id.tv_time)).setText(getIntent().getStringExtra("reportdate"));
        findViewById(R.id.personal_ceter_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_add_picture).setVisibility(View.GONE);
        findViewById(R.id.tv_picture_count).setVisibility(View.GONE);
        TextView confirm = (TextView) findViewById(R.id.tv_submit);
        confirm.setText("确认赔款");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HomeHttp(ConfirmCompensationActivity.this).confirmPayInfo(mHandler, caseNo, licenseNo);
            }
        });
    }
}
