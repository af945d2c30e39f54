/*
 * When a page URL matches the bind-car key, records an analytics mark and opens
 * PersonalAddCarActivity for a result with request code 800. It passes the bind source that
 * bindCarSource extracts from the URL, plus the refresh, add-car and rpType extras. The result and
 * HTTP callbacks do nothing.
 */
package com.calvolia.mscapp.carlife.web.listener;

import android.app.Activity;
import android.content.Intent;

import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.utils.H5MarkUtil;

public class RPBindCarListener extends LabelListener {

	public RPBindCarListener(Activity activity) {
		addKey("goBindCar&bindCarSource=SXRedEnvelopes");
		this.activity = activity;
	}

	@Override
	public void response(String url) {
		H5MarkUtil.instance.mark(activity, "-活动主页面-点击去绑车");
		Intent intent = new Intent(activity, PersonalAddCarActivity.class);
		intent.putExtra("bindCarSource", bindCarSource(url));
		intent.putExtra("isRefresh", true);
		intent.putExtra("isAddCar", true);
		intent.putExtra("rpType", 1);
		activity.startActivityForResult(intent, 800);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onOkHttpSuccess(String actionName, String s) {

	}
}
