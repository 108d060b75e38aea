/*
 * Holds helpers for device and app facts: network connectivity, the app's version name and the OS
 * release string. It also holds APP_NAME, a static title that DialogUtils uses.
 */
package com.lorvelin.utilities.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class ApplicationInfo {
    public static String APP_NAME = "";

    public ApplicationInfo() {
    }

    /**
     * Returns true only when the context, a ConnectivityManager and an active network all exist
     * and that network is connected.
     */
    public static boolean isConnectingToInternet(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public String getAppVersion(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // A package without a version name yields an empty string.
        return packageInfo.versionName != null ? packageInfo.versionName : "";
    }

    public String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }
}
