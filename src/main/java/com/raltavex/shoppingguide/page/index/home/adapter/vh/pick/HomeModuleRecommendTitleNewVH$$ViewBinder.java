/*
 * Copies views out of an inflated recommend-title item into the four @Bind fields of
 * HomeModuleRecommendTitleNewVH, and clears them again. ButterKnife.bind in the holder's
 * constructor drives bind, and unbind reverses it.
 */
package com.raltavex.shoppingguide.page.index.home.adapter.vh.pick;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app756284.R;

public class HomeModuleRecommendTitleNewVH$$ViewBinder<T extends HomeModuleRecommendTitleNewVH> implements ButterKnife.ViewBinder<T>
{
    /**
     * Each field is looked up by its id under source, then cast to the field's declared type.
     * findRequiredView fails when the id is missing from the layout, and the quoted field name
     * goes into that failure message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        target.linear_home_modules_recommend_title_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_home_modules_recommend_title_base, "field 'linear_home_modules_recommend_title_base'"), R.id.linear_home_modules_recommend_title_base, "field 'linear_home_modules_recommend_title_base'");
        target.tv_home_modules_recommend_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_home_modules_recommend_title, "field 'tv_home_modules_recommend_title'"), R.id.tv_home_modules_recommend_title, "field 'tv_home_modules_recommend_title'");
        target.tv_modules_home_recommend_title_total_hold = finder.castView((View) finder.findRequiredView(source, R.id.tv_modules_home_recommend_title_total_hold, "field 'tv_modules_home_recommend_title_total_hold'"), R.id.tv_modules_home_recommend_title_total_hold, "field 'tv_modules_home_recommend_title_total_hold'");
        target.tv_modules_home_recommend_title_total = finder.castView((View) finder.findRequiredView(source, R.id.tv_modules_home_recommend_title_total, "field 'tv_modules_home_recommend_title_total'"), R.id.tv_modules_home_recommend_title_total, "field 'tv_modules_home_recommend_title_total'");
    }

    /**
     * Nulling every bound field drops the holder's references to the views, so the item layout is
     * no longer reachable through the holder.
     */
    @Override
    public void unbind(T target)
    {
        target.linear_home_modules_recommend_title_base = null;
        target.tv_home_modules_recommend_title = null;
        target.tv_modules_home_recommend_title_total_hold = null;
        target.tv_modules_home_recommend_title_total = null;
    }
}
