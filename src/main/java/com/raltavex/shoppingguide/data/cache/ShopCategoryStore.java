/*
 * Holds one category id in a static field shared across the process; nothing persists it, so it is
 * "-1" again after a restart.
 */
package com.raltavex.shoppingguide.data.cache;

/**
 * The category id a push asked the home tab to open; "-1" when there is none.
 */
public final class ShopCategoryStore {

    private static String cid = "-1";

    private ShopCategoryStore() {
    }

    public static String getCid() {
        return cid;
    }

    public static void setCid(String value) {
        cid = value;
    }
}
