/*
 * Starts the add-car screen flagged for road rescue when a URL contains bangche.html?type=jiuyuan.
 * Before launching, it hands the current activity to ActivityUtil.pushActivtity. It uses plain
 * startActivity, unlike the other add-car listeners, so no request code or result comes back.
 */
package com.calvolia.mscapp.carlife.web.listener;

import android.app.Activity;
import android.content.Intent;

import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;

public class JiuyuanListener extends LabelListener {


    public JiuyuanListener(Activity activity) {
        addKey("bangche.html?type=jiuyuan");
        this.activity = activity;

    }

    @Override
    public void response(String url) {
        ActivityUtil.pushActivtity(activity);
        Intent intent = new Intent(activity, PersonalAddCarActivity.class);
        intent.putExtra("roadRescue", true);
        intent.putExtra("isAddCar",true);
        activity.startActivity(intent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onOkHttpSuccess(String actionName, String result) {

    }
}
