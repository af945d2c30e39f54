package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;

/**
 * Compensation step of the claim timeline: the car, case, accident date ("damagedate") and report
 * date ("reportdate") of the claim to confirm.
 */
public class ConfirmCompensationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_case);
        ((TextView) findViewById(R.id.title)).setText("确认赔付");
        ((TextView) findViewById(R.id.tv_license_plate)).setText(getIntent().getStringExtra("licenseNo"));
        ((TextView) findViewById(R.id.tv_case_no)).setText(getIntent().getStringExtra("caseNo"));
        ((TextView) findViewById(R.id.tv_out_danger_time)).setText(getIntent().getStringExtra("damagedate"));
        ((TextView) findViewById(R.id.tv_time)).setText(getIntent().getStringExtra("reportdate"));
        findViewById(R.id.personal_ceter_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
