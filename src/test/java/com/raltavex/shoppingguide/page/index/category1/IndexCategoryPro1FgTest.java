/*
 * Robolectric tests of the category tab on the main screen. The tab holds a vertical pager of
 * CategoryLevel2Fg pages and a tab strip, both filled from a StubServer. launch() builds the main
 * screen, waits for the home tab to fill HotSearchCache when the server is up, then taps the bar's
 * 超级分类 item. Row helpers use adapter positions on the first page: 0 is the title, 1 the banner,
 * and 2 to 6 are sub-classes that each start a different screen. Those intents are read back
 * through the shadow activity.
 */
package com.raltavex.shoppingguide.page.index.category1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.Ui;
import com.raltavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raltavex.shoppingguide.page.detail.GoodsDetailActivity;
import com.raltavex.shoppingguide.page.halffare.HalfFareNewActivity;
import com.raltavex.shoppingguide.page.index.aindex.IndexActivity;
import com.raltavex.shoppingguide.page.index.home.data.HotSearchCache;
import com.raltavex.shoppingguide.page.pin.PinActivity;
import com.raltavex.shoppingguide.page.rank.SnapUpNewActivity;
import com.raltavex.shoppingguide.page.search.SearchResultActivity;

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
public class IndexCategoryPro1FgTest {

    private StubServer server;
    private IndexActivity activity;
    private IndexCategoryPro1Fg tab;
    /**
     * Tests that stop the server set this to false before launch(), because the hot words would
     * then never arrive and the wait would time out.
     */
    private boolean serverUp = true;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        System.setProperty("api.base.url", server.url());
        // The hot words of an earlier test's home tab stay in the static cache.
        HotSearchCache.hotSearchList.clear();
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("api.base.url");
    }

    private void launch() throws Exception {
        // The app reads the hot words into a static list, so each test begins from a cleared
        // cache.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        if (serverUp) {
            // The home tab, first in the bar, loads the hot words.
            waitFor(() -> !HotSearchCache.hotSearchList.isEmpty());
        }
        Ui.tapText(activity.findViewById(R.id.linear_index_bottom_bar), "超级分类");
        tab = (IndexCategoryPro1Fg) activity.getCurrentTab();
    }

    private void waitFor(java.util.function.BooleanSupplier cond) throws InterruptedException {
        Ui.waitFor(activity.getWindow().getDecorView(), cond, 10000);
    }

    private ViewGroup tabs() {
        // The tab layout's first child is the strip of tab views. Each tab view's first child is
        // its TextView.
        return (ViewGroup) tab.categoryTabLayout.getChildAt(0);
    }

    private String tabText(int position) {
        return ((TextView) ((ViewGroup) tabs().getChildAt(position)).getChildAt(0)).getText().toString();
    }

    private RecyclerView rows(int position) {
        // Pages are found by the pager adapter's "android:switcher:<pager id>:<position>" tag. The
        // result is null until that page exists.
        CategoryLevel2Fg page = (CategoryLevel2Fg) activity.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.vertical_viewpager_category_level1 + ":" + position);
        return page == null ? null : page.recyclerLevel2;
    }

    private View row(int page, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // wait for the rows first.
        return rows(page).findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int page, int position) {
        return ((TextView) row(page, position).findViewById(R.id.tv_category_name)).getText().toString();
    }

    private void waitForRows() throws InterruptedException {
        // The first page shows seven rows: its title, its banner and five sub-classes.
        waitFor(() -> rows(0) != null && rows(0).getChildCount() == 7);
    }

    @Test
    public void tabsListTheServersCategoriesThePageShowsItsRowsAndTabsAndPagerMoveTogether() throws Exception {
        launch();
        waitForRows();
        assertEquals(5, tabs().getChildCount());
        assertEquals("女装", tabText(0));
        assertEquals("数码", tabText(4));
        assertEquals("女装", rowText(0, 0));
        assertTrue(row(0, 1).findViewById(R.id.img_category_pic).isShown());
        assertEquals("半价专区", rowText(0, 2));
        assertEquals("防晒冰袖", rowText(0, 6));
        tabs().getChildAt(2).performClick();
        // A tab click moves the pager at once, before any data loads.
        assertEquals(2, tab.categoryViewPager.getCurrentItem());
        waitFor(() -> rows(2) != null && rows(2).getChildCount() == 3);
        // 美食 has no banner: its title, then its two sub-classes.
        assertEquals("坚果礼盒", rowText(2, 1));
        // Once the pager rests on that page, a swipe up the whole page turns it to the next.
        ViewPager pager = tab.categoryViewPager;
        // The pager is at rest on page 2 once its scroll equals two page widths plus two margins.
        waitFor(() -> pager.getScrollX() == 2 * (pager.getWidth() + pager.getPageMargin()));
        // A drag up the full height of the vertical pager turns it to the next page, and the tab
        // strip follows.
        Ui.drag(tab.categoryViewPager, 400, 1600, -1600);
        assertEquals(3, tab.categoryViewPager.getCurrentItem());
        assertTrue(((Checkable) tabs().getChildAt(3)).isChecked());
        assertFalse(((Checkable) tabs().getChildAt(2)).isChecked());
    }

    @Test
    public void twoScreensOpenedTogetherEachShowTheirOwnCategories() throws Exception {
        // Two main screens built one after the other must each fill their own tab with all five
        // categories.
        IndexActivity first = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Ui.tapText(first.findViewById(R.id.linear_index_bottom_bar), "超级分类");
        Ui.tapText(activity.findViewById(R.id.linear_index_bottom_bar), "超级分类");
        tab = (IndexCategoryPro1Fg) activity.getCurrentTab();
        ViewGroup firstTabs = (ViewGroup) ((ViewGroup) first.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
        // firstTabs comes from the first activity and tabs() from the second, so both strips are
        // checked in one wait.
        waitFor(() -> tabs().getChildCount() == 5 && firstTabs.getChildCount() == 5);
    }

    @Test
    public void aHalfPriceSubClassOpensTheHalfPriceScreen() throws Exception {
        Intent started = jumpOfRow(2);
        assertEquals(HalfFareNewActivity.class.getName(), started.getComponent().getClassName());
        // The half-price sub-class passes 每日半价 as the title extra.
        assertEquals("每日半价", started.getStringExtra("intent_title"));
    }

    /** Taps row position of the first page and returns the screen it starts. */
    private Intent jumpOfRow(int position) throws Exception {
        launch();
        waitForRows();
        row(0, position).performClick();
        // The shadow records the intent the tap started. No activity is actually launched.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aSnapUpSubClassOpensTheSnapUpScreen() throws Exception {
        Intent started = jumpOfRow(3);
        assertEquals(SnapUpNewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("咚咚抢", started.getStringExtra("intent_title"));
    }

    @Test
    public void aGroupBuySubClassOpensTheGroupBuyScreen() throws Exception {
        assertEquals(PinActivity.class.getName(), jumpOfRow(4).getComponent().getClassName());
    }

    @Test
    public void aSearchSubClassOpensTheResultsOfItsWord() throws Exception {
        Intent started = jumpOfRow(5);
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("台灯", started.getStringExtra("intent_search_keyword"));
    }

    @Test
    public void aGoodsSubClassOpensTheGoodsDetail() throws Exception {
        Intent started = jumpOfRow(6);
        assertEquals(GoodsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra(GoodsDetailActivity.EXTRA_GOODS_ID));
    }

    @Test
    public void theSearchBarShowsTheHotWordAndOpensTheSearchPageWithIt() throws Exception {
        launch();
        waitForRows();
        assertEquals("蓝牙耳机", tab.tvSearch.getText().toString());
        tab.linearSearchKeywordBac.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.raltavex.shoppingguide.page.search.GoodsSearchProActivity", started.getComponent().getClassName());
        // The hot word travels as a serialized Goods_Search_Hot_New, and its name must match the
        // word shown in the bar.
        assertEquals("蓝牙耳机", ((Goods_Search_Hot_New) started.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void withTheServerDownTheErrorLayoutShowsAndReloadLoadsOnceItIsBack() throws Exception {
        int port = server.port();
        server.close();
        // Set before launch() so it does not wait for hot words the dead server will never send.
        serverUp = false;
        launch();
        waitFor(() -> tab.linearErrorReload.getVisibility() == View.VISIBLE);
        // Without a hot word the search bar says 搜索.
        assertEquals("搜索", tab.tvSearch.getText().toString());
        assertEquals(View.GONE, tab.linearLoading.getVisibility());
        // Restarted on the same port, so the URL the app already holds works again.
        server = new StubServer(port);
        tab.btnErrorReload.performClick();
        waitForRows();
        assertEquals(View.GONE, tab.linearErrorReload.getVisibility());
        // The reload fills the same five category tabs as a normal start.
        assertEquals(5, tabs().getChildCount());
    }
}
