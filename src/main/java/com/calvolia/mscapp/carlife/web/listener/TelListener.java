/*
 * Handles tel: links from the web page by opening the system dialer with the number already filled
 * in.
 */
package com.calvolia.mscapp.carlife.web.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨号
 */
public class TelListener  extends LabelListener{

    public TelListener(Activity context){
        addKey("tel:");
        // activity is the field inherited from LabelListener.
        this.activity = context;
    }

    @Override
    public void response(String message) {
        //开启系统拨号

        Uri uri = Uri.parse(message);
        // ACTION_DIAL only opens the dialer, so the user still places the call and no call
        // permission is needed; the whole message, e.g. tel:123456, becomes the URI.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onOkHttpSuccess(String actionName, String reuslt) {

    }
}
