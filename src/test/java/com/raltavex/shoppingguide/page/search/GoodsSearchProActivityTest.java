/*
 * Drives GoodsSearchProActivity, whose tabs are a DtkSearchFragment and an all-net
 * AllSearchFragment, and the SearchResultActivity each search starts, under Robolectric against a
 * StubServer named by the api.base.url property. open() starts the screen as a hot word does, with
 * 连衣裙. Each search is read back from the intent the screen records, and results() checks that
 * intent and builds the results screen from it by hand. The search history outlives a single
 * screen, so tests open a second one to see what the first recorded.
 */
package com.raltavex.shoppingguide.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.Ui;
import com.raltavex.shoppingguide.model.db.Goods_Search_Hot_New;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * A screen of 1080x1920 px at density 3, which the pixel coordinates of the drags assume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GoodsSearchProActivityTest {

    private StubServer server;
    private GoodsSearchProActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        System.setProperty("api.base.url", server.url());
        // Each test starts on a freshly opened screen, and its hot and category tags arrive from
        // the server afterwards.
        activity = open();
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("api.base.url");
    }

    /** Opens the search page from the hot word 连衣裙, as the search bars do. */
    private GoodsSearchProActivity open() {
        // The word travels in the intent_search_data_from extra, and its name is what fills the
        // search box.
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setName("连衣裙");
        word.setAssign(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchProActivity.class)
                .putExtra("intent_search_data_from", word);
        return Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
    }

    /**
     * The cast is unchecked: the caller's target type decides what the page is taken as, and a
     * wrong one fails only where the result is used.
     */
    private <T> T page(Activity host, int position) {
        return (T) ((GoodsSearchProActivity) host).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    private DtkSearchFragment dtk() {
        return page(activity, 0);
    }

    private static void waitFor(Activity host, BooleanSupplier cond) throws InterruptedException {
        Ui.waitFor(host.getWindow().getDecorView(), cond, 10000);
    }

    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** The results screen the last search started: its word, whether of the whole net, and the screen. */
    private SearchResultActivity results(String keyword, boolean allNet) {
        // Takes the recorded intent off, so each search is checked once; a search that started
        // nothing leaves started null and fails here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(keyword, started.getStringExtra("intent_search_keyword"));
        // The default is the opposite of the expected flag, so an intent without the extra fails
        // this check.
        assertEquals(allNet, started.getBooleanExtra("intent_search_all_net", !allNet));
        return Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
    }

    private static int rows(SearchResultActivity results) {
        // Counts the results list's adapter, which must already be set when this is called.
        return ((android.support.v7.widget.RecyclerView) results.findViewById(R.id.recycler_search_result))
                .getAdapter().getItemCount();
    }

    private List<String> history() {
        return texts(dtk().flowlayoutSearchHistory);
    }

    private void searchTyped(String text) {
        dtk().edtSearchKeyword.setText(text);
        dtk().linearRightIconSearch.performClick();
    }

    @Test
    public void aHotWordOpensThePageWithTheWordTheTagsAndTheHistory() throws Exception {
        waitFor(activity, () -> dtk().flowlayoutSearchCategory.getChildCount() > 0);
        assertEquals("连衣裙", dtk().edtSearchKeyword.getText().toString());
        assertEquals(Arrays.asList("连衣裙", "水杯", "耳机", "T恤"), texts(dtk().flowlayoutSearchHot));
        assertEquals(Arrays.asList("女装", "家用", "儿童", "厨房"), texts(dtk().flowlayoutSearchCategory));
        assertEquals(View.GONE, dtk().linearHistoryList.getVisibility());
        dtk().flowlayoutSearchHot.getChildAt(2).performClick();
        // Each tap runs a search and records its word: first the hot word 耳机, then the category
        // 女装.
        dtk().flowlayoutSearchCategory.getChildAt(0).performClick();
        // A page opened later shows the past searches, newest first.
        activity = open();
        assertEquals(Arrays.asList("女装", "耳机"), history());
        // Clearing empties the history on this screen, and the screen opened next shows no history
        // list at all.
        dtk().linearClearHistory.performClick();
        assertEquals(0, history().size());
        activity = open();
        assertEquals(View.GONE, dtk().linearHistoryList.getVisibility());
    }

    @Test
    public void typingShowsRelatedWordsAndTappingOneSearchesIt() throws Exception {
        dtk().edtSearchKeyword.setText("连衣");
        // Typing alone, with no search pressed, brings up the related words once the server
        // answers.
        waitFor(activity, () -> dtk().layout_search_word_relative.getVisibility() == View.VISIBLE);
        ListView list = dtk().list_relative_search_word;
        assertEquals(4, list.getAdapter().getCount());
        // Item 1 of the four related words searches 连衣裙夏季 and puts it first in the history.
        list.performItemClick(list.getChildAt(1), 1, 1);
        results("连衣裙夏季", false);
        assertEquals(View.GONE, dtk().layout_search_word_relative.getVisibility());
        assertEquals("连衣裙夏季", history().get(0));
    }

    @Test
    public void searchingPutsTheWordOnTopOfTheHistoryAndListsItsGoodsPageByPage() throws Exception {
        // An empty box searches nothing.
        searchTyped(" ");
        assertNull(shadowOf(activity).getNextStartedActivity());
        searchTyped("火箭");
        // 火箭 finds no goods on the server, so its results show the empty layout.
        SearchResultActivity none = results("火箭", false);
        waitFor(none, () -> none.findViewById(R.id.relative_empty_base).getVisibility() == View.VISIBLE);
        // The trailing space is dropped: 女装 is both what is searched and what the history shows,
        // above the earlier 火箭.
        searchTyped("女装 ");
        assertEquals(Arrays.asList("女装", "火箭"), history());
        SearchResultActivity found = results("女装", false);
        waitFor(found, () -> rows(found) == 10);
        View list = found.findViewById(R.id.recycler_search_result);
        Ui.drag(list, 500, 1500, -1400);
        Ui.drag(list, 500, 1500, -1400);
        // Two drags up reach the end of the first 10 results and load the 2 after them, 12 in all.
        waitFor(found, () -> rows(found) == 12);
        // A history item searches again and moves to the top.
        dtk().flowlayoutSearchHistory.getChildAt(1).performClick();
        results("火箭", false);
        assertEquals(Arrays.asList("火箭", "女装"), history());
    }

    @Test
    public void withTheServerDownTheResultsShowTheErrorLayoutAndReloadWorksOnceItIsBack() throws Exception {
        // The hot tags must be there before the server stops, because the search below taps tag 1,
        // 水杯.
        waitFor(activity, () -> dtk().flowlayoutSearchHot.getChildCount() > 0);
        int port = server.port();
        server.close();
        dtk().flowlayoutSearchHot.getChildAt(1).performClick();
        SearchResultActivity results = results("水杯", false);
        waitFor(results, () -> results.findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        // Same port, so the address in api.base.url reaches the new server.
        server = new StubServer(port);
        results.findViewById(R.id.btn_error_reload).performClick();
        waitFor(results, () -> rows(results) == 3);
        assertEquals(View.GONE, results.findViewById(R.id.linear_error_reload).getVisibility());
    }

    @Test
    public void theAllNetTabSearchesTheTypedWordAcrossTheWholeNet() throws Exception {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_search)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        // The all-net page's view may come after the tap, so both the page and its view are
        // awaited before its fields are used.
        waitFor(activity, () -> page(activity, 1) != null && ((AllSearchFragment) page(activity, 1)).getView() != null);
        AllSearchFragment all = page(activity, 1);
        all.edtSearchKeyword.setText("连衣裙");
        all.linearRightIconSearchAll.performClick();
        // The flag is true here because this search covers the whole net, unlike the
        // DtkSearchFragment searches.
        SearchResultActivity results = results("连衣裙", true);
        waitFor(results, () -> rows(results) == 3);
        // findViewById returns the first match in the tree, which is the first row's title.
        TextView first = results.findViewById(R.id.recycler_search_result).findViewById(R.id.tv_goods_name);
        assertEquals("【全网】雪纺连衣裙长款 第1款", first.getText().toString());
    }

    @Test
    public void theLeftArrowHidesTheKeyboardAndClosesThePage() {
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Robolectric's InputMethodManager shadow records whether the keyboard is shown, so
        // showing it here gives the back arrow something to hide.
        keyboard.showSoftInput(dtk().edtSearchKeyword, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        dtk().linear_left_back.performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertTrue(activity.isFinishing());
    }
}
