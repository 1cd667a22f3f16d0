/*
 * Copies eight views from an inflated layout into the matching fields of an IndexCategoryPro1Fg,
 * and clears those fields again. bind looks each view up by its resource id and casts it to the
 * field's widget type. unbind sets the same eight fields to null, so the fragment holds no views
 * after ButterKnife.unbind, which the fragment calls from onDestroyView.
 */
package com.raltavex.shoppingguide.page.index.category1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app756284.R;

@SuppressWarnings("unchecked")
public class IndexCategoryPro1Fg$$ViewBinder<T extends IndexCategoryPro1Fg> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup passes the same id twice plus a field description; ButterKnife uses that text in
     * the error it raises when the required view is absent or has another type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The id names need not match the field names, for example linear_title_search_bac fills
        // linearSearchKeywordBac and tv_search_keyword fills tvSearch.
        target.linearSearchKeywordBac = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'"),
                R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'");
        target.tvSearch = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearch'"),
                R.id.tv_search_keyword, "field 'tvSearch'");
        target.linearLoading = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"),
                R.id.linear_loading, "field 'linearLoading'");
        target.linearCategoryBase = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_category_base, "field 'linearCategoryBase'"),
                R.id.linear_category_base, "field 'linearCategoryBase'");
        target.imageErrorReminder = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"),
                R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"),
                R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"),
                R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"),
                R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    /**
     * Must null exactly the fields that bind set, so that the fragment's null checks on tvSearch
     * and linearErrorReload see the views as gone once this has run.
     */
    @Override
    public void unbind(T target) {
        target.linearSearchKeywordBac = null;
        target.tvSearch = null;
        target.linearLoading = null;
        target.linearCategoryBase = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
