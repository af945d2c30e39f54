/*
 * Claims the tuniuapp homepage intent URL and any URL containing carlife-ver1 but does nothing
 * with them, so intercept still returns true and the URL is swallowed.
 */
package com.calvolia.mscapp.carlife.web.listener;

import android.content.Intent;

public class InterceptListener extends LabelListener {


    public InterceptListener(){
        addKey("intent://travel/homepage#Intent;scheme=tuniuapp;end");
        addKey("carlife-ver1");
    }

    @Override
    public void response(String url) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onOkHttpSuccess(String actionName, String result) {

    }
}
