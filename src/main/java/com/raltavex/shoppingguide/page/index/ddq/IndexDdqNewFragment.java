/*
 * Fragment for one index page that inflates its layout and exposes its views to a presenter that
 * loads the page data. inflateLayout stores the floating-button, coordinator and app bar views in
 * static fields, which other code reads through static getters. initView then watches the app bar
 * offset, marks the fragment prepared and calls lazyLoad. lazyLoad asks the presenter to load only
 * when the fragment is both visible and prepared and the pager still has no adapter. onVisible and
 * onInvisible report page start and end to trackers, and onDestroyView unbinds the views.
 */
package com.raltavex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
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

import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.raltavex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.raltavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raltavex.shoppingguide.ui.widget.HackyViewPager;
import com.raltavex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.raltavex.shoppingguide.util.PageTracker;
import com.raltavex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Created in initPresenter. lazyLoad calls it, so initPresenter must run first; otherwise
     * loadData hits null and the catch only logs the exception.
     */
    private IndexDdqPresenter presenter;
    /**
     * These fields are static, so all instances share them. Each inflateLayout call overwrites
     * them with the views it just inflated, and they keep those views after onDestroyView.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * 悬浮按钮 关联控件
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    /**
     * Holds the last vertical offset reported by the app bar listener added in initView; it stays
     * 0 until the first report.
     */
    public static int scrollOffset = 0;

    /**
     * 返回键 拦截 / 判断
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only the back key gives false: KEYCODE_BACK returns false, and any other key code
        // returns true. The event argument is never read.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else
            return true;
    }

    /**
     * 初始化实例
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        // The tag is stored under the key "tag" in the arguments bundle, which Android keeps when
        // it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // initView sets isPrepared, so a call made before the view is set up returns without
        // loading.
        if (isVisibleToUser && isPrepared) {
            try {
                // only loads while the pager has no adapter yet
                if (viewpager != null && viewpager.getAdapter() == null)
                    presenter.loadData();
            } catch (Exception e) {
                LogUtil.debug("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * 页面监测 -- 加入百度移动统计
     */
    @Override
    protected void onVisible() {
        // The same page name goes to all three trackers so their records line up. onInvisible ends
        // only the first two.
        super.onVisible();
        com.baidu.mobstat.StatService.onPageStart(getActivity(), "咚咚抢");
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + "咚咚抢");
        PageTracker.trackPage(getContext(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // End events are sent only while isPageVisible is set; onVisible does not check it.
        if (isPageVisible) {
            com.baidu.mobstat.StatService.onPageEnd(getActivity(), "咚咚抢");
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // Depends on inflateLayout having already set the static appBarLayout. If it is null, this
        // throws before isPrepared is set.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });

        // Set before lazyLoad so that its guard can pass during this call when the fragment is
        // already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the caller
        // adds rootView itself.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        // These views have no @Bind field and are looked up here so that the static getters can
        // reach them from outside.
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated unbind, which nulls the bound fields. lazyLoad's null check on
        // viewpager then skips loading.
        ButterKnife.unbind(this);
    }

    @Override
    public RelativeLayout getRelativeRoot() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getOwnerActivity() {
        return mActivity;
    }

    @Override
    public FragmentManager getPagerFragmentManager() {
        // The child manager nests the pager's fragments inside this fragment, so they follow its
        // lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
