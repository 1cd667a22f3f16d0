/*
 * Drives SnapUpNewActivity, a ranking screen of tabs over SnapUpListFragment goods lists, under
 * Robolectric against a StubServer named through the api.base.url property. setUp opens it with
 * the title extra 限时抢 and waits for page 0's 10 goods. The tests then switch tabs, scroll, and
 * stop and restart the server to reach the empty and error layouts. Pages are found by
 * FragmentPagerAdapter's tag and counted by their adapters, with -1 for a page whose list is not
 * there yet.
 */
package com.raltavex.shoppingguide.page.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * A 1080x1920 px screen at density 3, which the pixel coordinates of the drags assume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SnapUpNewActivityTest {

    private StubServer server;
    private SnapUpNewActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        System.setProperty("api.base.url", server.url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapUpNewActivity.class)
                .putExtra("intent_title", "限时抢");
        activity = Robolectric.buildActivity(SnapUpNewActivity.class, intent).setup().get();
        // Every test starts from a first tab that already shows its 10 goods.
        waitFor(() -> rows(0) == 10);
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("api.base.url");
    }

    private SnapUpListFragment page(int position) {
        return (SnapUpListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    private int rows(int position) {
        SnapUpListFragment page = page(position);
        return page == null || page.recyclerGoodsList == null || page.recyclerGoodsList.getAdapter() == null
                ? -1 : page.recyclerGoodsList.getAdapter().getItemCount();
    }

    private void waitFor(java.util.function.BooleanSupplier cond) throws InterruptedException {
        Ui.waitFor(activity.getWindow().getDecorView(), cond, 10000);
    }

    private TextView tab(int position) {
        // Child 0 of the TabLayout is the strip holding the tab views, which are read here as
        // TextViews.
        return (TextView) ((ViewGroup) activity.getTabLayout().getChildAt(0)).getChildAt(position);
    }

    @Test
    public void opensWithTheTabsAndTheFirstTabsGoods() {
        assertEquals(4, ((ViewGroup) activity.getTabLayout().getChildAt(0)).getChildCount());
        assertEquals("综合榜", tab(0).getText().toString());
        assertEquals("数码榜", tab(3).getText().toString());
        TextView firstTitle = page(0).recyclerGoodsList.getChildAt(0).findViewById(R.id.tv_goods_name);
        assertEquals("【限时抢】电动剃须刀", firstTitle.getText().toString());
    }

    @Test
    public void anotherTabLoadsOnceVisibleAndKeepsItsListOnReturn() throws Exception {
        // The neighbour page exists but loads nothing until it is shown.
        assertEquals(-1, rows(1));
        // Kept to show by identity that page 0 gets its old adapter back after its view is torn
        // down and rebuilt, rather than loading again.
        Object firstList = page(0).recyclerGoodsList.getAdapter();
        tab(2).performClick();
        // Tab 2 is two pages from 0, so page 0's view is torn down; both conditions are awaited so
        // that the return has to rebuild it.
        waitFor(() -> rows(2) == 3 && page(0).getView() == null);
        tab(0).performClick();
        waitFor(() -> page(0).getView() != null);
        assertSame(firstList, page(0).recyclerGoodsList.getAdapter());
        assertEquals(10, rows(0));
    }

    @Test
    public void scrollingLoadsTheNextPageShowsTheNumberAndToTopScrollsBack() throws Exception {
        SnapUpListFragment page = page(0);
        Ui.drag(page.mSwipeToLoadLayout, 500, 1500, -1400);
        Ui.drag(page.mSwipeToLoadLayout, 500, 1500, -1400);
        // Two drags up pass the end of the first page, and the next page brings 3 more: 10 + 3 =
        // 13.
        waitFor(() -> rows(0) == 13);
        assertEquals("13", SnapUpNewActivity.getTotalNumView().getText().toString());
        // The total view shows all 13 rows loaded, and the current number must be past 1 after the
        // scroll.
        assertTrue(Integer.parseInt(SnapUpNewActivity.getCurrentNumView().getText().toString()) > 1);
        View toTop = SnapUpNewActivity.getToTopLayout();
        assertEquals(View.VISIBLE, toTop.getVisibility());
        toTop.performClick();
        waitFor(() -> page.getLayoutManager().findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void aTabWithoutGoodsShowsEmptyAndAFailedLoadReloadsOnceTheServerIsBack() throws Exception {
        tab(3).performClick();
        // The adapter is set, empty, before the answer comes: wait for the empty layout itself.
        waitFor(() -> page(3) != null && page(3).relativeEmptyBase.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(3));
        // The port is kept so that the restarted server answers at the address api.base.url still
        // holds.
        int port = server.port();
        server.close();
        tab(1).performClick();
        waitFor(() -> page(1).linearErrorReload.getVisibility() == View.VISIBLE);
        server = new StubServer(port);
        page(1).btnErrorReload.performClick();
        waitFor(() -> rows(1) == 5);
        assertEquals(View.GONE, page(1).linearErrorReload.getVisibility());
    }

    @Test
    public void theBackButtonClosesTheScreen() {
        activity.findViewById(R.id.linear_snap_up_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
