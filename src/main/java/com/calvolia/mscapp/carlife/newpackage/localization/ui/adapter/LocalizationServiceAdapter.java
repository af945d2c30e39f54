/*
 * Feeds a view pager from a caller-supplied list of fragments, one page per entry in list order.
 * The fragment manager given to the constructor does the attaching and caching of those pages. The
 * context and the list of business types are stored next to the fragments.
 */
package com.calvolia.mscapp.carlife.newpackage.localization.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvolia.mscapp.carlife.newpackage.localization.ui.bean.BusinessListBean;

import java.util.List;

public class LocalizationServiceAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<Fragment> fragmentList;
    private List<BusinessListBean.DataBean.TypesBean> types;

    public LocalizationServiceAdapter(FragmentManager fm, Context mContext, List<Fragment> fragmentList, List<BusinessListBean.DataBean.TypesBean> types) {
        super(fm);
        this.mContext = mContext;
        this.fragmentList = fragmentList;
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount, so the position indexes the list
        // directly. The list is held by reference, so later changes by the caller change which
        // fragment comes back.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }



}
