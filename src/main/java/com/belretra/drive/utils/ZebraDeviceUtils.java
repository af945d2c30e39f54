package com.belretra.drive.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.UUID;

public class ZebraDeviceUtils {

	// 生成设备的唯一标识符
	public static String getDeviceIdentifier(Context context) {
		String tmDevice, tmSerial;
		try {
			final TelephonyManager tm = (TelephonyManager) context
					.getApplicationContext().getSystemService(
							Context.TELEPHONY_SERVICE);
			// Prefixing "" turns a null id into the text "null", so a missing value still hashes
			// the same way each time.
			tmDevice = "" + tm.getDeviceId();
			tmSerial = "" + tm.getSimSerialNumber();
		} catch (Exception e) {
			// Any failure, such as a missing phone permission, falls back to the android id alone,
			// with the phone values treated as missing ("null").
			Log.e("SERVICE_TAG", "device id generate failed", e);
			tmDevice = tmSerial = "null";
		}

		final String androidId = ""
				+ android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		// The android id hash fills the high half. The low half combines the device id hash
		// shifted left 32 bits with the SIM serial hash. A negative serial hash is
		// sign-extended and also sets the upper 32 bits.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String deviceIdentifer = deviceUuid.toString();

		return "a-" + deviceIdentifer;

	}

}
