/*
 * Binds SnapUpNewActivity's four @Bind fields (the back row, the title text, the title image and
 * the tab container) to their views by id, and clears them in unbind.
 */
package com.raltavex.shoppingguide.page.rank;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app756284.R;

/**
 * {@link SnapUpNewActivity} 的View注入器
 *
 */
public class SnapUpNewActivity$$ViewBinder<T extends SnapUpNewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing id, or a view of the wrong type, fails here with the quoted field name in the
        // error.
        target.linear_snap_up_back = finder.castView((View) finder.findRequiredView(source, R.id.linear_snap_up_back,
                "field 'linear_snap_up_back'"), R.id.linear_snap_up_back, "field 'linear_snap_up_back'");
        target.tv_snap_up_new_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_snap_up_new_title,
                "field 'tv_snap_up_new_title'"), R.id.tv_snap_up_new_title, "field 'tv_snap_up_new_title'");
        target.img_snap_up_new_title = finder.castView((View) finder.findRequiredView(source, R.id.img_snap_up_new_title,
                "field 'img_snap_up_new_title'"), R.id.img_snap_up_new_title, "field 'img_snap_up_new_title'");
        target.tab = finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'tab'"),
                R.id.tab, "field 'tab'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the activity's references to its views.
        target.linear_snap_up_back = null;
        target.tv_snap_up_new_title = null;
        target.img_snap_up_new_title = null;
        target.tab = null;
    }
}
