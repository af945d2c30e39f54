/*
 * Screen that only supplies the home layout to ExtendBaseActivity; its setup hooks are empty and
 * onStart just defers to the base class.
 */
package com.calvolia.mscapp.carlife.ui.activity;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.ExtendBaseActivity;

public class UiTestActivity extends ExtendBaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.frg_home;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


}
