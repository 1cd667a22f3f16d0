/*
 * Keeps the application context in a static field once the process starts, so static helpers such
 * as the preference caches can reach SharedPreferences without taking a Context.
 */
package com.raltavex.shoppingguide.app;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application, named in the manifest. It hands its context to the code that needs one
 * without being given one.
 */
public class ShoppingGuideApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
