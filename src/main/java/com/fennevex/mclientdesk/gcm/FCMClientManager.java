package com.fennevex.mclientdesk.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class FCMClientManager  {

	private static final String TAG="FCMClientManager";

	/**
	 * Gets the stored registration ID for the application, if there is one.
	 *
	 * @return registration ID, or empty string if there is no existing
	 *         registration ID or the app version has changed.
	 */
	public static String getRegistrationId(Context context) {
		final SharedPreferences fcmPreferences = getFCMPreferences(context);

		String registrationId = fcmPreferences.getString(
				"registration_id", "");

		if (registrationId.isEmpty()) {
			Log.i(TAG, "Registration not found.");
			return "";
		}

		// Check if app was updated; the existing regID is not guaranteed
		// to work with the new app version.
		int registeredVersion = fcmPreferences.getInt("appVersion", Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			Log.i(TAG, "App version changed.");
			return "";
		}
		return registrationId;
	}

	public static void storeRegistrationId(Context context, String regId) {
		final SharedPreferences fcmPreferences = getFCMPreferences(context);
		int appVersion = getAppVersion(context);
		Log.i(TAG, "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = fcmPreferences.edit();
		editor.putString("registration_id", regId);
		editor.putInt("appVersion", appVersion);
		Log.i(TAG, "Saving regId");
		editor.commit();
	}


	public static SharedPreferences getFCMPreferences(Context context) {
		return context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);
	}

	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
}
