/*
 * Builds a two-tab pager once the base activity has set the layout, and ties the tab strip to it
 * so titles and swipes stay in step. The titles array is shared by all three adapter methods, so
 * its length fixes the page count and its order decides which fragment each tab gets.
 */
package com.raltavex.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.ui.activity.base.BaseActivity;
import com.raltavex.shoppingguide.ui.widget.HackyViewPager;
import com.raltavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The search page: a tab of this app's goods (DtkSearchFragment) and a tab of the whole net
 * (AllSearchFragment). It is opened with the word to show in "intent_search_data_from", a
 * Goods_Search_Hot_New or a plain string.
 */
public class GoodsSearchProActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search_pro;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        final String[] titles = {getString(R.string.search_tab_dtk), getString(R.string.search_tab_all)};
        HackyViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is always the DtkSearchFragment and any other position the
                // AllSearchFragment; FragmentPagerAdapter calls getItem only when the fragment
                // manager holds no fragment for that position yet.
                return position == 0 ? DtkSearchFragment.newInstance(titles[0]) : AllSearchFragment.newInstance(titles[1]);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((CustomTabLayout) findViewById(R.id.tab_search)).setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
    }
}
