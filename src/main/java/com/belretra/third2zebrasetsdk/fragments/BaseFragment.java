package com.belretra.third2zebrasetsdk.fragments;

import android.app.Fragment;

/**
 * Empty base over the framework android.app.Fragment, not a support fragment.
 */
public class BaseFragment extends Fragment {
}
