package com.calvolia.mscapp.carlife.ui.fragment;

import android.content.Context;

import com.calvolia.mscapp.carlife.ui.HealthCheckActivity;

/**
 * Tab 1 of the health questions, made by {@link FragmentFactory}.
 */
public class ToEvaluateFragment extends TabFragment {

    public ToEvaluateFragment() {
        super(1, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity1 = (HealthCheckActivity) context;
    }
}
