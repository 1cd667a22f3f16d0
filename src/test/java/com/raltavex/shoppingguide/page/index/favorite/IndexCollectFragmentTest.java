/*
 * Exercises the favourites tab of the index activity against a StubServer: the signed-out view,
 * sign-in through the login activity, list totals, manage mode with select-all and select-invalid,
 * deletion, paging, back-to-top and recovery after a failed load. setUp selects the tab through
 * the bottom bar and keeps the ActivityController, because pausing and resuming that same activity
 * is how the tab is brought to notice a sign-in made in another activity. Network results arrive
 * asynchronously, so the helpers poll with Ui.waitFor, and rows are counted either from the
 * adapter (everything loaded) or from child views (only rows laid out on screen).
 */
package com.raltavex.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.Ui;
import com.raltavex.shoppingguide.page.index.aindex.IndexActivity;
import com.raltavex.shoppingguide.page.personal.login.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IndexCollectFragmentTest {

    private StubServer server;
    /**
     * A controller rather than a bare activity, so pause() and resume() can replay the lifecycle
     * on the same instance.
     */
    private ActivityController<IndexActivity> controller;
    private IndexCollectFragment tab;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        System.setProperty("api.base.url", server.url());
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        Ui.tapText(controller.get().findViewById(R.id.linear_index_bottom_bar), "我的收藏");
        tab = (IndexCollectFragment) controller.get().getCurrentTab();
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("api.base.url");
    }

    private void waitFor(BooleanSupplier cond) throws InterruptedException {
        // Polls cond against the index activity's decor view, passing 10000 as the limit to
        // Ui.waitFor.
        Ui.waitFor(controller.get().getWindow().getDecorView(), cond, 10000);
    }

    private int rows() {
        // The adapter count includes rows scrolled off screen: 10 after the first page, 14 once
        // the second page is loaded.
        return tab.recyclerGoodsList.getAdapter().getItemCount();
    }

    /** The sign-in page the app asked to open, opened. */
    private UserLoginActivity openedLogin() {
        // getNextStartedActivity removes the intent it returns, so a second call with no new start
        // gives null, which the signed-out test relies on.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login activity is built from the very intent the tab sent, so whatever that intent
        // carries reaches the login page.
        return Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
    }

    private void submit(UserLoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.edit_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.edit_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Signs in on the page the tab opened and comes back to the tab. */
    private void signIn(UserLoginActivity login) throws InterruptedException {
        submit(login, "13800000001", "abc123");
        // Login finishes itself on success; only then is the index activity paused and resumed,
        // and 10 rows mean the tab has reloaded its first page as signed in.
        waitFor(login::isFinishing);
        controller.pause().resume();
        waitFor(() -> rows() == 10);
    }

    private String text(TextView view) {
        return view.getText().toString();
    }

    /** Over the rows on screen: how many are checked, how many are invalid, how many are both. */
    private int[] checkedRows() {
        // Only rows currently laid out are counted; for example, if three invalid rows are on
        // screen and only they are checked, the result is {3, 3, 3}.
        int[] counts = new int[3];
        for (int i = 0; i < tab.recyclerGoodsList.getChildCount(); i++) {
            View row = tab.recyclerGoodsList.getChildAt(i);
            boolean checked = ((CheckBox) row.findViewById(R.id.checkbox_collect_goods)).isChecked();
            boolean invalid = row.findViewById(R.id.tv_collect_goods_invalid).getVisibility() == View.VISIBLE;
            counts[0] += checked ? 1 : 0;
            counts[1] += invalid ? 1 : 0;
            counts[2] += checked && invalid ? 1 : 0;
        }
        return counts;
    }

    @Test
    public void signedOutTheTabShowsNotSignedInAndOpensTheSignInPageOnce() {
        assertEquals(View.VISIBLE, tab.linear_not_login.getVisibility());
        // The tab itself starts the sign-in page on its first showing while signed out.
        openedLogin();
        // Back from the sign-in page without signing in: it isn't opened again.
        controller.pause().resume();
        // Null after resuming shows the sign-in page is not started a second time; the button
        // click afterwards is the way back to it.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals(View.VISIBLE, tab.linear_not_login.getVisibility());
        tab.btn_to_login.performClick();
        openedLogin();
    }

    @Test
    public void signingInShowsTheUsersFavouritesAndCounts() throws Exception {
        UserLoginActivity login = openedLogin();
        TextView message = login.findViewById(R.id.tv_login_message);
        // An empty password is refused locally and the message is set at once, so no wait is
        // needed.
        submit(login, "13800000001", "");
        assertEquals("请输入账号和密码", text(message));
        // A wrong password needs the server's answer, hence the wait, and the login page must stay
        // open.
        submit(login, "13800000001", "abc1234");
        waitFor(() -> text(message).equals("账号或密码错误"));
        assertFalse(login.isFinishing());
        signIn(login);
        assertEquals(View.GONE, tab.linear_not_login.getVisibility());
        // The totals cover all 14 favourites, 3 of them invalid, although the first page holds
        // only 10 rows.
        assertEquals("14", text(tab.tv_collect_all_num));
        assertEquals("3", text(tab.tv_collect_invalid_num));
        TextView first = tab.recyclerGoodsList.getChildAt(0).findViewById(R.id.tv_goods_name);
        assertEquals("【半价】保温不锈钢水杯 第3款", text(first));
    }

    @Test
    public void manageSwitchesEditModeWhereAllOrTheInvalidOnesAreSelected() throws Exception {
        signIn(openedLogin());
        tab.linear_collect_manage.performClick();
        assertEquals("完成", text(tab.tv_collect_manage));
        assertEquals(View.VISIBLE, tab.linear_collect_delete.getVisibility());
        assertEquals(View.VISIBLE, tab.linear_all_cbx.getVisibility());
        tab.linear_all_base.performClick();
        // Select-all checks every row on screen, and the header checkbox follows.
        waitFor(() -> checkedRows()[0] == tab.recyclerGoodsList.getChildCount());
        assertTrue(tab.checkbox_collect_all.isChecked());
        tab.linear_invalid_base.performClick();
        // After select-invalid, the checked rows are exactly the invalid ones: equal counts, and
        // every checked row is invalid; the next line rules out the empty case, and the select-all
        // box is cleared.
        waitFor(() -> checkedRows()[0] == checkedRows()[1] && checkedRows()[2] == checkedRows()[1]);
        assertTrue(checkedRows()[1] > 0);
        assertFalse(tab.checkbox_collect_all.isChecked());
        tab.linear_collect_manage.performClick();
        assertEquals("管理", text(tab.tv_collect_manage));
        assertEquals(View.GONE, tab.linear_collect_delete.getVisibility());
        // Rows rebind after edit mode ends, so hiding the row checkboxes is waited for rather than
        // asserted at once.
        waitFor(() -> tab.recyclerGoodsList.getChildAt(0).findViewById(R.id.checkbox_collect_goods)
                .getVisibility() == View.GONE);
    }

    @Test
    public void deleteRemovesTheSelectedGoodsAndTheCountsFollow() throws Exception {
        signIn(openedLogin());
        tab.linear_collect_manage.performClick();
        tab.linear_invalid_base.performClick();
        // Deletes the three selected invalid favourites: the invalid count goes from 3 to 0, the
        // total from 14 to 11, and the first page still fills 10 rows, none marked invalid.
        tab.linear_collect_delete.performClick();
        waitFor(() -> text(tab.tv_collect_invalid_num).equals("0"));
        assertEquals("11", text(tab.tv_collect_all_num));
        assertEquals(10, rows());
        for (int i = 0; i < tab.recyclerGoodsList.getChildCount(); i++) {
            View mark = tab.recyclerGoodsList.getChildAt(i).findViewById(R.id.tv_collect_goods_invalid);
            assertEquals(View.GONE, mark.getVisibility());
        }
    }

    @Test
    public void scrollPullAndTheErrorLayoutWithTheServerDown() throws Exception {
        signIn(openedLogin());
        // Two upward drags scroll to the end of the list, which loads the next page and brings in
        // all 14 rows.
        Ui.drag(tab.mSwipeToLoadLayout, 500, 1300, -1200);
        Ui.drag(tab.mSwipeToLoadLayout, 500, 1300, -1200);
        waitFor(() -> rows() == 14);
        assertEquals("14", text(tab.tvFloatBtnNumTotal));
        assertEquals(View.VISIBLE, tab.linearFloatBtnToTop.getVisibility());
        tab.linearFloatBtnToTop.performClick();
        // canScrollVertically(-1) being false means the list is back at its top.
        waitFor(() -> !tab.recyclerGoodsList.canScrollVertically(-1));
        Ui.drag(tab.mSwipeToLoadLayout, 500, 300, 900);
        waitFor(() -> rows() == 10);
        // The port is kept so the server restarted later listens at the same address the app was
        // given; in between, a pull fails and the error layout appears.
        int port = server.port();
        server.close();
        Ui.drag(tab.mSwipeToLoadLayout, 500, 300, 900);
        waitFor(() -> tab.linearErrorReload.getVisibility() == View.VISIBLE);
        server = new StubServer(port);
        tab.btnErrorReload.performClick();
        // Reload is over once the loading layout hides; the error layout must be gone and the
        // first page of 10 rows shown again.
        waitFor(() -> tab.linearLoading.getVisibility() == View.GONE);
        assertEquals(View.GONE, tab.linearErrorReload.getVisibility());
        assertEquals(10, rows());
    }
}
