package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;

/**
 * Claim documents step of the claim timeline: the car ("licenseNo") and case ("caseNo") whose
 * documents are due.
 */
public class DataUploadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_case);
        ((TextView) findViewById(R.id.title)).setText("资料上传");
        ((TextView) findViewById(R.id.tv_license_plate)).setText(getIntent().getStringExtra("licenseNo"));
        ((TextView) findViewById(R.id.tv_case_no)).setText(getIntent().getStringExtra("caseNo"));
        findViewById(R.id.personal_ceter_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
