/*
 * Request parameters for xUtils HTTP calls using UTF-8, adding an AppVer header with the app
 * version name whenever SystemUtil reports a non-empty app version.
 */
package com.calvolia.mscapp.carlife.base;

import android.content.Context;
import android.text.TextUtils;

import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.lidroid.xutils.http.RequestParams;

public class PCRequestParams extends RequestParams {

	Context context;
	
	public PCRequestParams(Context context) {
		super("UTF-8");
		this.context = context;
		if(!TextUtils.isEmpty(SystemUtil.getAppVersion())){
			addHeader("AppVer", SystemUtil.getAppVersionName());
		}
	}
}
