/*
 * Robolectric tests of the half-price screen, which holds one list fragment per round in a
 * ViewPager. The data comes from a StubServer named through the api.base.url property. Pages are
 * found by FragmentPagerAdapter's "android:switcher:<pager id>:<position>" tag. rows() reports -1
 * until a page has a list with an adapter, which tells "not loaded" apart from a loaded empty
 * list. Tests drive tabs, finger drags and the floating to-top button, then wait through
 * Ui.waitFor for the app's background loads to reach the main thread.
 */
package com.raltavex.shoppingguide.page.halffare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HalfFareNewActivityTest {

    private StubServer server;
    private HalfFareNewActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        System.setProperty("api.base.url", server.url());
        // The intent_title extra is the title the screen shows in tv_title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HalfFareNewActivity.class)
                .putExtra("intent_title", "每日半价");
        activity = Robolectric.buildActivity(HalfFareNewActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("api.base.url");
    }

    private HalfFareNewGoodsListFragment page(int position) {
        // Returns null for a position whose fragment the adapter has not created yet.
        return (HalfFareNewGoodsListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    private int rows(int position) {
        HalfFareNewGoodsListFragment page = page(position);
        // Returns -1 while the page, its RecyclerView or its adapter is missing, and the item
        // count otherwise. 0 therefore means a loaded round that has no goods.
        return page == null || page.recyclerGoodsList == null || page.recyclerGoodsList.getAdapter() == null
                ? -1 : page.recyclerGoodsList.getAdapter().getItemCount();
    }

    private void waitFor(java.util.function.BooleanSupplier cond) throws InterruptedException {
        Ui.waitFor(activity.getWindow().getDecorView(), cond, 10000);
    }

    @Test
    public void opensWithTitleRoundsAndTheCurrentRoundsGoods() throws Exception {
        waitFor(() -> rows(0) > 0);
        assertEquals("每日半价", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(10, rows(0));
        TextView firstTitle = page(0).recyclerGoodsList.getChildAt(0).findViewById(R.id.tv_goods_name);
        assertEquals("【半价】防晒冰袖两双 第1款", firstTitle.getText().toString());
    }

    private void tapTab(int position) {
        // The tab layout's first child is the strip that holds one view per tab.
        android.view.ViewGroup tabs = (android.view.ViewGroup) activity.getTabLayout().getChildAt(0);
        tabs.getChildAt(position).performClick();
    }

    @Test
    public void anotherRoundLoadsOnceVisibleAndKeepsItsListOnReturn() throws Exception {
        waitFor(() -> rows(0) > 0);
        // The neighbour page exists but loads nothing until it is shown.
        assertEquals(-1, rows(1));
        tapTab(3);
        // Round 3 has six goods on the stub server.
        waitFor(() -> rows(3) == 6);
        // Adapter references are kept to show later that the same list objects come back rather
        // than being reloaded.
        Object roundThreeList = page(3).recyclerGoodsList.getAdapter();
        Object roundZeroList = page(0).getRecyclerView().getAdapter();
        // Three pages away, round 0's view is destroyed; its list must survive that.
        waitFor(() -> page(0).getView() == null);
        tapTab(0);
        waitFor(() -> page(0).getView() != null);
        assertEquals(roundZeroList, page(0).recyclerGoodsList.getAdapter());
        tapTab(3);
        // Waits for the pager to settle back on page 3 before its adapter and rows are compared.
        waitFor(() -> activity.getViewPager().getCurrentItem() == 3);
        assertEquals(roundThreeList, page(3).recyclerGoodsList.getAdapter());
        assertEquals(6, rows(3));
    }

    private int firstVisible(int position) {
        return page(position).getLayoutManager().findFirstVisibleItemPosition();
    }

    /** Two finger moves up the list, which reach the end of its first ten rows. */
    private void dragToTheEnd(HalfFareNewGoodsListFragment page) {
        // Each drag moves up 1400 px from y 1500 and ends still, so the list does not fling.
        Ui.drag(page.mSwipeToLoadLayout, 500, 1500, -1400);
        Ui.drag(page.mSwipeToLoadLayout, 500, 1500, -1400);
    }

    @Test
    public void scrollingShowsPositionLoadsTheNextPageAndToTopScrollsBack() throws Exception {
        waitFor(() -> rows(0) == 10);
        HalfFareNewGoodsListFragment page = page(0);
        // While the list moves, the float number shows current / total.
        dragToTheEnd(page);
        // Reaching the end appends a second page of ten rows.
        waitFor(() -> rows(0) == 20);
        // The stub server reports 25 goods in total for round 0.
        assertEquals("25", activity.getFloatNumTotal().getText().toString());
        assertTrue(Integer.parseInt(activity.getFloatNumCurrent().getText().toString()) > 1);
        // Once the list rests away from the top, the to-top button replaces the number.
        assertEquals(View.GONE, activity.getFloatNumLayout().getVisibility());
        assertEquals(View.VISIBLE, activity.getFloatToTopLayout().getVisibility());
        // The to-top button must bring the first row back into view, after which the button hides
        // again.
        activity.getFloatToTopLayout().performClick();
        waitFor(() -> firstVisible(0) == 0);
        assertEquals(View.GONE, activity.getFloatToTopLayout().getVisibility());
    }

    @Test
    public void pullingDownFromTheTopReloadsTheFirstPage() throws Exception {
        waitFor(() -> rows(0) == 10);
        HalfFareNewGoodsListFragment page = page(0);
        dragToTheEnd(page);
        waitFor(() -> rows(0) == 20);
        activity.getFloatToTopLayout().performClick();
        waitFor(() -> firstVisible(0) == 0);
        // A 900 px drag downward from near the top of a list already at the top is a pull to
        // refresh.
        Ui.drag(page.mSwipeToLoadLayout, 500, 300, 900);
        // The refresh replaces the 20 rows with the first page of 10 only.
        waitFor(() -> rows(0) == 10);
    }

    @Test
    public void aRoundWithoutGoodsShowsTheEmptyLayout() throws Exception {
        waitFor(() -> rows(0) == 10);
        tapTab(4);
        // The condition also checks for null because page 4's fragment may not exist yet while the
        // tab change settles.
        waitFor(() -> page(4) != null && page(4).relativeEmptyBase.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(4));
        assertEquals(View.GONE, page(4).linearLoading.getVisibility());
    }

    @Test
    public void withTheServerDownTheErrorLayoutShowsAndReloadWorksOnceItIsBack() throws Exception {
        waitFor(() -> rows(0) == 10);
        int port = server.port();
        server.close();
        tapTab(2);
        // The round opened while the server is down shows its error layout and has an empty list.
        waitFor(() -> page(2) != null && page(2).linearErrorReload.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(2));
        server = new StubServer(port);
        page(2).btnErrorReload.performClick();
        // Round 2 has eight goods once the server is back.
        waitFor(() -> rows(2) == 8);
        assertEquals(View.GONE, page(2).linearErrorReload.getVisibility());
    }

    @Test
    public void aFailedNextPageKeepsTheRowsAndTheNextScrollTriesAgain() throws Exception {
        waitFor(() -> rows(0) == 10);
        int port = server.port();
        server.close();
        dragToTheEnd(page(0));
        // No view changes when a next-page request fails, so the test waits one second of real
        // time for the refused request to come back.
        long refused = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > refused);
        // A failed next page keeps the error layout hidden and the ten rows already shown.
        assertEquals(View.GONE, page(0).linearErrorReload.getVisibility());
        assertEquals(10, rows(0));
        server = new StubServer(port);
        // Back up a little, then to the end again.
        Ui.drag(page(0).mSwipeToLoadLayout, 500, 600, 400);
        Ui.drag(page(0).mSwipeToLoadLayout, 500, 1400, -800);
        waitFor(() -> rows(0) == 20);
    }

    @Test
    public void theBackButtonClosesTheScreen() {
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
