package com.raltavex.shoppingguide.page.pin.presenter;

/**
 * Loads one group-buy category's goods into its page.
 */
public interface PinListPresenter {

    /** Sets up the list: adapter, paging, float buttons and the reload button. */
    void init();

    /** Loads the first page again. 70004 (first load) shows the loading layout, 70001 (pull) does not. */
    void loadData(int requestCode);

    /** Shows position as the current number of the float button. */
    void setPosition(int position);

    /** The page was shown or hidden: a shown page puts its banner in the header. */
    void onVisibleChanged(boolean visible);
}
