/*
 * Declares what a home-page goods list must expose to code that drives it: the host activity, the
 * RecyclerView with its GridLayoutManager, and the swipe-to-load layout. It also covers the
 * floating button group with its current and total counters, the back-to-top control and a
 * cut-line view.
 */
package com.raltavex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface IndexContentView {
  /**
   * @return Activity
   */
  Activity getHostActivity();

  /**
   * @return RecycleView
   */
  RecyclerView getRecyclerView();

  /**
   * @return SwipeToLoadLayout
   */
  SwipeToLoadLayout getSwipeLayout();

  /**
   * @return RelativeLayout
   */
  RelativeLayout getRelativeFloatBtn();

  /**
   * @return LinearLayout
   */
  LinearLayout getLinearFloatBtnNum();


  /**
   * @return TextView
   */
  TextView getTvFloatBtnNumCurrent();

  /**
   * @return TextView
   */
  TextView getTvFloatBtnNumTotal();




  /**
   * @return LinearLayout
   */
  LinearLayout getLinearFloatBtnToTop();



  /**
   * @return View
   */
  View getCutLineView();

  /**
   * Takes no arguments and returns nothing, so any reload result has to appear through the views
   * returned by the other getters.
   */
  void refreshData();

  /**
   * @return GridLayoutManager
   */
  GridLayoutManager getGridLayoutManager();

}
