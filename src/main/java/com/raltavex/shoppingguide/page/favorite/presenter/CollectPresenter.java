package com.raltavex.shoppingguide.page.favorite.presenter;

/**
 * Loads the signed-in user's favourites into the favourites page and deletes the chosen ones.
 */
public interface CollectPresenter {

    /** Sets up the list, its paging and the page's buttons. */
    void init();

    /**
     * Loads the first page again when a user is signed in (70002 first load shows the loading
     * layout, 70001 does not); otherwise shows the not-signed-in layout.
     */
    void requestData(int requestCode);
}
