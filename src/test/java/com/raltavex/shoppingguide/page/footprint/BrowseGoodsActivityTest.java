/*
 * Robolectric tests of the footprint (browse history) screen and the goods detail screen, run
 * against a local StubServer. The api.base.url system property points the app at that server. Each
 * detail screen is opened the way the app opens it: the intent that the footprint activity started
 * is captured and a detail activity is built from it. The footprint is paused while the detail is
 * shown and resumed after back, and only then is its list checked. Tests that stop the server
 * restart it on the same port so the app's stored URL still works.
 */
package com.raltavex.shoppingguide.page.footprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.Ui;
import com.raltavex.shoppingguide.model.IntentGoodsDetailBean;
import com.raltavex.shoppingguide.page.detail.GoodsDetailActivity;
import com.raltavex.shoppingguide.util.intent.GoodsDetailNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BrowseGoodsActivityTest {

    /**
     * Names the stub server returns for goods 101 and 102.
     */
    private static final String GOODS_101 = "【半价】防晒冰袖两双 第1款";
    private static final String GOODS_102 = "【半价】创意桌面台灯 第2款";

    private StubServer server;
    private ActivityController<BrowseGoodsActivity> footprint;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port. Tests read it back with port() to restart on
        // the same address.
        server = new StubServer(0);
        // Set before the activity is built so the app's requests go to the stub server. tearDown
        // clears it again.
        System.setProperty("api.base.url", server.url());
        footprint = Robolectric.buildActivity(BrowseGoodsActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("api.base.url");
    }

    /** Opens the goods as the app does and returns its detail screen. */
    private GoodsDetailActivity open(String id) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        GoodsDetailNavigator.openGoodsDetail(footprint.get(), bean);
        return started();
    }

    private GoodsDetailActivity started() {
        // Takes the intent that GoodsDetailNavigator asked the footprint activity to start.
        Intent next = shadowOf(footprint.get()).getNextStartedActivity();
        // Pausing the footprint mimics it being covered. openAndBack and the tests resume it after
        // back, which is when the list is expected to show the newly opened goods.
        footprint.pause();
        return Robolectric.buildActivity(GoodsDetailActivity.class, next).setup().get();
    }

    private static void waitFor(Activity activity, int id) throws InterruptedException {
        // Waits until the view is actually shown, which means it and all its ancestors are
        // visible, not merely inflated.
        Ui.waitFor(activity.getWindow().getDecorView(), () -> activity.findViewById(id).isShown(), 10000);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void openAndBack(String id) throws InterruptedException {
        GoodsDetailActivity detail = open(id);
        waitFor(detail, R.id.linear_goods_detail);
        back(detail);
        footprint.resume();
    }

    private static void back(Activity activity) {
        activity.findViewById(R.id.linear_left_back).performClick();
        // The back button must finish the activity on the spot, with no extra step.
        assertTrue(activity.isFinishing());
    }

    private RecyclerView list() throws InterruptedException {
        RecyclerView list = (RecyclerView) footprint.get().findViewById(R.id.recycler_goods_list);
        // Waits until every adapter item has a child view. This only works while all rows fit on
        // screen, as the two rows here do.
        Ui.waitFor(list, () -> list.getChildCount() == list.getAdapter().getItemCount(), 10000);
        return list;
    }

    private String row(int position) throws InterruptedException {
        // The child index equals the list position only because all rows are laid out from the
        // top.
        return ((TextView) list().getChildAt(position).findViewById(R.id.tv_goods_name)).getText().toString();
    }

    @Test
    public void openingAGoodsShowsItsImageTitleAndPrice() throws Exception {
        GoodsDetailActivity detail = open("101");
        waitFor(detail, R.id.linear_goods_detail);
        assertEquals(GOODS_101, text(detail, R.id.tv_goods_name));
        assertEquals("¥54.40", text(detail, R.id.tv_goods_price));
        assertTrue(detail.findViewById(R.id.img_goods_pic).isShown());
        assertEquals(View.GONE, detail.findViewById(R.id.linear_loading).getVisibility());
    }

    @Test
    public void theFootprintListsOpenedGoodsNewestFirstAndMovesAReopenedOneUp() throws Exception {
        openAndBack("101");
        openAndBack("102");
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals(GOODS_102, row(0));
        // Reopens goods 101 from its row, which is the older entry in second place.
        list().getChildAt(1).performClick();
        // started() also pauses the footprint again before the detail is built.
        GoodsDetailActivity detail = started();
        waitFor(detail, R.id.linear_goods_detail);
        assertEquals(GOODS_101, text(detail, R.id.tv_goods_name));
        back(detail);
        footprint.resume();
        assertEquals(2, list().getAdapter().getItemCount());
        // After the reopen, 101 moves to the top and the count stays 2, with no duplicate entry.
        assertEquals(GOODS_101, row(0));
        assertEquals(GOODS_102, row(1));
    }

    @Test
    public void anEmptyFootprintShowsTheEmptyLayout() {
        // No waiting is needed: with nothing opened, the empty layout is visible right after
        // setup.
        assertEquals(View.VISIBLE, footprint.get().findViewById(R.id.relative_empty_base).getVisibility());
    }

    @Test
    public void withTheServerDownTheDetailShowsTheErrorLayoutAndReloadWorksOnceItIsBack() throws Exception {
        // Keeps the port so a new server can answer at the URL the app already holds.
        int port = server.port();
        server.close();
        GoodsDetailActivity detail = open("103");
        waitFor(detail, R.id.linear_error_reload);
        server = new StubServer(port);
        detail.findViewById(R.id.btn_error_reload).performClick();
        waitFor(detail, R.id.linear_goods_detail);
        assertEquals(View.GONE, detail.findViewById(R.id.linear_error_reload).getVisibility());
        // The restarted server's name for goods 103. This proves the reload fetched the data
        // again.
        assertEquals("【半价】保温不锈钢水杯 第3款", text(detail, R.id.tv_goods_name));
    }

    @Test
    public void backClosesEachScreen() throws Exception {
        back(open("101"));
        // The footprint was only paused by open(), so its own back button still finishes it.
        back(footprint.get());
    }
}
