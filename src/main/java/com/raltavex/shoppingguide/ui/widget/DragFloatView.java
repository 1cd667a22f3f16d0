/*
 * Splits each gesture between the children and the layout. onInterceptTouchEvent lets taps through
 * and takes over once the finger passes the slop. After that, onTouchEvent moves the layout by the
 * finger's raw movement.
 */
package com.raltavex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout the user can drag: a finger that moves further than the touch slop carries it along,
 * while a tap still reaches its children (such as a close button).
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float lastX, lastY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getRawX();
            lastY = event.getRawY();
            // Not intercepting DOWN lets a child receive the gesture first.
            return false;
        }
        // With a slop of 24, a move of (10, 10) is 14.1 away and stays with the child, while a
        // move of (20, 20) is 28.3 away and is taken.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(event.getRawX() - lastX, event.getRawY() - lastY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because coordinates relative to the view shift
                // as it moves. lastX still holds the DOWN point at the first move, so the layout
                // catches up the full distance since the press.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
