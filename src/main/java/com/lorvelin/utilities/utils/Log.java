/*
 * Thin wrappers over android.util.Log; the one-argument overloads use the fixed tag "Utilities".
 */
package com.lorvelin.utilities.utils;

public class Log {
    private static final String TAG = "Utilities";

    private Log() {
    }

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        // String.valueOf turns a null message into the text "null".
        android.util.Log.d(tag, String.valueOf(message));
    }

    public static void e(String message) {
        e(TAG, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void i(String message) {
        i(TAG, message);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }
}
