/*
 * Base for fragments that supply a layout id and two setup hooks. onCreateView inflates the layout
 * and calls initView. onActivityCreated later obtains the PreferenceUtil and calls initData, so
 * initView must not use preferenceUtil, but initData may.
 */
package com.calvolia.mscapp.carlife.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.utils.ToastUtils;

public abstract class BaseFragment extends Fragment {

    protected static String TAG = BaseFragment.class.getSimpleName();

    protected PreferenceUtil preferenceUtil;
    public View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        // The view field is set before initView runs, so findViewById works inside initView.
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        preferenceUtil = PreferenceUtil.getInstance(getActivity());
        initData();
    }

    public View findViewById(int resId) {
        if (view != null) {
            return view.findViewById(resId);
        }
        // Calling this before onCreateView has set view fails loudly instead of returning null.
        throw new RuntimeException("fragment view is null");
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void showToast(String msg) {
        ToastUtils.showMessage(getActivity(), msg);
    }

    public void showToast(int msgRes) {
        ToastUtils.showMessage(getActivity(), getString(msgRes));
    }
}
