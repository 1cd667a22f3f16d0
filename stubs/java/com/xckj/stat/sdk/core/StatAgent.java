// Stand-in for the StatAgent analytics SDK (not served by a registry): records to the log only.
package com.xckj.stat.sdk.core;

import android.util.Log;

public final class StatAgent {

    private static final String TAG = "StatAgent";

    private StatAgent() {
    }

    public static void onPageStart(String pageName) {
        Log.i(TAG, "page start: " + pageName);
    }

    public static void onPageEnd() {
        Log.i(TAG, "page end");
    }
}
