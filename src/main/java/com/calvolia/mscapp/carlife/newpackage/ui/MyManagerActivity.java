/*
 * Shows the activity_my_manager layout on creation and adds nothing beyond what NewBaseActivity
 * provides.
 */
package com.calvolia.mscapp.carlife.newpackage.ui;

import android.os.Bundle;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.NewBaseActivity;

/**
 * ...我的管理界面
 */
public class MyManagerActivity extends NewBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after the parent's onCreate has run.
        setContentView(R.layout.activity_my_manager);
    }
}
