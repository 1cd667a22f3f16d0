/*
 * Gives access to the hosting BaseActivity, a HackyViewPager and a CustomTabLayout of a tabbed pin
 * page.
 */
package com.raltavex.shoppingguide.page.pin;

import com.raltavex.shoppingguide.ui.activity.base.BaseActivity;
import com.raltavex.shoppingguide.ui.widget.HackyViewPager;
import com.raltavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface PinTabView {

    BaseActivity getBaseActivity();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();
}
