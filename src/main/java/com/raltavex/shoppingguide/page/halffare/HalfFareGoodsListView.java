/*
 * Declares what a half-fare goods-list presenter works through: the host activity, the recycler
 * view with its swipe layout and layout manager, the rush-buy round being listed, the empty, error
 * and loading layouts with the reload button, and the float button views.
 * HalfFareNewGoodsListFragment implements it and hands itself to HalfFareGoodsListPresenter.
 */
package com.raltavex.shoppingguide.page.halffare;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raltavex.shoppingguide.model.RushBuyRoundBean;
import com.raltavex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raltavex.shoppingguide.ui.widget.recycler.PagedListLoader;

public interface HalfFareGoodsListView extends PagedListLoader.FloatButtons {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RushBuyRoundBean getRushBuyRound();

    RelativeLayout getEmptyLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();


    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopLayout();
}
