/*
 * Shows or hides the soft keyboard for a view through the system input method manager.
 */
package com.raltavex.shoppingguide.util.system;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Shows the keyboard for view when show is 1; hides it when show is 0. */
    public static void switchKeyboard(View view, int show) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any value other than 1 hides the keyboard, not only 0.
        if (show == 1) {
            // Focus comes first, because showSoftInput acts only for the view that has focus.
            view.requestFocus();
            manager.showSoftInput(view, 0);
        } else {
            // Hiding goes by window token, so any view in the window works here.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
