/*
 * Hosts the snap-up ranking screen: a tab strip placed into the tab container, a view pager, and
 * float buttons that the list fragments read. onCreate publishes the view pager, the counter texts
 * and the float layouts into static fields, and SnapUpListFragment reaches them through the static
 * getters. initView adds the custom tab layout, reads the title extra and then calls init on the
 * presenter, which was created with this activity. onDestroy clears the static fields only when
 * they still belong to this instance.
 */
package com.raltavex.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.rank.presenter.SnapUpNewPresenter;
import com.raltavex.shoppingguide.page.rank.presenter.SnapUpNewPresenterImpl;
import com.raltavex.shoppingguide.ui.activity.base.BaseActivity;
import com.raltavex.shoppingguide.ui.widget.HackyViewPager;
import com.raltavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.raltavex.shoppingguide.util.PageTracker;

/**
 * 限时抢榜单列表页
 */
public class SnapUpNewActivity extends BaseActivity implements SnapUpNewView {

    private SnapUpNewPresenter presenter;
    /**
     * These static fields are shared by all instances. Each onCreate overwrites them, and the
     * activity that set them clears them when it is destroyed. SnapUpListFragment reads the
     * counters and float buttons through the static getters below.
     */
    public static HackyViewPager viewPager;
    private static TextView currentNumView;
    private static TextView totalNumView;
    private static LinearLayout floatNumLayout;
    private static LinearLayout toTopLayout;
    private static RelativeLayout floatBtnLayout;

    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;
    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;
    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;
    @Bind(R.id.tab)
    FrameLayout tab;
    private CustomTabLayout tabLayout;

    /**
     * Starts as "Title" but is overwritten in initView with the "intent_title" extra, which is
     * null when the intent carries no such extra.
     */
    private String title = "Title";//标题

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumView() {
        return currentNumView;
    }

    public static TextView getTotalNumView() {
        return totalNumView;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        //顶部悬浮标签
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        // Looked up inside the newly inflated tab view. It is assigned before presenter.init()
        // below, so getTabLayout already returns it when the presenter runs.
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15f, 15f);

        title = mIntent.getStringExtra("intent_title");
        //presenter操作赋值
        presenter.init();
        linear_snap_up_back.setOnClickListener(this);
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpNewPresenterImpl(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back row has a handler; clicks from any other view that reach here are ignored.
        switch (v.getId()) {
            case R.id.linear_snap_up_back:
                closeActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These lookups need the content view already set by super.onCreate; otherwise each
        // findViewById returns null. A second instance's onCreate overwrites the statics with its
        // own views.
        viewPager = findViewById(R.id.viewpager);
        currentNumView = findViewById(R.id.tv_float_btn_num_current);
        totalNumView = findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = findViewById(R.id.linear_float_btn_num);
        toTopLayout = findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.trackPage(getApplicationContext(), "榜单");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the statics only if they still point at this instance's view pager. For example,
        // A is created and then B overwrites the statics; when A is destroyed, its pager differs
        // from the static one, so B's references stay.
        if (viewPager == findViewById(R.id.viewpager)) {
            viewPager = null;
            currentNumView = totalNumView = null;
            floatNumLayout = toTopLayout = null;
            floatBtnLayout = null;
        }
    }

}
