/*
 * Builds one TextView tab per page of a ViewPager inside a horizontally scrolling LinearLayout and
 * keeps the selected tab in step with the pager. setViewPager rebuilds the tabs from the adapter's
 * count and titles and attaches one shared page listener. Every page change and every text-size
 * change runs updateTabs, which restyles all tabs and scrolls the selected one near the left edge.
 * setScrollOffset takes effect only on the next updateTabs, so calling it before setViewPager
 * applies it from the first scroll.
 */
package com.raltavex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.util.common.DensityUtil;

/**
 * A scrolling strip of text tabs bound to a ViewPager: one tab per page title, a tap selects the
 * page, and the selected tab follows the pager, scrolled to scrollOffset dp from the left edge.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabContainer;
    private ViewPager viewPager;
    private float selectedTextSize = 16f;
    private float normalTextSize = 14f;
    /**
     * Pixels, converted from dp in setScrollOffset; the default 0 puts the selected tab flush with
     * the left edge.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        // HorizontalScrollView takes a single child, so all tabs go into this container, which is
        // as wide as its tabs.
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Text sizes in sp of the selected tab and of the others. */
    public void setTabTextSize(float selected, float normal) {
        selectedTextSize = selected;
        normalTextSize = normal;
        // Restyles at once when a pager is set; before that, updateTabs returns without change and
        // setViewPager applies the sizes later.
        updateTabs();
    }

    /** Distance in dp between the left edge and the selected tab. */
    public void setScrollOffset(int offsetDp) {
        // Stored in pixels; 20 dp on a density-3 screen gives 20 × 3 + 0.5, cast down to 60 px.
        scrollOffset = DensityUtil.dpToPx(offsetDp);
    }

    /**
     * Kept as one field so setViewPager can remove and re-add the same instance.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTabs();
        }
    };

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Clears tabs from a previous binding, so a second call does not append a duplicate set.
        tabContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int padding = DensityUtil.dpToPx(12);
            tab.setPadding(padding, 0, padding, 0);
            // Copied into a final local because the anonymous listener needs a fixed value while i
            // keeps changing.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position, true);
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Set again on a refresh: the pager keeps one listener of this strip.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        // Styles the tabs for the pager's current page right away, since binding fires no page
        // change.
        updateTabs();
    }

    private void updateTabs() {
        if (viewPager == null) {
            return;
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabContainer.getChildAt(i);
            boolean selected = i == current;
            tab.setSelected(selected);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.tab_text_selected : R.color.tab_text_normal));
        }
        // getChildAt returns null when current is outside the tab range, as with a pager that has
        // no pages, so the scroll is skipped then.
        View tab = tabContainer.getChildAt(current);
        if (tab != null) {
            // Scrolls so the tab's left edge sits scrollOffset px from the strip's left; a
            // negative target near the first tabs is clamped by the scroll view to 0.
            smoothScrollTo(tab.getLeft() - scrollOffset, 0);
        }
    }
}
