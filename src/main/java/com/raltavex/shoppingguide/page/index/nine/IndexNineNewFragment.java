/*
 * Shows a page of the index screen with a top navigation list, a tab strip and a view pager, and
 * hands all data loading to an IndexNineNewPresenter created with this fragment as its view.
 * inflateLayout inflates the root and fills the static swipe, coordinator and app bar fields.
 * initView then adds the tab layout, ties pull-to-refresh to the app bar offset, stores the
 * floating-button views in static fields, marks the page prepared and calls lazyLoad. lazyLoad
 * asks the presenter for data once the page is visible and prepared and the pager has no adapter,
 * and the presenter reaches the views through the getters below.
 */
package com.raltavex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.raltavex.shoppingguide.page.index.nine.presenter.IndexNineNewPresenterImpl;
import com.raltavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raltavex.shoppingguide.ui.widget.HackyViewPager;
import com.raltavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.raltavex.shoppingguide.util.PageTracker;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 首页-9块9
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener
        , IndexNineNewView {

    /**
     * Container that initView fills with the inflated tab indicator layout; tabLayout is looked up
     * inside it.
     */
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    //上方导航栏
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    //tab指示器
    private CustomTabLayout tabLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * These views are static, so they point at whichever instance last ran initView. The static
     * getters return null before that.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout, floatToTopLayout;
    private static TextView floatBtnNumCurrentText, floatBtnNumTotalText;

    public static SwipeToLoadLayout swipeToLoadLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last vertical offset reported by the app bar, 0 when fully expanded and negative as it
     * collapses; rewritten on each offset change.
     */
    public static int appBarOffset=0;

    IndexNineNewPresenter presenter;

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static TextView getFloatBtnNumCurrentText() {
        return floatBtnNumCurrentText;
    }

    public static TextView getFloatBtnNumTotalText() {
        return floatBtnNumTotalText;
    }

    /**
     * Stores source under the "tag" argument key and uses the no-argument constructor, so the
     * arguments survive when the system recreates the fragment.
     */
    public static IndexNineNewFragment newInstance(String source) {
        Bundle args = new Bundle();
        args.putString("tag", source);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter works through getters such as
        // getViewPager and getSwipeToLoadLayout.
        presenter = new IndexNineNewPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
//        页面可见且视图已初始化、尚未设置适配器时加载数据
        if (isVisibleToUser && isPrepared) {

            try {
                // A non-null adapter skips the load, so becoming visible again after the pager has
                // an adapter does not request data a second time.
                if (viewpager.getAdapter() == null) {

                    presenter.loadData(70002);
                }
            }catch (Exception e){

            }


        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // The page name joins the class's simple name with a fixed label, giving
        // IndexNineNewFragment_九块九.
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_" + "九块九");

        PageTracker.trackPage(getContext(), "9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // onPageEnd is sent only while isPageVisible is set, so an end is not sent without a
        // start.
        if (isPageVisible) {

//            页面不可见时结束统计
            StatAgent.onPageEnd();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {

        // Inflated with attachToRoot false and then added by hand, so the tab view becomes a child
        // of indicatorBase and the findViewById call on it can reach custom_smart_text_tab.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        // swipeToLoadLayout is set in inflateLayout, which must run first. Refresh stays off
        // until the app bar reports its first offset.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(false);

        // Looked up under rootView, so these ids must exist in fragment_index_nine_new; a missing
        // id stores null, and the static getter then returns null.
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrentText = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotalText = rootView.findViewById(R.id.tv_float_btn_num_total);

        // Refresh is enabled only at offset 0 or above, when the app bar is fully expanded: an
        // offset of -120 after scrolling up turns it off, and a return to 0 turns it back on, so
        // pulling down refreshes only while the bar is fully open.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;

                if (appBarOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // isPrepared is set only after the views above are ready; lazyLoad is called here because
        // visibility may have been reported before the view existed, and lazyLoad skipped the load
        // then.
        isPrepared = true;
        lazyLoad();
    }


    /**
     * Returns true for every key except KEYCODE_BACK.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK != keyCode) {
            return true;
        } else {

            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These static fields are assigned before initView reads them.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout=rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout=rootView.findViewById(R.id.app_bar_layout);

    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh is handed to the presenter; this class never ends the refresh itself,
        // and the presenter can reach the layout through getSwipeToLoadLayout.
        presenter.refresh();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {


        super.onDestroyView();

        // Drops the @Bind references through the binder's unbind; the static fields set in
        // inflateLayout and initView are left as they are.
        ButterKnife.unbind(this);
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public Activity getHostActivity() {
        // mActivity comes from BaseChildFragment and is not assigned in this class.
        return mActivity;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        // Null until initView has run, since tabLayout is found there rather than bound.
        return tabLayout;
    }

    @Override
    public RecyclerView getNavigationRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View view) {

    }
}
