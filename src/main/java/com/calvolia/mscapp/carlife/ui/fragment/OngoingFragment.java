package com.calvolia.mscapp.carlife.ui.fragment;

import android.content.Context;

import com.calvolia.mscapp.carlife.ui.HealthCheckActivity;

/**
 * Tab 0 of the health questions, made by {@link FragmentFactory}.
 */
public class OngoingFragment extends TabFragment {

    public OngoingFragment() {
        super(0, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity1 = (HealthCheckActivity) context;
    }
}
