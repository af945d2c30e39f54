package com.calvolia.mscapp.carlife.web.listener;

import android.app.Activity;
import android.content.Intent;

import java.net.URISyntaxException;

/**
 * Travel pages link the travel partner's app with an intent: URL (scheme tuniuapp). It opens
 * that app when it is installed; otherwise the link is dropped, as a WebView cannot load it.
 */
public class TuniuListener extends LabelListener {

	public TuniuListener(Activity activity) {
		addKey("scheme=tuniuapp");
		this.activity = activity;
	}

	@Override
	public void response(String url) {
		try {
			Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
			intent.setComponent(null);
			intent.setSelector(null);
			if (intent.resolveActivity(activity.getPackageManager()) != null) {
				activity.startActivity(intent);
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onOkHttpSuccess(String actionName, String s) {

	}
}
