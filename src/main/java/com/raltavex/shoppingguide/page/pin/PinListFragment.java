/*
 * Shows one category's goods in a pull-to-refresh list and leaves loading and display to a
 * PinListPresenter, which reaches the views through the PinListView getters. inflateLayout reads
 * the category id and banner from the arguments built by newInstance. initView sets up the list,
 * marks the fragment prepared and calls lazyLoad, which starts the first load only when the page
 * is visible and no adapter exists yet. After that, a pull calls onRefresh, and visibility changes
 * are passed on to the presenter. The header, toolbar and bottom layouts come from static getters
 * on PinActivity.
 */
package com.raltavex.shoppingguide.page.pin;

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
import com.raltavex.shoppingguide.page.pin.presenter.PinListPresenter;
import com.raltavex.shoppingguide.page.pin.presenter.PinListPresenterImpl;
import com.raltavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raltavex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raltavex.shoppingguide.util.log.LogUtil;
import com.raltavex.shoppingguide.util.recycler.SpaceItemDecoration;

public class PinListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, PinListView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /*页面内容RecyclerView布局管理器*/
    private LinearLayoutManager layoutManager;
    /**
     * Created in initPresenter. lazyLoad and onRefresh call it without a null check, so it must
     * exist before either runs; the visibility callbacks do check for null.
     */
    private PinListPresenter presenter;

    /**
     * This is static, so all instances share it. onResume() sets it to 1 and onPause() sets it back to 0.
     */
    public static int sPageState = 0;

    /**
     * 类目ID
     * 默认值-1
     */
    private int categoryId = -1;
    /**
     * Both this and categoryId are replaced in inflateLayout. These defaults hold only until
     * then.
     */
    private String banner = "";

    private int pageCount = 0;

    /**
     * The keys "cid" and "cBanner" must match the ones inflateLayout reads. An int stored with
     * putSerializable can still be read back with getInt.
     */
    public static PinListFragment newInstance(int categoryId, String banner) {
        Bundle args = new Bundle();
        args.putSerializable("cid", categoryId);
        args.putSerializable("cBanner", banner);
        PinListFragment fragment = new PinListFragment();
        // inflateLayout reads getArguments() without a null check, so instances must be made
        // through this factory.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        sPageState = 0;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The presenter hears about visibility only once isPageVisible is set. Changes before that are
        // ignored.
        if (isPageVisible && presenter != null) {
            presenter.onVisibleChanged(false);
        }
    }

    /**
     * 只有初始化完成以后再加载数据
     */
    @Override
    protected void lazyLoad() {
        // Returns without doing anything until initView has set isPrepared and the page is visible
        // to the user, so a call made before the views exist is skipped.
        if (isVisibleToUser && isPrepared) {
            // Defaults the position to 1. When an adapter already exists it is replaced below by
            // the first visible item, for example 12 if item 12 is at the top of the screen.
            presenter.setPosition(1);
            if (recyclerGoodsList != null) {
                // A missing adapter means nothing has been loaded yet, so this is the first load.
                // With an adapter, the list is kept and only the scroll position is recorded.
                if (recyclerGoodsList.getAdapter() == null) {
                    if (mActivity != null) {
                        presenter.init();
                        // Passes 70004 here, a different code from the 70001 that a
                        // pull-to-refresh sends.
                        presenter.loadData(70004);
                    }
                } else {//恢复本来的位置滚动
                    // layoutManager is non-null here because initView assigns it before setting
                    // isPrepared.
                    presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
                }
            }
        }
    }

    /**
     * View创建初始化工作
     */
    @Override
    protected void initView() {
        //设置RecyclerView性能优化
        recyclerGoodsList.setHasFixedSize(true);
        //初始化RecyclerView
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        // The layout manager must be assigned before isPrepared is set and lazyLoad runs a few
        // lines below, because lazyLoad may read its first visible position. The refresh listener
        // is attached only after that first load.
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10015, 0));
        //初始化完成
        isPrepared = true;
        //初始化完成后加载数据
        lazyLoad();
        //初始化SwipeToLoadLayout
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // Hands this fragment to the presenter as the PinListView it reads views, category id and
        // banner from.
        presenter = new PinListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this call binds them to the returned view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getHeaderLayout() {
        // These three getters return PinActivity's static layouts instead of views from this
        // fragment's own layout, so every instance gets the same views.
        return PinActivity.getHeaderLayout();
    }

    @Override
    public LinearLayout getBottomLayout() {
        return PinActivity.getBottomLayout();
    }

    /**
     * 可见回调函数
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isPageVisible) {
            LogUtil.debug("PinListFragment_onVisible---->" + categoryId);
            if (presenter != null) {
                presenter.onVisibleChanged(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //创建Fragment的ContentView
        rootView = inflater.inflate(R.layout.fragment_pin_list, container, false);
        // Reads back the id and banner that newInstance stored, replacing the -1 and empty
        // defaults.
        categoryId = getArguments().getInt("cid");
        banner = getArguments().getString("cBanner");
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getBanner() {
        return banner;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields after super.onDestroyView(), so the views can no longer be reached through
        // this fragment.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads with code 70001.
        presenter.loadData(70001);
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getToolbarLayout() {
        return PinActivity.getToolbarLayout();
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public void onResume() {
        super.onResume();
        sPageState = 1;
    }
}
