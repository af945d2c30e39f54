package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.calvolia.mscapp.carlife.R;

/**
 * 年检提醒说明弹窗
 */
public class PersonalNjtxTanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_njtx_tan);
        findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
