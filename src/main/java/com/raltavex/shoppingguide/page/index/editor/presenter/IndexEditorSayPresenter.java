package com.raltavex.shoppingguide.page.index.editor.presenter;

/**
 * Loads the editor's page into the tab's web view.
 */
public interface IndexEditorSayPresenter {

    /** Sets up the web view's clients (progress, title, errors) and the reload button. */
    void init();

    /** Loads the editor's page from the API server's address. */
    void loadPage();

    /** Loads the shown page again (pull to refresh). */
    void refresh();
}
