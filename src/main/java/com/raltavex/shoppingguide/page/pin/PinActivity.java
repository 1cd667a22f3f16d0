/*
 * Hosts the group-buy screen. initView looks up the layouts, sets the title from the launching
 * intent and starts a PinTabPresenterImpl, whose init later fills the pager and tab strip once the
 * categories load. The activity itself is the PinTabView the presenter reads, through
 * getViewPager, getTabLayout and getBaseActivity. initView relies on initPresenter having run
 * first, because it calls presenter.init. The header, toolbar and bottom layouts are published
 * through static getters so the category pages can put their banner and float buttons there.
 */
package com.raltavex.shoppingguide.page.pin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.pin.presenter.PinTabPresenter;
import com.raltavex.shoppingguide.page.pin.presenter.PinTabPresenterImpl;
import com.raltavex.shoppingguide.ui.activity.base.BaseActivity;
import com.raltavex.shoppingguide.ui.widget.HackyViewPager;
import com.raltavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.raltavex.shoppingguide.util.PageTracker;

/**
 * 拼团: a tab strip of the group-buy categories over a pager of their goods lists.
 */
public class PinActivity extends BaseActivity implements PinTabView {

    /**
     * Static so the list pages reach them without holding the activity: the header shows the shown
     * category's banner, the bottom holds the float buttons. They point at the views of whichever
     * instance last ran initView, and are null before that.
     */
    private static RelativeLayout headerLayout;
    private static LinearLayout toolbarLayout;
    private static LinearLayout bottomLayout;

    /**
     * Assigned in initPresenter and null until then.
     */
    private PinTabPresenter presenter;
    private HackyViewPager viewPager;
    private CustomTabLayout tabLayout;

    public static RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    public static LinearLayout getToolbarLayout() {
        return toolbarLayout;
    }

    public static LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pin;
    }

    @Override
    public void initPresenter() {
        presenter = new PinTabPresenterImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // These static assignments replace the views any earlier instance stored, so the most
        // recent screen is the one the getters return.
        headerLayout = findViewById(R.id.relative_pin_header);
        toolbarLayout = findViewById(R.id.linear_pin_toolbar);
        bottomLayout = findViewById(R.id.linear_pin_bottom);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.custom_tab_pin);
        tabLayout.setTabTextSize(15f, 15f);
        // The title of the jump that opened the screen, if it has one.
        String title = mIntent.getStringExtra("intent_title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_pin_title)).setText(title);
        }
        findViewById(R.id.linear_pin_back).setOnClickListener(this);
        // Called only after viewPager and tabLayout are assigned, since the presenter reaches them
        // through getViewPager and getTabLayout.
        presenter.init();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_pin_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to the page tracker each time it comes to the front, not only when it
        // is created.
        PageTracker.trackPage(getApplicationContext(), "拼团");
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }
}
