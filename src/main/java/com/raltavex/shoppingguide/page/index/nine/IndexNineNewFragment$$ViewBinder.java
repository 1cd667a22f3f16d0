/*
 * Connects IndexNineNewFragment's @Bind fields to views: bind looks up eight ids in the given
 * source and stores each view in its matching field, and unbind sets the same eight fields back to
 * null.
 */
package com.raltavex.shoppingguide.page.index.nine;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app756284.R;

/**
 * The type parameter lets one binder serve the fragment class or any subclass of it, and the
 * fields it writes must not be private.
 */
public class IndexNineNewFragment$$ViewBinder<T extends com.raltavex.shoppingguide.page.index.nine.IndexNineNewFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // findRequiredView fails with a message naming the field when the id is missing from
        // source, and castView casts the view to the field's declared type, so a layout change to
        // another view class fails here rather than later.
        target.recyclerNineNewNavigation = finder.castView((View) finder.findRequiredView(source, R.id
                        .recycler_nine_new_top_navigation
                , "field 'recyclerNineNewNavigation'"), R.id.recycler_nine_new_top_navigation,
                "field 'recyclerNineNewNavigation'");

        target.indicatorBase = finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'"), R
                .id.tab, "field 'indicatorBase'");
        target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.linearLoading = finder.castView((View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");

        target.imageErrorReminder = finder.castView((View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView((View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be collected once the fragment's view is gone;
        // tabLayout is not bound here, so it stays set.
        target.recyclerNineNewNavigation = null;
        target.indicatorBase = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
