/*
 * Sends debug, info and error messages to the Android log under the fixed tag ShoppingGuide, so
 * one filter shows all of the app's output.
 */
package com.raltavex.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public final class LogUtil {

    private static final String TAG = "ShoppingGuide";

    private LogUtil() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
