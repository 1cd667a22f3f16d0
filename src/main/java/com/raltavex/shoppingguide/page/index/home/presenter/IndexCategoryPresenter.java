package com.raltavex.shoppingguide.page.index.home.presenter;

/**
 * Loads one category's goods of the home tab into its page.
 */
public interface IndexCategoryPresenter {

    /** Shows position as the current number of the float button. */
    void setPageIndex(int position);

    /** Sets up the list: two-column adapter, paging, float buttons and the reload button. */
    void initAdapter();

    /** Sets up the order-by bar, whose choice sorts the list again. */
    void initData();

    /** Loads the first page: 70002 (first load) shows the loading layout, 70001 (pull) does not. */
    void loadData(int requestCode);
}
