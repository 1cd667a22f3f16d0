/*
 * Shows one category of the snap-up ranking as a vertical list, with loading, error and empty
 * layouts that the presenter reaches through the SnapUpListView getters. newInstance stores the
 * category under "cid" and inflateLayout reads it back. initPresenter creates
 * SnapUpListPresenterImpl, and initView sets up the RecyclerView and then calls lazyLoad. lazyLoad
 * starts the first load only once the views are prepared and the page is visible to the user. The
 * float button, counter and back-to-top views are not owned here but read from SnapUpNewActivity's
 * static fields.
 */
package com.raltavex.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.raltavex.shoppingguide.page.rank.presenter.SnapUpListPresenterImpl;
import com.raltavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raltavex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raltavex.shoppingguide.util.PageTracker;
import com.raltavex.shoppingguide.util.log.LogUtil;
import com.raltavex.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 限时抢列表页
 */
public class SnapUpListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, SnapUpListView {

    /**
     * Created in initPresenter; lazyLoad and onRefresh call it, so it must be set before either
     * runs.
     */
    private SnapUpListPresenter presenter;
    /**
     * Stays -1 until inflateLayout reads the "cid" argument. It is handed out through getCid.
     */
    private int categoryId = -1;//分类Id

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;//加载错误布局
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//加载提示布局
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;//空提示布局

    /**
     * Created in initView and returned by getLayoutManager; it is null before then, and lazyLoad
     * reads its first visible position on later visits.
     */
    private LinearLayoutManager layoutManager;//RecyclerView的layoutManager

    private int spareIndex = 0;

    /**
     * Static, so every instance shares it. onResume() sets it to 1 and onPause() sets it to 0; the last call
     * from any fragment wins.
     */
    public static int sVisibleFlag = 0;

    /**
     * Fragment的实例化方法
     */
    public static SnapUpListFragment newInstance(int position) {
        // The position is stored under "cid", and inflateLayout reads it back with the same key.
        Bundle b = new Bundle();
        b.putSerializable("cid", position);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        sVisibleFlag = 0;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
        // This needs the arguments set by newInstance, because getArguments() returns null without
        // them and this call then throws. With them, getInt returns the Integer stored by
        // putSerializable, so newInstance(3) gives categoryId 3.
        categoryId = getArguments().getInt("cid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields against the view returned by the base class; onDestroyView undoes
        // this with ButterKnife.unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageVisible){
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("SnapUpListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // Both flags are needed. isPrepared guards the views and layoutManager used below;
        // isVisibleToUser holds the request back until the page is shown.
        if (isVisibleToUser && isPrepared) {
            // The counter is reset to 1 before a branch is chosen. On a revisit it is then
            // replaced by the first visible position: a list whose first visible row is at index 7
            // passes 7, and a list with no visible rows passes -1 from
            // findFirstVisibleItemPosition.
            presenter.updateCurrentNum(1);
            // A null adapter is treated as the first visit: the presenter is initialized and the
            // first load starts, but only while mActivity is attached.
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                presenter.updateCurrentNum(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);//垂直滚动
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10014, 5));//item间隔
        isPrepared = true;//prepared标识，用来判断控件初始化后，数据是否可以显示出来
        // isPrepared is set before this call; otherwise lazyLoad's guard would skip the first load
        // for a page that is already visible.
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setRefreshEnabled(false);//下拉刷新关闭状态
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpListPresenterImpl(this);
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These float-button getters return SnapUpNewActivity's static views. Those are null
        // before any SnapUpNewActivity runs onCreate and after the instance that set them is
        // destroyed.
        return SnapUpNewActivity.getFloatBtnLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return SnapUpNewActivity.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumText() {
        return SnapUpNewActivity.getTotalNumView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Passes a different load code from the one lazyLoad uses for the first load.
        presenter.loadData(70001);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isPageVisible){
            PageTracker.trackPage(getContext(), "榜单");
            LogUtil.debug("SnapUpListFragment_onVisible---->" + categoryId);
        }
        PageTracker.trackPage(getContext(), "榜单");
    }

    @Override
    public void onResume() {
        super.onResume();
        sVisibleFlag = 1;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public int getCid() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * These return the bound fields, so they are null before onCreateView binds and after
     * onDestroyView unbinds.
     */
    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return SnapUpNewActivity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return SnapUpNewActivity.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

}
