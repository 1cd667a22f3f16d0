/*
 * Contract that supplies the tab count and, for each position, its badge, indicator, height and
 * weight.
 */
package com.raltavex.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface TabAdapter {
    int getCount();

    VerticalTabData.TabBadge getBadge(int position);

    VerticalTabData.TabIndicator getIndicator(int position);

    int getTabHeight(int position);

    int getTabWeight(int position);

}
