/*
 * Robolectric tests of the 咚咚抢 tab on the main screen. The tab holds a RecyclerView of rounds as
 * an indicator above a ViewPager of IndexDdqNewListFragment pages, and both are filled from a
 * StubServer. The tab opens on the current round at position 2. Pages are found in the tab's child
 * fragment manager by the pager adapter's tag. rows() gives -1 until a page has an adapter. Each
 * test drives clicks, drags or a fast swipe, then waits until the indicator, the pager and the
 * page lists agree.
 */
package com.raltavex.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.Ui;
import com.raltavex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IndexDdqNewFragmentTest {

    private StubServer server;
    private IndexActivity activity;
    private IndexDdqNewFragment tab;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        System.setProperty("api.base.url", server.url());
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("api.base.url");
    }

    /** Starts the app and taps the bar's 咚咚抢 item. */
    private void openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Ui.tapText(activity.findViewById(R.id.linear_index_bottom_bar), "咚咚抢");
        tab = (IndexDdqNewFragment) activity.getCurrentTab();
    }

    private IndexDdqNewListFragment page(int position) {
        // The pages are nested in the tab fragment, so they are looked up in its child fragment
        // manager.
        return (IndexDdqNewListFragment) tab.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    private int rows(int position) {
        IndexDdqNewListFragment page = page(position);
        return page == null || page.getRecyclerGoodsList() == null || page.getRecyclerGoodsList().getAdapter() == null
                ? -1 : page.getRecyclerGoodsList().getAdapter().getItemCount();
    }

    private ViewGroup round(int position) {
        // findViewByPosition returns null for a round that is not laid out.
        return (ViewGroup) tab.recIndicator.getLayoutManager().findViewByPosition(position);
    }

    private void waitFor(java.util.function.BooleanSupplier cond) throws InterruptedException {
        Ui.waitFor(activity.getWindow().getDecorView(), cond, 10000);
    }

    /** A quick finger swipe across the pager by dx. */
    private void swipe(float dx) {
        long down = SystemClock.uptimeMillis();
        // The swipe is centred on x 540. With dx = 800 it runs from 140 to 940 in 110 ms and does
        // not pause, so it flings to the previous page.
        float x = 540 - dx / 2;
        tab.viewpager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 800, 0));
        for (int i = 1; i <= 10; i++) {
            tab.viewpager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, 800, 0));
        }
        tab.viewpager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x + dx, 800, 0));
    }

    @Test
    public void opensOnTheCurrentRoundWithItsGoods() throws Exception {
        openTab();
        // The current round is position 2 and shows ten goods.
        waitFor(() -> rows(2) == 10);
        assertEquals(5, tab.recIndicator.getAdapter().getItemCount());
        // Each round's item shows its time first and its status second.
        assertEquals("12:00", ((TextView) round(2).getChildAt(0)).getText().toString());
        assertEquals("抢购中", ((TextView) round(2).getChildAt(1)).getText().toString());
        assertTrue(round(2).isSelected());
        assertFalse(round(1).isSelected());
        TextView firstTitle = page(2).getRecyclerGoodsList().getChildAt(0).findViewById(R.id.tv_goods_name);
        assertEquals("【咚咚抢】冻干草莓脆 第1款", firstTitle.getText().toString());
    }

    @Test
    public void tapsAndSwipesMoveIndicatorAndPagerTogetherAndRoundsKeepTheirLists() throws Exception {
        openTab();
        waitFor(() -> rows(2) == 10);
        Object currentList = page(2).getRecyclerGoodsList().getAdapter();
        // The neighbour page exists but loads nothing until it is shown.
        assertEquals(-1, rows(3));
        round(4).performClick();
        // Two pages away from page 2, its view is destroyed. The test waits for that before
        // swiping back.
        waitFor(() -> tab.viewpager.getCurrentItem() == 4 && round(4).isSelected() && page(2).getView() == null);
        assertFalse(round(2).isSelected());
        swipe(800);
        // The first swipe goes from round 4 to round 3, which has three goods.
        waitFor(() -> rows(3) == 3 && round(3).isSelected());
        swipe(800);
        waitFor(() -> tab.viewpager.getCurrentItem() == 2 && round(2).isSelected() && page(2).getView() != null);
        // The same adapter object must come back, so round 2 kept its list instead of reloading
        // it.
        assertSame(currentList, page(2).getRecyclerGoodsList().getAdapter());
        assertEquals(10, rows(2));
    }

    @Test
    public void scrollingLoadsTheNextPageShowsThePositionAndPullingRefreshes() throws Exception {
        openTab();
        waitFor(() -> rows(2) == 10);
        IndexDdqNewListFragment page = page(2);
        // Two upward drags of 1400 px reach the end of the first ten rows.
        Ui.drag(page.mSwipeToLoadLayout, 500, 1500, -1400);
        Ui.drag(page.mSwipeToLoadLayout, 500, 1500, -1400);
        // The next page adds two rows, which makes twelve, the stub server's total.
        waitFor(() -> rows(2) == 12);
        // The floating number and to-top views are read through static getters on the tab class.
        View number = IndexDdqNewFragment.getLinearFloatBtnNum();
        assertEquals("12", ((TextView) number.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        assertTrue(Integer.parseInt(((TextView) number.findViewById(R.id.tv_float_btn_num_current)).getText().toString()) > 1);
        IndexDdqNewFragment.getLinearFloatBtnToTop().performClick();
        waitFor(() -> page.getLayoutManager().findFirstVisibleItemPosition() == 0);
        // The app bar scrolled away with the list: a pull brings it back and reloads page 1.
        assertTrue(IndexDdqNewFragment.scrollOffset < 0);
        Ui.drag(page.mSwipeToLoadLayout, 500, 300, 900);
        // The pull restores the app bar offset to 0 and reloads only the first ten rows.
        waitFor(() -> rows(2) == 10 && IndexDdqNewFragment.scrollOffset == 0);
        // Later pulls reload too (here against a stopped server).
        server.close();
        Ui.drag(page.mSwipeToLoadLayout, 500, 300, 900);
        // Against the stopped server, a pull shows the page's own error layout.
        waitFor(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
    }

    @Test
    public void withTheServerDownTheErrorLayoutShowsReloadLoadsAndAnEmptyRoundShowsEmpty() throws Exception {
        int port = server.port();
        server.close();
        openTab();
        waitFor(() -> tab.linearErrorReload.getVisibility() == View.VISIBLE);
        // The pager gets no adapter until the rounds have loaded.
        assertNull(tab.viewpager.getAdapter());
        server = new StubServer(port);
        tab.btnErrorReload.performClick();
        waitFor(() -> rows(2) == 10);
        assertEquals(View.GONE, tab.linearErrorReload.getVisibility());
        round(4).performClick();
        // Round 4 has no goods: its list is empty and shows the empty layout with loading hidden.
        waitFor(() -> rows(4) == 0);
        assertEquals(View.VISIBLE, page(4).getEmptyBaseLayout().getVisibility());
        assertEquals(View.GONE, page(4).getLoadingLayout().getVisibility());
    }
}
