package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.pelderio.video.dock.Pelderio_Open;

/**
 * 一键赔 after an online report that qualifies for it: the reporter's phone ("reportPhoneInfo")
 * registers and logs in to the video survey, which then starts.
 */
public class HasteClaimActivity extends Activity {

    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haste_claim);
        mPhone = getIntent().getStringExtra("reportPhoneInfo");
        ((TextView) findViewById(R.id.title)).setText("一键赔");
        ((TextView) findViewById(R.id.tv_report_phone_info)).setText(mPhone);
        findViewById(R.id.personal_ceter_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pelderio_Open.register(HasteClaimActivity.this, mPhone, registerListener);
            }
        });
    }

    private final Pelderio_Open.OnResponseListener registerListener = new Pelderio_Open.OnResponseListener() {
        @Override
        public void onSuccess() {
            Pelderio_Open.login(HasteClaimActivity.this, mPhone, loginListener);
        }

        @Override
        public void onFail(int errorCode) {
            Toast.makeText(HasteClaimActivity.this, "视频理赔注册失败", Toast.LENGTH_SHORT).show();
        }
    };

    private final Pelderio_Open.OnResponseListener loginListener = new Pelderio_Open.OnResponseListener() {
        @Override
        public void onSuccess() {
            Pelderio_Open.startVideo(HasteClaimActivity.this, Contant.userName);
        }

        @Override
        public void onFail(int errorCode) {
            Toast.makeText(HasteClaimActivity.this, "视频理赔登录失败", Toast.LENGTH_SHORT).show();
        }
    };
}
