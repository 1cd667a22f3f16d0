/*
 * Lists what IndexNineNewPresenterImpl needs from the 9.9 tab's fragment: the swipe layout it
 * stops after a load, the loading and error layouts with their reload button, the navigation list,
 * and the pager and tab strip it rebuilds with the child fragment manager.
 */
package com.raltavex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raltavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The views of the 9.9 tab that its presenter fills: the navigation row, the tab strip and the pager
 * of list pages, with the loading and error layouts and the pull-to-refresh layout.
 */
public interface IndexNineNewView {

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getErrorReloadLayout();

    FrameLayout getIndicatorBase();

    FragmentManager getChildManager();

    Activity getHostActivity();

    ViewPager getViewPager();

    LinearLayout getLoadingLayout();

    CustomTabLayout getTabLayout();

    RecyclerView getNavigationRecyclerView();

    Button getReloadButton();
}
