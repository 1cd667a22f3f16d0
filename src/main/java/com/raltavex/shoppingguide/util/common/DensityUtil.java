/*
 * Converts dp to whole pixels using the system density.
 */
package com.raltavex.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels of this screen.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dpToPx(double dp) {
        // Adding 0.5 before the cast rounds: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
