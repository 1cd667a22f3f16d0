/*
 * A SpaceItemDecoration fixed to list type 10005, giving every row the same bottom gap of spaceDp.
 */
package com.raltavex.shoppingguide.util.recycler;

import android.content.Context;

/**
 * The gap below the rows of the home tab's featured page.
 */
public class HomeSpaceItemDecoration extends SpaceItemDecoration {

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        super(context, 10005, spaceDp);
    }
}
