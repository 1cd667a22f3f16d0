/*
 * Lists what a presenter can ask of a pin list page: the host activity, the list and its layout
 * manager, the swipe, error, reload and loading views, the category id and banner, and the header,
 * toolbar and bottom layouts, which PinListFragment takes from PinActivity.
 */
package com.raltavex.shoppingguide.page.pin;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raltavex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface PinListView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    BetterRecyclerView getRecyclerView();

    LinearLayout getErrorReloadLayout();

    int getCategoryId();

    String getBanner();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getHeaderLayout();

    LinearLayout getToolbarLayout();

    LinearLayout getBottomLayout();

    Button getReloadButton();

    LinearLayout getLoadingLayout();
}
