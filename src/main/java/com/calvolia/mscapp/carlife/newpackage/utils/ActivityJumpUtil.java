/*
 * A lazily created singleton using the holder idiom, whose checkLoginState gates actions on a
 * non-empty Contant.userCode.
 */
package com.calvolia.mscapp.carlife.newpackage.utils;

import android.app.Activity;
import android.content.Intent;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;

/**
 * 页面跳转
 */
public class ActivityJumpUtil {

    private ActivityJumpUtil() {
    }

    public static ActivityJumpUtil getInstance() {
        return ActivityJumpUtilHolder.INSTANCE;
    }

    private static class ActivityJumpUtilHolder {
        private static final ActivityJumpUtil INSTANCE = new ActivityJumpUtil();
    }

    /**
     * Returns true when userCode is set. Otherwise it opens PersonalLoginActivity with the open
     * animation and returns false, so the caller can skip the guarded action.
     */
    public boolean checkLoginState(Activity activity) {
        if (Contant.userCode == null || Contant.userCode.equals("")) {
            Intent intent = new Intent(activity, PersonalLoginActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_open, 0);
            return false;
        } else {
            return true;
        }
    }
}
