/*
 * Shows a two-column grid of picked goods with pull-to-refresh and leaves loading to
 * HomePickPresenter, which reaches the widgets through the IndexContentView getters. newInstance
 * stores a page name that initView reads and onVisible passes to page tracking. As in the category
 * fragment, initView marks the fragment prepared and calls lazyLoad, which loads only when the
 * fragment is visible and prepared. A pull-to-refresh also refreshes the shared IndexHomeFragment
 * state and asks the host IndexActivity to rebuild its tabs. The flags set in lazyLoad and
 * onVisible and cleared in onInvisible are written to the debug log at each lifecycle step.
 */
package com.raltavex.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.index.aindex.IndexActivity;
import com.raltavex.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.raltavex.shoppingguide.page.index.home.presenter.IndexPickPresenter;
import com.raltavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raltavex.shoppingguide.util.PageTracker;
import com.raltavex.shoppingguide.util.log.LogUtil;
import com.raltavex.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, IndexContentView {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private GridLayoutManager layoutManager;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * lazyLoad sets these to true. Of them, only isShowTop is reset, to false in onInvisible.
     */
    private boolean isOtherBuyTimerStart = false;
    private String pageName;
    private boolean isShowTop = false;
    private boolean isDataRequested = false;

    private IndexPickPresenter presenter;

    public static HomePickFragment newInstance(String page) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", page);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("HomePickFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("HomePickFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;
        // The activity is checked for null because the report needs its application context. The
        // end name matches the one used at page start in onVisible.
        if (isPageVisible && mActivity != null) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
        }
    }


    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            presenter.setPageIndex(1);
            isOtherBuyTimerStart = true;
            isDataRequested = true;
            isShowTop = true;
            // With no adapter yet the presenter fetches from scratch. Otherwise the index follows
            // the first visible grid item, for example 8 if item 8 is at the top.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                presenter.setPageIndex(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        // The page name comes from the arguments set by newInstance and stays null if null was
        // passed.
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext(), 5));

        // Here lazyLoad runs before the refresh listener is attached, which is the reverse of the
        // category fragment's order.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);//设置刷新监听

    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }


    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexHomeFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getCutLineView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void refreshData() {
        // The presenter can ask for a refresh, which resets IndexHomeFragment's shared index.
        IndexHomeFragment.resetIndex();
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("HomePickFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        // isShowTop and the reports are skipped when there is no activity. StatAgent gets a fixed
        // name, while tracking uses pageName.
        if (mActivity != null) {
            isShowTop = true;
            StatAgent.onPageStart("首页列表_精选");
            StatService.onPageStart(mActivity.getApplicationContext(), "首页");
            PageTracker.trackPage(getContext(), pageName);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No arguments are read here. pageName is read later, in initView.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound fields after super has torn down the view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // The shared home index is refreshed before the reload. The host is then cast to
        // IndexActivity, so this expects to be hosted by that activity.
        IndexHomeFragment.refreshIndex();
        presenter.loadData();
        IndexActivity activity = (IndexActivity) getActivity();
        activity.refreshTabs();
        activity.updateTabLayout();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("HomePickFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }
}
