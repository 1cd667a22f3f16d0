package com.raltavex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavex.shoppingguide.ui.widget.DragFloatView;
import com.raltavex.shoppingguide.ui.widget.HackyViewPager;
import com.raltavex.shoppingguide.ui.widget.MyGridView;
import com.raltavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * What the home page exposes. IndexHomeFragment passes itself to IndexHomePresenter in initPresenter(). Bound
 * views returned here are null before binding and after unbind.
 */
public interface IndexHomeView {


    /**
     * 获取全部榜单 gridview
     * @return MyGridView
     */
    MyGridView getTodayGridView();

    /**
     * 获取标题搜索标题栏
     * @return TextView
     */
    TextView getTitleSearchDesc();

    /**
     * 获取浮动图片
     * @return ImageView
     */
    ImageView getImageFloatContent();

    /**
     * 浮动view
     * @return DragFloatView
     */
    DragFloatView getDragFloatView();

    /**
     * 获取指示器分割线
     * @return View
     */
    View getViewCutLineIndicator();
  /**
   * @return Activity
   */
  Activity getHostActivity();

  /**
   * @return FragmentManager
   */
  FragmentManager getChildManager();

  /**
   * @return getViewPager
   */
  HackyViewPager getViewPager();

  /**
   * @return getTabLayout
   */
  CustomTabLayout getTabLayout();

  /**
   * @return errorView
   */
  LinearLayout getLinearErrorReload();

  /**
   * @return floatView
   */
  LinearLayout getLinearFloatClose();

}
