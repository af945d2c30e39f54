package com.calvolia.mscapp.carlife.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;

/**
 * Invite friends (邀请好友): 立即邀请 opens the invitation share.
 */
public class RecommendActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ((TextView) findViewById(R.id.title)).setText("邀请好友");
        findViewById(R.id.personal_ceter_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showShareRecommend(RecommendActivity.this, "recommend", false);
            }
        });
    }
}
