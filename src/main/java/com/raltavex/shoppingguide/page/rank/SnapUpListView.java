/*
 * Lists the views and values that SnapUpListFragment hands to SnapUpListPresenterImpl, which
 * receives the fragment in its constructor.
 */
package com.raltavex.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raltavex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 限时抢列表页视图接口
 */
public interface SnapUpListView {

    /**
     * In SnapUpListFragment, getFloatBtnLayout, the two counter texts, getFloatNumLayout and
     * getToTopLayout come from SnapUpNewActivity's static fields, not from the fragment's own
     * layout.
     */
    RelativeLayout getFloatBtnLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    Activity getHostActivity();

    LinearLayoutManager getLayoutManager();

    BetterRecyclerView getRecyclerView();

    int getCid();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getEmptyLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
