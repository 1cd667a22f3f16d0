/*
 * Tests the nine-point-nine tab of the index activity against a StubServer: its navigation row,
 * category tabs whose list pages load only when shown, a navigation item starting its activity,
 * scrolling with the float counter and back-to-top, pull reload and error recovery. open() builds
 * the activity and taps the tab; setUp only starts the server, so a test can close it before
 * opening. List pages are found in the tab's child FragmentManager by the FragmentPagerAdapter
 * tag, while the coordinator layout and float views are reached through static members of
 * IndexNineNewFragment.
 */
package com.raltavex.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.Ui;
import com.raltavex.shoppingguide.page.halffare.HalfFareNewActivity;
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
public class IndexNineNewFragmentTest {

    private StubServer server;
    private IndexActivity activity;
    private IndexNineNewFragment nine;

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

    /** Starts the app and taps 九块九 in the bottom bar. */
    private void open() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Ui.tapText(activity.findViewById(R.id.linear_index_bottom_bar), "九块九");
        // The cast fails at once if the tap selected another tab.
        nine = (IndexNineNewFragment) activity.getCurrentTab();
    }

    private IndexNineNewListFragment page(int position) {
        return (IndexNineNewListFragment) nine.getChildManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    private int rows(int position) {
        IndexNineNewListFragment page = page(position);
        // -1 while the page is not created or its adapter is not set, so waits can poll before the
        // page exists.
        return page == null || page.recyclerGoodsList.getAdapter() == null
                ? -1 : page.recyclerGoodsList.getAdapter().getItemCount();
    }

    private void waitFor(java.util.function.BooleanSupplier cond) throws InterruptedException {
        Ui.waitFor(activity.getWindow().getDecorView(), cond, 10000);
    }

    private TextView tab(int position) {
        // The tab strip's first child holds the tab views, so position indexes the tabs directly.
        return (TextView) ((ViewGroup) nine.getTabLayout().getChildAt(0)).getChildAt(position);
    }

    @Test
    public void opensWithNavigationTabsAndTheFirstTabsGoods() throws Exception {
        open();
        waitFor(() -> rows(0) == 10);
        TextView firstItem = nine.recyclerNineNewNavigation.getChildAt(0).findViewById(R.id.tv_nine_navigation_name);
        assertEquals("每日半价", firstItem.getText().toString());
        // Five navigation entries; the first is the one that opens HalfFareNewActivity in the
        // navigation test.
        assertEquals(5, nine.recyclerNineNewNavigation.getAdapter().getItemCount());
        assertEquals("精选", tab(0).getText().toString());
        assertEquals("服饰", tab(3).getText().toString());
        TextView firstTitle = page(0).recyclerGoodsList.getChildAt(0).findViewById(R.id.tv_goods_name);
        assertEquals("【9.9】USB数据线1米", firstTitle.getText().toString());
    }

    @Test
    public void anotherTabLoadsOnceVisibleAndKeepsItsListOnReturn() throws Exception {
        open();
        waitFor(() -> rows(0) == 10);
        // The neighbour page exists but loads nothing until it is shown.
        assertEquals(-1, rows(1));
        tab(3).performClick();
        // Tab 3 is a short list of 2 rows, which sets it apart from the first tab's 10.
        waitFor(() -> rows(3) == 2);
        Object firstList = page(0).recyclerGoodsList.getAdapter();
        // Three pages away, the first page's view is destroyed; its list must survive that.
        waitFor(() -> page(0).getView() == null);
        tab(0).performClick();
        waitFor(() -> page(0).getView() != null);
        // assertSame proves the same adapter is kept, so the list is not fetched again when page
        // 0's view is rebuilt.
        assertSame(firstList, page(0).recyclerGoodsList.getAdapter());
        assertEquals(10, rows(0));
    }

    @Test
    public void aNavigationItemOpensItsTarget() throws Exception {
        open();
        waitFor(() -> nine.recyclerNineNewNavigation.getChildCount() > 0);
        nine.recyclerNineNewNavigation.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HalfFareNewActivity.class.getName(), started.getComponent().getClassName());
        // The entry's name travels as the intent_title extra.
        assertEquals("每日半价", started.getStringExtra("intent_title"));
    }

    @Test
    public void scrollingPagesShowsPositionToTopScrollsBackAndPullReloads() throws Exception {
        open();
        waitFor(() -> rows(0) == 10);
        IndexNineNewListFragment first = page(0);
        // Up the list: the navigation row folds away, then the list reaches its end.
        Ui.drag(IndexNineNewFragment.coordinatorLayout, 500, 1500, -1400);
        // Drags go to the coordinator layout so the navigation row and the list scroll together;
        // two upward drags reach the end and page in 2 more rows (10 to 12).
        Ui.drag(IndexNineNewFragment.coordinatorLayout, 500, 1500, -1400);
        waitFor(() -> rows(0) == 12);
        assertEquals("12", IndexNineNewFragment.getFloatBtnNumTotalText().getText().toString());
        // Once scrolled, the current-position counter is past 1.
        assertTrue(Integer.parseInt(IndexNineNewFragment.getFloatBtnNumCurrentText().getText().toString()) > 1);
        View toTop = IndexNineNewFragment.getFloatToTopLayout();
        assertEquals(View.VISIBLE, toTop.getVisibility());
        toTop.performClick();
        waitFor(() -> first.getLayoutManager().findFirstVisibleItemPosition() == 0);
        // Down: the navigation row comes back, which enables the pull, and the pull reloads the tab.
        Ui.drag(IndexNineNewFragment.coordinatorLayout, 500, 600, 900);
        // The pull replaces page 0 with a new fragment instance, so page(0) differs from first,
        // and the new page loads 10 rows.
        waitFor(() -> page(0) != first && rows(0) == 10);
    }

    @Test
    public void withTheServerDownTheErrorLayoutShowsAndReloadWorksOnceItIsBack() throws Exception {
        int port = server.port();
        // The server is closed before open, so the tab's very first load fails and shows the error
        // layout.
        server.close();
        open();
        waitFor(() -> nine.linearErrorReload.getVisibility() == View.VISIBLE);
        server = new StubServer(port);
        nine.btnErrorReload.performClick();
        // Reload after the restart must fill the first page with 10 rows and hide the error
        // layout.
        waitFor(() -> rows(0) == 10);
        assertEquals(View.GONE, nine.linearErrorReload.getVisibility());
    }
}
