/*
 * Every accessor reads or writes the app's default SharedPreferences for the given context.
 * Setters use apply(), which updates the in-memory values at once and writes them to disk in the
 * background.
 */
package com.lorvelin.utilities.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefsUtils {

    private SharedPrefsUtils() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getStringPreference(Context context, String key) {
        // A missing key gives an empty string, never null.
        return getPreferences(context).getString(key, "");
    }

    public static void setStringPreference(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        // A value stored under this key with another type makes SharedPreferences throw
        // ClassCastException.
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static float getFloatPreference(Context context, String key, float defaultValue) {
        return getPreferences(context).getFloat(key, defaultValue);
    }

    public static void setFloatPreference(Context context, String key, float value) {
        getPreferences(context).edit().putFloat(key, value).apply();
    }

    public static void clearPreference(Context context) {
        // Removes every key in the default preferences file, not only the ones written through
        // this class.
        getPreferences(context).edit().clear().apply();
    }
}
