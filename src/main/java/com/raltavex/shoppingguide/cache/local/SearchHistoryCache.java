/*
 * Keeps the whole history as one JSON string: each read parses it with Gson into a fresh list, and
 * each save reads the list, reorders it and writes the whole array back.
 */
package com.raltavex.shoppingguide.cache.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.raltavex.shoppingguide.app.ShoppingGuideApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The words the user searched, newest first and each once, kept in SharedPreferences as a JSON array.
 */
public final class SearchHistoryCache {

    private static final String KEY = "search_history";

    private SearchHistoryCache() {
    }

    public static List<String> getHistory() {
        // The "[]" default makes a first read return an empty list; copying into an ArrayList lets
        // saveKeyword remove and insert, which the fixed-size Arrays.asList view would refuse.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(prefs().getString(KEY, "[]"), String[].class)));
    }

    /** Puts keyword at the top, taking it out from further down. */
    public static void saveKeyword(String keyword) {
        List<String> history = getHistory();
        // remove drops the first equal entry, and saves keep each word once, so that is the only
        // one. Example: [b, a, c], saving a, gives [a, b, c].
        history.remove(keyword);
        history.add(0, keyword);
        prefs().edit().putString(KEY, new Gson().toJson(history)).apply();
    }

    public static void clear() {
        // With the key gone, reads fall back to the "[]" default and return an empty list.
        prefs().edit().remove(KEY).apply();
    }

    private static SharedPreferences prefs() {
        return ShoppingGuideApplication.getContext().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }
}
