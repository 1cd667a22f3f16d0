package com.raltavex.shoppingguide.page.halffare;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raltavex.shoppingguide.ui.activity.base.BaseActivity;
import com.raltavex.shoppingguide.ui.widget.HackyViewPager;
import com.raltavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * These are the views the half-price activity presenter drives. getTabLayout returns null until
 * initView has run.
 */
public interface HalfFareActivityView {
    BaseActivity getActivity();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();

    RelativeLayout getTabBackLayout();
}
