/*
 * Opens CheckRuleActivity when a loaded URL contains chaweizhang.html/?bindCarSource=giftPacks in
 * any case. Nothing else in the URL is used, and result and HTTP callbacks are ignored.
 */
package com.calvolia.mscapp.carlife.web.listener;

import android.app.Activity;
import android.content.Intent;

import com.calvolia.mscapp.carlife.checkruleview.CheckRuleActivity;

public class CheckRuleListener extends LabelListener {


    public CheckRuleListener(Activity activity) {
        addKey("chaweizhang.html/?bindCarSource=giftPacks");
        this.activity = activity;
    }

    @Override
    public void response(String url) {
        // Plain startActivity, so nothing comes back to onActivityResult.
        Intent intent = new Intent(activity, CheckRuleActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onOkHttpSuccess(String actionName, String result) {
    }
}
