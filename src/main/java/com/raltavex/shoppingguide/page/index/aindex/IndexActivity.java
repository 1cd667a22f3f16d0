/*
 * Hosts the app's main tabs under one bottom bar. initView records a push's category, registers
 * the tabs with their names, builds the bar and shows tab 0. A bar tap goes through onClick to
 * selectTab, which swaps the shown fragment in one transaction and re-marks the bar. currentTab is
 * the state shared by selection, bar marking and key handling; key handling asks the shown tab
 * whether it keeps a key before the activity finishes.
 */
package com.raltavex.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.data.cache.ShopCategoryStore;
import com.raltavex.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.raltavex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.raltavex.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.raltavex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.raltavex.shoppingguide.page.index.home.IndexHomeFragment;
import com.raltavex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.raltavex.shoppingguide.ui.activity.base.BaseActivity;
import com.raltavex.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: a bottom bar of the main tabs. Each tab is a BaseChildFragment, added to one
 * container the first time it is chosen and then shown or hidden, so onHiddenChanged drives its
 * visibility. The app opens on the first tab of the bar.
 */
public class IndexActivity extends BaseActivity {

    /** Set when the app was started from a push, until the home tab has followed it. */
    public static boolean isFromPush;

    private LinearLayout linearIndexBottomBar;

    /**
     * Kept in step with tabNames: the fragment at index i belongs to the bar item that shows name
     * i and carries tag i.
     */
    private final List<BaseChildFragment> tabs = new ArrayList<>();
    private final List<String> tabNames = new ArrayList<>();
    /**
     * -1 until the first selectTab, so nothing is hidden on that first call and getCurrentTab
     * returns null.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        linearIndexBottomBar = findViewById(R.id.linear_index_bottom_bar);
        // Started from a push: the home tab opens the pushed category once its tabs are set up.
        String pushedCid = mIntent.getStringExtra("intent_push_cid");
        // The flag and cid are set before any tab is created or shown, so they are in place when
        // selectTab(0) first adds the home tab.
        if (!TextUtils.isEmpty(pushedCid)) {
            isFromPush = true;
            ShopCategoryStore.setCid(pushedCid);
        }
        // The tabs of the bar, in order.
        addTab(R.string.tab_home, IndexHomeFragment.newInstance("home"));
        addTab(R.string.tab_category, IndexCategoryPro1Fg.newInstance());
        addTab(R.string.tab_ddq, IndexDdqNewFragment.newInstance("ddq"));
        addTab(R.string.tab_nine, IndexNineNewFragment.newInstance("index"));
        addTab(R.string.tab_editor, IndexEditorSayFragment.newInstance("editor"));
        addTab(R.string.tab_collect, IndexCollectFragment.newInstance("collect"));
        // Builds the bar while currentTab is still -1, so no item is marked yet; selectTab(0) then
        // marks the first.
        refreshTabs();
        selectTab(0);
    }

    private void addTab(int nameId, BaseChildFragment fragment) {
        tabNames.add(getString(nameId));
        tabs.add(fragment);
    }

    /** Builds the bar's items from the tabs. */
    public void refreshTabs() {
        linearIndexBottomBar.removeAllViews();
        for (int i = 0; i < tabNames.size(); i++) {
            TextView item = new TextView(this);
            item.setText(tabNames.get(i));
            item.setGravity(Gravity.CENTER);
            // The index stored as tag is what onClick casts back to an Integer to pick the tab.
            item.setTag(i);
            item.setOnClickListener(this);
            // Zero width with weight 1 on every item splits the bar evenly, a sixth each for the
            // six tabs.
            linearIndexBottomBar.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        updateTabLayout();
    }

    /** Marks the shown tab in the bar. */
    public void updateTabLayout() {
        for (int i = 0; i < linearIndexBottomBar.getChildCount(); i++) {
            TextView item = (TextView) linearIndexBottomBar.getChildAt(i);
            item.setSelected(i == currentTab);
            // The shown item takes the title bar's colour and every other item the hint colour.
            item.setTextColor(getResources().getColor(i == currentTab ? R.color.color_title_bar : R.color.color_text_hint));
        }
    }

    @Override
    public void onClick(View v) {
        selectTab((Integer) v.getTag());
    }

    /** Shows the tab at position and hides the one shown before. */
    private void selectTab(int position) {
        // Choosing the tab already shown does nothing, and an index past the list is ignored.
        if (position == currentTab || position >= tabs.size()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs.get(currentTab));
        }
        BaseChildFragment tab = tabs.get(position);
        // A tab is added to the container only on its first selection; after that it is only shown
        // or hidden, so it keeps its view and state.
        if (tab.isAdded()) {
            transaction.show(tab);
        } else {
            transaction.add(R.id.frame_index_content, tab);
        }
        // commitNow runs the transaction at once, so this tab already reports isAdded on its next
        // selection, and currentTab changes only after the fragments have.
        transaction.commitNow();
        currentTab = position;
        updateTabLayout();
    }

    public BaseChildFragment getCurrentTab() {
        return currentTab < 0 ? null : tabs.get(currentTab);
    }

    /** Called by the home tab once its tabs are set up: follows the push that started the app. */
    public void onHomeTabReady() {
        IndexHomeFragment.jumpToPushedPage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The shown tab's own key method says whether the key is kept: any key but back, or a back
        // that the tab used. A back that it doesn't keep closes the app.
        if (tabKeepsKey(keyCode, event)) {
            // A kept back key is consumed with nothing more done; any other kept key goes on to
            // the default handling.
            return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
        }
        // Reached whenever the tab's method returns false, whatever the key: the activity finishes
        // and the key counts as handled.
        finish();
        return true;
    }

    private boolean tabKeepsKey(int keyCode, KeyEvent event) {
        BaseChildFragment tab = getCurrentTab();
        if (tab instanceof IndexHomeFragment) return IndexHomeFragment.handleBackKey(keyCode, event);
        if (tab instanceof IndexCategoryPro1Fg) return IndexCategoryPro1Fg.isNotBackKey(keyCode, event);
        if (tab instanceof IndexDdqNewFragment) return IndexDdqNewFragment.isNotBackKey(keyCode, event);
        if (tab instanceof IndexNineNewFragment) return IndexNineNewFragment.isNotBackKey(keyCode, event);
        // Tabs without a method of their own, and the null before any tab is shown, keep every key
        // but back, so back on them finishes the activity.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
}
