package com.raltavex.shoppingguide.page.index.nine.presenter;

/**
 * Fills the 9.9 tab: its navigation row, tab strip and one list page per tab.
 */
public interface IndexNineNewPresenter {

    /** Loads the navigation and the tabs. 70002 (first load) shows the loading layout, 70001 (pull) does not. */
    void loadData(int requestCode);

    /** Reloads the navigation and the tabs, with new list pages, after a pull. */
    void refresh();
}
