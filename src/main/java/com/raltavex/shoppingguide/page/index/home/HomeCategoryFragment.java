/*
 * Shows one category's goods as a two-column grid inside a pull-to-refresh layout and leaves
 * fetching and paging to HomeCategoryPresenter. The presenter reads the widgets through the
 * IndexListView getters. newInstance stores the category id and name as arguments, and
 * inflateLayout copies them into fields. initView builds the grid, marks the fragment prepared and
 * calls lazyLoad, which loads data only once the fragment is both visible and prepared. The
 * floating buttons and cut line come from static getters on IndexHomeFragment, so every fragment
 * using them shares the same views. The visibility hooks report page start and end under the
 * category name.
 */
package com.raltavex.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.raltavex.shoppingguide.page.index.home.presenter.IndexCategoryPresenter;
import com.raltavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raltavex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.raltavex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raltavex.shoppingguide.util.PageTracker;
import com.raltavex.shoppingguide.util.log.LogUtil;
import com.raltavex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    //网络异常相关
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Set by initPresenter and used by lazyLoad and onRefresh, so it must exist before either of
     * them runs.
     */
    private IndexCategoryPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * Both keep "" when the matching argument is empty or missing, and are only overwritten in
     * inflateLayout.
     */
    private String categoryId = "";
    private String categoryName = "";

    /**
     * The id is stored as a string, so 5 becomes "5". A null name becomes the text "null", which
     * is not empty, so inflateLayout keeps it as the category name.
     */
    public static HomeCategoryFragment newInstance(String CategoryName, int CategoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("category_id", "" + CategoryId);
        bundle.putString("category_name", "" + CategoryName);
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is reported only while the base class's isPageVisible flag is set.
        if (isPageVisible) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true, so the load happens only once the view is prepared and the page
        // is visible.
        if (isVisibleToUser && isPrepared) {
            // The index starts at 1 and is kept for a first load. When the grid already has an
            // adapter, the next step overwrites it.
            presenter.setPageIndex(1);
            // A missing adapter means nothing has been loaded yet. The adapter and data are set up
            // before the request, so the results have a place to go.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initAdapter();
                presenter.initData();

                // The first load passes 70002, while a pull-to-refresh passes 70001.
                presenter.loadData(70002);
            } else {
                // Returning to a grid that is already filled reuses the scroll position instead of
                // refetching. For example, if item 14 is the first one visible, the index becomes
                // 14. The layout manager returns -1 when no item is visible.
                presenter.setPageIndex(layoutManager.findFirstVisibleItemPosition());
            }

        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // The layout manager is kept in a field because lazyLoad and getGridLayoutManager read it.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);//设置刷新监听
        // isPrepared is set only after the grid and refresh listener are configured, and lazyLoad
        // runs right after it. If the fragment is already visible, that call starts the first
        // load.
        isPrepared = true;
        lazyLoad();

    }

    @Override
    public void initPresenter() {
        presenter = new HomeCategoryPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }


    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageTag() {
        // The category id from the arguments serves as the page tag, for example "5" for id 5.
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatLayout() {
        // These floating views belong to IndexHomeFragment and are read from its static state.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are filled here, on the view returned by super.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;

    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getCutLineView();
    }

    /**
     * Page start is reported to two services. StatAgent receives the name with a prefix, so
     * "Shoes" becomes "首页列表_Shoes", while StatService receives the bare category name.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatAgent.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(mActivity.getApplicationContext(), categoryName);
        PageTracker.trackPage(getContext(), categoryName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // This expects the arguments Bundle that newInstance set. An empty id or name keeps the ""
        // default.
        String InitCatergoryID = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(InitCatergoryID)) {
            categoryId = InitCatergoryID;
        }
        String InitCatergoryName = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(InitCatergoryName)) {
            categoryName = InitCatergoryName;
        }
        LogUtil.debug("HomeCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.debug("HomeCategoryFragment_initRootView--categoryName-->" + categoryName);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after super, and it nulls the bound view fields so they don't outlive the
        // view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks the presenter to reload with 70001.
        presenter.loadData(70001);
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
