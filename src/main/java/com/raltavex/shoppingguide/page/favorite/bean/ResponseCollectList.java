/*
 * Extends the envelope so that collect/list's extra invalid_total field is parsed;
 * CollectPresenterImpl casts back to this type to read it.
 */
package com.raltavex.shoppingguide.page.favorite.bean;

import com.raltavex.shoppingguide.network.ApiResponse;

import java.util.List;

/**
 * A page of favourites: total counts all of the user's favourites, invalid_total the invalid ones.
 */
public class ResponseCollectList extends ApiResponse<List<CollectGoodsBean>> {

    private int invalid_total;

    public int getInvalidTotal() {
        return invalid_total;
    }
}
