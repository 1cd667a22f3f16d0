package com.raltavex.shoppingguide.page.pin.presenter;

/**
 * Fills the group-buy screen's tab strip and pager.
 */
public interface PinTabPresenter {

    /** Loads the categories and shows one page per category. */
    void init();
}
