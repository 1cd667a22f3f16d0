package com.raltavex.shoppingguide.page.halffare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
        return (HalfFareNewGoodsListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    private int rows(int position) {
        HalfFareNewGoodsListFragment page = page(position);
        return page == null || page.recyclerGoodsList == null || page.recyclerGoodsList.getAdapter() == null
                ? -1 : page.recyclerGoodsList.getAdapter().getItemCount();
    }

    @Test
    public void opensWithTitleRoundsAndTheCurrentRoundsGoods() throws Exception {
        Ui.waitFor(() -> rows(0) > 0, 10000);
        assertEquals("每日半价", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(10, rows(0));
        TextView firstTitle = page(0).recyclerGoodsList.getChildAt(0).findViewById(R.id.tv_goods_name);
        assertEquals("【半价】防晒冰袖两双 第1款", firstTitle.getText().toString());
    }
}
