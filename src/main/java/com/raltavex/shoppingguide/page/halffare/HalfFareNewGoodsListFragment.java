/*
 * Shows the half-price goods of one rush-buy round as a page of the half-fare activity's pager.
 * The round arrives in the arguments, views are bound in onCreateView, and
 * HalfFareGoodsListPresenter does the loading, reaching the list, the state layouts and the
 * activity's float buttons through the HalfFareGoodsListView getters. Loading is lazy: lazyLoad
 * acts only once the fragment is both visible and prepared. Pull-to-refresh hands over to the
 * presenter, and visibility changes report page statistics.
 */
package com.raltavex.shoppingguide.page.halffare;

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
import com.raltavex.shoppingguide.model.RushBuyRoundBean;
import com.raltavex.shoppingguide.page.mrbj.presenter.GoodsListPresenter;
import com.raltavex.shoppingguide.page.mrbj.presenter.HalfFareGoodsListPresenter;
import com.raltavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raltavex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raltavex.shoppingguide.util.PageTracker;
import com.raltavex.shoppingguide.util.log.LogUtil;
import com.raltavex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

public class HalfFareNewGoodsListFragment extends BaseFragment
        implements OnRefreshListener,
        OnItemClickListener,
        HalfFareGoodsListView {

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
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /* 今日半价 子Fragment更新状态 */
    public static int pageState = 0;
    /**
     * Typed as GoodsListPresenter but created in initPresenter as HalfFareGoodsListPresenter over
     * this fragment; lazyLoad and onRefresh dereference it, so it has to exist first.
     */
    private GoodsListPresenter presenter;
    /**
     * Created in initView and read by lazyLoad's else branch, which runs only once an adapter has
     * been set.
     */
    private LinearLayoutManager layoutManager;

    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private int pageIndex = 0;

    /**
     * The round goes into the arguments under "rushRound", and inflateLayout reads it back with the
     * same key.
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("rushRound", item);
        HalfFareNewGoodsListFragment rushFragment = new HalfFareNewGoodsListFragment();
        rushFragment.setArguments(bundle);
        return rushFragment;
    }

    /**
     * 重写隐藏, 改变当前子Fragment的显示状态
     */
    @Override
    public void onPause() {
        super.onPause();
        pageState = 0;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {

        LogUtil.debug("HalfFareNewGoodsListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // All three checks guard loading: the fragment must be on screen, initView must have set
        // isPrepared, and the views must still be bound, since unbinding nulls recyclerGoodsList.
        if (isVisibleToUser && isPrepared && recyclerGoodsList != null) {

            // The position is first reset to 1. When the list already has an adapter it is then
            // overwritten with the first visible row, e.g. 12 if the user had scrolled to row 12;
            // on the first load it stays 1.
            presenter.updatePosition(1);
            // A missing adapter marks the first load: init sets the presenter up and
            // refresh(70004) fetches the list; later visits skip both and only report the
            // position.
            if (null == recyclerGoodsList.getAdapter()) {
                // When getActivity() returns null the adapter stays unset, so a later call tries the first
                // load again.
                if (null != getActivity()) {
                    presenter.init();
                    presenter.refresh(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }

        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default bean is replaced here by the argument, so getRound in onVisible reads that
        // value.
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        //获取时间轴数据
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushRound");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // super.onCreateView supplies the root view, and ButterKnife binds the fields against it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        //列表垂直线性排列
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(
                getActivity().getApplicationContext(),
                10016,
                5));

        //设置View初始化完成标识
        isPrepared = true;
        // Calling lazyLoad here lets a fragment that was already visible before its views were
        // ready start loading now, instead of waiting for the next visibility change.
        lazyLoad();
        //设置刷新动作
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareGoodsListPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The statistics page name joins the class name and the round, e.g.
        // HalfFareNewGoodsListFragment_3 when getRound gives 3, so each round is counted apart;
        // rushBuyRound must be non-null here.
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + rushBuyRound.getRound());
        PageTracker.trackPage(getContext(), "每日半价");
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // A pull-down reloads through the presenter with 70001, a different code from the 70004 of
        // the first load.
        presenter.refresh(70001);
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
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
    public Activity getHostActivity() {
        return mActivity;
    }


    @Override
    public RelativeLayout getFloatButtonLayout() {
        // The float views come from the activity's static fields and are null until some instance
        // of the activity has run initView.
        return HalfFareNewActivity.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return HalfFareNewActivity.getFloatNumLayout();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return HalfFareNewActivity.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return HalfFareNewActivity.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return HalfFareNewActivity.getFloatToTopLayout();
    }

    /**
     * 重写显示, 改变当前子Fragment的显示状态
     */
    @Override
    public void onResume() {
        super.onResume();
        pageState = 1;
    }

}
