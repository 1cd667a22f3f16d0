/*
 * Stores one string under a fixed key in a private preferences file, reached through the context
 * that ShoppingGuideApplication holds.
 */
package com.raltavex.shoppingguide.cache.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltavex.shoppingguide.app.ShoppingGuideApplication;

/**
 * The last clipboard word the search page offered, kept in SharedPreferences.
 */
public final class ClipboardKeywordCache {

    private static final String KEY = "last_keyword";

    private ClipboardKeywordCache() {
    }

    /** The last word saved, or "" before any. */
    public static String getLastKeyword() {
        return prefs().getString(KEY, "");
    }

    public static void saveLastKeyword(String keyword) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after sees the new word without waiting.
        prefs().edit().putString(KEY, keyword).apply();
    }

    private static SharedPreferences prefs() {
        // Looked up on every call, so each call needs ShoppingGuideApplication.onCreate to have
        // run first.
        return ShoppingGuideApplication.getContext().getSharedPreferences("clipboard_keyword", Context.MODE_PRIVATE);
    }
}
