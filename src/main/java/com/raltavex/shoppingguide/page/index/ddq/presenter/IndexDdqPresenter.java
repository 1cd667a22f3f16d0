package com.raltavex.shoppingguide.page.index.ddq.presenter;

/**
 * Fills the flash-sale tab: its round indicator and the pager of the rounds' pages.
 */
public interface IndexDdqPresenter {

    /** Loads the rounds and shows one page per round, with the current round selected. */
    void loadData();
}
