package com.raltavex.shoppingguide.page.pin.presenter;

/**
 * Loads a goods' group-buy page into the web view.
 */
public interface PinWebPresenter {

    /** Sets up the web view and its clients and loads the page named by the "intent_url" extra. */
    void init();

    /** Loads the page again (pull to refresh). */
    void refresh();
}
