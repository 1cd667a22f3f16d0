/*
 * Animates a text view from 0 up to a number over a given time, writing each frame as money with
 * two decimals.
 */
package com.raltavex.shoppingguide.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.raltavex.shoppingguide.util.format.MoneyFormatUtil;

/**
 * Counts a number up from 0 in a text view, as money.
 */
public final class NumberAnimUtil {

    private NumberAnimUtil() {
    }

    public static void animateNumber(final TextView textView, float number, long durationMs) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat yields Float values, so the cast holds; a frame reads, for example,
                // "1,234.50".
                textView.setText(MoneyFormatUtil.format((Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
