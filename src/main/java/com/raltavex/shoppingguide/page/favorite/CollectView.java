/*
 * The widgets of the favourites page that CollectPresenterImpl reads and changes, exposed as
 * getters. Each count is split into remind text, two brackets and a number, so the presenter can
 * set just the number. The host activity gives the presenter its Context.
 */
package com.raltavex.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The favourites page as its presenter sees it: the list, its loading, error and not-signed-in
 * layouts, the manage switch, the counts of all and of invalid goods with their checkboxes, and the
 * delete bar.
 */
public interface CollectView {

    LinearLayout getLinearNotLogin();

    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();

    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearInvalidCbx();

    Button getBtnErrorReload();

    LinearLayout getLinearCollectManage();

    TextView getTvCollectManage();

    LinearLayout getLinearCollectDelete();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    /**
     * The presenter uses it as the Context for the layout manager, the adapter, the signed
     * requests, the login check and starting the login page.
     */
    Activity getHostActivity();
}
