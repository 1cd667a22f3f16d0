/*
 * Groups the app's dialog builders in a class that cannot be instantiated; ConfirmDialogBuilder
 * adds only a constructor to AlertDialog.Builder.
 */
package com.raltavex.shoppingguide.ui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The app's dialogs.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /** A confirm dialog: a message with a positive and a negative button. */
    public static class ConfirmDialogBuilder extends AlertDialog.Builder {

        public ConfirmDialogBuilder(Context context) {
            super(context);
        }
    }
}
