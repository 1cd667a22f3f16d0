/*
 * Exposes the host activity, its view pager and its custom tab layout; SnapUpNewActivity
 * implements it and passes itself to SnapUpNewPresenterImpl.
 */
package com.raltavex.shoppingguide.page.rank;

import com.raltavex.shoppingguide.ui.activity.base.BaseActivity;
import com.raltavex.shoppingguide.ui.widget.HackyViewPager;
import com.raltavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 限时抢榜单列表页视图接口
 */
public interface SnapUpNewView {

    BaseActivity getBaseActivity();
    HackyViewPager getViewPager();
    CustomTabLayout getTabLayout();

}
