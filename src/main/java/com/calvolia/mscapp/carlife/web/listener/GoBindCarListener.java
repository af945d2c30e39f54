package com.calvolia.mscapp.carlife.web.listener;

import android.app.Activity;
import android.content.Intent;

import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.utils.H5MarkUtil;

/**
 * Matches any URL containing "goBindCar" that an earlier listener has not claimed.
 */
public class GoBindCarListener extends LabelListener {


    public GoBindCarListener(Activity activity) {
        addKey("goBindCar");
        this.activity = activity;
    }

    @Override
    public void response(String url) {
        H5MarkUtil.instance.mark(activity, "-活动主页面-点击去绑车");
        Intent intent = new Intent(activity, PersonalAddCarActivity.class);
        // The URL must contain "bindCarSource=" in exactly this case, or indexing [1] throws out
        // of intercept. The value runs to the next "&": "...goBindCar?bindCarSource=abc&t=1" gives
        // "abc".
        intent.putExtra("bindCarSource", url.split("bindCarSource=")[1].split("&")[0]);
        intent.putExtra("isRefresh", true);
        intent.putExtra("isAddCar",true);
        activity.startActivityForResult(intent, 800);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onOkHttpSuccess(String actionName, String result) {

    }
}
