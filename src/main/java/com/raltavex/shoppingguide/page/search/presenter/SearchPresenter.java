package com.raltavex.shoppingguide.page.search.presenter;

import com.raltavex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * Runs the search page of the whole net.
 */
public interface SearchPresenter {

    /** Sets up the search button. */
    void init();

    /** Opens the whole net's results for the word. */
    void search(Goods_Search_Hot_New word);

    /** Searches the word taken from the clipboard. */
    void searchClipboardKeyword(Goods_Search_Hot_New word);
}
