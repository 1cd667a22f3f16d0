package com.raltavex.shoppingguide.page.index.ddq.presenter;

/**
 * Loads one flash-sale round's goods into its page.
 */
public interface IndexDdqListPresenter {

    /** Shows position as the current number of the float button. */
    void setPosition(int position);

    /** Sets up the list: adapter, paging, float buttons and the reload button. */
    void initList();

    /** Loads the first page again. 70004 (first load) shows the loading layout, 70001 (pull) does not. */
    void loadData(int requestCode);
}
