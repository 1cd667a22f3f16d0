/*
 * Backs the category pager with one CategoryLevel2Fg per CategoryLevel2Base, creating a page's
 * fragment from its base when the pager first needs that position.
 */
package com.raltavex.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.raltavex.shoppingguide.page.index.category1.CategoryLevel2Fg;
import com.raltavex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * The pages of the category pager: one level-2 page per level-1 category.
 */
public class CategoryLevel2FgAdapter extends FragmentPagerAdapter {

    private List<CategoryLevel2Base> categoryLevel2BaseList;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> categoryLevel2BaseList) {
        super(fm);
        this.categoryLevel2BaseList = categoryLevel2BaseList;
    }

    /** Replaces the pages. */
    public void setData(List<CategoryLevel2Base> categoryLevel2BaseList) {
        // The new list is held by reference, not copied; notifyDataSetChanged makes the pager read
        // the count again.
        this.categoryLevel2BaseList = categoryLevel2BaseList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only for a position that has no fragment yet; the base then travels
        // in the new fragment's arguments.
        return CategoryLevel2Fg.newInstance(categoryLevel2BaseList.get(position));
    }

    @Override
    public int getCount() {
        return categoryLevel2BaseList.size();
    }
}
