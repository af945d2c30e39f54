/*
 * Opens CouponsActivity whenever a URL contains gomycard in any letter case, such as goMyCard. The
 * rest of the URL is ignored, and the result and HTTP callbacks do nothing.
 */
package com.calvolia.mscapp.carlife.web.listener;

import android.app.Activity;
import android.content.Intent;

import com.calvolia.mscapp.carlife.newpackage.ui.coupon.CouponsActivity;

public class CouponsListener extends LabelListener {


    public CouponsListener(Activity activity){
        addKey("gomycard");
        this.activity = activity;
    }



    @Override
    public void response(String url) {
        Intent intent = new Intent(activity, CouponsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onOkHttpSuccess(String actionName, String result) {

    }
}
