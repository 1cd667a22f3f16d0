/*
 * Shows a pin page in an AdvancedWebView inside a pull-to-refresh layout. A PinWebPresenter drives
 * loading through the PinWebView getters. initPresenter creates the presenter, initView starts it
 * with init, and a pull calls refresh. The back area closes the page, and the hardware back key
 * steps back through the web history while there is any. The web view is destroyed along with the
 * activity, and each resume reports the page to PageTracker.
 */
package com.raltavex.shoppingguide.page.pin;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app756284.R;
import com.raltavex.shoppingguide.page.pin.presenter.PinWebPresenter;
import com.raltavex.shoppingguide.page.pin.presenter.PinWebPresenterImpl;
import com.raltavex.shoppingguide.ui.activity.base.BaseActivity;
import com.raltavex.shoppingguide.util.PageTracker;

import im.delight.android.webview.AdvancedWebView;

/**
 * 拼团内容页
 */
public class PinWebActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener,
        PinWebView {
    @Bind(R.id.linear_pin_web_back)
    LinearLayout linear_pin_web_back;
    @Bind(R.id.tv_pin_web_title)
    TextView tv_pin_web_title;
    @Bind(R.id.img_pin_web_title)
    ImageView img_pin_web_title;
    @Bind(R.id.progress_webview_ad)
    ProgressBar progressWebViewAd;
    @Bind(R.id.swipe_target)
    AdvancedWebView webviewNative;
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
    /**
     * Created in initPresenter. initView and onRefresh call it without a null check, so it must
     * exist before either runs.
     */
    private PinWebPresenter presenter;


    @Override
    public void initView(Bundle savedInstanceState) {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.init();
        linear_pin_web_back.setOnClickListener(this);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webviewNative;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressWebViewAd;
    }

    @Override
    public TextView getTitleView() {
        return tv_pin_web_title;
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public ImageView getTitleImage() {
        return img_pin_web_title;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    //关闭页面
    public void closePage() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only the back area is registered with this listener, in initView, so any other id falls
        // through without action.
        switch (view.getId()) {
            case R.id.linear_pin_web_back:
                closePage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.onCreate has bound the @Bind fields already; this binds them again.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the web view after the base teardown, so it must not be touched after this
        // point.
        webviewNative.destroy();
    }

    /**
     * Steps back one page in the web history, or closes the activity when there is no page to go
     * back to.
     */
    private void goBackOrClose() {
        if (webviewNative.canGoBack()) {
            webviewNative.goBack();
        } else {
            closePage();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while the web view has history. For example, after following
        // two links inside the page, two presses go back through them and a third reaches super as
        // a normal back.
        if (keyCode == KeyEvent.KEYCODE_BACK && webviewNative.canGoBack()) {
            goBackOrClose();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page under a fixed name on every resume, not just on the first creation.
        PageTracker.trackPage(this.getApplicationContext(), "聚划算拼团");
    }

    @Override
    protected void onPreInit() {
    }

    @Override
    protected void initPageName() {
        pageName = "";
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id that PinWebActivity$$ViewBinder looks up, or binding
        // fails.
        return R.layout.activity_pin_web;
    }

    @Override
    public void initPresenter() {
        presenter = new PinWebPresenterImpl(this);
    }
}
