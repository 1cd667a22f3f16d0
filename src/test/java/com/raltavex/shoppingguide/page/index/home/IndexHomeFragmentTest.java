/*
 * Tests the home tab of the index activity against a StubServer: the hot search word, category
 * tabs whose pages load only when shown, the category pop-up, ordering, paging, pull-to-refresh,
 * the float ad, push start-up, the featured page's modules and recovery after failed loads. setUp
 * only starts the server, so a test can close it first; each test then calls launch, optionally
 * with an intent carrying extras, and most wait until the featured page holds 12 rows before
 * acting. Child pages are found in the home fragment's child FragmentManager under the
 * "android:switcher:<pager id>:<position>" tag that FragmentPagerAdapter gives its fragments.
 */
package com.raltavex.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.google.gson.Gson;
import com.raltavex.shoppingguide.Ui;
import com.raltavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raltavex.shoppingguide.page.detail.GoodsDetailActivity;
import com.raltavex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.raltavex.shoppingguide.page.index.aindex.IndexActivity;
import com.raltavex.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.raltavex.shoppingguide.page.index.home.bean.HomePageModulesListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IndexHomeFragmentTest {

    private StubServer server;
    private IndexActivity activity;
    private IndexHomeFragment home;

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

    private void launch(Intent intent) {
        // The intent is passed to the activity builder so extras such as the push category id
        // reach the activity at start-up.
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        home = (IndexHomeFragment) activity.getCurrentTab();
    }

    private void launch() throws InterruptedException {
        launch(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        // 12 rows on the featured page mark its first load as complete; later steps start from
        // that state.
        waitFor(() -> pickRows() == 12);
    }

    private void waitFor(BooleanSupplier cond) throws InterruptedException {
        Ui.waitFor(activity.getWindow().getDecorView(), cond, 10000);
    }

    private HomeCategoryFragment page(int position) {
        return (HomeCategoryFragment) pick(position);
    }

    private Object pick(int position) {
        // Returns Object so callers can cast to the featured fragment at position 0 or to a
        // category page elsewhere; the result is null if the pager has not created that page.
        return home.getChildManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    /** The featured page (page 0): its rows, modules and goods. */
    private HomePickFragment pick() {
        return (HomePickFragment) pick(0);
    }

    private int pickRows() {
        // -1 separates "page, list or adapter not there yet" from an empty list, so waitFor
        // conditions can poll safely before the page exists.
        return pick() == null || pick().recyclerNewsArrival == null || pick().recyclerNewsArrival.getAdapter() == null
                ? -1 : pick().recyclerNewsArrival.getAdapter().getItemCount();
    }

    /** Opens the app and scrolls the featured page to its end, which loads its second page. */
    private HomePickFragment scrollPickToTheEnd() throws InterruptedException {
        launch();
        // Three upward drags reach the end of the featured list, and its second page raises the
        // adapter count from 12 to 17.
        for (int i = 0; i < 3; i++) {
            Ui.drag(pick().mSwipeToLoadLayout, 500, 1200, -1100);
        }
        waitFor(() -> pickRows() == 17);
        return pick();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private int rows(int position) {
        HomeCategoryFragment page = page(position);
        return page == null || page.recyclerGoodsList == null || page.recyclerGoodsList.getAdapter() == null
                ? -1 : page.recyclerGoodsList.getAdapter().getItemCount();
    }

    private String title(int position, int row) {
        // findViewByPosition gives null for rows not laid out, so callers only ask for rows on
        // screen, such as row 0.
        View item = page(position).recyclerGoodsList.getLayoutManager().findViewByPosition(row);
        return ((TextView) item.findViewById(R.id.tv_goods_name)).getText().toString();
    }

    private View tab(int position) {
        // The tab strip's first child holds the tab views, so position indexes tabs directly;
        // tab(1) is the first category after the featured page.
        return ((ViewGroup) home.getTabLayout().getChildAt(0)).getChildAt(position);
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private boolean back() {
        // Only ACTION_DOWN is sent; the result tells a back that closed a pop-up (false) apart
        // from one that finished the activity (true).
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return activity.isFinishing();
    }

    @Test
    public void opensOnHomeWithTheHotWordTheCategoriesAndTwoColumnsOfGoods() throws Exception {
        launch();
        assertEquals("蓝牙耳机", ((TextView) activity.findViewById(R.id.tv_search_keyword)).getText().toString());
        assertEquals("女装", ((TextView) tab(1)).getText().toString());
        assertEquals("母婴", ((TextView) tab(6)).getText().toString());
        tab(1).performClick();
        // More than two children ensures the first row is laid out before children 0 and 1 are
        // compared.
        waitFor(() -> rows(1) == 10 && page(1).recyclerGoodsList.getChildCount() > 2);
        assertEquals(2, ((GridLayoutManager) page(1).recyclerGoodsList.getLayoutManager()).getSpanCount());
        // Equal tops for children 0 and 1 mean they share a row, which confirms the two-column
        // grid.
        assertEquals(page(1).recyclerGoodsList.getChildAt(0).getTop(), page(1).recyclerGoodsList.getChildAt(1).getTop());
        assertEquals("纯棉印花T恤", title(1, 0));
    }

    @Test
    public void aTappedTabLoadsOnceVisibleAndKeepsItsListOnReturn() throws Exception {
        launch();
        // -1 before the tap: page 1 has no list yet, because a category page loads only once it is
        // shown.
        assertEquals(-1, rows(1));
        tab(1).performClick();
        waitFor(() -> rows(1) == 10);
        Object list = page(1).recyclerGoodsList.getAdapter();
        tab(4).performClick();
        // On tab 4, three pages away, page 1's view is destroyed; on return it must reuse the same
        // adapter instead of building a new list.
        waitFor(() -> rows(4) == 2 && page(1).getView() == null);
        tab(1).performClick();
        waitFor(() -> page(1).getView() != null);
        assertEquals(list, page(1).recyclerGoodsList.getAdapter());
    }

    @Test
    public void theCategoryPopUpOpensPagesAndClosesByBackOrBackground() throws Exception {
        launch();
        GridView grid = activity.findViewById(R.id.grid_today_deploy_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(shown(R.id.layout_today_pop));
        waitFor(() -> grid.getChildCount() == 7);
        // Position 3 and id 3 pick the fourth grid item; the pop-up closes and the pager moves to
        // page 3, which loads 3 rows.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        waitFor(() -> !shown(R.id.layout_today_pop) && rows(3) == 3);
        assertEquals(3, home.getViewPager().getCurrentItem());
        activity.findViewById(R.id.linear_today_deploy).performClick();
        // With the pop-up open, back closes it and does not finish the activity; the last back,
        // with nothing open, does finish it.
        assertFalse(back());
        waitFor(() -> !shown(R.id.layout_today_pop));
        activity.findViewById(R.id.linear_today_deploy).performClick();
        activity.findViewById(R.id.view_pop_close).performClick();
        waitFor(() -> !shown(R.id.layout_today_pop));
        assertTrue(back());
    }

    @Test
    public void theSearchBarOpensTheSearchWithTheHotWordAndFootprintOpensTheFootprint() throws Exception {
        launch();
        activity.findViewById(R.id.linear_title_search_bac).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.raltavex.shoppingguide.page.search.GoodsSearchProActivity", search.getComponent().getClassName());
        // The hot word travels as a serializable Goods_Search_Hot_New under the
        // intent_search_data_from extra.
        assertEquals("蓝牙耳机", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
        activity.findViewById(R.id.linear_title_foot).performClick();
        assertEquals("com.raltavex.shoppingguide.page.footprint.BrowseGoodsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderByPagingFloatNumberToTopAndPullToRefreshWork() throws Exception {
        launch();
        tab(1).performClick();
        waitFor(() -> rows(1) == 10);
        HomeCategoryFragment page = page(1);
        ((ViewGroup) page.orderView).getChildAt(2).performClick();
        // Clicking the order bar's third child reorders the list; the wait ends when the reordered
        // 10 rows put this title first.
        waitFor(() -> rows(1) == 10 && title(1, 0).equals("真丝睡衣套装"));
        Ui.drag(page.mSwipeToLoadLayout, 500, 1200, -1100);
        Ui.drag(page.mSwipeToLoadLayout, 500, 1200, -1100);
        // Two upward drags page in two more rows (10 to 12), and the float counter shows that
        // loaded total.
        waitFor(() -> rows(1) == 12);
        assertEquals("12", IndexHomeFragment.getTvFloatBtnNumTotal().getText().toString());
        assertTrue(shown(R.id.linear_float_btn_to_top));
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        waitFor(() -> page.getGridLayoutManager().findFirstVisibleItemPosition() == 0);
        Ui.drag(page.mSwipeToLoadLayout, 500, 300, 900);
        waitFor(() -> rows(1) == 10);
        // After the pull the first page is reloaded in the order chosen earlier, so the order
        // survives the refresh.
        assertEquals("真丝睡衣套装", title(1, 0));
    }

    @Test
    public void theFloatAdShowsItsImageCanBeDraggedAndClosed() throws Exception {
        launch();
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        waitFor(() -> ad.getVisibility() == View.VISIBLE
                && ((ImageView) activity.findViewById(R.id.image_float_index_ad)).getDrawable() != null);
        float y = ad.getY();
        Ui.drag(ad, 20, 20, -300);
        // Dragging by -300 moves the ad up 300 pixels; a tolerance of 1 allows for float rounding.
        assertEquals(y - 300, ad.getY(), 1);
        activity.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void startedFromAPushTheAppOpensThePushedCategory() throws Exception {
        launch(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra("intent_push_cid", "14"));
        // The push extra "14" is expected to open pager position 4 and load its 2 rows at
        // start-up.
        waitFor(() -> home.getViewPager().getCurrentItem() == 4 && rows(4) == 2);
        assertEquals("乳胶枕头", title(4, 0));
    }

    @Test
    public void withTheServerDownTheErrorLayoutShowsAndReloadWorksOnceItIsBack() throws Exception {
        // The port is kept so the restarted server answers at the address the app was given; with
        // the server closed, launching shows the error layout.
        int port = server.port();
        server.close();
        launch(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        waitFor(() -> home.getLinearErrorReload().getVisibility() == View.VISIBLE);
        server = new StubServer(port);
        home.btnErrorReload.performClick();
        waitFor(() -> pickRows() == 12);
        assertEquals(View.GONE, home.getLinearErrorReload().getVisibility());
    }

    @Test
    public void theFeaturedPageShowsTheSuperBrandTheRecommendTitleWithItsTotalAndTheGoods() throws Exception {
        launch();
        RecyclerView list = pick().recyclerNewsArrival;
        View brand = list.getChildAt(0);
        RecyclerView row = brand.findViewById(R.id.recycler_super_bran_goods);
        // The recommend-title total is shown with grouping and two decimals, for example
        // 1,888,888.00; the wait also covers the brand's background, store icon and its three
        // goods, which load asynchronously.
        waitFor(() -> text(list, R.id.tv_modules_home_recommend_title_total).equals("1,888,888.00")
                && brand.findViewById(R.id.linear_super_brand_bac).getBackground() != null
                && ((ImageView) brand.findViewById(R.id.img_super_brand_store_icon)).getDrawable() != null
                && row.getChildCount() == 3);
        assertEquals("超级大牌", text(brand, R.id.tv_super_brand_title));
        assertEquals("大牌好价 限时特惠", text(brand, R.id.tv_super_brand_subtitle));
        // Equal tops for the first and third brand goods mean all three sit in one row.
        assertEquals(row.getChildAt(0).getTop(), row.getChildAt(2).getTop());
        assertEquals("【半价】坚果礼盒750g 第10款", text(row.getChildAt(0), R.id.tv_goods_name));
        assertEquals("推荐好货", text(list.getChildAt(1), R.id.tv_home_modules_recommend_title));
        // Child 0 is the brand module and child 1 the recommend title, so goods start at child 2,
        // and children 2 and 3 sharing a top means two goods per row.
        assertEquals(list.getChildAt(2).getTop(), list.getChildAt(3).getTop());
        assertEquals("女装夏季碎花连衣裙 第2款", text(list.getChildAt(3), R.id.tv_goods_name));
    }

    @Test
    public void aSuperBrandRowBoundAgainShowsTheSubtitleOfItsNewModule() throws Exception {
        launch();
        RecyclerView list = pick().recyclerNewsArrival;
        HomeModuleSuperBrandVH holder = (HomeModuleSuperBrandVH) list.getChildViewHolder(list.getChildAt(0));
        // A minimal module: empty module_info and one module_data entry with only a subtitle text,
        // which %s fills in.
        String module = "{\"module_info\": {}, \"module_data\": [{\"subtitle\": {\"text\": \"%s\"}}]}";
        holder.bind(new Gson().fromJson(String.format(module, ""), HomePageModulesListBean.class));
        // The same holder is bound first with an empty subtitle and then with a non-empty one; the
        // subtitle must show again, so state from the first bind must not carry over.
        holder.bind(new Gson().fromJson(String.format(module, "大牌好价"), HomePageModulesListBean.class));
        assertTrue(holder.itemView.findViewById(R.id.tv_super_brand_subtitle).isShown());
    }

    @Test
    public void aSuperBrandGoodsOpensItsDetailAndShowsInTheFootprint() throws Exception {
        launch();
        RecyclerView row = pick().recyclerNewsArrival.getChildAt(0).findViewById(R.id.recycler_super_bran_goods);
        waitFor(() -> row.getChildCount() == 3);
        row.getChildAt(2).performClick();
        // Clicking the third brand goods starts no activity; the second one opens the goods
        // detail.
        assertNull(shadowOf(activity).getNextStartedActivity());
        row.getChildAt(1).performClick();
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Ui.waitFor(detail.getWindow().getDecorView(), () -> detail.findViewById(R.id.linear_goods_detail).isShown(), 10000);
        assertEquals("【半价】抽纸24包整箱 第13款", text(detail.getWindow().getDecorView(), R.id.tv_goods_name));
        // A fresh BrowseGoodsActivity then shows the viewed goods as its single footprint row.
        RecyclerView footprint = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get().findViewById(R.id.recycler_goods_list);
        Ui.waitFor(footprint, () -> footprint.getChildCount() == 1, 10000);
        assertEquals("【半价】抽纸24包整箱 第13款", text(footprint.getChildAt(0), R.id.tv_goods_name));
    }

    @Test
    public void theFeaturedPagePagesShowsTheFloatNumberGoesToTopAndPullRefreshesPageAndTabs() throws Exception {
        HomePickFragment pick = scrollPickToTheEnd();
        // The adapter holds 17 rows, but the brand module and the recommend title are not goods,
        // so the counter shows 15 (17 minus 2).
        assertEquals("15", IndexHomeFragment.getTvFloatBtnNumTotal().getText().toString());
        assertTrue(shown(R.id.linear_float_btn_to_top));
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        waitFor(() -> pick.getGridLayoutManager().findFirstVisibleItemPosition() == 0);
        ViewGroup bar = activity.findViewById(R.id.linear_index_bottom_bar);
        View item = bar.getChildAt(0);
        Ui.drag(pick.mSwipeToLoadLayout, 500, 300, 900);
        waitFor(() -> pickRows() == 12);
        // The pull also rebuilds the bottom bar: its first item is a new view, and that new view
        // is selected.
        assertNotSame(item, bar.getChildAt(0));
        assertTrue(bar.getChildAt(0).isSelected());
    }

    @Test
    public void withTheServerDownTheFeaturedPageShowsTheErrorLayoutAndReloadWorksOnceItIsBack() throws Exception {
        launch();
        HomePickFragment pick = pick();
        int port = server.port();
        server.close();
        // With the server closed, the pull on the featured page fails and shows that page's own
        // error layout; reload after the restart must hide it and bring back 12 rows.
        Ui.drag(pick.mSwipeToLoadLayout, 500, 300, 900);
        waitFor(() -> pick.linearErrorReload.isShown());
        server = new StubServer(port);
        pick.btnErrorReload.performClick();
        waitFor(() -> !pick.linearErrorReload.isShown() && pickRows() == 12);
    }
}
