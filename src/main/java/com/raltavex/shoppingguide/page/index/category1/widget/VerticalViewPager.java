/*
 * Turns ViewPager's horizontal paging into vertical paging by moving each page and swapping touch
 * coordinates; the pager's own scroll logic still runs horizontally underneath.
 */
package com.raltavex.shoppingguide.page.index.category1.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager paged up and down: each page is moved from its horizontal place to the vertical one,
 * and touches reach the pager with x and y swapped, so a vertical swipe turns the page.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns off the edge glow, which ViewPager draws along the horizontal axis it scrolls on
        // inside.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // A page at position p is moved left by p widths, undoing its horizontal offset,
                // and down by p heights; e.g. the next page (p = 1) sits exactly one height below
                // the current one.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    /**
     * Leaves out ViewPager's painting of the margin drawable, which it places between pages side by
     * side; here the pages stand one above the other, and the gap between them shows the pager's
     * background.
     */
    @Override
    protected void onDraw(Canvas canvas) {
    }

    /** Swaps the event's x and y, scaled to the other side's length. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Each coordinate is scaled to the other axis's length; on a 300 by 600 view, a touch at
        // (30, 600) becomes (300, 60).
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swaps back after the check, since this same event object then goes on to the children,
        // which need the true coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
