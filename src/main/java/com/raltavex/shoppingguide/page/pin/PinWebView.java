/*
 * Lists the views and host activity that a presenter can reach through a pin web page: the
 * loading, error and reload views, the swipe layout, the web view and its progress bar, and the
 * title text and image.
 */
package com.raltavex.shoppingguide.page.pin;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * 拼团内容页
 */
public interface PinWebView {

    LinearLayout getLoadingLayout();

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    TextView getTitleView();

    ImageView getTitleImage();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
