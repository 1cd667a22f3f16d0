package com.raltavex.shoppingguide.page.mrbj.presenter;

/**
 * Loads one round's goods into its page.
 */
public interface GoodsListPresenter {

    /** Sets up the list: adapter, paging, float buttons and the reload button. */
    void init();

    /** Loads the first page again. 70004 (first load) shows the loading layout, 70001 (pull) does not. */
    void refresh(int requestCode);

    /** Shows position as the current number of the float button. */
    void updatePosition(int position);
}
