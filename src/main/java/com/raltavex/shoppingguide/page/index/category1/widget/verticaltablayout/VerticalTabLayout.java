/*
 * Builds a scrolling column of tabs from a TabAdapter inside an inner vertical LinearLayout.
 * setTabAdapter makes one TabView per position and checks the first without telling the listeners.
 * A tap calls setTabSelected, which goes through check to recolour every tab, store the index and
 * scroll the tab to the middle, then calls onTabSelected or onTabReselected on each listener.
 * selected is the one index both paths share.
 */
package com.raltavex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of checkable tabs, one per item of its TabAdapter. Tapping a tab checks it
 * and tells the listeners; one tab is checked at a time.
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(CheckableTabView tab, int position);

        void onTabReselected(CheckableTabView tab, int position);
    }

    /**
     * The ScrollView's only child; it holds the tab views, so child i is the tab for position i.
     */
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * -1 while no tab is checked, so the first tap on any tab counts as a new selection.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        // Wraps its content in height, so the strip can grow taller than the view and scroll.
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The height of the tabs whose adapter gives none (0); set it before setTabAdapter. */
    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** Builds the tabs from the adapter and checks the first, without telling the listeners. */
    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of i for the click listener, which runs later and must select its own
            // position.
            final int position = i;
            TabView tab = new TabView(getContext(), adapter.getBadge(i), adapter.getIndicator(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            // A positive height from the adapter wins; 0 or less takes this layout's tabHeight.
            int height = adapter.getTabHeight(i) > 0 ? adapter.getTabHeight(i) : tabHeight;
            // In this vertical strip the weight shares out spare height, so a weight of 0 keeps
            // the tab at its given height.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, adapter.getTabWeight(i)));
        }
        // Reset so that an empty adapter leaves no index pointing at a tab that no longer exists.
        selected = -1;
        if (adapter.getCount() > 0) {
            // Uses check rather than setTabSelected, so no listener hears about this first checked
            // tab.
            check(0);
        }
    }

    /** Checks the tab at position, scrolls it into view and tells the listeners. */
    public void setTabSelected(int position) {
        // Must be read before check overwrites selected; tapping the tab already checked then
        // reaches onTabReselected.
        boolean reselected = position == selected;
        check(position);
        CheckableTabView tab = (CheckableTabView) tabStrip.getChildAt(position);
        for (OnTabSelectedListener listener : listeners) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    private void check(int position) {
        // Unchecks every other tab, so exactly one stays checked.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((CheckableTabView) tabStrip.getChildAt(i)).setChecked(i == position);
        }
        selected = position;
        View tab = tabStrip.getChildAt(position);
        // Scrolls so the tab is centred; e.g. a view 600 high, a tab 100 high and a top of 800
        // give a scroll of 550, putting the tab at 250 to 350 inside the view. The ScrollView
        // clamps a target outside its scroll range.
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
    }

    /** A tab: its text, and the indicator bar shown while it is checked. */
    static class TabView extends CheckableTabView {
        private final TextView title;
        private final View indicator;
        private final VerticalTabData.TabBadge badge;
        /**
         * The checked state lives here; setChecked is its only writer and also repaints the tab.
         */
        private boolean checked;

        TabView(Context context, VerticalTabData.TabBadge badge, VerticalTabData.TabIndicator tabIndicator) {
            super(context);
            this.badge = badge;
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(badge.text);
            addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            indicator = new View(context);
            indicator.setBackgroundColor(tabIndicator.color);
            // The indicator is a full-height coloured view of the given pixel width at the frame's
            // default top-start corner, drawn over the title.
            addView(indicator, new FrameLayout.LayoutParams(tabIndicator.width, LayoutParams.MATCH_PARENT));
            // Every tab starts in the unchecked look.
            setChecked(false);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            title.setTextColor(checked ? badge.checkedTextColor : badge.textColor);
            indicator.setVisibility(checked ? VISIBLE : INVISIBLE);
            // A checked tab also gets a white background; unchecked tabs get none.
            setBackgroundColor(checked ? Color.WHITE : Color.TRANSPARENT);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
