package com.raltavex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raltavex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.raltavex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 展示 view
 * activity
 * recyclerView+view 视图
 * swip
 */

public interface IndexListView {
  /**
   * @return Activity
   */
  Activity getHostActivity();

  /**
   * @return RecycleView
   */
  BetterRecyclerView getRecyclerView();

  /**
   * @return 获取 pagetag
   */
  String getPageTag();

  /**
   * @return SwipeToLoadLayout
   */
  SwipeToLoadLayout getSwipeToLoadLayout();

  /**
   * @return GridLayoutManager
   */
  GridLayoutManager getGridLayoutManager();

  /**
   * @return RelativeLayout
   */
  RelativeLayout getFloatLayout();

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
   * @return btn
   */
  LinearLayout getLinearFloatBtnToTop();
  /**
   * @return the error layout with its reload button
   */
  LinearLayout getLinearErrorReload();
  /**
   * @return the loading layout
   */
  LinearLayout getLinearLoading();
  /**
   * @return GoodsListOrderByView
   */
  GoodsListOrderByView getOrderByView();

  /**
   * @return Button retry button
   */
  Button getRetryButton();

  /**
   * @return View
   */
  View getCutLineView();


}
