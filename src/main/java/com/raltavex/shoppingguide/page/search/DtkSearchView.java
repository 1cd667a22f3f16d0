/*
 * Declares what the search page gives its presenter: the host activity and the opening intent,
 * reading and searching the keyword, and the search box, the hot, category and history tag
 * layouts, the clear-history control and the related-word list under the box.
 */
package com.raltavex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltavex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The search page of this app's goods, as its presenter drives it: the search box, the tags of the
 * hot words, the categories and the history, and the related words under the box.
 */
public interface DtkSearchView {
    /**
     * The activity the page belongs to, for presenter work that needs a context.
     */
    Activity getHostActivity();

    /** The intent that opened the page, with the word in "intent_search_data_from". */
    Intent getActivityIntent();

    /** The typed word, trimmed. */
    String getSearchKeyword();

    /** Searches keyword unless it is empty. */
    void searchKeyword(String keyword);

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    LinearLayout getLinearRightIconSearch();

    LinearLayout getLinearHotList();

    LinearLayout getLinearCategoryList();

    LinearLayout getLinearHistoryList();

    TagFlowLayout getFlowlayoutSearchHot();

    TagFlowLayout getFlowlayoutSearchCategory();

    TagFlowLayout getFlowlayoutSearchHistory();

    LinearLayout getLinearClearHistory();

    /**
     * Holds the related-word list returned by getListRelativeSearchWord.
     */
    RelativeLayout getLayoutSearchWordRelative();

    ListView getListRelativeSearchWord();
}
