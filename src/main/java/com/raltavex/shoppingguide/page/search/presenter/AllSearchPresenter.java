/*
 * Wires the whole-net search button and opens SearchResultActivity in all-net mode; it keeps no
 * history and no state beyond the view.
 */
package com.raltavex.shoppingguide.page.search.presenter;

import android.view.View;

import com.raltavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raltavex.shoppingguide.page.search.SearchResultActivity;
import com.raltavex.shoppingguide.page.search.SearchView;

public class AllSearchPresenter implements SearchPresenter {

    private final SearchView view;

    public AllSearchPresenter(SearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getLinearRightIconSearchAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back through the view rather than straight to search, so the view's
                // empty-word check runs first.
                view.searchKeyword(view.getSearchKeyword());
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        SearchResultActivity.start(view.getHostActivity(), word.getName(), true);
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New word) {
        // A clipboard word opens results just as a typed one does.
        search(word);
    }
}
