/*
 * Shows one 9.9 tab's goods and loads them only once the page is both prepared and visible.
 * inflateLayout binds the views and reads the tab from the arguments. initView sets up the list
 * and calls lazyLoad, which builds and fetches the list through the presenter the first time and
 * afterwards only passes on the scroll position. The presenter reaches the page's views through
 * the IndexNineListView getters. The float getters return IndexNineNewFragment's static views, so
 * every page hands out the same buttons.
 */
package com.raltavex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.index.nine.bean.NineTabBean;
import com.raltavex.shoppingguide.page.index.nine.presenter.IndexNineListPresenter;
import com.raltavex.shoppingguide.page.index.nine.presenter.IndexNineListPresenterImpl;
import com.raltavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raltavex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raltavex.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * One list page of the 9.9 tab's pager: the goods of the tab passed to newInstance. It serves its
 * own views to the presenter through IndexNineListView, and the float buttons from
 * IndexNineNewFragment's static getters, shared by all pages.
 */
public class IndexNineNewListFragment extends BaseFragment implements IndexNineListView {

    /**
     * Read back from the arguments in inflateLayout, so the tab is restored when the fragment is
     * recreated from its Bundle.
     */
    private NineTabBean nineTab;
    /**
     * Created in initPresenter; lazyLoad calls it without a null check, so initPresenter must have
     * run before the page is visible and prepared.
     */
    private IndexNineListPresenter presenter;
    private LinearLayoutManager layoutManager;

    BetterRecyclerView recyclerGoodsList;
    LinearLayout linearErrorReload;
    LinearLayout linearLoading;
    Button btnErrorReload;
    RelativeLayout relativeEmptyBase;

    /**
     * The tab travels in the arguments as a Serializable, which is why NineTabBean implements
     * Serializable.
     */
    public static IndexNineNewListFragment newInstance(NineTabBean tab) {
        Bundle args = new Bundle();
        args.putSerializable("nineTab", tab);
        IndexNineNewListFragment fragment = new IndexNineNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the base fragment's field; the views are looked up once here, and the
        // getters below hand them out unchanged.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new_list, container, false);
        nineTab = (NineTabBean) getArguments().getSerializable("nineTab");
        recyclerGoodsList = rootView.findViewById(R.id.recycler_nine_goods_list);
        linearErrorReload = rootView.findViewById(R.id.linear_error_reload);
        linearLoading = rootView.findViewById(R.id.linear_loading);
        btnErrorReload = rootView.findViewById(R.id.btn_error_reload);
        relativeEmptyBase = rootView.findViewById(R.id.relative_empty_base);
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // The layout manager must be assigned before lazyLoad runs, because its else branch reads it.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // isPrepared is set only after the list has its layout manager, and lazyLoad is tried at
        // once in case the page is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The fragment itself is the presenter's view, so the presenter reads the list and state
        // layouts through the getters.
        presenter = new IndexNineListPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Nothing loads until the page is visible and initView has run.
        if (isVisibleToUser && isPrepared) {
            // On the first load there is no loader yet, so this call has no effect until initList
            // has run.
            presenter.setPosition(1);
            // A null adapter means the list was never loaded, so the list is built and fetched;
            // otherwise the page keeps its list and shows its position.
            if (recyclerGoodsList.getAdapter() == null) {
                // A page without an activity skips the load and keeps a null adapter, so the next
                // lazyLoad tries again.
                if (mActivity != null) {
                    presenter.initList();
                    // initList must come before loadData, because loadData uses the loader that
                    // initList creates.
                    presenter.loadData(70004);
                }
            } else {
                // A page shown again passes on its first visible row, for example 0 at the top of
                // the list, so the float number follows the list now on screen.
                presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public NineTabBean getNineTab() {
        return nineTab;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getFloatNumLayout() {
        // All four float getters read IndexNineNewFragment's statics at each call, so every page
        // returns the same views.
        return IndexNineNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexNineNewFragment.getFloatBtnNumCurrentText();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexNineNewFragment.getFloatBtnNumTotalText();
    }

    @Override
    public View getFloatToTopLayout() {
        return IndexNineNewFragment.getFloatToTopLayout();
    }
}
