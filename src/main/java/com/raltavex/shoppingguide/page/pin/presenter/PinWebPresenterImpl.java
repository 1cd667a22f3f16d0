/*
 * Shows a goods' group-buy web page with loading, progress, error and pull-to-refresh feedback.
 * init enables JavaScript and installs a WebViewClient that drives the progress bar, loading
 * layout, swipe layout and error layout. It also installs a WebChromeClient that passes on the
 * progress and the page title, then loads the "intent_url" extra. The reload button and refresh
 * both hide the error layout and reload the web view, so a failed page is tried again at the same
 * address.
 */
package com.raltavex.shoppingguide.page.pin.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raltavex.shoppingguide.page.pin.PinWebView;

public class PinWebPresenterImpl implements PinWebPresenter {

    private final PinWebView view;

    public PinWebPresenterImpl(PinWebView view) {
        this.view = view;
    }

    @Override
    public void init() {
        WebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String pageUrl, Bitmap favicon) {
                // Shown at every page start, including reloads and links followed inside the page.
                view.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String pageUrl) {
                // Also called after a failed load, which keeps its error layout.
                view.getProgressBar().setVisibility(View.GONE);
                view.getLoadingLayout().setVisibility(View.GONE);
                // Stops the pull-to-refresh spinner once the reload started by refresh finishes.
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // The error layout stays visible until refresh hides it, because onPageFinished
                // leaves it alone.
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Passes on the WebView's progress figure, which runs from 0 to 100.
                view.getProgressBar().setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // The screen title follows the title of each page as it loads, rather than staying
                // fixed.
                view.getTitleView().setText(title);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading layout is shown before the reload, and onPageFinished hides it
                // again.
                view.getLoadingLayout().setVisibility(View.VISIBLE);
                refresh();
            }
        });
        // Shown before loadUrl, so it covers the web view until the first onPageFinished.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        webView.loadUrl(view.getHostActivity().getIntent().getStringExtra("intent_url"));
    }

    /** A failed page keeps its address, so reloading tries it again. */
    @Override
    public void refresh() {
        view.getErrorLayout().setVisibility(View.GONE);
        view.getWebView().reload();
    }
}
