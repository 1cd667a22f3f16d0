/*
 * Test helpers that drive Robolectric's paused main looper and feed the app input as a user would.
 * waitFor polls: it advances the looper by 20 ms, draws the root into an offscreen bitmap, checks
 * the condition, then sleeps 20 ms of real time so background threads can post. It fails through
 * JUnit once the timeout has passed. drag sends a full down, move and up gesture, then idles the
 * looper. tapText clicks a matching TextView child.
 */
package com.raltavex.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers for tests and the launcher: wait for the app, and touch it as a finger would. */
public final class Ui {

    private Ui() {
    }

    /**
     * Lets the io() threads deliver to the main looper, 20 ms pass and root draw a frame (which moves
     * scrolls and pagers on), until cond holds; bounded.
     */
    public static void waitFor(View root, BooleanSupplier cond, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        // The bitmap is sized from root, so root must already be laid out with a nonzero width and
        // height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        while (true) {
            // Only this advance runs tasks that other threads have posted to the main thread,
            // including their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Drawing runs computeScroll, so scrollers and pagers move forward one frame on each
            // pass.
            root.draw(canvas);
            if (cond.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that turns true on the
            // last pass still succeeds. fail throws, which ends the loop.
            if (System.currentTimeMillis() > deadline) {
                fail("timed out after " + timeoutMs + " ms");
            }
            // Real time passes here, so network threads can make progress between looper advances.
            Thread.sleep(20);
        }
    }

    /** A finger drag on view from (x, y) by dy in steps, held still before it lifts (no fling). */
    public static void drag(View view, float x, float y, float dy) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            // Ten moves 10 ms apart, each one tenth of dy. With dy = -1400, each move goes up 140
            // px.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / steps, 0));
        }
        // A move to the same point 490 ms later brings the tracked velocity to about zero, so the
        // lift does not fling.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 510, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs the work the gesture posted, such as scroll settling, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the child of parent (a bar or strip of items) whose text is text. */
    public static void tapText(View parent, String text) {
        // parent must be a ViewGroup. Only its direct children are searched, and the first one
        // whose text matches is clicked.
        ViewGroup items = (ViewGroup) parent;
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (item instanceof TextView && ((TextView) item).getText().toString().equals(text)) {
                item.performClick();
                return;
            }
        }
        fail("no item " + text);
    }
}
