/*
 * Connects the eleven view fields of PinWebActivity to views found by id, and clears them again.
 * bind looks up each id through the Finder as a required view and casts it to the field's declared
 * type. A missing id or a view of the wrong type therefore stops binding. unbind sets the same
 * eleven fields to null. Apart from the first three title-bar views, the ids match those in the
 * list fragment's binder, so both layouts share one naming scheme.
 */
package com.raltavex.shoppingguide.page.pin;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app756284.R;

public class PinWebActivity$$ViewBinder<T extends PinWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // These are the back area, title text and title image of the page's own bar. onClick
        // matches the back area by this same id.
        view = finder.findRequiredView(source, R.id.linear_pin_web_back, "field 'linear_pin_web_back'");
        target.linear_pin_web_back = finder.castView(view, R.id.linear_pin_web_back, "field 'linear_pin_web_back'");
        view = finder.findRequiredView(source, R.id.tv_pin_web_title, "field 'tv_pin_web_title'");
        target.tv_pin_web_title = finder.castView(view, R.id.tv_pin_web_title, "field 'tv_pin_web_title'");
        view = finder.findRequiredView(source, R.id.img_pin_web_title, "field 'img_pin_web_title'");
        target.img_pin_web_title = finder.castView(view, R.id.img_pin_web_title, "field 'img_pin_web_title'");
        // progress_webview_ad is bound to progressWebViewAd, which the activity exposes through
        // getProgressBar.
        view = finder.findRequiredView(source, R.id.progress_webview_ad, "field 'progressWebViewAd'");
        target.progressWebViewAd = finder.castView(view, R.id.progress_webview_ad, "field 'progressWebViewAd'");
        // Under swipe_target this layout holds an AdvancedWebView, while the list layout holds a
        // BetterRecyclerView there. castView casts to whatever type the target field declares.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'webviewNative'");
        target.webviewNative = finder.castView(view, R.id.swipe_target, "field 'webviewNative'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the eleven fields that bind set.
        target.linear_pin_web_back = null;
        target.tv_pin_web_title = null;
        target.img_pin_web_title = null;
        target.progressWebViewAd = null;
        target.webviewNative = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
    }
}
