/*
 * Drives PinActivity, a tabbed ViewPager of PinListFragment goods lists, and the PinWebActivity
 * its goods open, under Robolectric against a StubServer whose address goes into the api.base.url
 * property before each activity is built. setUp waits until page 0 shows its 10 goods, so every
 * test starts from a loaded first tab. The helpers find pages by the tags FragmentPagerAdapter
 * gives its fragments, and reach web pages through Robolectric's ShadowWebView. Because that
 * shadow loads nothing, the tests call the page callbacks themselves.
 */
package com.raltavex.shoppingguide.page.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.Ui;

import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/**
 * The qualifiers fix a 360x640dp screen at density 3, that is 1080x1920 px, which the pixel
 * coordinates passed to Ui.drag assume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PinActivityTest {

    private StubServer server;
    private PinActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; tests that stop it restart it on the same
        // port so the url held in the property stays valid.
        server = new StubServer(0);
        System.setProperty("api.base.url", server.url());
        activity = Robolectric.buildActivity(PinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PinActivity.class)).setup().get();
        waitFor(activity, () -> rows(0) == 10);
    }

    @After
    public void tearDown() {
        server.close();
        // Cleared so that no later test class finds this run's closed server in the property.
        System.clearProperty("api.base.url");
    }

    private static void waitFor(Activity shown, java.util.function.BooleanSupplier cond) throws InterruptedException {
        Ui.waitFor(shown.getWindow().getDecorView(), cond, 10000);
    }

    /**
     * The tag has the form FragmentPagerAdapter uses, android:switcher:<pager id>:<position>; a
     * page that has not been created gives null.
     */
    private PinListFragment page(int position) {
        return (PinListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    private int rows(int position) {
        PinListFragment page = page(position);
        // -1 stands for a page, list or adapter that does not exist yet, kept apart from 0, which
        // is a loaded page with no goods.
        return page == null || page.recyclerGoodsList == null || page.recyclerGoodsList.getAdapter() == null
                ? -1 : page.recyclerGoodsList.getAdapter().getItemCount();
    }

    /**
     * Child 0 of a TabLayout is its strip of tab views, so position indexes the tabs in order.
     */
    private void tapTab(int position) {
        ((ViewGroup) activity.getTabLayout().getChildAt(0)).getChildAt(position).performClick();
    }

    private int firstVisible(int position) {
        return page(position).getLayoutManager().findFirstVisibleItemPosition();
    }

    @Test
    public void tabsListTheCategoriesAndEachPageShowsItsBannerAndGoodsAndKeepsItsPlace() throws Exception {
        ViewGroup tabs = (ViewGroup) activity.getTabLayout().getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals("居家", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertEquals(View.VISIBLE, PinActivity.getHeaderLayout().getVisibility());
        ImageView banner = activity.findViewById(R.id.img_pin_banner);
        waitFor(activity, () -> banner.getDrawable() != null);
        TextView firstTitle = page(0).recyclerGoodsList.getChildAt(0).findViewById(R.id.tv_goods_name);
        assertEquals("3人团 夏季冰丝凉席三件套", firstTitle.getText().toString());
        // The neighbour page loads nothing until it is shown.
        assertEquals(-1, rows(1));
        Ui.drag(page(0).mSwipeToLoadLayout, 500, 1200, -900);
        // Remembered so the return to tab 0 can be checked against it; place > 0 proves the drag
        // really moved the list.
        int place = firstVisible(0);
        assertTrue(place > 0);
        tapTab(2);
        waitFor(activity, () -> rows(2) == 3);
        // 居家 has no banner.
        assertEquals(View.GONE, PinActivity.getHeaderLayout().getVisibility());
        // Tab 2 is two pages from 0, and waiting for page 0's view to be torn down makes the
        // return rebuild it, so the final check shows that the position outlives the view.
        waitFor(activity, () -> page(0).getView() == null);
        tapTab(0);
        waitFor(activity, () -> page(0).getView() != null && activity.getViewPager().getCurrentItem() == 0);
        assertEquals(place, firstVisible(0));
        assertEquals(View.VISIBLE, PinActivity.getHeaderLayout().getVisibility());
    }

    @Test
    public void pagesRefreshPageOnShowEmptyAndErrorAndReload() throws Exception {
        // Two drags up reach the end of the list and load the next page: 10 goods plus 5 makes the
        // 15 waited for.
        Ui.drag(page(0).mSwipeToLoadLayout, 500, 1300, -1250);
        Ui.drag(page(0).mSwipeToLoadLayout, 500, 1300, -1250);
        waitFor(activity, () -> rows(0) == 15);
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        waitFor(activity, () -> firstVisible(0) == 0);
        // A pull down from the top refreshes once it passes the layout's 64dp, which is 192 px at
        // density 3, and the list falls back to the first page's 10 goods.
        Ui.drag(page(0).mSwipeToLoadLayout, 500, 300, 900);
        waitFor(activity, () -> rows(0) == 10);
        tapTab(3);
        waitFor(activity, () -> rows(3) == 0);
        assertEquals(View.VISIBLE, page(3).getView().findViewById(R.id.relative_empty_base).getVisibility());
        // The port is kept so that the server restarted below takes the same address that
        // api.base.url still holds.
        int port = server.port();
        server.close();
        tapTab(1);
        // page(1) may not exist yet when the tap lands, hence the null check before its error
        // layout is read.
        waitFor(activity, () -> page(1) != null && page(1).linearErrorReload.getVisibility() == View.VISIBLE);
        server = new StubServer(port);
        page(1).btnErrorReload.performClick();
        waitFor(activity, () -> rows(1) == 4);
        assertEquals(View.GONE, page(1).linearErrorReload.getVisibility());
    }

    /** Taps the first goods and opens the page it starts. */
    private PinWebActivity openFirstGoods() {
        page(0).recyclerGoodsList.getChildAt(0).performClick();
        // Robolectric starts no activity and only records the intent; getNextStartedActivity takes
        // that intent off the record and gives null when the tap started nothing.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(PinWebActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(PinWebActivity page) {
        return shadowOf(page.webviewNative);
    }

    @Test
    public void aGoodsOpensItsGroupBuyPageWithProgressAndTitle() throws Exception {
        PinWebActivity page = openFirstGoods();
        String url = server.url() + "pin/301.html";
        assertEquals(url, web(page).getLastLoadedUrl());
        WebViewClient client = web(page).getWebViewClient();
        WebChromeClient chrome = web(page).getWebChromeClient();
        // ShadowWebView calls no callbacks, so the test plays the page's life by hand: it starts,
        // reaches 60% progress, gets a title and finishes.
        client.onPageStarted(page.webviewNative, url, null);
        assertEquals(View.VISIBLE, page.progressWebViewAd.getVisibility());
        chrome.onProgressChanged(page.webviewNative, 60);
        // Reads the served page and keeps what lies between its title tags, so the asserted title
        // is the page's own.
        String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        chrome.onReceivedTitle(page.webviewNative, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
        client.onPageFinished(page.webviewNative, url);
        assertEquals(View.GONE, page.progressWebViewAd.getVisibility());
        assertEquals(View.GONE, page.linearLoading.getVisibility());
        assertEquals("3人团 夏季冰丝凉席三件套", page.tv_pin_web_title.getText().toString());
    }

    @Test
    public void theGroupBuyPageRefreshesAndReloadsAfterAnError() throws Exception {
        PinWebActivity page = openFirstGoods();
        String url = web(page).getLastLoadedUrl();
        Ui.drag(page.mSwipeToLoadLayout, 500, 300, 900);
        // The pull to refresh reloads the WebView rather than loading the url again, and the
        // shadow counts it.
        assertEquals(1, web(page).getReloadInvocations());
        web(page).getWebViewClient().onReceivedError(page.webviewNative, -6, "net::ERR_CONNECTION_REFUSED", url);
        // onPageFinished follows the error as it does after a failed load, and the error layout is
        // checked only after both.
        web(page).getWebViewClient().onPageFinished(page.webviewNative, url);
        assertEquals(View.VISIBLE, page.linearErrorReload.getVisibility());
        page.btnErrorReload.performClick();
        assertEquals(2, web(page).getReloadInvocations());
        assertEquals(View.GONE, page.linearErrorReload.getVisibility());
    }

    private static void pressBack(Activity shown) {
        // Both halves are sent because an Activity acts on Back when the key is released, and only
        // for a release whose press it saw.
        shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backStepsThroughTheHistoryThenClosesAndTheBackBarsCloseAtOnce() {
        PinWebActivity page = openFirstGoods();
        // With two entries the WebView can go back once: Back moves from b.html to a.html, and the
        // next Back finds no history left and finishes the page.
        web(page).pushEntryToHistory("a.html");
        web(page).pushEntryToHistory("b.html");
        pressBack(page);
        assertEquals(1, web(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
        pressBack(page);
        assertTrue(page.isFinishing());
        page = openFirstGoods();
        web(page).pushEntryToHistory("a.html");
        web(page).pushEntryToHistory("b.html");
        // The title bar's back closes the page at once, even with history left.
        page.linear_pin_web_back.performClick();
        assertTrue(page.isFinishing());
        activity.findViewById(R.id.linear_pin_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
