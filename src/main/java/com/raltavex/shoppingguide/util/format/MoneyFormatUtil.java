/*
 * Formats money with grouping commas and exactly two decimals.
 */
package com.raltavex.shoppingguide.util.format;

import java.text.DecimalFormat;

/**
 * Formats an amount of money, e.g. 1888888 as "1,888,888.00".
 */
public final class MoneyFormatUtil {

    private MoneyFormatUtil() {
    }

    public static String format(float amount) {
        // The 0 before the point keeps a leading digit, so 0.5 becomes "0.50".
        return new DecimalFormat("#,##0.00").format(amount);
    }
}
