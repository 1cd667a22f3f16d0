/*
 * Shows a web page inside a pull-to-refresh layout and hands its views to
 * IndexEditorSayPresenterImpl through the IndexEditorSayView getters. inflateLayout builds the
 * views and grabs the web view, and initPresenter creates the presenter. initView sets the title,
 * wires refresh and has the presenter init and load the page; pulls then go to presenter.refresh.
 * Visibility changes start or end page statistics and resume or pause the web view.
 */
package com.raltavex.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.index.editor.presenter.IndexEditorSayPresenter;
import com.raltavex.shoppingguide.page.index.editor.presenter.IndexEditorSayPresenterImpl;
import com.raltavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raltavex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

import im.delight.android.webview.AdvancedWebView;

/**
 * The editor's-pick tab: a web page with pull-to-refresh; each instance keeps its own web view and
 * presenter.
 */
public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, IndexEditorSayView{

    //标题
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    //WebView
    AdvancedWebView webView;
    //WebView加载进度条
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    //下拉刷新控件
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    //错误重连布局
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    //Presenter
    private IndexEditorSayPresenter presenter;



    /**
     * The tag goes into the argument bundle under "tag", which the system keeps when it re-creates
     * the fragment.
     */
    public static IndexEditorSayFragment newInstance(final String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * initView calls the presenter, so this must have run before initView.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexEditorSayPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared) {

        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        //百度统计
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        //页面统计
        StatAgent.onPageStart(getClass().getSimpleName() + "_小编说");
        // webView is set in inflateLayout.
        if (webView != null) {
            // Resumes the web view that onInvisible paused.
            webView.onResume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // getActivity can return null once detached, and the catch logs any failure instead of
        // crashing; if a stats call throws, webView.onPause below is skipped.
        try {
            //百度统计
            StatService.onPageEnd(getActivity(), "小编说");
            //页面统计
            StatAgent.onPageEnd();

            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.error("IndexEditorSayFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {

        tvWebTitle.setText("小编说");

        //下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Runs after the refresh listener is registered, and init precedes loadPage.
        presenter.init();
        presenter.loadPage();

    }

    @Override
    public Activity getHostActivity() {
        // mActivity comes from the base class; the presenter reaches the host activity through
        // this.
        return mActivity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // machinery adds rootView itself.
        rootView = inflater.inflate(
                R.layout.fragment_index_editor_say, container, false);
        // The web view carries the swipe_target id, which SwipeToLoadLayout looks for as its
        // scrolling child, so it is found by hand rather than bound.
        webView = rootView.findViewById(R.id.swipe_target);
        // Set before lazyLoad so its check sees the view as ready.
        isPrepared = true;
        lazyLoad();
    }


    /**
     * These getters are how the presenter reaches the views; after onDestroyView the bound ones
     * return null.
     */
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null; webView, looked up by hand, stays set.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Called by mSwipeToLoadLayout on a pull, since initView registered this fragment as its
        // listener.
        presenter.refresh();
    }


    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(final View view) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
