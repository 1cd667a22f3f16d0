/*
 * Reads the current clipboard text through the application context, so no activity is needed.
 */
package com.raltavex.shoppingguide.util.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.raltavex.shoppingguide.app.ShoppingGuideApplication;

/**
 * Reads the clipboard through the app's context.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /** The text of the clipboard's first item, or null when the clipboard holds nothing. */
    public static String getText() {
        Context context = ShoppingGuideApplication.getContext();
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText turns non-text items, such as URIs, into text, so any first item yields a
        // string.
        return clip.getItemAt(0).coerceToText(context).toString();
    }
}
