/*
 * Drives the editor's-say web tab of the index activity under Robolectric, checking its title, the
 * page URL, the progress bar, pull-to-refresh, the error layout and pause/resume of the web view.
 * Each test starts a StubServer on a free port, points the app at it through the api.base.url
 * system property, builds the activity and taps the tab by its label. The web view is read through
 * its Robolectric shadow, which records URLs, reloads and lifecycle calls but loads no pages, so
 * page events are sent to the shadow's clients by hand.
 */
package com.raltavex.shoppingguide.page.index.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltavex.shoppingguide.Ui;
import com.raltavex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IndexEditorSayFragmentTest {

    private StubServer server;
    private IndexActivity activity;
    private IndexEditorSayFragment tab;
    private ShadowWebView web;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick any free port; url() then gives the base that both the app
        // and the URL assertions use.
        server = new StubServer(0);
        // Set before the activity is built so the tab's first load already goes to this server's
        // address.
        System.setProperty("api.base.url", server.url());
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Ui.tapText(activity.findViewById(com.dataoke.shoppingguide.app756284.R.id.linear_index_bottom_bar), "小编说");
        // The cast fails at once if the tap selected some other tab.
        tab = (IndexEditorSayFragment) activity.getCurrentTab();
        // The shadow keeps the last loaded URL, the reload count and the pause/resume flags that
        // the assertions read.
        web = shadowOf(tab.getWebView());
    }

    @After
    public void tearDown() {
        // Closing the server and clearing the property keeps one test's address from reaching the
        // next test's activity.
        server.close();
        System.clearProperty("api.base.url");
    }

    /** What a loaded page would tell the web view's clients. */
    private void pageLoads(int progress) {
        WebView webView = tab.getWebView();
        // The started event goes first and carries the last loaded URL, so the clients see the
        // page the tab itself requested before any progress arrives.
        web.getWebViewClient().onPageStarted(webView, web.getLastLoadedUrl(), null);
        web.getWebChromeClient().onProgressChanged(webView, progress);
    }

    @Test
    public void theTabShowsItsTitleAndLoadsTheEditorsPageWithProgress() throws Exception {
        assertEquals("小编说", tab.tvWebTitle.getText().toString());
        assertEquals(server.url() + "h5/editor-say", web.getLastLoadedUrl());
        // Progress 40 is below complete, so the bar must still be showing; only onPageFinished at
        // the next step hides it.
        pageLoads(40);
        assertEquals(View.VISIBLE, tab.getProgressBar().getVisibility());
        web.getWebViewClient().onPageFinished(tab.getWebView(), web.getLastLoadedUrl());
        assertEquals(View.GONE, tab.getProgressBar().getVisibility());
    }

    @Test
    public void pullingDownReloadsThePage() throws Exception {
        Ui.drag(tab.mSwipeToLoadLayout, 500, 300, 900);
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void aPullReloadsItsOwnTabsPageWhileASecondScreenIsOpen() {
        // A second index activity also shows this tab, but the pull on the first tab must still
        // cause exactly one reload on the first tab's own web view.
        IndexActivity second = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Ui.tapText(second.findViewById(com.dataoke.shoppingguide.app756284.R.id.linear_index_bottom_bar), "小编说");
        Ui.drag(tab.mSwipeToLoadLayout, 500, 300, 900);
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndReloadLoadsAgain() {
        pageLoads(10);
        web.getWebViewClient().onReceivedError(tab.getWebView(), -2, "net::ERR", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, tab.getErrorReloadLayout().getVisibility());
        // Loading about:blank first changes the last loaded URL, so the final assertion passes
        // only if the reload button loads the editor page again.
        tab.getWebView().loadUrl("about:blank");
        tab.getReloadButton().performClick();
        assertEquals(View.GONE, tab.getErrorReloadLayout().getVisibility());
        assertEquals(server.url() + "h5/editor-say", web.getLastLoadedUrl());
    }

    @Test
    public void leavingTheTabPausesTheWebViewAndComingBackResumesIt() {
        // Switching to another tab must pause the web view.
        Ui.tapText(activity.findViewById(com.dataoke.shoppingguide.app756284.R.id.linear_index_bottom_bar), "超级分类");
        assertTrue(web.wasOnPauseCalled());
        // The shadow's resume flag is already set from the first showing, so it is cleared by
        // reflection; only then does the next assertion prove that coming back resumes the view
        // again.
        ReflectionHelpers.setField(web, "onResumeCalled", false);
        Ui.tapText(activity.findViewById(com.dataoke.shoppingguide.app756284.R.id.linear_index_bottom_bar), "小编说");
        assertTrue(web.wasOnResumeCalled());
    }
}
