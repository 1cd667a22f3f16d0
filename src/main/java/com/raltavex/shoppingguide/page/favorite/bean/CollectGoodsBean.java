/*
 * Adds to the common goods fields the invalid flag that Gson reads from each favourite; the
 * adapter uses it for the mark and for select-invalid.
 */
package com.raltavex.shoppingguide.page.favorite.bean;

import com.raltavex.shoppingguide.model.NormGoodsBean;

/**
 * One goods of the favourites; invalid once the goods' offer has expired.
 */
public class CollectGoodsBean extends NormGoodsBean {

    private boolean invalid;

    public boolean isInvalid() {
        return invalid;
    }
}
