package com.raltavex.shoppingguide.page.index.home.presenter;

/**
 * Loads the home tab's featured page: its modules, then its goods.
 */
public interface IndexPickPresenter {

    /** Shows position as the current number of the float button. */
    void setPageIndex(int position);

    /** Loads the modules and the first page of the featured goods. */
    void loadData();
}
