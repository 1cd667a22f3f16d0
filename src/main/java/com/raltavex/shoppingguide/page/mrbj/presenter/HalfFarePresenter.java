package com.raltavex.shoppingguide.page.mrbj.presenter;

/**
 * Fills the half-price screen's tab strip and pager.
 */
public interface HalfFarePresenter {

    /** Loads the rounds and shows one page per round. */
    void start();
}
