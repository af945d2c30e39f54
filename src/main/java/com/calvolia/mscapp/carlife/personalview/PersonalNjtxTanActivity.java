package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.calvolia.mscapp.carlife.R;

/**
 * The annual-inspection reminder note opened from the car check screen: what the reminder does,
 * and a button to close it.
 */
public class PersonalNjtxTanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_njtx_tan);
        findViewById(R.id.njtx_tan_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
