/*
 * Opens RPwithdrawActivity, without waiting for a result, when a page URL matches the key
 * "wodehongbaoa". The result and HTTP callbacks are left empty.
 */
package com.calvolia.mscapp.carlife.web.listener;

import android.app.Activity;
import android.content.Intent;

import com.calvolia.mscapp.carlife.newpackage.ui.redpacket.RPwithdrawActivity;

public class RPDrawListener extends LabelListener {

	public RPDrawListener(Activity activity) {
		addKey("wodehongbaoa");
		this.activity = activity;
	}

	@Override
	public void response(String url) {
		Intent intent = new Intent(activity,RPwithdrawActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onOkHttpSuccess(String actionName, String s) {

	}
}
