package com.raltavex.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * Gives the badge, indicator, height and weight for each of getCount() tabs.
 */
public interface TabAdapter {
    int getCount();

    VerticalTabData.TabBadge getBadge(int vtaPos);

    VerticalTabData.TabIndicator getIndicator(int vtaPos);

    int getTabHeight(int vtaPos);

    int getTabWeight(int vtaPos);

}
