/*
 * Stores and reads the sign-in token in private shared preferences; signed in means a non-empty
 * token is stored.
 */
package com.raltavex.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;

/**
 * The signed-in state: the token the server answered at sign-in, kept in the app's preferences.
 */
public final class LoginChecker {

    private static final String PREFS = "user_login";
    private static final String KEY_TOKEN = "token";

    private LoginChecker() {
    }

    public static boolean isLoggedIn(Context context) {
        // An empty string counts as signed out, just as a missing token does.
        return !TextUtils.isEmpty(getToken(context));
    }

    /** The token sent with the user's requests; null when signed out. */
    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
    }

    public static void saveToken(Context context, String token) {
        // apply writes to disk in the background, but getToken reads the in-memory preferences,
        // which hold the new value at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }
}
