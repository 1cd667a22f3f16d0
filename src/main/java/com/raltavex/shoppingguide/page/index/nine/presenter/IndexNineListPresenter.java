package com.raltavex.shoppingguide.page.index.nine.presenter;

/**
 * Loads one 9.9 tab's goods into its list page.
 */
public interface IndexNineListPresenter {

    /** Sets up the list: adapter, paging, float buttons and the reload button. */
    void initList();

    /** Loads the first page. 70004 (first load) shows the loading layout. */
    void loadData(int requestCode);

    /** Shows position as the current number of the float button. */
    void setPosition(int position);
}
