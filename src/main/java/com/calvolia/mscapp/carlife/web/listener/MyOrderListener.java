/*
 * Opens PersonalMyOrderActivity when a URL contains myOrderNoCar.html in any case, ignoring the
 * rest of the URL. The result and HTTP callbacks are left empty, so broadcasts to this listener
 * have no effect.
 */
package com.calvolia.mscapp.carlife.web.listener;

import android.app.Activity;
import android.content.Intent;

import com.calvolia.mscapp.carlife.personalview.PersonalMyOrderActivity;

public class MyOrderListener extends LabelListener {

    public MyOrderListener(Activity activity) {
        addKey("myOrderNoCar.html");
        this.activity = activity;
    }

    @Override
    public void response(String url) {
        Intent intent = new Intent(activity, PersonalMyOrderActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onOkHttpSuccess(String actionName, String result) {

    }
}
