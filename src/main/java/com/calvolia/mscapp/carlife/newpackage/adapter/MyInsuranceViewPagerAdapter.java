package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the add-policy screen (compulsory, commercial).
 */
public class MyInsuranceViewPagerAdapter extends BaseFragmentAdapter {

    public MyInsuranceViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
