/*
 * Carries the per-tab looks a TabAdapter hands to VerticalTabLayout: a badge with text and its two
 * colours, and an indicator with colour and width. The fields are package-private and final, read
 * directly by the layout's TabView.
 */
package com.raltavex.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * What a TabAdapter gives for each tab of a VerticalTabLayout.
 */
public final class VerticalTabData {

    /**
     * Private, because the class only groups the two nested types.
     */
    private VerticalTabData() {
    }

    /** The label on a tab: its text, in one colour while unchecked and another while checked. */
    public static class TabBadge {
        final String text;
        final int textColor;
        final int checkedTextColor;

        public TabBadge(String text, int textColor, int checkedTextColor) {
            this.text = text;
            this.textColor = textColor;
            this.checkedTextColor = checkedTextColor;
        }
    }

    /** The bar along the left edge of the checked tab: its colour and width in pixels. */
    public static class TabIndicator {
        final int color;
        final int width;

        public TabIndicator(int color, int width) {
            this.color = color;
            this.width = width;
        }
    }
}
