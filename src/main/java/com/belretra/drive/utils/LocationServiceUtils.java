/*
 * Restarts this app's location service when the running-service list does not show it, starting it
 * by explicit class name within the app's own package.
 */
package com.belretra.drive.utils;

import android.content.Context;
import android.content.Intent;

public class LocationServiceUtils {
	
    public static final String TAG = "LocationServiceUtils";
	/**
	 * 保持Location存活
	 */
	public static void keepLocation(Context context) {
		boolean isRun = Utils.isServiceRunning(context,
				"com.belretra.drive.process.LocationService");
		LogUtil.d(TAG, System.currentTimeMillis()+", Location Service isRun = " + isRun);
		if (!isRun) {
			startService(context);
		}
	}

	public static void startService(Context context) {
		// Any failure to start is swallowed, so callers get no signal.
		try {
			Intent intent = new Intent().setClassName(context.getPackageName(), "com.belretra.drive.process.LocationService");
			context.startService(intent);
		} catch (Exception e) {
		}
	}
}
