/*
 * Starts the add-car screen in oil-card mode when a URL contains both goBindCar and engineOilCard,
 * after passing a fixed label to H5MarkUtil. It is registered ahead of GoBindCarListener, which
 * would otherwise also match such URLs.
 */
package com.calvolia.mscapp.carlife.web.listener;

import android.app.Activity;
import android.content.Intent;

import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.utils.H5MarkUtil;

public class EngineOilCardListener extends LabelListener {


    public EngineOilCardListener(Activity activity){
        addKey("goBindCar&engineOilCard");
        this.activity = activity;
    }



    @Override
    public void response(String url) {
        H5MarkUtil.instance.mark(activity, "-活动主页面-点击去绑车");
        Intent intent = new Intent(activity, PersonalAddCarActivity.class);
        intent.putExtra("type", "oilBindCar");
        intent.putExtra("isAddCar",true);
        // Request code 800 is the same one GoBindCarListener uses.
        activity.startActivityForResult(intent, 800);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onOkHttpSuccess(String actionName, String result) {

    }
}
