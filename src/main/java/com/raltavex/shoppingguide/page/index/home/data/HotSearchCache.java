/*
 * Holds one shared, changeable static list for the whole app; the private constructor keeps the
 * class from being instantiated.
 */
package com.raltavex.shoppingguide.page.index.home.data;

import com.raltavex.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot search words, loaded by the home tab and read by the search bars.
 */
public final class HotSearchCache {

    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private HotSearchCache() {
    }
}
