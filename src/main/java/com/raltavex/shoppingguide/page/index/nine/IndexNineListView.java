/*
 * Declares the views a 9.9 list page hands to its list presenter, so the presenter can build the
 * list, its paging and its state layouts without knowing the fragment. The float-button getters
 * come from PagedListLoader.FloatButtons.
 */
package com.raltavex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raltavex.shoppingguide.page.index.nine.bean.NineTabBean;
import com.raltavex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raltavex.shoppingguide.ui.widget.recycler.PagedListLoader;

/**
 * What the list presenter needs from a 9.9 list page: its tab, list and state layouts, and the float
 * buttons, which IndexNineNewListFragment serves from IndexNineNewFragment's static getters (null
 * until the 9.9 tab has set them up).
 */
public interface IndexNineListView extends PagedListLoader.FloatButtons {

    Activity getHostActivity();

    /**
     * The list that the presenter gives its adapter and its paging.
     */
    BetterRecyclerView getRecyclerGoodsList();

    NineTabBean getNineTab();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
