/*
 * Shows the user's favorites list and hands most of the work to a CollectPresenter. The presenter
 * receives this fragment as a CollectView and reaches the list, tabs, delete bar, loading, error
 * and not-logged-in views through its getters. initView starts a 70002 request. Each later visible
 * show, each resume while visible and each pull-to-refresh starts a 70001 request. On a visible
 * show, a user who is not logged in is sent to the login page at most once per instance. Views are
 * bound in onCreateView and unbound in onDestroyView.
 */
package com.raltavex.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.favorite.CollectView;
import com.raltavex.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.raltavex.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.raltavex.shoppingguide.page.personal.login.UserLoginActivity;
import com.raltavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raltavex.shoppingguide.util.PageTracker;
import com.raltavex.shoppingguide.util.log.LogUtil;
import com.raltavex.shoppingguide.util.common.LoginChecker;

import rx.subscriptions.CompositeSubscription;

/**
 * Implements three roles: a click listener with an empty body, the refresh callback for the swipe
 * layout, and the view side of the presenter.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,OnRefreshListener,CollectView {

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_collect_manage)  LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)   TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)  LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)  LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)  CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)   TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)  TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)  TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)  TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)  LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)  LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)  CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)   TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)  TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)  TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)  TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)  LinearLayout linear_collect_delete;

    @Bind(R.id.swipe_target)  RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    //Layout3-Loading
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Null until initPresenter runs. Every data request in this class goes through it, so any call
     * made before then would throw.
     */
    private CollectPresenter presenter;
    /**
     * Starts as a placeholder and is replaced in initView. It is both the header text and the page
     * name passed to PageTracker in onVisible, so a show tracked before initView would report the
     * placeholder.
     */
    private String title="Title";

    /**
     * Set on the first check whatever the result, so the login page opens at most once per
     * fragment instance, even if the user comes back without logging in.
     */
    private boolean loginChecked = false;
    // Opens the login page once if the user is not logged in
    private void checkLoginStatus() {
        if (!loginChecked) {
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }
    /**
     * Created anew each time inflateLayout runs. It is protected, so code outside this class in
     * the hierarchy can add subscriptions to it.
     */
    protected CompositeSubscription compositeSubscription;

    /**
     * The tag goes into the arguments bundle, which Android restores when it recreates the
     * fragment, unlike a constructor parameter.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment
                fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container only supplies layout parameters. The
        // view is left in rootView for the base class to return.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        compositeSubscription = new CompositeSubscription();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by super.onCreateView. Every @Bind field is null before
        // this line, so no code that touches them may run earlier.
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    protected void initView() {
        // Marks the view as ready. lazyLoad requires this together with isVisibleToUser.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title="我的收藏";
        tvGoodsListTitle.setText(title);
        presenter.init();
        // The first load uses code 70002, distinct from the 70001 used on show, resume and
        // refresh.
        presenter.requestData(70002);
        lazyLoad();
    }


    @Override
    protected void lazyLoad() {
        // Acts only when the page is both visible to the user and prepared. initView sets
        // isPrepared just before calling here.
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }

    }
    @Override
    protected void onVisible() {
        super.onVisible();
        // isPageVisible guards the reload, the login check and the tracking, so a hidden page does
        // none of them.
        if (isPageVisible){
            presenter.requestData(70001);
            LogUtil.debug("IndexCollectFragment-onVisible->");
            // Runs after the reload request has started, so the list is still requested for a user
            // who is then sent to the login page.
            checkLoginStatus();
            //收藏埋点
            PageTracker.trackPage(getContext(), title);

            }
    }
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageVisible){
            LogUtil.debug("IndexCollectFragment-onInvisible->");

        }
    }

    /**
     * Required by View.OnClickListener. A click routed to this fragment does nothing.
     */
    @Override
    public void onClick(View v) {
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field after the view is torn down, so getters called later return
        // null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPageVisible){
            // Back from another page (the sign-in page) while shown: reload, as a show does.
            presenter.requestData(70001);
        }
        LogUtil.debug("IndexCollectFragment-onResume->");

    }
    @Override
    public void onPause() {
        super.onPause();

        LogUtil.debug("IndexCollectFragment-onPause->");
    }



    //attach to presenter
    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view. This must run before initView, which
        // calls presenter methods directly.
        presenter = new CollectPresenterImpl(this);
    }
    //get loading
    @Override
    public LinearLayout getLinearNotLogin() {
        // These getters hand bound views to the presenter. Each returns null outside the window
        // between ButterKnife.bind and ButterKnife.unbind.
        return linear_not_login;
    }
    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }
    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }
    //get recycler
    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }
    //get error
    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }
    //get tab
    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }
    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }
    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }
    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }
    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }
    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }
    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }
    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }
    //get delete all ui
    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }
    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }
    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }
    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }
    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }
    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }
    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }
    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }
    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the same 70001 code used on show and resume.
        presenter.requestData(70001);

    }
    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so the presenter can
        // receive null here after the fragment is detached.
        return this.getActivity();
    }
}
