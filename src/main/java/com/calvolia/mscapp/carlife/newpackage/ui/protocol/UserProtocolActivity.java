package com.calvolia.mscapp.carlife.newpackage.ui.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.calvolia.mscapp.carlife.R;

/**
 * The user agreement and privacy statement, opened from the login screen and the settings.
 */
public class UserProtocolActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocol);
        findViewById(R.id.user_protocol_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
