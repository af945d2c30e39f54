package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvolia.mscapp.carlife.R;

/**
 * The staff promotion centre opened from the settings: the staff QR code (with the staff data
 * the settings looked up: "status", "channel", "tmcode", "username", "url"), the recursion code,
 * the results query, the rebate rules and the e-marketing share.
 */
public class PromotionCenterActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_center);
        findViewById(R.id.promotion_center_back_iv).setOnClickListener(this);
        findViewById(R.id.promotion_center_qrcode_tv).setOnClickListener(this);
        findViewById(R.id.promotion_center_recursion_tv).setOnClickListener(this);
        findViewById(R.id.promotion_center_results_tv).setOnClickListener(this);
        findViewById(R.id.promotion_center_rule_tv).setOnClickListener(this);
        findViewById(R.id.promotion_center_share_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent from = getIntent();
        Intent intent = null;
        switch (v.getId()) {
            case R.id.promotion_center_back_iv:
                finish();
                return;
            case R.id.promotion_center_qrcode_tv:
                intent = new Intent(this, QrCodeActivity.class);
                intent.putExtra("status", from.getStringExtra("status"));
                intent.putExtra("channel", from.getStringExtra("channel"));
                intent.putExtra("tmcode", from.getStringExtra("tmcode"));
                intent.putExtra("username", from.getStringExtra("username"));
                intent.putExtra("sharturl", from.getStringExtra("url"));
                break;
            case R.id.promotion_center_recursion_tv:
                intent = new Intent(this, RecursionCodeActivity.class);
                break;
            case R.id.promotion_center_results_tv:
                intent = new Intent(this, ResultsTheQueryActivity.class);
                break;
            case R.id.promotion_center_rule_tv:
                intent = new Intent(this, BackToCalculateThatActivity.class);
                break;
            case R.id.promotion_center_share_tv:
                intent = new Intent(this, EXingXiaoShareActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
