package com.raltavex.shoppingguide.page.rank.presenter;

/**
 * Fills the snap-up ranking screen's tab strip and pager.
 */
public interface SnapUpNewPresenter {

    /** Loads the ranking's tabs and shows one page per tab. */
    void init();
}
