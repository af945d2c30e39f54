package com.belretra.third2zebrasetsdk.activity;

import android.os.Bundle;
import android.view.Window;

/**
 * Base of the SDK's screens: the window carries the SDK's own title bar (FEATURE_CUSTOM_TITLE),
 * which the screen sets after its content.
 */
public class BaseActivity extends BaseRxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
    }
}
