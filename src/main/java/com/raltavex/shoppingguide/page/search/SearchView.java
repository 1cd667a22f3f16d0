/*
 * Gives a presenter such as AllSearchPresenter the host activity, the typed word and the box's
 * views, so it can wire the button and start searches without holding the page itself.
 */
package com.raltavex.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavex.shoppingguide.ui.widget.CleanableEditText;

/**
 * The search page of the whole net, as its presenter drives it: the search box and its button.
 */
public interface SearchView {
    Activity getHostActivity();

    /** The typed word, trimmed. */
    String getSearchKeyword();

    /** Searches keyword unless it is empty. */
    void searchKeyword(String keyword);

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    LinearLayout getLinearRightIconSearchAll();
}
