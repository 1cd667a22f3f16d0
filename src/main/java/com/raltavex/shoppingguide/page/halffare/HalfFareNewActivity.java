/*
 * Hosts the half-price page: a title bar with a back button, a custom tab strip and a view pager,
 * all driven by HalfFareActivityPresenter, which reads them through the HalfFareActivityView
 * getters. initView fills the tab frame, captures the float button views into static fields for
 * the list fragments, sets the title and only then starts the presenter. onDestroy clears those
 * statics when they still belong to this instance.
 */
package com.raltavex.shoppingguide.page.halffare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenter;
import com.raltavex.shoppingguide.page.mrbj.presenter.HalfFarePresenter;
import com.raltavex.shoppingguide.ui.activity.base.BaseActivity;
import com.raltavex.shoppingguide.ui.widget.HackyViewPager;
import com.raltavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.raltavex.shoppingguide.util.PageTracker;

public class HalfFareNewActivity extends BaseActivity
        implements HalfFareActivityView {
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    CustomTabLayout tabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title)
    ImageView imgTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Declared as HalfFarePresenter but created in initPresenter as HalfFareActivityPresenter over
     * this activity; initView calls start on it, so it has to exist before initView runs.
     */
    private HalfFarePresenter presenter;

    /**
     * These are static so the list fragments can reach the float buttons without holding the
     * activity. They point at the views of whichever instance last ran initView, and are null
     * before that and once that instance is destroyed.
     */
    private static TextView floatNumCurrent, floatNumTotal;
    private static LinearLayout floatNumLayout, floatToTopLayout;
    private static RelativeLayout floatButtonLayout;
    /**
     * initView overwrites this with the "intent_title" extra, which becomes null if the extra is
     * absent.
     */
    private String title = "Title";

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.onCreate has bound the @Bind fields already; this binds them again.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareActivityPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        title = mIntent.getStringExtra("intent_title");

        // The tab strip has its own layout, inflated with attachToRoot false and then added to the
        // indicatorBase frame by hand; tabLayout is then looked up inside that frame.
        indicatorBase.addView(LayoutInflater.from(getApplicationContext()).
                inflate(R.layout.layout_indicator_custom_tab_half_fare, indicatorBase, false));
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        tabLayout.setTabTextSize(17f, 20f);
        tabLayout.setScrollOffset(35);

        //悬浮按钮
        floatNumCurrent = findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = findViewById(R.id.relative_float_btn);

        //设置标题文字
        tvTitle.setText(title);

        //点击事件
        linearLeftBack.setOnClickListener(this);
        // Started last, after tabLayout, the float views and the title are in place, so every view
        // the presenter reads through the getters is already set.
        presenter.start();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        // Only the back layout registers this activity as its listener, so any other id falls to
        // the default branch and is ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                back();
                break;
            default:
                break;
        }
    }

    /**
     * 页面统计代码
     */

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page under a fixed name on every resume, so coming back from another screen
        // counts again.
        PageTracker.trackPage(getApplicationContext(), "每日半价");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void back() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statics are cleared only if they still hold this instance's views; if a second
        // instance has since run initView, its views stay. For example, with A opened and then B,
        // destroying A leaves B's float buttons reachable by the fragments.
        if (floatNumLayout == findViewById(R.id.linear_float_btn_num)) {
            floatNumCurrent = floatNumTotal = null;
            floatNumLayout = floatToTopLayout = null;
            floatButtonLayout = null;
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }
}
