/*
 * Robolectric tests of the main screen, built against a local StubServer. They check the bottom
 * bar's tab switching and how the activity handles key events.
 */
package com.raltavex.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;

import com.raltavex.shoppingguide.ui.fragment.base.BaseChildFragment;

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
public class IndexActivityTest {

    private StubServer server;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        System.setProperty("api.base.url", server.url());
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("api.base.url");
    }

    @Test
    public void theBottomBarShowsAndTheFirstTabOpens() {
        // The bar's children are its items, in tab order.
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar);
        assertTrue(bar.isShown());
        // Right after setup, the first item is selected and its tab is visible.
        assertTrue(bar.getChildAt(0).isSelected());
        BaseChildFragment first = activity.getCurrentTab();
        assertTrue(first.isVisible());
        // Another item of the bar shows its tab and hides the first one.
        bar.getChildAt(1).performClick();
        // Selection moves to the clicked item and leaves the first one.
        assertTrue(bar.getChildAt(1).isSelected() && !bar.getChildAt(0).isSelected());
        assertTrue(activity.getCurrentTab().isVisible());
        // The previous tab is hidden rather than removed, so the same fragment object remains.
        assertTrue(first.isHidden());
    }

    @Test
    public void otherKeysStayWithTheTabAndTheBackKeyClosesTheApp() {
        // A key other than back stays with the tab and does not finish the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(activity.isFinishing());
        // A single back press finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
