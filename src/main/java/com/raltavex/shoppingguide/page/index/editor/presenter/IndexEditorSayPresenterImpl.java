/*
 * Shows a web page in the editor tab. init hooks the web view's progress, page start, page finish
 * and error callbacks to the progress bar, the swipe layout and the error layout, and points the
 * reload button at loadPage. loadPage and refresh both hide the error layout before they load, so
 * a new error can show it again.
 */
package com.raltavex.shoppingguide.page.index.editor.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raltavex.shoppingguide.network.ApiClientFactory;
import com.raltavex.shoppingguide.page.index.editor.IndexEditorSayView;
import com.raltavex.shoppingguide.util.log.LogUtil;

public class IndexEditorSayPresenterImpl implements IndexEditorSayPresenter {

    private final IndexEditorSayView view;

    public IndexEditorSayPresenterImpl(IndexEditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // JavaScript is turned on before any page loads, so the page's scripts run.
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
            }
        });
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // Shown at every page start and hidden at finish, so a refresh shows the bar
                // again.
                view.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getProgressBar().setVisibility(View.GONE);
                // Also ends the swipe layout's refresh spinner that a pull started.
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                LogUtil.error("IndexEditorSayPresenterImpl_onReceivedError--->" + errorCode + " " + description);
                // The error layout stays up until loadPage or refresh hides it.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });
    }

    @Override
    public void loadPage() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // The path is appended to the base address built from the API host.
        view.getWebView().loadUrl(ApiClientFactory.baseUrl("http://mapi.guide.example/") + "h5/editor-say");
    }

    @Override
    public void refresh() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getWebView().reload();
    }
}
