package com.raltavex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.raltavex.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.raltavex.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.raltavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.raltavex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raltavex.shoppingguide.util.PageTracker;
import com.raltavex.shoppingguide.util.log.LogUtil;
import com.raltavex.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * One list page of the tabbed view. It serves its own views to the presenter through
 * IndexDdqListView and reads its round from the arguments set in newInstance.
 */
public class IndexDdqNewListFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        IndexDdqListView {

    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private IndexDdqListPresenter presenter;
    private LinearLayoutManager layoutManager;
    private int selectedPosition = 0;
    /**
     * This flag is static, so all instances share it. It is set to 1 in onResume() and to 0 in onPause(), so
     * it reflects whichever page changed it last.
     */
    public static int pageShown = 0;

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

    /**
     * The key "rushBuyRound" must match the one read in inflateLayout. A fragment built without
     * this factory has no arguments, and inflateLayout would then fail.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean round){
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", round);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        pageShown = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageShown = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // This replaces the default bean from the field initializer with the one passed to
        // newInstance.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // The page is tracked only when its round carries a show value.
        if(isPageVisible && rushBuyRound.getRound_show() != null)
            PageTracker.trackPage(getContext(), "\u549a\u549a\u62a2");
            
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    /**
     * Raw screen coordinates are kept between the touch events of one gesture, told apart by its
     * down time: the listener below never sees the ACTION_DOWN of a gesture the list took first.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;
    long lastDownTime = 0;
    @Override
    protected void lazyLoad() {
        // Nothing loads until the page is visible and initView has set isPrepared.
        if(isVisibleToUser && isPrepared) {
            presenter.setPosition(1);

            // A null adapter means the list was never loaded, so the list is built and fetched.
            // Otherwise the presenter's position comes from the layout manager, overwriting the 1
            // set above.
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an activity nothing loads, and the adapter stays null, so the next
                // lazyLoad tries again.
                if (mActivity != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // The layout manager must be assigned before lazyLoad runs, because its else branch reads
        // it.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Pull-to-refresh is on only while the app bar is fully expanded: the touch listener below
        // sees a gesture only once the swipe layout has taken it over, so it could switch refresh
        // off but never on again.
        // The page keeps its views while the pager unbinds them, so the listener holds its own.
        final SwipeToLoadLayout swipeLayout = mSwipeToLoadLayout;
        IndexDdqNewFragment.getAppBarLayout().addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                swipeLayout.setRefreshEnabled(verticalOffset == 0);
            }
        });
        // The listener returns false, so the swipe layout still gets every event.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int x = (int) motionEvent.getRawX();
                int y = (int) motionEvent.getRawY();

                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_MOVE:
                        // A new gesture's first move measures from itself, not from the last one's end.
                        if (motionEvent.getDownTime() != lastDownTime) {
                            lastDownTime = motionEvent.getDownTime();
                            lastTouchX = x;
                            lastTouchY = y;
                        }
                        int offsetX = x - lastTouchX;
                        int offsetY = y - lastTouchY;
                        lastTouchX = x;
                        lastTouchY = y;

                        // Only downward finger moves change the refresh state. For example, a
                        // previous y of 300 and a new y of 340 give offsetY 40. While the parent's
                        // scrollOffset is below 0, the app bar is called first and pull-to-refresh
                        // is disabled until the app bar listener turns it on again. Upward moves leave
                        // the last setting in place.
                        if(offsetY > 0){
                            if(IndexDdqNewFragment.scrollOffset < 0){
                                IndexDdqNewFragment.appBarLayout.setExpanded(true,true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }

                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                }
                return false;
            }
        });

    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads with a different code from the first load in lazyLoad.
        presenter.loadData(70001);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageVisible && rushBuyRound.getRound_show() != null) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound view field is null, so the getters below return null.
        ButterKnife.unbind(this);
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
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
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
    public RelativeLayout getHeaderLayout() {
        // The header, float buttons, coordinator and app bar come from IndexDdqNewFragment's
        // static accessors. They are shared by all list pages and are only as current as that
        // parent left them.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getTopLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getBottomLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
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
}
