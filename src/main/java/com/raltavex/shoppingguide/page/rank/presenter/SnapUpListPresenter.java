package com.raltavex.shoppingguide.page.rank.presenter;

/**
 * Loads one ranking tab's goods into its page.
 */
public interface SnapUpListPresenter {

    /** Sets up the list: adapter, paging, float buttons and the reload button. */
    void init();

    /** Loads the first page again. 70004 (first load) shows the loading layout, 70001 (pull) does not. */
    void loadData(int requestCode);

    /** Shows position as the current number of the float button. */
    void updateCurrentNum(int position);
}
