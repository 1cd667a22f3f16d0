/*
 * Writes one info log line with the page name and the app's package name; nothing else is
 * recorded.
 */
package com.raltavex.shoppingguide.util;

import android.content.Context;

import com.raltavex.shoppingguide.util.log.LogUtil;

/**
 * Records that a page was shown.
 */
public final class PageTracker {

    private PageTracker() {
    }

    public static void trackPage(Context context, String pageName) {
        LogUtil.info("PageTracker_page---->" + pageName + " (" + context.getPackageName() + ")");
    }
}
