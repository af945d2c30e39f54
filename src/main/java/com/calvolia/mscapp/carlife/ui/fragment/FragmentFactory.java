/*
 * Maps a tab position to a new fragment: 0 gives OngoingFragment, 1 ToEvaluateFragment and 2
 * HasBeenCompletedFragment.
 */
package com.calvolia.mscapp.carlife.ui.fragment;

import android.support.v4.app.Fragment;

public class FragmentFactory {

    /**
     * 1.ongoing 获取订单中
     * 2.to_evaluate 待评价
     * 3.to_co_has_completed 已完成
     */

    public static Fragment createFragment(int position) {


        // Stays null for any other position, so callers get null back for positions outside 0 to
        // 2.
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new OngoingFragment();
                break;
            case 1:
                fragment = new ToEvaluateFragment();
                break;
            case 2:
                fragment = new HasBeenCompletedFragment();
                break;

            default:
                break;
        }


        return fragment;
    }

}
