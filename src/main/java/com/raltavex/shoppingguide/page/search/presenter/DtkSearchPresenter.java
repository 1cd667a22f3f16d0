package com.raltavex.shoppingguide.page.search.presenter;

import com.raltavex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * Runs the search page of this app's goods.
 */
public interface DtkSearchPresenter {

    /** Shows the word the page was opened with and the history, and sets up the box, its button and lists. */
    void init();

    /** Loads the hot words and the categories into their tags. */
    void loadSearchWords();

    /** Puts the word at the top of the history and opens its results. */
    void search(Goods_Search_Hot_New word);

    /** Shows the saved history again. */
    void refresh();
}
