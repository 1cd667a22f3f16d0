// Stand-in for the StatAgent analytics SDK (not served by a registry): records to the log only.
package com.xckj.stat.sdk.core;

import android.content.Context;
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

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event: " + eventId + " " + label);
    }
}
