package com.calvolia.mscapp.carlife.ui.fragment;

import android.content.Context;

import com.calvolia.mscapp.carlife.ui.HealthCheckActivity;

/**
 * Tab 2 of the health questions, made by {@link FragmentFactory}.
 */
public class HasBeenCompletedFragment extends TabFragment {

    public HasBeenCompletedFragment() {
        super(2, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity1 = (HealthCheckActivity) context;
    }
}
