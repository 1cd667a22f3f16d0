/*
 * Gives the vertical tab layout one tab per level-1 category. Each shows its title in the main
 * text colour, turning to the title bar's colour when checked, with a 3 dp indicator in that same
 * colour.
 */
package com.raltavex.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.raltavex.shoppingguide.page.index.category1.widget.verticaltablayout.TabAdapter;
import com.raltavex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabData;
import com.raltavex.shoppingguide.util.common.DensityUtil;

import java.util.List;

/**
 * The tabs of the level-1 categories: each shows its title; the checked one is marked in the
 * title bar's colour. Height and weight come from the tab layout.
 */
public class CategoryLevel1Adapter implements TabAdapter {

    private final Context context;
    private final List<CategoryLevel1> categoryLevel1List;

    public CategoryLevel1Adapter(Context context, List<CategoryLevel1> categoryLevel1List) {
        this.context = context;
        this.categoryLevel1List = categoryLevel1List;
    }

    @Override
    public int getCount() {
        return categoryLevel1List.size();
    }

    @Override
    public VerticalTabData.TabBadge getBadge(int position) {
        return new VerticalTabData.TabBadge(categoryLevel1List.get(position).getTitle(),
                context.getResources().getColor(R.color.color_text_main),
                context.getResources().getColor(R.color.color_title_bar));
    }

    @Override
    public VerticalTabData.TabIndicator getIndicator(int position) {
        // dpToPx turns the 3 dp into pixels, the unit in which the indicator width is read.
        return new VerticalTabData.TabIndicator(context.getResources().getColor(R.color.color_title_bar), DensityUtil.dpToPx(3));
    }

    @Override
    public int getTabHeight(int position) {
        // Returning 0 makes VerticalTabLayout fall back to its own tab height, set by setTabHeight
        // or else wrap content.
        return 0;
    }

    @Override
    public int getTabWeight(int position) {
        // A weight of 0 gives a tab no share of leftover space in the column, so each keeps its
        // own height.
        return 0;
    }
}
