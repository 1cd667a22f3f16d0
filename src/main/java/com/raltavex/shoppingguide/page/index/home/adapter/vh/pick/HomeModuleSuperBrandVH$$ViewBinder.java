/*
 * Connects the eight @Bind fields of HomeModuleSuperBrandVH to views in an inflated super-brand
 * item, and releases them again. bind looks up each id under source, casts the view to the field's
 * type and assigns it; unbind sets every one of those fields back to null. ButterKnife.bind in the
 * holder's constructor calls bind, so the fields are usable from then until unbind.
 */
package com.raltavex.shoppingguide.page.index.home.adapter.vh.pick;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app756284.R;

public class HomeModuleSuperBrandVH$$ViewBinder<T extends HomeModuleSuperBrandVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if an id is absent from the item layout, naming the quoted field.
        // This first view is the module container; the next five are the background bar, its
        // images and its two texts.
        target.linear_home_modules_super_brand_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_home_modules_super_brand_base, "field 'linear_home_modules_super_brand_base'"), R.id.linear_home_modules_super_brand_base, "field 'linear_home_modules_super_brand_base'");

        target.linear_super_brand_bac = finder.castView((View) finder.findRequiredView(source, R.id.linear_super_brand_bac, "field 'linear_super_brand_bac'"), R.id.linear_super_brand_bac, "field 'linear_super_brand_bac'");
        target.img_super_brand_bac = finder.castView((View) finder.findRequiredView(source, R.id.img_super_brand_bac, "field 'img_super_brand_bac'"), R.id.img_super_brand_bac, "field 'img_super_brand_bac'");
        target.img_super_brand_store_icon = finder.castView((View) finder.findRequiredView(source, R.id.img_super_brand_store_icon, "field 'img_super_brand_store_icon'"), R.id.img_super_brand_store_icon, "field 'img_super_brand_store_icon'");
        target.tv_super_brand_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_super_brand_title, "field 'tv_super_brand_title'"), R.id.tv_super_brand_title, "field 'tv_super_brand_title'");
        target.tv_super_brand_subtitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_super_brand_subtitle, "field 'tv_super_brand_subtitle'"), R.id.tv_super_brand_subtitle, "field 'tv_super_brand_subtitle'");

        // The goods list container and its horizontal RecyclerView, which the holder fills later
        // from the module's goods.
        target.linear_super_brand_goods_rec_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_super_brand_goods_rec_base, "field 'linear_super_brand_goods_rec_base'"), R.id.linear_super_brand_goods_rec_base, "field 'linear_super_brand_goods_rec_base'");
        target.recycler_super_bran_goods = finder.castView((View) finder.findRequiredView(source, R.id.recycler_super_bran_goods, "field 'recycler_super_bran_goods'"), R.id.recycler_super_bran_goods, "field 'recycler_super_bran_goods'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each reference lets the item's views be released without the holder keeping
        // them alive.
        target.linear_home_modules_super_brand_base = null;
        target.linear_super_brand_bac = null;
        target.img_super_brand_bac = null;
        target.img_super_brand_store_icon = null;
        target.tv_super_brand_title = null;
        target.tv_super_brand_subtitle = null;

        target.linear_super_brand_goods_rec_base = null;
        target.recycler_super_bran_goods = null;
    }
}
